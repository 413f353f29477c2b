/*
 * Callback contract for recording a typed event with a source tag, Bundle payload and timestamp.
 */
package unnamed;

import android.os.Bundle;

public interface EventRecorder {

    void recordEvent(String sourceTag, String eventType, Bundle bundle, long timestamp);
}
