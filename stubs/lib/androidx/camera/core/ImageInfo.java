package androidx.camera.core;

/** Stand-in for CameraX: what is known of a frame. */
public interface ImageInfo {
    int getRotationDegrees();
}
