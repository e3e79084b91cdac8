// Stand-in for Google Play services' client context (outside code; not available here).
package ir.tapsell.plus;

import java.util.HashMap;
import java.util.Map;

public final class ClientContext {
    public final Map features = new HashMap();
}
