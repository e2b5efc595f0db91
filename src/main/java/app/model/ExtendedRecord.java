/*
 * Stores ten optional string fields of a contact-style record and makes it Parcelable. Seven
 * getters turn a null field into an empty string. Country, phone and email come back as stored,
 * possibly null. Parcel order matches the main constructor's parameter order, which the creator
 * relies on.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ExtendedRecord extends TimestampedItem {

    private String code;
    private String name;
    private String kind;
    private String street;
    private String city;
    private String region;
    private String postalCode;
    private String country;
    private String phone;

    private String email;



    public ExtendedRecord(String code, String name, String kind, String street,
                          String city, String region, String postalCode, String country,
                          String phone, String email) {
        // The parent receives only the fixed values 0, null and null. None of this record's fields
        // are passed up.
        super(0, null, null);
        this.code = code;
        this.name = name;
        this.kind = kind;
        this.street = street;
        this.city = city;
        this.region = region;
        this.postalCode = postalCode;
        this.country = country;
        this.phone = phone;
        this.email = email;
    }

    public final void setStreet(String str) {
        this.street = str;
    }

    public final void setName(String str) {
        this.name = str;
    }

    public final void setCountry(String str) {
        this.country = str;
    }

    public final void setCity(String str) {
        this.city = str;
    }

    public final void setRegion(String str) {
        this.region = str;
    }

    public final void setPhone(String str) {
        this.phone = str;
    }

    public final void setCode(String str) {
        this.code = str;
    }

    public final void setPostalCode(String str) {
        this.postalCode = str;
    }

    public final void setKind(String str) {
        this.kind = str;
    }

    public final void setEmail(String str) {
        this.email = str;
    }


    /**
     * Like the getters for name, city, region, code, postalCode and kind, this returns "" in place
     * of null, so callers of these seven never see null.
     */
    public final String getStreet() {
        String str = this.street;
        return str == null ? "" : str;
    }

    public final String getName() {
        String str = this.name;
        return str == null ? "" : str;
    }


    /**
     * Unlike most getters here, getCountry, getPhone and getEmail return null when the field is
     * unset.
     */
    public final String getCountry() {
        return this.country;
    }

    public final String getCity() {
        String str = this.city;
        return str == null ? "" : str;
    }

    public final String getRegion() {
        String str = this.region;
        return str == null ? "" : str;
    }

    public final String getPhone() {
        return this.phone;
    }


    public final String getCode() {
        String str = this.code;
        return str == null ? "" : str;
    }


    public final String getPostalCode() {
        String str = this.postalCode;
        return str == null ? "" : str;
    }

    public final String getKind() {
        String str = this.kind;
        return str == null ? "" : str;
    }

    public final String getEmail() {
        return this.email;
    }

    /**
     * Writes all ten strings, null included, in constructor parameter order. Keep this sequence in
     * step with createFromParcel.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.code);
        out.writeString(this.name);
        out.writeString(this.kind);
        out.writeString(this.street);
        out.writeString(this.city);
        out.writeString(this.region);
        out.writeString(this.postalCode);
        out.writeString(this.country);
        out.writeString(this.phone);
        out.writeString(this.email);
    }

    // Constructor with default arguments: masked parameters become null
    public ExtendedRecord(String code, String name, String kind, String street, String city, String region,
                          String postalCode, String country, String phone, String email, int defaultsMask,
                          DefaultConstructorMarker marker) {
        // Bits 0x1 through 0x200 each map to one parameter in order, code first and email last. A
        // set bit forces that argument to null. For example, mask 0x300 nulls phone and email and
        // keeps the rest.
        this((defaultsMask & 1) != 0 ? null : code, (defaultsMask & 2) != 0 ? null : name,
                (defaultsMask & 4) != 0 ? null : kind, (defaultsMask & 8) != 0 ? null : street,
                (defaultsMask & 0x10) != 0 ? null : city, (defaultsMask & 0x20) != 0 ? null : region,
                (defaultsMask & 0x40) != 0 ? null : postalCode, (defaultsMask & 0x80) != 0 ? null : country,
                (defaultsMask & 0x100) != 0 ? null : phone, (defaultsMask & 0x200) == 0 ? email : null);
    }

    public ExtendedRecord() {
        // 0x3FF sets all ten bits, so every field starts null. The getters that map null still
        // return "".
        this(null, null, null, null, null, null, null, null, null, null, 0x3FF, null);
    }

    public static final Parcelable.Creator<ExtendedRecord> CREATOR =
            new ExtendedRecordCreator();

    public static final class ExtendedRecordCreator
            implements Parcelable.Creator<ExtendedRecord> {
        public ExtendedRecord createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The ten readString calls run left to right, matching the write order exactly.
            return new ExtendedRecord(parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString());
        }
        public ExtendedRecord[] newArray(int i) {
            return new ExtendedRecord[i];
        }
    }
}
