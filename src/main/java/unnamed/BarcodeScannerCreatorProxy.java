/*
 * Wraps a remote IBinder as a barcode-scanner creator, tagged with the ML Kit
 * IBarcodeScannerCreator interface descriptor.
 */
package unnamed;

import android.os.IBinder;

public final class BarcodeScannerCreatorProxy extends BaseBinderProxy implements BarcodeScannerCreator {
    public BarcodeScannerCreatorProxy(IBinder iBinder) {
        super(iBinder, "com.google.mlkit.vision.barcode.aidls.IBarcodeScannerCreator");
    }

}
