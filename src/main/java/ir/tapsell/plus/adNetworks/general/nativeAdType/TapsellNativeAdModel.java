/*
 * Immutable native ad contents from Tapsell. TapsellNativeAdResponse copies the banner's id, texts
 * and image URLs into it once, and the getters return them unchanged for the app to draw the ad.
 * Every field is final and set only in the constructor, so a model never changes after creation.
 */
package ir.tapsell.plus.adNetworks.general.nativeAdType;

public class TapsellNativeAdModel extends GeneralNativeAdModel {
    private final String adId;
    private final String title;
    private final String description;
    private final String callToActionText;
    private final String iconUrl;
    private final String portraitStaticImageUrl;
    private final String landscapeStaticImageUrl;

    /**
     * Argument order matters: all seven are Strings, so swapping two of them, such as title and
     * description, still compiles and only shows up as wrong text.
     */
    public TapsellNativeAdModel(String adId, String title, String description, String callToActionText,
                                String iconUrl, String portraitStaticImageUrl, String landscapeStaticImageUrl) {
        this.adId = adId;
        this.title = title;
        this.description = description;
        this.callToActionText = callToActionText;
        this.iconUrl = iconUrl;
        this.portraitStaticImageUrl = portraitStaticImageUrl;
        this.landscapeStaticImageUrl = landscapeStaticImageUrl;
    }

    public String getAdId() {
        return adId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getCallToActionText() {
        return callToActionText;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getPortraitStaticImageUrl() {
        return portraitStaticImageUrl;
    }

    public String getLandscapeStaticImageUrl() {
        return landscapeStaticImageUrl;
    }
}
