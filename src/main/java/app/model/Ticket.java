/*
 * Ties an optional Product to units, serial and code numbers, and parcels them together with the
 * fields inherited from TimestampedItem.
 */
package app.model;

import android.os.Parcel;

import java.util.Locale;

public final class Ticket extends TimestampedItem {

    private Product product;

    private int units;

    private int serial;
    private int code;

    public static final Creator<Ticket> CREATOR = new TicketCreator();

    public static final class TicketCreator implements Creator<Ticket> {
        @Override
        public Ticket createFromParcel(Parcel parcel) {
            return new Ticket(parcel);
        }

        @Override
        public Ticket[] newArray(int size) {
            return new Ticket[size];
        }
    }

    /**
     * The parameters are stored under other names: quantity goes to units, amount to serial and
     * timestamp to code.
     */
    public Ticket(Product product, int quantity, int amount, int timestamp) {
        this.product = product;
        this.units = quantity;
        this.serial = amount;
        this.code = timestamp;
    }

    public Ticket(Product product) {
        this(product, 0, 0, 0);
    }

    private Ticket(Parcel parcel) {
        // A leading int tells whether a product follows: 0 means none was written and product
        // stays null, and anything else means its fields come next.
        this(
                (parcel.readInt() == 0) ? null : Product.CREATOR.createFromParcel(parcel),
                parcel.readInt(), // int quantity
                parcel.readInt(), // int amount
                parcel.readInt() // int timestamp
        );
        // The inherited id and dates come last, as writeToParcel writes them.
        readFromParcel(parcel);
    }

    public int getSerial() {
        return serial;
    }

    public void setSerial(int serial) {
        this.serial = serial;
    }

    public String getSerialText() {
        return String.valueOf(serial);
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getFormattedCode() {
        // Pads code with zeros to seven digits, so 42 gives 0000042; longer codes are printed in
        // full.
        return String.format(new Locale("es", "VE"), "%07d", code);
    }

    public Product getProduct() {
        return product;
    }

    public int getUnits() {
        return units;
    }

    public void setUnits(int quantity) {
        this.units = quantity;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Writes the presence marker first so the parcel constructor knows whether to read a
        // product at all.
        if (product == null) {
            out.writeInt(0);
        }
        else {
            out.writeInt(1);
            product.writeToParcel(out, flags);
        }
        out.writeInt(units);
        out.writeInt(serial);
        out.writeInt(code);
        super.writeToParcel(out, flags);
    }

}
