package unnamed;

/**
 * Default drawer: disabled, and draws a straight line to lengthOnPath at y 0.
 */
public class OffsetDrawer {
    public boolean isEnabled() {
        return false;
    }

    public void drawSegment(float lengthOnPath, float lengthAlongPaddle, float displayedOffset,
            PathBuilder pathBuilder) {
        pathBuilder.lineTo(lengthOnPath, 0f);
    }
}
