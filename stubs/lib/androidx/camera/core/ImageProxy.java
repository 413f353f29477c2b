package androidx.camera.core;

import android.media.Image;

/** Stand-in for CameraX (not served by the registry): one camera frame handed to an analyzer. */
public interface ImageProxy extends AutoCloseable {
    Image getImage();

    ImageInfo getImageInfo();

    @Override
    void close();
}
