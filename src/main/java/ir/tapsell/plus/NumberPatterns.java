package ir.tapsell.plus;

import java.util.regex.Pattern;

/** Number patterns for the widget. */
public final class NumberPatterns {
    /** A plain decimal after normalising: optional minus, digits, optional fraction ("-12.5"). */
    public static final Pattern DECIMAL = Pattern.compile("-?\\d+(\\.\\d+)?");
}
