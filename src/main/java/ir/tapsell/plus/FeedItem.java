/*
 * Mutable holder for a feed entry's timestamp, title, payload and URL.
 */
package ir.tapsell.plus;

public final class FeedItem {
    public Long timestamp;
    public String title;
    public Payload payload;
    public String url;
}
