/*
 * Declares five debug override constants; DEBUG_PARAM_UNKNOWN is first, so its ordinal is 0.
 */
package ir.tapsell.plus;

public enum DebugOverride {
    DEBUG_PARAM_UNKNOWN,
    ALWAYS_SHOW,
    GEO_OVERRIDE_EEA,
    GEO_OVERRIDE_NON_EEA,
    PREVIEWING_DEBUG_MESSAGES
}
