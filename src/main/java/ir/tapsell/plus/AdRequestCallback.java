/*
 * Every method does nothing by default; a network error reaches the app as error with only its
 * message, unless onRequestError is overridden.
 */
package ir.tapsell.plus;

import ir.tapsell.plus.model.TapsellPlusAdModel;

/**
 * The app's callback for an ad request: the loaded ad's model, or why none came.
 */
public abstract class AdRequestCallback {
    public void response(TapsellPlusAdModel tapsellPlusAdModel) {
    }

    public void error(String error) {
    }

    public void onRequestError(AdNetworkError adNetworkError) {
        error(adNetworkError.getErrorMessage());
    }
}
