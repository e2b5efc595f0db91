/*
 * Parcelable group with a title, subtitle, count and a list of Product entries. The parcel form is
 * the two strings, the count, then the list size followed by each Product's own form; the Creator
 * reads the size and rebuilds that many Product instances before calling the main constructor. The
 * class is not final; HighlightProducts extends it through the mask constructor.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class RelatedProducts extends TimestampedItem {
    public static final Parcelable.Creator<RelatedProducts> CREATOR = new RelatedProducts.Creator();
    private String title;
    private String subtitle;
    private int count;

    /**
     * Never null after construction: the main constructor rejects null and the mask constructor
     * substitutes a new list when bit 8 is set.
     */
    private final ArrayList products;

    public RelatedProducts(String title, String subtitle, int count, ArrayList top3MoreRelevantProducts) {
        super(0, null, null, 7, null);
        Intrinsics.checkNotNullParameter(top3MoreRelevantProducts, "top3MoreRelevantProducts");
        this.title = title;
        this.subtitle = subtitle;
        this.count = count;
        this.products = top3MoreRelevantProducts;
    }

    public RelatedProducts(String title, String subtitle, int count, ArrayList products, int mask, DefaultConstructorMarker marker) {
        // Bits 1, 2, 4 and 8 default title, subtitle, count and the list; mask 15 defaults all
        // four, with the list an empty ArrayList of capacity 3.
        this((mask & 1) != 0 ? null : title,
                (mask & 2) != 0 ? null : subtitle,
                (mask & 4) != 0 ? 0 : count,
                (mask & 8) != 0 ? new ArrayList(3) : products);
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final String getTitle() {
        return this.title;
    }

    public final int getCount() {
        return this.count;
    }

    public final ArrayList<Product> getProducts() {
        return this.products;
    }

    public final void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.title);
        out.writeString(this.subtitle);
        out.writeInt(this.count);
        ArrayList products = this.products;
        // Writing the size first lets the reader preallocate and know when to stop.
        out.writeInt(products.size());
        Iterator iterator = products.iterator();
        while(iterator.hasNext()) {
            ((Product)iterator.next()).writeToParcel(out, flags);
        }

    }

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final RelatedProducts createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            String title = parcel.readString();
            String subtitle = parcel.readString();
            int count = parcel.readInt();
            int top = parcel.readInt();

            int index = 0;
            ArrayList products;
            // Loops exactly top times; zero gives an empty list and a negative top makes the
            // ArrayList constructor throw.
            for(products = new ArrayList(top); index != top; ++index) {
                products.add(Product.CREATOR.createFromParcel(parcel));
            }

            return new RelatedProducts(title, subtitle, count, products);
        }

        @Override
        public final RelatedProducts[] newArray(int size) {
            return new RelatedProducts[size];
        }
    }

}
