package ir.tapsell.plus;

public final class SettingsChannelHolder {
    public final StateHolder buffer = new StateHolder(6);
    public final BasicChannel settingsChannel;

    public SettingsChannelHolder(BinaryMessenger binaryMessenger) {
        // Messages on "flutter/settings" are encoded with the shared JSON codec.
        this.settingsChannel = new BasicChannel(binaryMessenger, "flutter/settings", JsonCodecs.instance, null);
    }
}
