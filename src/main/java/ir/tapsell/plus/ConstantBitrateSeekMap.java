/*
 * Maps playback time to byte offsets and back for a stream read at one fixed bitrate, using bytes
 * × 8,000,000 / bitrate to get microseconds. The constructor works out the data size and duration
 * once, and getSeekPoints and positionToTimeUs reuse the same formula. When the end position is
 * -1, the size stays -1, the map reports itself unseekable and every seek lands on the data start
 * at time zero.
 */
package ir.tapsell.plus;

public final class ConstantBitrateSeekMap implements SeekMap, DurationProvider
{
    public final int bitrate;
    public final int blockSize;
    public final long dataEndPosition;
    public final long dataSize;
    public final long dataStartPosition;
    public final long durationUs;

    public ConstantBitrateSeekMap(final long dataEndPosition, final long dataStartPosition, final TrackFormat format) {
        super();
        final int formatBitrate = format.bitrate;
        final int formatBlockSize = format.blockSize;
        this.dataEndPosition = dataEndPosition;
        this.dataStartPosition = dataStartPosition;
        int blockSize;
        // A format block size of -1 is treated as one byte, so seek positions are not rounded to
        // any block.
        if (formatBlockSize == -1) {
            blockSize = 1;
        }
        else {
            blockSize = formatBlockSize;
        }
        this.blockSize = blockSize;
        this.bitrate = formatBitrate;
        long durationUs;
        // With no known end, size and duration keep their sentinel values. Otherwise a negative
        // span is clamped to zero before dividing. Example: start 100, end 16100 and bitrate
        // 128000 give 16000 bytes and 1,000,000 µs.
        if (dataEndPosition == -1L) {
            this.dataSize = -1L;
            durationUs = -9223372036854775807L;
        }
        else {
            final long dataSize = dataEndPosition - dataStartPosition;
            this.dataSize = dataSize;
            durationUs = Math.max(0L, dataSize) * 8000000L / this.bitrate;
        }
        this.durationUs = durationUs;
    }

    @Override
    public final SeekPoints getSeekPoints(final long timeUs) {
        final long dataSize = this.dataSize;
        final long dataStartPosition = this.dataStartPosition;
        if (dataSize != -1L) {
            // Round the target position down to a whole block
            final long targetPosition = this.bitrate * timeUs / 8000000L / this.blockSize * this.blockSize;
            long clampedPosition = targetPosition;
            if (this.dataSize != -1L) {
                clampedPosition = Math.min(targetPosition, this.dataSize - this.blockSize);
            }
            final long seekPosition = Math.max(clampedPosition, 0L) + dataStartPosition;
            final long seekTimeUs = Math.max(0L, seekPosition - dataStartPosition) * 8000000L / this.bitrate;
            final SeekPoint seekPoint = new SeekPoint(seekTimeUs, seekPosition);
            if (this.dataSize == -1L || seekTimeUs >= timeUs) {
                return new SeekPoints(seekPoint, seekPoint);
            }
            // When the rounded point falls before the requested time, the next block becomes the
            // second point unless it reaches the data end. Example: bitrate 128000, block 417 and
            // 100000 µs give 1600 bytes, rounded to 1251 (78187 µs), so a second point follows at
            // 1668 bytes (104250 µs).
            final long nextPosition = seekPosition + this.blockSize;
            if (nextPosition >= this.dataEndPosition) {
                return new SeekPoints(seekPoint, seekPoint);
            }
            return new SeekPoints(seekPoint, new SeekPoint(Math.max(0L, nextPosition - dataStartPosition) * 8000000L / this.bitrate, nextPosition));
        }
        else {
            final SeekPoint startPoint = new SeekPoint(0L, dataStartPosition);
            return new SeekPoints(startPoint, startPoint);
        }
    }

    @Override
    public final long positionToTimeUs(final long position) {
        // Positions before the data start map to time zero.
        return Math.max(0L, position - this.dataStartPosition) * 8000000L / this.bitrate;
    }

    @Override
    public final long getDurationUs() {
        return this.durationUs;
    }

    @Override
    public final long getDefaultDurationUs() {
        return -1L;
    }

    @Override
    public final boolean isSeekable() {
        return this.dataSize != -1L;
    }
}
