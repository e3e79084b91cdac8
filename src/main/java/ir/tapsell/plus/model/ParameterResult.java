/*
 * hasError only tests the message for null, so any non-null message, whatever its text, counts as
 * an error.
 */
package ir.tapsell.plus.model;

/**
 * Outcome of a parameter check; a null message means the parameters are fine.
 */
public class ParameterResult {
    private final String errorMessage;

    public ParameterResult(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public boolean hasError() {
        return errorMessage != null;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
