/*
 * Opens a BasicMessageChannel named "flutter/settings" on the given messenger, with messages
 * encoded as JSON. Alongside it, it keeps a StateHolder built with 6, and each instance creates
 * its own channel object.
 */
package ir.tapsell.plus;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.JSONMessageCodec;

public final class SettingsChannelHolder {
    public final StateHolder buffer = new StateHolder(6);
    public final BasicMessageChannel settingsChannel;

    public SettingsChannelHolder(BinaryMessenger binaryMessenger) {
        this.settingsChannel = new BasicMessageChannel(binaryMessenger, "flutter/settings", JSONMessageCodec.INSTANCE, null);
    }
}
