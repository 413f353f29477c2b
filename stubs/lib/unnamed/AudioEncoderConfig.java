package unnamed;

import android.media.AudioRecord;

/** Stand-in for the audio-recording library's source: opens an AudioRecord in the given format. */
public interface AudioEncoderConfig {
    AudioFormat format();
    AudioRecord open();
    int bufferSize();

    final class Default implements AudioEncoderConfig {
        private final AudioFormat format;

        public Default(AudioFormat format) {
            this.format = format;
        }

        public AudioFormat format() { return format; }

        public int bufferSize() {
            return Math.max(4096, AudioRecord.getMinBufferSize(format.sampleRate(), format.channel(), format.encoding()));
        }

        @SuppressWarnings("MissingPermission")
        public AudioRecord open() {
            return new AudioRecord(format.source(), format.sampleRate(), format.channel(), format.encoding(), bufferSize());
        }
    }
}
