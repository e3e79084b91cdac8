/*
 * WaterfallShowLauncher sets IN_REQUEST, IS_READY, DELIVERED and FINISHED; ZoneEntry starts at
 * SEND_REQUEST.
 */
package ir.tapsell.plus.model;

/**
 * Where a zone's waterfall stands: UNKNOWN/SEND_REQUEST/FINISHED start a new request, IN_REQUEST
 * is loading, IS_READY has an ad and DELIVERED has handed it to the request callback.
 */
public enum RequestStateEnum {
    UNKNOWN,
    SEND_REQUEST,
    IN_REQUEST,
    IS_READY,
    DELIVERED,
    FINISHED
}
