// Stand-in for ExoPlayer's MP4 Atom (outside code; not available here).
package ir.tapsell.plus;

public abstract class Atom {
    public final int type;

    public Atom(int type) {
        this.type = type;
    }

    /** The four type characters, e.g. "moov". */
    public static String typeToString(int type) {
        return "" + (char) ((type >> 24) & 0xFF) + (char) ((type >> 16) & 0xFF) + (char) ((type >> 8) & 0xFF) + (char) (type & 0xFF);
    }
}
