/*
 * Represents a Promotion with no data of its own that can still pass through a Parcel:
 * writeToParcel writes a single int, and EmptyRecordCreator reads and discards it, then builds a
 * fresh instance.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class EmptyRecord2 extends Promotion {
    public static final Parcelable.Creator<EmptyRecord2> CREATOR = new EmptyRecordCreator();

    public EmptyRecord2(){
        // 31 is 0x1F, the five lowest mask bits, one for each of the five leading arguments passed
        // here as 0 or null.
        super(0,null,null,null,null,31,null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out,"out");
        // The value is never checked when reading; it only gives the parcel one int for the
        // creator to consume.
        out.writeInt(1);
    }

    public static final class EmptyRecordCreator implements Parcelable.Creator {

        @Override
        public final EmptyRecord2 createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel,"parcel");
            // Consumes that int so the parcel's read position ends where writeToParcel left it,
            // which keeps any data after this object aligned.
            parcel.readInt();
            return new EmptyRecord2();
        }

        @Override
        public final EmptyRecord2[] newArray(int size) {
            return new EmptyRecord2[size];
        }

    }
}
