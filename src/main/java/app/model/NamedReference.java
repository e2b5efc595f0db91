/*
 * Couples a name with an optional LinkedItem target and makes the pair Parcelable. The target is
 * written with writeParcelable, which records its class, and read back through this class's
 * loader.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class NamedReference extends TimestampedItem {
    private String name;
    private LinkedItem target;

    public NamedReference(String text,LinkedItem target) {
        // The parent receives fixed arguments only. Neither name nor target reaches it.
        super(0, null, null, 7, null);
        this.name = text;
        this.target = target;
    }

    /**
     * Mask 3 sets both bits, so name and target both start null.
     */
    public NamedReference() {
        this(null, null, 3, null);
    }

    public final LinkedItem getTarget() {
        return this.target;
    }
    public final String getName() {
        return this.name;
    }
    public final void setTarget(LinkedItem linkedItem) {
        this.target =linkedItem;
    }
    public final void setName(String text) {
        this.name = text;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.name);
        // writeParcelable accepts a null target and writes a null marker, and readParcelable then
        // returns null. Only name and target go into the parcel.
        out.writeParcelable(this.target, flags);
    }

    // Constructor with default arguments: masked parameters become null
    public NamedReference(String text, LinkedItem target, int defaultsMask, DefaultConstructorMarker marker) {
        // Bit 0x1 nulls the name and bit 0x2 nulls the target.
        this((defaultsMask & 1) != 0 ? null : text, (defaultsMask & 2) != 0 ? null : target);
    }

    public static final Parcelable.Creator<NamedReference> CREATOR = new NamedReferenceCreator();

    public static final class NamedReferenceCreator implements Parcelable.Creator<NamedReference> {
        public NamedReference createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads the name and then the target, in write order. The result of readParcelable is
            // cast to LinkedItem.
            return new NamedReference(
                    parcel.readString(),
                    (LinkedItem) parcel.readParcelable(NamedReference.class.getClassLoader()));
        }

        public NamedReference[] newArray(int i) {
            return new NamedReference[i];
        }
    }
}
