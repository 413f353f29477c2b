/*
 * Default passes each chunk on to its listener and drops it when the listener is null.
 */
package unnamed;

/** Stand-in for the audio-recording library's transport: a source and who hears each chunk read. */
public interface RecorderSpec {
    AudioEncoderConfig source();
    void onChunk(RecorderOutput chunk);

    interface ChunkListener {
        void onChunk(RecorderOutput chunk);
    }

    final class Default implements RecorderSpec {
        private final AudioEncoderConfig source;
        private final ChunkListener listener;

        public Default(AudioEncoderConfig source, ChunkListener listener) {
            this.source = source;
            this.listener = listener;
        }

        public AudioEncoderConfig source() { return source; }

        public void onChunk(RecorderOutput chunk) {
            if (listener != null) listener.onChunk(chunk);
        }
    }
}
