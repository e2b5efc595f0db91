/*
 * Couples a title with an optional LinkedItem target and makes the pair Parcelable. The parent's
 * own state is also written and restored, after the title and target.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class TitledReference extends TimestampedItem {
    private String title;
    private LinkedItem target;

    public TitledReference(String text,LinkedItem target) {
        // The parent receives fixed arguments. Its state is filled later, from a parcel, by
        // readFromParcel.
        super(0, null, null, 7, null);
        this.title = text;
        this.target = target;
    }


    /**
     * Mask 3 sets both bits, so title and target both start null.
     */
    public TitledReference() {
        this(null, null, 3, null);
    }

    public final LinkedItem getTarget() {
        return this.target;
    }
    public final String getTitle() {
        return this.title;
    }
    /**
     * Accepts null, which writeParcelable then records as a null entry.
     */
    public final void setTarget(LinkedItem labeledValue) { this.target = labeledValue; }
    public final void setTitle(String text) {
        this.title = text;
    }


    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.title);
        out.writeParcelable(this.target, flags);
        // The parent's data is appended after title and target. The creator must therefore read
        // those two first, then call readFromParcel.
        super.writeToParcel(out, flags);
    }

    // Constructor with default arguments: masked parameters become null
    public TitledReference(String text, LinkedItem target, int defaultsMask, DefaultConstructorMarker marker) {
        this((defaultsMask & 1) != 0 ? null : text, (defaultsMask & 2) != 0 ? null : target);
    }

    public static final Parcelable.Creator<TitledReference> CREATOR = new TitledReferenceCreator();

    public static final class TitledReferenceCreator implements Parcelable.Creator<TitledReference> {
        public TitledReference createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The title is read first, then the target, then the inherited id and dates, matching
            // writeToParcel.
            TitledReference item = new TitledReference(parcel.readString(),
                    (LinkedItem) parcel.readParcelable(TitledReference.class.getClassLoader()));
            // Must run after the constructor's reads, because the parent's data follows title and
            // target in the parcel.
            item.readFromParcel(parcel);
            return item;
        }
        public TitledReference[] newArray(int i) {
            return new TitledReference[i];
        }
    }

}
