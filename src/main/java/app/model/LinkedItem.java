/*
 * Represents an item with an int id, a label and an optional LabeledValue detail, and makes it
 * Parcelable. The id is exposed through getLevel and setLevel. The detail is nested inline in the
 * same parcel, preceded by a presence flag.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class LinkedItem extends TimestampedItem {

    private int itemId;
    private String label;
    private LabeledValue detail;

    public LinkedItem(int itemId, String label, LabeledValue detail) {
        // itemId goes to the parent's first argument and is also stored locally for getLevel.
        super(itemId, null, null, 6, null);
        this.itemId = itemId;
        this.label = label;
        this.detail = detail;
    }
    /**
     * getLevel and setLevel both use the local itemId. setLevel does not call the parent, so what
     * the parent received in the constructor is not updated.
     */
    @Override
    public int getLevel() {
        return this.itemId;
    }
    @Override
    public void setLevel(int level) { this.itemId = level; }


    public final LabeledValue getDetail() {
        return this.detail;
    }


    public String getLabel() {
        return this.label;
    }

    public final void setDetail(LabeledValue labeledValue) {
        this.detail = labeledValue;
    }

    public void setLabel(String str) {
        this.label = str;
    }

    /**
     * Writes itemId, label, then a 0/1 flag for detail. When the flag is 1, detail's own int and
     * string follow directly, without a class name.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeInt(itemId);
        out.writeString(label);
        LabeledValue labeledValue = this.detail;
        // The flag lets the reader know whether detail fields follow. Without it, a null detail
        // could not be told apart from the next data.
        if (labeledValue == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            labeledValue.writeToParcel(out, flags);
        }
    }

    // Constructor with default arguments: bit 4 of the mask leaves detail null
    public LinkedItem(int itemId, String label, LabeledValue detail, int defaultsMask, DefaultConstructorMarker marker) {
        this(itemId, label, (defaultsMask & 4) != 0 ? null : detail);
    }

    /**
     * Mask 4 forces detail to null, so this two-argument form always yields an item with no
     * detail.
     */
    public LinkedItem(int itemId, String label) {
        this(itemId, label, null, 4, null);
    }

    public static final Parcelable.Creator<LinkedItem> CREATOR = new LinkedItemCreator();

    public static final class LinkedItemCreator implements Parcelable.Creator<LinkedItem> {
        public LinkedItem createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new LinkedItem(parcel.readInt(),
                    parcel.readString(),
                    parcel.readInt() == 0 ? null : LabeledValue.CREATOR.createFromParcel(parcel));
        }

        public LinkedItem[] newArray(int i) {
            return new LinkedItem[i];
        }
    }
}
