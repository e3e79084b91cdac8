/*
 * Declares how a media URL and its HTTP headers resolve to an array of media handlers.
 */
package ir.tapsell.plus;

import android.net.Uri;

import java.util.Map;

public interface MediaUrlResolver {
    MediaHandler[] resolve(Uri url, Map httpHeaders);
}
