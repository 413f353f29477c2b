/*
 * Rebuilds a SessionData2 from a safe-parcel stream. validateObjectHeader yields the end position,
 * and the loop reads one tagged field at a time until it reaches that position. The nine collected
 * values then go to the constructor, and fields absent from the parcel keep their defaults.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class DataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Defaults for fields missing from the parcel: -1 for field 9, 0 for the other numbers,
        // null for the strings.
        int fifthInt = -1;
        int firstInt = 0;
        int secondInt = 0;
        int thirdInt = 0;
        int fourthInt = 0;
        String firstString = null;
        String secondString = null;
        long firstLong = 0L;
        long secondLong = 0L;

        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            // Fields may arrive in any order; a repeated id overwrites the earlier value.
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    firstInt = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    secondInt = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    thirdInt = SafeParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    firstLong = SafeParcelReader.readLong(parcel, header);
                    break;
                case 5:
                    secondLong = SafeParcelReader.readLong(parcel, header);
                    break;
                case 6:
                    firstString = SafeParcelReader.createString(parcel, header);
                    break;
                case 7:
                    secondString = SafeParcelReader.createString(parcel, header);
                    break;
                case 8:
                    fourthInt = SafeParcelReader.readInt(parcel, header);
                    break;
                case 9:
                    fifthInt = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    // Unknown ids are skipped by their encoded length, which keeps the read
                    // position aligned for the fields after them.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }

        // The loop stops once the position reaches or passes end, so this fails when the last
        // field ran past end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Constructor order differs from id order: the longs from ids 4 and 5 come before the
        // strings from ids 6 and 7.
        return new SessionData2(firstInt, secondInt, thirdInt, firstLong, secondLong, firstString, secondString, fourthInt, fifthInt);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SessionData2[size];
    }
}
