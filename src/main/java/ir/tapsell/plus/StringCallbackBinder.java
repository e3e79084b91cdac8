/*
 * Joins ServiceCallbacks and EventBinder and adds a callback that receives one String.
 */
package ir.tapsell.plus;

public interface StringCallbackBinder extends ServiceCallbacks, EventBinder {
    void onMessage(String message);
}
