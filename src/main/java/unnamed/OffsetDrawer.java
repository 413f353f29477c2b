/*
 * Draws an edge as a straight line along its full length, and isEnabled always reports false.
 */
package unnamed;

import com.google.android.material.shape.EdgeTreatment;
import com.google.android.material.shape.ShapePath;

public class OffsetDrawer extends EdgeTreatment {
    public boolean isEnabled() {
        return false;
    }

    public void drawSegment(float lengthOnPath, float lengthAlongPaddle, float displayedOffset,
            ShapePath pathBuilder) {
        // Only the length is used; the line goes to (length, 0), and the other two arguments are
        // ignored.
        pathBuilder.lineTo(lengthOnPath, 0f);
    }

    @Override
    public void getEdgePath(float length, float center, float interpolation, ShapePath shapePath) {
        // center and interpolation are passed on but have no effect on the path.
        drawSegment(length, center, interpolation, shapePath);
    }
}
