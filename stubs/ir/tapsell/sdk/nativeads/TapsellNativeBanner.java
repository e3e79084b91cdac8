// Stand-in for ir.tapsell.sdk.nativeads.TapsellNativeBanner (outside code; not available here): a test native ad.
package ir.tapsell.sdk.nativeads;

public class TapsellNativeBanner {
    public final String adId;
    public final String title;
    public final String description;
    public final String callToActionText;
    public final String iconUrl;
    public final String portraitStaticImageUrl;
    public final String landscapeStaticImageUrl;

    public TapsellNativeBanner(String adId, String title, String description, String callToActionText,
                               String iconUrl, String portraitStaticImageUrl, String landscapeStaticImageUrl) {
        this.adId = adId;
        this.title = title;
        this.description = description;
        this.callToActionText = callToActionText;
        this.iconUrl = iconUrl;
        this.portraitStaticImageUrl = portraitStaticImageUrl;
        this.landscapeStaticImageUrl = landscapeStaticImageUrl;
    }
}
