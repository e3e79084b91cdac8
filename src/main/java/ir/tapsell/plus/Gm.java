package ir.tapsell.plus;

import ir.tapsell.plus.gdprPackage.adGdprManagers.GeneralGdprManager;
import ir.tapsell.plus.model.AdNetworkEnum;

import java.util.HashMap;

/**
 * The GDPR managers of the initialized ad networks.
 */
public final class Gm {
    private static final Gm instance = new Gm();
    public final HashMap<AdNetworkEnum, GeneralGdprManager> a = new HashMap<>();

    public static Gm a() {
        return instance;
    }
}
