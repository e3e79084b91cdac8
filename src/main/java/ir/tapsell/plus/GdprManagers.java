/*
 * Process-wide map from each ad network to its GDPR manager, shared by every caller of
 * getInstance.
 */
package ir.tapsell.plus;

import ir.tapsell.plus.gdprPackage.adGdprManagers.GeneralGdprManager;
import ir.tapsell.plus.model.AdNetworkEnum;

import java.util.HashMap;

/**
 * The GDPR managers of the initialized ad networks.
 */
public final class GdprManagers {
    private static final GdprManagers instance = new GdprManagers();
    /**
     * Holds one manager per network: a put for a network already present replaces its manager. The
     * map is a plain HashMap with no locking.
     */
    public final HashMap<AdNetworkEnum, GeneralGdprManager> managers = new HashMap<>();

    public static GdprManagers getInstance() {
        return instance;
    }
}
