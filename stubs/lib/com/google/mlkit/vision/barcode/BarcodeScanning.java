package com.google.mlkit.vision.barcode;

/** Stand-in for ML Kit's barcode scanning entry point. */
public final class BarcodeScanning {
    private BarcodeScanning() {
    }

    public static BarcodeScanner getClient(BarcodeScannerOptions options) {
        return new BarcodeScanner(options);
    }
}
