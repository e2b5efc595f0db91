/*
 * Parcelable record of a named product group: three strings, seven int counters and a list of
 * Product entries, with a Creator that rebuilds it from a parcel. writeToParcel and
 * Creator.createFromParcel must walk the fields in the same order: name, subtitle, code, the seven
 * ints, then the list as a size followed by each Product's own parcel form. Defaults come from the
 * mask constructor, which the no-argument constructor drives with every bit set. The product list
 * field is final but getProducts returns the held list itself, so callers change it in place.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DetailedProducts extends TimestampedItem {
    /**
     * Used to rebuild instances from a parcel; its read order mirrors writeToParcel.
     */
    public static final Parcelable.Creator<DetailedProducts> CREATOR = new DetailedProducts.Creator();
    private String name;
    private String subtitle;
    private String code;
    private int count;
    private int rank;
    private int score;
    private int level3;
    private int views;
    private int clicks;
    private int shares;
    /**
     * Raw ArrayList whose elements are cast to Product when written; never null once constructed.
     */
    private final ArrayList products;

    public DetailedProducts(String name, String subtitle, String code, int count, int rank, int score, int level3, int views, int clicks, int shares, ArrayList top3MoreRelevantProducts) {
        super(0, null, null, 7, null);
        // Only the list is null-checked; the strings may stay null and are written to the parcel
        // as null.
        Intrinsics.checkNotNullParameter(top3MoreRelevantProducts, "top3MoreRelevantProducts");
        this.name = name;
        this.subtitle = subtitle;
        this.code = code;
        this.count = count;
        this.rank = rank;
        this.score = score;
        this.level3 = level3;
        this.views = views;
        this.clicks = clicks;
        this.shares = shares;
        this.products = top3MoreRelevantProducts;
    }

    public DetailedProducts(String name, String subtitle, String code, int count, int rank, int score, int level3, int views, int clicks, int shares, ArrayList top3MoreRelevantProducts, int mask, DefaultConstructorMarker marker) {
        // Each bit of mask picks the default for one argument, from 1 for name up to 1024 for the
        // list; for example mask 8 | 16 = 24 zeroes count and rank and keeps the rest as passed.
        this((mask & 1) != 0 ? null : name,
                (mask & 2) != 0 ? null : subtitle,
                (mask & 4) != 0 ? null : code,
                (mask & 8) != 0 ? 0 : count,
                (mask & 16) != 0 ? 0 : rank,
                (mask & 32) != 0 ? 0 : score,
                (mask & 64) != 0 ? 0 : level3,
                (mask & 128) != 0 ? 0 : views,
                (mask & 256) != 0 ? 0 : clicks,
                (mask & 512) != 0 ? 0 : shares,
                (mask & 1024) != 0 ? new ArrayList(3) : top3MoreRelevantProducts);
    }

    public DetailedProducts() {
        // 0x7FF sets all eleven bits, so every field takes its default: null strings, zero
        // counters and an empty list with capacity 3.
        this(null, null, null, 0, 0, 0, 0, 0, 0, 0, null, 0x7FF, null);
    }


    public final String getSubtitle() {
        return this.subtitle;
    }

    public final String getCode() {
        return this.code;
    }

    public final String getName() {
        return this.name;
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

    public final void setName(String name) {
        this.name = name;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.name);
        out.writeString(this.subtitle);
        out.writeString(this.code);
        out.writeInt(this.count);
        out.writeInt(this.rank);
        out.writeInt(this.score);
        out.writeInt(this.level3);
        out.writeInt(this.views);
        out.writeInt(this.clicks);
        out.writeInt(this.shares);
        ArrayList products = this.products;
        // The size goes first so the reader knows how many Product entries follow.
        out.writeInt(products.size());
        Iterator iterator = products.iterator();
        while(iterator.hasNext()) {
            ((Product)iterator.next()).writeToParcel(out, flags);
        }

    }

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final DetailedProducts createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            String name = parcel.readString();
            String subtitle = parcel.readString();
            String code = parcel.readString();
            int count = parcel.readInt();
            int rank = parcel.readInt();
            int score = parcel.readInt();
            int level3 = parcel.readInt();
            int views = parcel.readInt();
            int clicks = parcel.readInt();
            int shares = parcel.readInt();
            int top = parcel.readInt();

            int index = 0;
            ArrayList products;
            // Reads exactly top entries; zero yields an empty list, and a negative size makes the
            // ArrayList constructor throw.
            for(products = new ArrayList(top); index != top; ++index) {
                products.add(Product.CREATOR.createFromParcel(parcel));
            }

            return new DetailedProducts(name, subtitle, code, count, rank, score, level3, views, clicks, shares, products);
        }

        @Override
        public final DetailedProducts[] newArray(int size) {
            return new DetailedProducts[size];
        }
    }

}
