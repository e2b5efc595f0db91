/*
 * Parcelable number with an optional note and a preformatted text form held in format. The main
 * constructor takes format as given and rejects null; the mask constructor can instead build it
 * from the value with the es-VE locale, using grouping separators and two decimals. Only value and
 * note have setters, so format is fixed at construction and does not follow a value changed later.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.Locale;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PercentageValue extends TimestampedItem {
    public static final Parcelable.Creator<PercentageValue> CREATOR = new PercentageValue.Creator();
    private float value;
    private String note;
    private final String format;

    public PercentageValue(float value, String note, String percentageStringFormat) {
        super(0, null, null, 7, null);
        Intrinsics.checkNotNullParameter(percentageStringFormat, "percentageStringFormat");
        this.value = value;
        this.note = note;
        this.format = percentageStringFormat;
    }

    // The default format is built from the (possibly defaulted) value.
    public PercentageValue(float value, String note, String percentageStringFormat, int mask, DefaultConstructorMarker marker) {
        // Bit 1 zeroes value, bit 2 nulls note and bit 4 derives format instead of using the
        // argument.
        this((mask & 1) != 0 ? 0.0f : value,
                (mask & 2) != 0 ? null : note,
                (mask & 4) != 0 ? String.format(new Locale("es", "VE"), "%,.2f", Arrays.copyOf(new Object[]{Float.valueOf((mask & 1) != 0 ? 0.0f : value)}, 1)) : percentageStringFormat);
    }

    public PercentageValue() {
        // Mask 7 defaults all three, so the null format argument is never used.
        this(0.0f, null, null, 7, null);
    }

    public final float getValue() {
        return this.value;
    }

    public final void setNote(String note) {
        this.note = note;
    }

    public final void setValue(float value) {
        this.value = value;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeFloat(this.value);
        out.writeString(this.note);
        // format is written as a string so the Creator restores it exactly instead of
        // reformatting.
        out.writeString(this.format);
    }

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final PercentageValue createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new PercentageValue(parcel.readFloat(), parcel.readString(), parcel.readString());
        }

        @Override
        public final PercentageValue[] newArray(int size) {
            return new PercentageValue[size];
        }
    }

}
