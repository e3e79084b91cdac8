/*
 * Registers a WebView with the shared InstanceManager and announces it to the Dart side over the
 * pigeon create channel. create sends the new identifier as a one-element list, and ReplyAdapter
 * hands the reply to the callback.
 */
package ir.tapsell.plus;

import android.webkit.WebView;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class WebViewCreator {
    public final InstanceManager instanceManager;
    public final ApiHolder flutterApi;

    public WebViewCreator(BinaryMessenger messenger, InstanceManager instanceManager) {
        this.instanceManager = instanceManager;
        this.flutterApi = new ApiHolder(messenger, 4);
    }

    public final void create(WebView webView, CreateCallback callback) {
        InstanceManager instanceManager = this.instanceManager;
        // A WebView the manager already holds is skipped entirely: no message is sent and the
        // callback is never invoked for it.
        if (!instanceManager.containsInstance(webView)) {
            Long identifier = instanceManager.addInstance(webView);
            ApiHolder flutterApi = this.flutterApi;
            MessageCodec codec = new MessageCodec();
            BinaryMessenger messenger = (BinaryMessenger) flutterApi.messenger;
            BasicMessageChannel channel = new BasicMessageChannel(messenger, "dev.flutter.pigeon.webview_flutter_android.WebViewFlutterApi.create", codec, null);
            List list = Collections.singletonList(identifier);
            channel.send(new ArrayList<>(list), new ReplyAdapter(callback, 20));
        }
    }
}
