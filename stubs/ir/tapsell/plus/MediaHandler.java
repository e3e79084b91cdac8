// Stand-in for a media library's URL handler (outside code; not available here).
package ir.tapsell.plus;

public interface MediaHandler {
}
