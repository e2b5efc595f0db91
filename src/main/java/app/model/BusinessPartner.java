/*
 * A partner row keeps its values in generically named fields and offers named aliases over them,
 * each reading or writing through the plain getter or setter. The aliases are rank, commercial
 * name, tax id, display name, internal code, price list id and observation. The id lives in the
 * inherited level, beside the start and end dates. As a Parcelable, writeToParcel and
 * BusinessPartnerCreator must write and read the same fields in the same order.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

/**
 * A customer (BUSINESS_PARTNER row). The level is the partner id; title holds the commercial name,
 * hash the tax id, label the display name, owner the internal code, size the price list id and
 * note the observation. DetailedRecord, the user's own partner, keeps the same fields.
 */
public class BusinessPartner extends TimestampedItem {
    private String title;
    private String name;
    private String hash;
    private String label;
    private String owner;
    private int size;
    private String note;

    /**
     * Always builds a plain BusinessPartner from a parcel.
     */
    public static final Parcelable.Creator<BusinessPartner> CREATOR = new BusinessPartnerCreator();

    public BusinessPartner(int level, Date startDate, Date endDate, String title, String name, String hash, String label, String owner, int size, String note) {
        super(level, startDate, endDate);
        this.title = title;
        this.name = name;
        this.hash = hash;
        this.label = label;
        this.owner = owner;
        this.size = size;
        this.note = note;
    }

    /**
     * Sets only id, name and commercial name. The dates, tax id and the other texts start null,
     * and the price list id starts at 0.
     */
    public BusinessPartner(int id, String name, String commercialName) {
        this(id, null, null, commercialName, name, null, null, null, 0, null);
    }

    // Default-arguments constructor: each set bit in mask replaces that argument with its default
    public BusinessPartner(int id, String name, String commercialName, int mask, DefaultConstructorMarker marker) {
        // Bit 1 resets id to 0, bit 2 resets name to null and bit 4 resets the commercial name to
        // null. For example, mask 6 keeps the id and clears both names.
        this((mask & 1) != 0 ? 0 : id, (mask & 2) != 0 ? null : name, (mask & 4) != 0 ? null : commercialName);
    }

    /**
     * An empty partner with id 0.
     */
    public BusinessPartner() {
        this(0, null, null);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    /**
     * The rank is the inherited level, so the partner id.
     */
    public final int getRank() {
        return getLevel();
    }

    public final void setRank(int rank) {
        setLevel(rank);
    }

    /**
     * There is no setter for the commercial name, so it is written through setTitle.
     */
    public final String getCommercialName() {
        return getTitle();
    }

    public final String getTaxId() {
        return getHash();
    }

    public final void setTaxId(String taxId) {
        setHash(taxId);
    }

    /**
     * The display name is label, not name.
     */
    public final String getDisplayName() {
        return getLabel();
    }

    public final void setDisplayName(String displayName) {
        setLabel(displayName);
    }

    public final String getInternalCode() {
        return getOwner();
    }

    public final void setInternalCode(String internalCode) {
        setOwner(internalCode);
    }

    public final int getPriceListId() {
        return getSize();
    }

    public final void setPriceListId(int priceListId) {
        setSize(priceListId);
    }

    public final String getObservation() {
        return getNote();
    }

    public final void setObservation(String observation) {
        setNote(observation);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // A null parcel fails at once with a NullPointerException naming the parameter.
        Intrinsics.checkNotNullParameter(out, "out");
        // Writes the level first, then both dates as Serializable (null allowed), then the fields
        // in declaration order. Any change here needs the same change in createFromParcel.
        out.writeInt(getLevel());
        out.writeSerializable(getStartDate());
        out.writeSerializable(getEndDate());
        out.writeString(title);
        out.writeString(name);
        out.writeString(hash);
        out.writeString(label);
        out.writeString(owner);
        out.writeInt(size);
        out.writeString(note);
    }

    public static final class BusinessPartnerCreator implements Parcelable.Creator<BusinessPartner> {

        @Override
        public BusinessPartner createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads in the order writeToParcel wrote, and the casts expect each Serializable to be
            // a Date or null.
            return new BusinessPartner(parcel.readInt(), (Date) parcel.readSerializable(), (Date) parcel.readSerializable(),
                    parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readInt(), parcel.readString());
        }

        @Override
        public BusinessPartner[] newArray(int size) {
            return new BusinessPartner[size];
        }
    }
}
