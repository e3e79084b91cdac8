/*
 * Precondition check before showing an ad: a null loaded ad throws a NullPointerException that
 * names adResponse.
 */
package ir.tapsell.plus;

public final class ResponseChecks {
    /**
     * A show needs the loaded ad.
     */
    public static void check(LoadedAd adResponse) {
        if (adResponse == null) {
            throw new NullPointerException("adResponse");
        }
    }
}
