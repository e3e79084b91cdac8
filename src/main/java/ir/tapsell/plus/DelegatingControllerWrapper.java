/*
 * Adds nothing to ControllerBase; its constructor only passes the config up.
 */
package ir.tapsell.plus;

public final class DelegatingControllerWrapper extends ControllerBase {
    public DelegatingControllerWrapper(ControllerConfig controllerConfig) {
        super(controllerConfig);
    }
}
