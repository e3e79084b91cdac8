/*
 * Chooses how two optional strings combine, through three shared instances: REPLACE_MODE keeps the
 * second, PREFER_FIRST_MODE keeps the first unless it is null, and MERGE_MODE joins both as
 * comma-separated lists after trimming commas at their edges. Any mode value other than 0 or 1
 * behaves as merge.
 */
package ir.tapsell.plus;

import android.text.TextUtils;

public final class StringMergeMode {
    public static final StringMergeMode MERGE_MODE;
    public static final StringMergeMode PREFER_FIRST_MODE;
    public static final StringMergeMode REPLACE_MODE;
    public final int mode;

    static {
        StringMergeMode replaceMode = new StringMergeMode(0);
        REPLACE_MODE = replaceMode;
        StringMergeMode preferFirstMode = new StringMergeMode(1);
        PREFER_FIRST_MODE = preferFirstMode;
        StringMergeMode mergeMode = new StringMergeMode(2);
        MERGE_MODE = mergeMode;
    }

    public StringMergeMode(int mode) {
        this.mode = mode;
    }

    /**
     * Strips leading and trailing commas, e.g. ",,a,b," becomes "a,b"; null, empty or
     * edge-comma-free input comes back unchanged, and an all-comma string such as ",,," gives
     * start 3 and end 0, so null.
     */
    public static final String trimCommas(String value) {
        if (TextUtils.isEmpty(value)) {
            return value;
        }
        int begin = 0;
        int start = 0;
        while (start < value.length() && value.charAt(start) == ',') {
            start++;
        }
        int end = value.length();
        while (end > 0 && value.charAt(end - 1) == ',') {
            end--;
        }
        if (end < start) {
            return null;
        }
        if (start == 0) {
            if (end != value.length()) {
                begin = start;
            } else {
                return value;
            }
        } else {
            begin = start;
        }
        return value.substring(begin, end);
    }

    public final String merge(String first, String second) {
        switch (this.mode) {
            case 0:
                return second;
            case 1:
                return first != null ? first : second;
            default:
                String trimmedFirst = trimCommas(first);
                second = trimCommas(second);
                // A first value that trims to null or empty yields the trimmed second value alone;
                // an empty second likewise yields the trimmed first.
                if (TextUtils.isEmpty(trimmedFirst)) {
                    return second;
                }
                return !TextUtils.isEmpty(second) ? StringUtils.join(trimmedFirst, ",", second) : trimmedFirst;
        }
    }
}
