package unnamed;

/** Stand-in for the audio-recording library's recorder: start, pause, resume and stop. */
public interface AudioRecorder {
    void startRecording();
    void pauseRecording();
    void resumeRecording();
    void stopRecording() throws java.io.IOException;
}
