package androidx.camera.core;

/** Stand-in for CameraX: something bound to the camera (preview, analysis). */
public abstract class UseCase {
}
