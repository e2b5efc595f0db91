/*
 * Parcelable subtype of RelatedProducts that adds a rank; its parcel form is just that one int,
 * which the Creator reads back into a new instance.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class HighlightProducts extends RelatedProducts {
    public static final Parcelable.Creator<HighlightProducts> CREATOR = new HighlightProducts.Creator();
    private int rank;

    public HighlightProducts(int rank) {
        // Mask 15 sets all four bits of the parent's mask constructor, so title and subtitle start
        // null, count at 0 and the list empty.
        super((String)null, (String)null, 0, (ArrayList)null, 15, (DefaultConstructorMarker)null);
        this.rank = rank;
    }

    public HighlightProducts(int rank, int mask, DefaultConstructorMarker marker) {
        // Bit 1 turns the rank into 0, which the no-argument constructor relies on.
        this((mask & 1) != 0 ? 0 : rank);
    }

    public HighlightProducts() {
        this(0, 1, null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final int getRank() {
        return this.rank;
    }

    public final void setRank(int rank) {
        this.rank = rank;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // Parent fields are not written, so a rebuilt instance carries the parent's defaults
        // beside the restored rank.
        out.writeInt(this.rank);
    }

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final HighlightProducts createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new HighlightProducts(parcel.readInt());
        }

        @Override
        public final HighlightProducts[] newArray(int size) {
            return new HighlightProducts[size];
        }
    }

}
