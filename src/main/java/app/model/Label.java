/*
 * Parcelable pair of an int and a nullable string, read either as priority and text or, through
 * alias accessors, as units and code. Its parcel form is the int followed by the string, and the
 * Creator reads them back in that order.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Label implements Parcelable {
    public static final Parcelable.Creator<Label> CREATOR = new Label.Creator();
    private int priority;
    private String text;

    public Label(int priority, String text) {
        this.priority = priority;
        this.text = text;
    }

    public Label(int priority, String text, int mask, DefaultConstructorMarker marker) {
        // Bit 1 zeroes priority and bit 2 nulls text; mask 3 gives a label with 0 and null.
        this((mask & 1) != 0 ? 0 : priority, (mask & 2) != 0 ? null : text);
    }

    public final String getText() {
        return this.text;
    }

    /**
     * Returns null for null text; otherwise lowercases with the device's default locale, so the
     * result can change with locale, e.g. a Turkish locale turns "I" into dotless "ı" rather than
     * "i".
     */
    public final String getLowercaseText() {
        String text = this.text;
        if (text != null) {
            Intrinsics.checkNotNull(text);
            Locale locale = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
            String lowerCase = text.toLowerCase(locale);
            Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
            text = lowerCase;
        } else {
            text = null;
        }

        return text;
    }

    public final int getPriority() {
        return this.priority;
    }

    public final void setText(String text) {
        this.text = text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final void setPriority(int priority) {
        this.priority = priority;
    }

    // As a package of a product (commercial or inventory): the units it holds and its code.
    public final int getUnits() {
        // Units share storage with priority, so setting either one changes what both getters
        // return.
        return getPriority();
    }

    public final void setUnits(int units) {
        setPriority(units);
    }

    public final void setCode(String code) {
        // The code is stored in text, so getText and getLowercaseText return it afterward.
        setText(code);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeInt(this.priority);
        out.writeString(this.text);
    }

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Label createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new Label(parcel.readInt(), parcel.readString());
        }

        @Override
        public final Label[] newArray(int size) {
            return new Label[size];
        }
    }

}
