package unnamed;

import android.database.Cursor;

/** A page (fragment) that shows the rows of a cursor its activity loaded. */
public interface CursorReceiver {
    void onCursorLoaded(Cursor cursor);

    default void swapCursor(Cursor cursor) {
        onCursorLoaded(cursor);
    }
}
