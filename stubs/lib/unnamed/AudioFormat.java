package unnamed;

/**
 * Stand-in for the audio-recording library's input format (not served by the registry): where the
 * sound comes from and how it is sampled, in android.media.AudioRecord's terms.
 */
public interface AudioFormat {
    int source();
    int encoding();
    int channel();
    int sampleRate();

    final class Default implements AudioFormat {
        private final int source, encoding, channel, sampleRate;

        public Default(int source, int encoding, int channel, int sampleRate) {
            this.source = source;
            this.encoding = encoding;
            this.channel = channel;
            this.sampleRate = sampleRate;
        }

        public int source() { return source; }
        public int encoding() { return encoding; }
        public int channel() { return channel; }
        public int sampleRate() { return sampleRate; }
    }
}
