package com.google.mlkit.vision.common;

import android.media.Image;

/** Stand-in for ML Kit (not served by the registry): a camera image and its rotation. */
public final class InputImage {
    public final Image image;
    public final int rotationDegrees;

    private InputImage(Image image, int rotationDegrees) {
        this.image = image;
        this.rotationDegrees = rotationDegrees;
    }

    public static InputImage fromMediaImage(Image image, int rotationDegrees) {
        return new InputImage(image, rotationDegrees);
    }
}
