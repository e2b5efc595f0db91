/*
 * Stores one record of sixteen plain values: code, title and summary, prices, tax, discount and
 * total, stock bounds, weight, counts, sequence and an active flag. It passes between Android
 * components as a Parcelable. The fields are filled all at once through the full constructor, as
 * blanks through the no-argument one, or from a parcel, and setters then change them one at a
 * time. writeToParcel and the private parcel constructor must list the fields in exactly the same
 * order, because a parcel carries values by position and not by name.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class Invoice2 implements Parcelable {
    private int code;
    private String title;
    private String summary;
    private int price;
    private int costValue;
    private int quantity;
    private int discount;
    private int tax;
    private int total;
    private int stock;
    private int minStock;
    private int maxStock;
    private int weight;
    private int unitCount;
    private int sequence;
    private boolean active;

    /**
     * Android uses this creator to rebuild instances, and arrays of them, from a parcel.
     */
    public static final Creator<Invoice2> CREATOR = new InvoiceCreator();

    public static final class InvoiceCreator implements Creator<Invoice2> {

        @Override
        public Invoice2 createFromParcel(Parcel parcel) {
            return new Invoice2(parcel);
        }

        @Override
        public Invoice2[] newArray(int size) {
            return new Invoice2[size];
        }
    }

    /**
     * Values are stored as given: nothing ties minStock to maxStock, and total is not derived here
     * from price, quantity, discount or tax, so callers must keep them consistent.
     */
    public Invoice2(int code, String title, String summary, int price, int costValue, int quantity, int discount, int tax, int total, int stock, int minStock, int maxStock, int weight, int unitCount, int sequence, boolean active) {
        this.code = code;
        this.title = title;
        this.summary = summary;
        this.price = price;
        this.costValue = costValue;
        this.quantity = quantity;
        this.discount = discount;
        this.tax = tax;
        this.total = total;
        this.stock = stock;
        this.minStock = minStock;
        this.maxStock = maxStock;
        this.weight = weight;
        this.unitCount = unitCount;
        this.sequence = sequence;
        this.active = active;
    }

    /**
     * Blank record: both strings null, every number 0 and active false.
     */
    public Invoice2() {
        this(0, null, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, false);
    }

    /**
     * Reads an int, two strings, twelve ints and one last int for the flag, the order
     * writeToParcel uses.
     */
    private Invoice2(Parcel parcel) {
        this(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0
        );
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(final int quantity) {
        this.quantity = quantity;
    }

    public int getCostValue() {
        return costValue;
    }

    public void setCostValue(final int costValue) {
        this.costValue = costValue;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(final int price) {
        this.price = price;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(final int total) {
        this.total = total;
    }

    /**
     * Returns 0 because none of the fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(code);
        out.writeString(title);
        out.writeString(summary);
        out.writeInt(price);
        out.writeInt(costValue);
        out.writeInt(quantity);
        out.writeInt(discount);
        out.writeInt(tax);
        out.writeInt(total);
        out.writeInt(stock);
        out.writeInt(minStock);
        out.writeInt(maxStock);
        out.writeInt(weight);
        out.writeInt(unitCount);
        out.writeInt(sequence);
        // The flag travels as an int, 1 for true and 0 for false; reading treats any nonzero value
        // as true.
        out.writeInt(active ? 1 : 0);
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public int getTax() {
        return tax;
    }

    public void setTax(int tax) {
        this.tax = tax;
    }

    public int getDiscount() {
        return discount;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public int getUnitCount() {
        return unitCount;
    }

    public void setUnitCount(int units) {
        this.unitCount = units;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getMaxStock() {
        return maxStock;
    }

    public void setMaxStock(int maxStock) {
        this.maxStock = maxStock;
    }

    public int getMinStock() {
        return minStock;
    }

    public void setMinStock(int minStock) {
        this.minStock = minStock;
    }

}
