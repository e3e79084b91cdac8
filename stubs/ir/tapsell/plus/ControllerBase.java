// Stand-in for a library controller's base class (outside code; not available here).
package ir.tapsell.plus;

public class ControllerBase {
    public ControllerBase(ControllerConfig config) {
    }
}
