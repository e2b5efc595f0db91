/*
 * Holds a location record of five strings, two ints and a note, and makes it Parcelable. Fields
 * are written and read back in one fixed order. The ten-argument constructor follows the
 * mask-based default-argument pattern, and the no-argument constructor builds on it.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AddressRecord extends TimestampedItem {

    private String code;

    private String city;
    private String region;

    private String country;
    private String postalCode;

    private String note;




    /**
     * count and level4 are plain ints with no range checks, so they start at 0 when the defaults
     * constructor masks them.
     */
    private int count;
    private int level4;




    /**
     * Parameter order here is the order createFromParcel reads values in, so reordering parameters
     * must be mirrored in writeToParcel.
     */
    public AddressRecord(String code, String city, String region, String country,
                         String postalCode, int count, int level4, String note) {
        // The parent receives fixed arguments only, so none of these address values reach the
        // parent's constructor.
        super(0, null, null, 7, null);
        this.code = code;
        this.city = city;
        this.region = region;
        this.country = country;
        this.postalCode = postalCode;
        this.count = count;
        this.level4 = level4;
        this.note = note;
    }

    public final void setNote(String note) {
        this.note = note;
    }

    public final void setCode(String text) {
        this.code = text;
    }

    public final String getCountry() {
        return this.country;
    }

    public final int getCount() {
        return this.count;
    }
    public final String getCity() {
        return this.city;
    }
    public final String getRegion() {
        return this.region;
    }
    /**
     * getLevel3 and setLevel3 read and write the level4 field; no separate level3 field exists.
     */
    public final int getLevel3() {
        return level4;
    }
    public final String getNote() {
        return this.note;
    }
    public final String getCode() {
        return this.code;
    }



    public final void setCount(int i) {
        this.count = i;
    }
    public final void setCity(String text) {
        this.city = text;
    }
    public final void setLevel3(int level) {
        this.level4 = level;
    }

    /**
     * Writes code, city, region, country, postalCode, count, level4, note in that order.
     * createFromParcel reads in the same order, so an added field must go in the same position in
     * both.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.code);
        out.writeString(this.city);
        out.writeString(this.region);
        out.writeString(this.country);
        out.writeString(this.postalCode);
        out.writeInt(this.count);
        out.writeInt(this.level4);
        out.writeString(this.note);
    }

    // Constructor with default arguments: masked parameters become null or 0
    public AddressRecord(String code, String city, String region, String country, String postalCode,
                         int count, int level4, String note, int defaultsMask, DefaultConstructorMarker marker) {
        // Each bit of defaultsMask replaces one argument, from bit 0x1 for code up to 0x80 for
        // note. Strings become null and ints 0. For example, mask 0x21 gives a null code and count
        // 0 and keeps the other six values.
        this((defaultsMask & 1) != 0 ? null : code, (defaultsMask & 2) != 0 ? null : city,
                (defaultsMask & 4) != 0 ? null : region, (defaultsMask & 8) != 0 ? null : country,
                (defaultsMask & 0x10) != 0 ? null : postalCode, (defaultsMask & 0x20) != 0 ? 0 : count,
                (defaultsMask & 0x40) == 0 ? level4 : 0, (defaultsMask & 0x80) == 0 ? note : null);
    }

    public AddressRecord() {
        // Mask 0xFF sets all eight bits, so every string is null and both ints are 0.
        this(null, null, null, null, null, 0, 0, null, 0xFF, null);
    }

    public static final Parcelable.Creator<AddressRecord> CREATOR =
            new AddressRecordCreator();

    public static final class AddressRecordCreator
            implements Parcelable.Creator<AddressRecord> {
        public AddressRecord createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates arguments left to right, so the five readString calls, the two
            // readInt calls and the last readString consume the parcel in the order writeToParcel
            // produced.
            return new AddressRecord(parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString());
        }
        public AddressRecord[] newArray(int i) {
            return new AddressRecord[i];
        }
    }
}
