/*
 * Keeps a position together with label, value and hint strings, all changeable through setters,
 * and carries them through Android parcels. writeToParcel writes the position and then the three
 * strings, and the private parcel constructor reads them in that same order, so the two lists have
 * to stay aligned whenever a field is added or moved.
 */
package app.model;

import android.os.Parcel;

public final class Contact extends TimestampedItem {

    private int position;
    private String label;
    private String value;
    private String hint;

    public static final Creator<Contact> CREATOR = new ContactCreator();

    public static final class ContactCreator implements Creator<Contact> {
        @Override
        public Contact createFromParcel(Parcel parcel) {
            return new Contact(parcel);
        }

        @Override
        public Contact[] newArray(int size) {
            return new Contact[size];
        }
    }

    public Contact(int position, String label, String value, String hint) {
        this.position = position;
        this.label = label;
        this.value = value;
        this.hint = hint;
    }

    /**
     * Parcel.writeString accepts null and readString returns it as null, so a contact with a
     * missing label, value or hint comes back with the same nulls.
     */
    private Contact(Parcel parcel) {
        this(
                parcel.readInt(), // position
                parcel.readString(), // label
                parcel.readString(), // value
                parcel.readString() // hint
        );
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(position);
        out.writeString(label);
        out.writeString(value);
        out.writeString(hint);
    }

}
