/*
 * Groups a headline, detail, note and rank with a list of related products, and parcels the whole
 * group. writeToParcel writes the four fields, then the list size, then each product. The private
 * parcel constructor reads the fields, starts an empty list and then rebuilds exactly that many
 * products with Product.CREATOR.
 */
package app.model;

import android.os.Parcel;

import java.util.ArrayList;

public final class ProductSuggestions extends TimestampedItem {

    private String headline;
    private String detail;
    private String note;
    private int rank;

    private final ArrayList relatedProducts;

    public static final Creator<ProductSuggestions> CREATOR = new ProductSuggestionsCreator();

    public static final class ProductSuggestionsCreator implements Creator<ProductSuggestions> {
        @Override
        public ProductSuggestions createFromParcel(Parcel parcel) {
            return new ProductSuggestions(parcel);
        }

        @Override
        public ProductSuggestions[] newArray(int size) {
            return new ProductSuggestions[size];
        }
    }

    /**
     * The given list is kept as the same object, not copied, and getRelatedProducts hands out that
     * same list, so changes made through any of these references show up in the next parcel.
     */
    public ProductSuggestions(String headline, String detail, String note, int rank, ArrayList top3MoreRelevantProducts) {
        this.headline = headline;
        this.detail = detail;
        this.note = note;
        this.rank = rank;
        this.relatedProducts = top3MoreRelevantProducts;
    }

    public ProductSuggestions() {
        this(null, null, null, 0, new ArrayList(3));
    }

    private ProductSuggestions(Parcel parcel) {
        this (
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                new ArrayList(3)
        );
        int length = parcel.readInt();
        for (int i = 0; i != length; i++) {
            relatedProducts.add(Product.CREATOR.createFromParcel(parcel));
        }
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getHeadline() {
        return headline;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public ArrayList<Product> getRelatedProducts() {
        return relatedProducts;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(headline);
        out.writeString(detail);
        out.writeString(note);
        out.writeInt(rank);
        out.writeInt(relatedProducts.size());
        // Every element must be a Product: the raw list accepts anything, and any other element
        // fails this cast when parcelled.
        for (Product product : (ArrayList<Product>) relatedProducts) {
            product.writeToParcel(out, flags);
        }
    }

}
