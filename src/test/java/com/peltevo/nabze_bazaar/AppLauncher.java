package com.peltevo.nabze_bazaar;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import ir.tapsell.plus.ws;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts MainActivity and plays the Dart side's calls from the JSON file named by -Dcalls:
 * mvn test -Dtest=AppLauncher -Dcalls=stubs/sample-calls.json
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    private int printed;

    @Test
    public void run() throws Exception {
        JSONArray calls = new JSONArray(Files.readString(Paths.get(System.getProperty("calls", "stubs/sample-calls.json"))));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ws messenger = activity.getFlutterEngine().c.e;
        for (int i = 0; i < calls.length(); i++) {
            JSONObject call = calls.getJSONObject(i);
            ws.Reply reply = messenger.call(call.getString("channel"), call.getString("method"), plain(call.opt("args")));
            settle();
            System.out.println("dart -> " + call.getString("channel") + " " + call.getString("method") + ": " + reply);
            printSent(messenger);
        }
        settle();
        printSent(messenger);
    }

    /** Runs the main looper, giving background threads a moment to post their work. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void printSent(ws messenger) {
        for (; printed < messenger.sent.size(); printed++) {
            ws.Sent sent = messenger.sent.get(printed);
            System.out.println("  app -> dart " + sent.channel() + " " + sent.method() + ": " + sent.arguments());
        }
    }

    /** JSON to the plain maps, lists and numbers Flutter's codec hands the app. */
    private static Object plain(Object json) throws Exception {
        if (json instanceof JSONObject) {
            Map<String, Object> map = new HashMap<>();
            for (Iterator<String> keys = ((JSONObject) json).keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, plain(((JSONObject) json).get(key)));
            }
            return map;
        }
        if (json instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) json).length(); i++) list.add(plain(((JSONArray) json).get(i)));
            return list;
        }
        return json == JSONObject.NULL ? null : json;
    }
}
