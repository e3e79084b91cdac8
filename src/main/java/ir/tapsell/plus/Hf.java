package ir.tapsell.plus;

import java.util.regex.Pattern;

/** Number patterns for the widget. */
public final class Hf {
    public static final class a {
        /** A plain decimal after normalising: optional minus, digits, optional fraction ("-12.5"). */
        public static final Pattern a = Pattern.compile("-?\\d+(\\.\\d+)?");
    }
}
