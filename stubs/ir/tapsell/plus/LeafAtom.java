// Stand-in for ExoPlayer's MP4 leaf atom (outside code; not available here).
package ir.tapsell.plus;

public final class LeafAtom extends Atom {
    public LeafAtom(int type) {
        super(type);
    }
}
