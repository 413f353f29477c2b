/*
 * Reorders supported cropping sizes so the size returned by the ExtraCroppingQuirk comes first.
 * Without a quirk or a returned size, the input list is returned as is.
 */
package unnamed;

import android.util.Size;

import androidx.camera.camera2.internal.compat.quirk.ExtraCroppingQuirk;

import java.util.ArrayList;
import java.util.List;

public class CropSizePrioritizer {

    public final ExtraCroppingQuirk extraCroppingQuirk;

    public CropSizePrioritizer() {
        // Takes the quirk from QuirkLoader, which may yield null.
        this((ExtraCroppingQuirk) QuirkLoader.get(ExtraCroppingQuirk.class));
    }

    public CropSizePrioritizer(ExtraCroppingQuirk extraCroppingQuirk) {
        this.extraCroppingQuirk = extraCroppingQuirk;
    }

    public List<Size> prioritize(CameraSurface.ResolutionRequest resolutionRequest,
                          List<Size> supportedCroppingSizes) {
        if (extraCroppingQuirk == null) {
            // The caller's own list instance is returned, not a copy.
            return supportedCroppingSizes;
        }

        Size preferredCroppingSize = extraCroppingQuirk.d(resolutionRequest);

        if (preferredCroppingSize == null) {
            return supportedCroppingSizes;
        }

        // For supported [A, B, C] and preferred B, the result is [B, A, C]; a preferred P missing
        // from the list still goes first, giving [P, A, B, C].
        List<Size> sizeList = new ArrayList<>();
        sizeList.add(preferredCroppingSize);
        for (Size supportedCroppingSize : supportedCroppingSizes) {
            if (!supportedCroppingSize.equals(preferredCroppingSize)) {
                sizeList.add(supportedCroppingSize);
            }
        }

        return sizeList;
    }
}
