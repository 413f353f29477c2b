/*
 * Immutable parcelable holding a title, a subtitle and a count, written to a Parcel as one framed
 * object with title as field 1, subtitle as field 2 and count as field 3.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableStringInt extends AbstractSafeParcelable {
    /**
     * Parcelable factory the platform requires for this type.
     */
    public static final Parcelable.Creator<ParcelableStringInt> CREATOR = new ParcelableCreator();
    public final String subtitle;
    public final int count;
    public final String title;

    public ParcelableStringInt(String title, String subtitle, int count) {
        this.title = title;
        this.subtitle = subtitle;
        this.count = count;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel dest, int flags) {
        String title = this.title;
        // The returned start position is handed to finishObjectHeader once all three fields are
        // written, which closes the object's frame.
        int begin = ParcelWriter.beginObjectHeader(dest);
        ParcelWriter.writeString(dest, 1, title, false);
        ParcelWriter.writeString(dest, 2, subtitle, false);
        ParcelWriter.writeInt(dest, 3, this.count);
        ParcelWriter.finishObjectHeader(dest, begin);
    }
}
