package unnamed;

/** Stand-in for the audio-recording library's chunk: one buffer of 16-bit PCM read from the source. */
public final class RecorderOutput {
    public final byte[] bytes;
    public final int length;

    RecorderOutput(byte[] bytes, int length) {
        this.bytes = bytes;
        this.length = length;
    }

    /** The loudest sample of the chunk. */
    public int maxAmplitude() {
        int max = 0;
        for (int i = 0; i + 1 < length; i += 2) max = Math.max(max, Math.abs((short) ((bytes[i] & 0xff) | (bytes[i + 1] << 8))));
        return max;
    }
}
