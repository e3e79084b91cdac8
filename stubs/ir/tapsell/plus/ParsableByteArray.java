// Stand-in for ExoPlayer's ParsableByteArray (outside code; not available here).
package ir.tapsell.plus;

public final class ParsableByteArray {
    public byte[] data = new byte[0];
    public int position;
    private int limit;

    public void setData(int limit, byte[] data) {
        this.data = data;
        this.limit = limit;
        this.position = 0;
    }

    public int bytesLeft() {
        return limit - position;
    }

    /**
     * Unlike ExoPlayer, which rejects a position below 0 or past the limit, this stub accepts any
     * value.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    public void skipBytes(int count) {
        position += count;
    }

    public int readUnsignedByte() {
        return data[position++] & 0xFF;
    }

    public int readUnsignedShort() {
        return (readUnsignedByte() << 8) | readUnsignedByte();
    }

    public void readBytes(int offset, int length, byte[] buffer) {
        System.arraycopy(data, position, buffer, offset, length);
        position += length;
    }
}
