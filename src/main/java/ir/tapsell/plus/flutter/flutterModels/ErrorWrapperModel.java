/*
 * Gson writes the two final fields under the keys zone_id and error_message. The class has no
 * getters, so its JSON form is how the values are read.
 */
package ir.tapsell.plus.flutter.flutterModels;

import com.google.gson.annotations.SerializedName;

/**
 * A request error sent to Dart as JSON, with the zone it belongs to.
 */
public class ErrorWrapperModel {
    @SerializedName("zone_id")
    private final String zoneId;
    @SerializedName("error_message")
    private final String errorMessage;

    public ErrorWrapperModel(String zoneId, String errorMessage) {
        this.zoneId = zoneId;
        this.errorMessage = errorMessage;
    }
}
