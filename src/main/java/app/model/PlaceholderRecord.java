/*
 * Supplies a Charge whose inherited values all come from the parent's defaults, and makes it
 * Parcelable. Only a single marker int crosses the parcel, so every instance read back is a
 * freshly defaulted object.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class PlaceholderRecord extends Charge {

    public PlaceholderRecord() {
        // 4095 is 0xFFF, so all twelve low mask bits are set, one per value before the mask. Every
        // inherited argument takes the parent's default.
        super(0, null, 0, false, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0, 0, 0, 4095, null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes only the int 1. No Charge values set on this object are written, so they do not
     * survive a parcel round trip.
     */
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeInt(1);
    }

    public static final Parcelable.Creator<PlaceholderRecord> CREATOR = new PlaceholderRecordCreator();

    public static final class PlaceholderRecordCreator
            implements Parcelable.Creator<PlaceholderRecord> {
        public PlaceholderRecord createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Consumes the marker int so the parcel position moves past it, then ignores its
            // value.
            parcel.readInt();
            return new PlaceholderRecord();
        }
        public PlaceholderRecord[] newArray(int i) {
            return new PlaceholderRecord[i];
        }
    }
}
