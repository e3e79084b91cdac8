/*
 * Holds one purchasable item's details, parsed from its JSON text at construction; the Gson
 * annotations give the names used when Gson serializes or deserializes the fields.
 */
package ir.tapsell.sdk.purchaseUtil;

import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    @SerializedName("mItemType")
    String itemType;
    @SerializedName("mJson")
    String json;
    @SerializedName("mSku")
    String sku;
    @SerializedName("mType")
    String type;
    @SerializedName("mPrice")
    String price;
    @SerializedName("mTitle")
    String title;
    @SerializedName("mDescription")
    String description;

    /**
     * Throws JSONException when jsonSkuDetails is not a JSON object; optString turns any missing
     * key into an empty string, not null.
     */
    public SkuDetails(String itemType, String jsonSkuDetails) throws JSONException {
        this.itemType = itemType;
        this.json = jsonSkuDetails;
        JSONObject o = new JSONObject(json);
        this.sku = o.optString("productId");
        this.type = o.optString("type");
        this.price = o.optString("price");
        this.title = o.optString("title");
        this.description = o.optString("description");
    }

    public String getSku() {
        return sku;
    }

    @Override
    public String toString() {
        // Prints the raw JSON kept from construction, not the parsed fields.
        return "TapsellSkuDetails:" + json;
    }
}
