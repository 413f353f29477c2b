/*
 * Records on a background thread that stopRecording ends by clearing running and joining it, then
 * reopens the file to fill the 44-byte header that record left as zeros: for example, 10,000 data
 * bytes of mono 16,000 Hz audio give a RIFF size of 10,036 and a byte rate of 32,000.
 */
package unnamed;

import android.media.AudioRecord;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Stand-in for the audio-recording library (not served by the registry): wav() records 16-bit PCM
 * from the spec's source on a thread of its own into a WAV file (its folder made if missing), skipping what is read while
 * paused, and writes the WAV header's sizes when stopped.
 */
public final class RecorderFactory {

    private RecorderFactory() {
    }

    public static AudioRecorder wav(RecorderSpec spec, File file) {
        return new Wav(spec, file);
    }

    private static final class Wav implements AudioRecorder {
        private final RecorderSpec spec;
        private final File file;
        private volatile boolean paused;
        private volatile boolean running;
        private Thread thread;

        Wav(RecorderSpec spec, File file) {
            this.spec = spec;
            this.file = file;
        }

        @Override
        public void startRecording() {
            if (file.getParentFile() != null) file.getParentFile().mkdirs();
            running = true;
            thread = new Thread(this::record, "wav-recorder");
            thread.start();
        }

        @Override
        public void pauseRecording() {
            paused = true;
        }

        @Override
        public void resumeRecording() {
            paused = false;
        }

        @Override
        public void stopRecording() throws IOException {
            running = false;
            try {
                if (thread != null) thread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            AudioFormat format = spec.source().format();
            int channels = format.channel() == android.media.AudioFormat.CHANNEL_IN_STEREO ? 2 : 1;
            try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
                long data = Math.max(0, out.length() - 44);
                out.seek(0);
                out.writeBytes("RIFF");
                out.writeInt(Integer.reverseBytes((int) (36 + data)));
                out.writeBytes("WAVEfmt ");
                out.writeInt(Integer.reverseBytes(16));
                out.writeShort(Short.reverseBytes((short) 1));
                out.writeShort(Short.reverseBytes((short) channels));
                out.writeInt(Integer.reverseBytes(format.sampleRate()));
                out.writeInt(Integer.reverseBytes(format.sampleRate() * channels * 2));
                out.writeShort(Short.reverseBytes((short) (channels * 2)));
                out.writeShort(Short.reverseBytes((short) 16));
                out.writeBytes("data");
                out.writeInt(Integer.reverseBytes((int) data));
            }
        }

        private void record() {
            AudioRecord audio = spec.source().open();
            byte[] buffer = new byte[spec.source().bufferSize()];
            try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
                out.setLength(0);
                out.write(new byte[44]);
                audio.startRecording();
                while (running) {
                    int read = audio.read(buffer, 0, buffer.length);
                    if (read > 0 && !paused) {
                        out.write(buffer, 0, read);
                        spec.onChunk(new RecorderOutput(buffer, read));
                    } else if (read <= 0) {
                        Thread.yield();
                    }
                }
            } catch (IOException | IllegalStateException e) {
                Logger.error("RecorderFactory", e);
            } finally {
                try {
                    audio.stop();
                } catch (IllegalStateException ignored) {
                }
                audio.release();
            }
        }
    }
}
