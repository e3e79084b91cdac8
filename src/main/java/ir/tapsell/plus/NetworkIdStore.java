/*
 * Process-wide store: every caller of getInstance shares the one mutable Config. Its fields stay
 * null until they are assigned.
 */
package ir.tapsell.plus;

/**
 * The ad networks' app ids and keys, as the ad server gave them.
 */
public final class NetworkIdStore {
    private static final NetworkIdStore instance = new NetworkIdStore();
    public final Config config = new Config();

    public static NetworkIdStore getInstance() {
        return instance;
    }

    public static final class Config {
        public String tapsellId;
        public String adMobId;
        public String unityAdId;
        public String chartBoostId;
        /**
         * The signature belongs with chartBoostId, just as mintegralKey belongs with mintegralId.
         */
        public String chartBoostSig;
        public String appLovinId;
        public String facebookId;
        public String mintegralId;
        public String mintegralKey;
    }
}
