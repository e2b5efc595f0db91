/*
 * Holds one cart entry, pairing a line number with a Product and a changeable quantity, and moves
 * it across Android parcels. writeToParcel writes the line number, then lets the product write its
 * own fields, then the quantity. The private parcel constructor reads them back in that same order
 * through Product.CREATOR, so a field added on either side must be added to both at the same
 * point.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class CartLine implements Parcelable {

    private final int lineNumber;
    private final Product product;
    private int quantity;

    public static final Creator<CartLine> CREATOR = new CartLineCreator();

    public static final class CartLineCreator implements Creator<CartLine> {
        @Override
        public CartLine createFromParcel(Parcel parcel) {
            return new CartLine(parcel);
        }

        @Override
        public CartLine[] newArray(int size) {
            return new CartLine[size];
        }
    }

    public CartLine(int lineNumber, Product product, int quantity) {
        this.lineNumber = lineNumber;
        this.product = product;
        this.quantity = quantity;
    }

    /** A line of that number holding a new empty product. */
    public CartLine(int lineNumber) {
        // Quantity starts at 0 and stays there until setQuantity is called.
        this(lineNumber, new Product(), 0);
    }

    private CartLine(Parcel parcel) {
        this(
                parcel.readInt(), // int lineNumber
                Product.CREATOR.createFromParcel(parcel),
                parcel.readInt() // int quantity
        );
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public Product getProduct() {
        return product;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(lineNumber);
        product.writeToParcel(out, flags);
        out.writeInt(quantity);
    }

}
