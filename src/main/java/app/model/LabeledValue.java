/*
 * Pairs an int code with an optional text label and makes the pair Parcelable. The code doubles as
 * the level the parent type exposes, and the label serves as its string form.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class LabeledValue extends TimestampedItem {

    private int code;
    private String label;


    public LabeledValue(int code, String label) {
        // code is passed up as the parent's first argument and is also kept here, where getLevel
        // reads it.
        super(code, null, null, 6, null);
        this.code = code;
        this.label = label;
    }

    /**
     * Answers from this class's own code field rather than anything held by the parent.
     */
    @Override
    public int getLevel() {
        return this.code;
    }

    /**
     * Returns "" when label is null, so string conversion never yields "null".
     */
    @Override
    public String toString() {
        String str = this.label;
        return str == null ? "" : str;
    }

    /**
     * Only code and label are written, int first. createFromParcel reads them back in the same
     * order.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeInt(this.code);
        out.writeString(this.label);
    }

    public static final Parcelable.Creator<LabeledValue> CREATOR =
            new LabeledValueCreator();

    public static final class LabeledValueCreator
            implements Parcelable.Creator<LabeledValue> {

        public LabeledValue createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new LabeledValue(parcel.readInt(),parcel.readString());
        }

        public LabeledValue[] newArray(int i) {
            return new LabeledValue[i];
        }
    }

}
