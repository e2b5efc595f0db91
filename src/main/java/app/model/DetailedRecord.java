/*
 * Holds a ten-field record and moves it across Android Parcels. Every constructor ends in the
 * ten-argument one, which hands all values to BusinessPartner and also stores them in the fields
 * here. writeToParcel writes those fields in a fixed order, and DetailedRecordCreator reads them
 * back in the same order into that constructor, so the two lists must change together.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

/**
 * Keeps its own copy of every field passed to the superclass, and the getters and setters below
 * read and write these copies; the date setters also pass the new date to the superclass.
 */
public final class DetailedRecord extends BusinessPartner {
    /**
     * Returned by getLevel and changed by setLevel, so this field serves as the record's level.
     */
    private int rank;
    /**
     * Written to the parcel as a Serializable; no date getter is overridden here, so date reads go
     * through the superclass.
     */
    private Date createdDate;
    private Date updatedDate;
    private String title;
    private String name;
    private String hash;
    private String label;
    private String owner;
    private int size;
    private String note;

    /**
     * The Android framework looks up this public static field to unmarshal a DetailedRecord from a
     * parcel.
     */
    public static final Parcelable.Creator<DetailedRecord> CREATOR = new DetailedRecordCreator();

    public DetailedRecord(int rank,Date createdDate,Date updatedDate,String title,String name,String hash,String label,String owner,int size,String note) {
        super(rank,createdDate,updatedDate,title,name,hash,label,owner,size,note);
        this.rank = rank;
        this.createdDate = createdDate;
        this.updatedDate = updatedDate;
        this.title = title;
        this.name = name;
        this.hash = hash;
        this.label = label;
        this.owner = owner;
        this.size = size;
        this.note = note;
    }

    public DetailedRecord(int rank,String name,String commercialName) {
        // Dates, hash, label, owner and note start null and size starts at 0; only rank, name and
        // the commercial name (kept in title, as BusinessPartner does) are set.
        this(rank,null,null,commercialName,name,null,null,null,0,null);
    }

    /**
     * Mask 7 sets bits 1, 2 and 4, so all three arguments take their defaults: rank 0 and a null
     * name and title.
     */
    public DetailedRecord() {
        this(0,null,null,7,null);
    }

    // Default-arguments constructor: each set bit in mask replaces that argument with its default
    public DetailedRecord(int rank,String title,String name,int mask,DefaultConstructorMarker marker) {
        // The second argument ends up in the name field and the third in title, because the
        // three-argument constructor takes name before the commercial name.
        this((mask & 1) != 0 ? 0 : rank,(mask & 2) != 0 ? null : title,(mask & 4) != 0 ? null : name);
    }

    // Default-arguments constructor: each set bit in mask replaces that argument with its default
    public DetailedRecord(int rank,Date createdDate,Date updatedDate,String title,String name,String hash,String label,String owner,int size,String note,
            int mask,DefaultConstructorMarker marker) {
        // The size and note bits are tested with == 0, which is the same rule written the other
        // way round; for example, mask 0x108 keeps every argument except title (null) and size
        // (0).
        this((mask & 1) != 0 ? 0 : rank,(mask & 2) != 0 ? null : createdDate,(mask & 4) != 0 ? null : updatedDate,(mask & 8) != 0 ? null : title,
                (mask & 0x10) != 0 ? null : name,(mask & 0x20) != 0 ? null : hash,(mask & 0x40) != 0 ? null : label,
                (mask & 0x80) != 0 ? null : owner,(mask & 0x100) == 0 ? size : 0,(mask & 0x200) == 0 ? note : null);
    }

    @Override
    public String getHash() {
        return hash;
    }

    @Override
    public String getNote() {
        return note;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public int getSize() {
        return size;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getOwner() {
        return owner;
    }

    @Override
    public String getTitle() {
        return title;
    }

    /**
     * Reports rank as the level, so this getter and setLevel work on the same field.
     */
    @Override
    public int getLevel() {
        return rank;
    }

    @Override
    public void setHash(String hash) {
        this.hash = hash;
    }

    @Override
    public void setEndDate(Date updatedDate) {
        super.setEndDate(updatedDate);
        this.updatedDate = updatedDate;
    }

    @Override
    public void setNote(String note) {
        this.note = note;
    }

    @Override
    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public void setSize(int size) {
        this.size = size;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void setStartDate(Date createdDate) {
        super.setStartDate(createdDate);
        this.createdDate = createdDate;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void setOwner(String owner) {
        this.owner = owner;
    }

    /**
     * Changes only the local rank; the level passed to the superclass at construction is left as
     * it was.
     */
    @Override
    public void setLevel(int rank) {
        this.rank = rank;
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Throws at once if out is null, before any field is written.
        Intrinsics.checkNotNullParameter(out,"out");
        out.writeInt(rank);
        // writeSerializable accepts null, so a record without dates round-trips with null dates.
        out.writeSerializable(createdDate);
        out.writeSerializable(updatedDate);
        out.writeString(title);
        out.writeString(name);
        out.writeString(hash);
        out.writeString(label);
        out.writeString(owner);
        out.writeInt(size);
        out.writeString(note);
    }

    /**
     * Each read below must follow writeToParcel's order: an int, two Serializable dates, five
     * strings, an int and a string.
     */
    public static final class DetailedRecordCreator implements Parcelable.Creator {

        @Override
        public final DetailedRecord createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel,"parcel");
            // Java evaluates arguments left to right, so the reads happen in exactly the order the
            // constructor's parameters list them.
            return new DetailedRecord(parcel.readInt(),
                    (Date)parcel.readSerializable(),
                    (Date)parcel.readSerializable(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString()
            );
        }

        /**
         * Used by Parcel when reading arrays of records; every slot starts out null.
         */
        @Override
        public final DetailedRecord[] newArray(int size) {
            return new DetailedRecord[size];
        }
    }
}
