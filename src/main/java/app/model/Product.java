/*
 * Describes a catalog product: a fixed product code, descriptive strings, two package Labels and a
 * few numbers, parcelled together with the fields it inherits from TimestampedItem. Catalog prices
 * and stock figures are not stored on the product. Each is fetched on demand from
 * CatalogCache.instance by product code and getLevel(), giving 0 when no Metrics entry is found.
 * The text getters format those numbers with AppUtils.locale and divide or multiply unit and
 * package prices by a package label's priority. Parcelling handles its own fields in one fixed
 * order, then the inherited ones last.
 */
package app.model;

import android.os.Parcel;

import app.catalog.CatalogCache;
import app.device.AppUtils;

import java.util.Objects;

public final class Product extends TimestampedItem {

    /**
     * The only final instance field: the code a product is created with never changes, and every
     * catalog lookup uses it.
     */
    private final int productCode;
    private String name;
    private String reference;
    private int category;
    private String shortName;
    private String brand;
    private String imageUrl;
    private String description;
    private int sortOrder;
    private int weight;
    private Label commercialPackage;
    private Label inventoryPackage;
    private int pieceCount;
    private boolean taxable;
    private int quantityLimit;
    private String notes;

    public static final Creator<Product> CREATOR = new ProductCreator();

    public static final class ProductCreator implements Creator<Product> {
        @Override
        public Product createFromParcel(Parcel parcel) {
            return new Product(parcel);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    }

    /**
     * Both package labels are written to a parcel and read by the price text methods without null
     * checks, so callers of this constructor must pass non-null labels.
     */
    public Product(int productCode, String name, String reference, int category, String shortName, String brand, String imageUrl, String description, int sortOrder, int weight, Label commercialPackage, Label inventoryPackage, int pieceCount, boolean taxable, int quantityLimit, String notes) {
        this.productCode = productCode;
        this.name = name;
        this.reference = reference;
        this.category = category;
        this.shortName = shortName;
        this.brand = brand;
        this.imageUrl = imageUrl;
        this.description = description;
        this.sortOrder = sortOrder;
        this.weight = weight;
        this.commercialPackage = commercialPackage;
        this.inventoryPackage = inventoryPackage;
        this.pieceCount = pieceCount;
        this.taxable = taxable;
        this.quantityLimit = quantityLimit;
        this.notes = notes;
    }

    /**
     * Chains down to the three-argument constructor, so a bare product has code 0, a null name and
     * reference, and the labels built there.
     */
    public Product() {
        this(0);
    }

    public Product(int productCode) {
        this(productCode, null);
    }

    public Product(int productCode, String name) {
        this(productCode, name, null);
    }

    /** Both package labels start empty, ready for the setters of the readers. */
    public Product(int productCode, String name, String reference) {
        this(productCode, name, reference, 0, null, null, null, null, 0, 0, new Label(0, null), new Label(0, null), 0, false, 0, null);
    }

    /**
     * Each Label is rebuilt by its own creator, which consumes just the fields it wrote, in the
     * slot between weight and pieceCount.
     */
    private Product(Parcel parcel) {
        this(
                parcel.readInt(), // productCode
                parcel.readString(), // name
                parcel.readString(), // reference
                parcel.readInt(), // category
                parcel.readString(), // shortName
                parcel.readString(), // brand
                parcel.readString(), // imageUrl
                parcel.readString(), // description
                parcel.readInt(), // sortOrder
                parcel.readInt(), // weight
                Label.CREATOR.createFromParcel(parcel),
                Label.CREATOR.createFromParcel(parcel),
                parcel.readInt(), // pieceCount
                parcel.readInt() != 0, // taxable
                parcel.readInt(), // quantityLimit
                parcel.readString() // notes
        );
        // The inherited id and dates come last, as writeToParcel writes them.
        readFromParcel(parcel);
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Reads the weight value of the Metrics for this code and level; a null entry makes
     * requireNonNull throw, and the catch turns that, or any other NullPointerException in the
     * lookup, into 0. The other catalog getters below work the same way: getFinalPrice reads the
     * ratio value and getStandardPrice the score value.
     */
    public float getDiscountedPrice() {
        try {
            final Metrics m = CatalogCache.instance.getNestedItem(productCode, getLevel());
            return Objects.requireNonNull(m).getWeight();
        } catch (NullPointerException e) {
            // no metrics available: zero
            return 0;
        }
    }

    public String getDiscountedPriceText() {
        // "%,.2f" adds grouping separators and two decimals in the app locale, so 1234.5 prints as
        // 1,234.50 under a locale that groups with commas and uses a point for decimals.
        return String.format(AppUtils.locale, "%,.2f", getDiscountedPrice());
    }

    public float getFinalPrice() {
        try {
            final Metrics m = CatalogCache.instance.getNestedItem(productCode, getLevel());
            return Objects.requireNonNull(m).getRatio();
        } catch (NullPointerException e) {
            // no metrics available: zero
            return 0;
        }
    }

    public String getFinalUnitPriceText() {
        // Divides by the inventory package priority to get a per-unit figure: a final price of 120
        // with priority 12 gives 10.00. With a priority of 0 or less it returns the undivided
        // final price instead.
        if (inventoryPackage.getPriority() > 0) {
            return String.format(AppUtils.locale, "%,.2f", getFinalPrice() / inventoryPackage.getPriority());
        }
        return getFinalPriceTextPlain();
    }

    public float getStandardPrice() {
        try {
            final Metrics m = CatalogCache.instance.getNestedItem(productCode, getLevel());
            return Objects.requireNonNull(m).getScore();
        } catch (NullPointerException e) {
            // no metrics available: zero
            return 0;
        }
    }

    public String getUnitPriceText() {
        // Same per-unit rule as getFinalUnitPriceText, falling back to the undivided standard
        // price text when the priority is not positive.
        if (inventoryPackage.getPriority() > 0) {
            return String.format(AppUtils.locale, "%,.2f", getStandardPrice() / inventoryPackage.getPriority());
        }
        return getPriceText();
    }

    public String getStandardPriceText() {
        // Multiplies by the commercial package priority instead, so a standard price of 2.5 with
        // priority 6 shows as 15.00.
        return String.format(AppUtils.locale, "%,.2f", getStandardPrice() * commercialPackage.getPriority());
    }

    public String getFinalPriceText() {
        return String.format(AppUtils.locale, "%,.2f", getFinalPrice() * commercialPackage.getPriority());
    }

    public String getFinalPriceTextPlain() {
        return String.format(AppUtils.locale, "%,.2f", getFinalPrice());
    }

    public String getPriceText() {
        return String.format(AppUtils.locale, "%,.2f", getStandardPrice());
    }

    /**
     * Reads the Metrics rank value, 0 when no entry is found.
     */
    public int getStockLevelCount() {
        try {
            final Metrics m = CatalogCache.instance.getNestedItem(productCode, getLevel());
            return Objects.requireNonNull(m).getRank();
        } catch (NullPointerException e) {
            // no metrics available: zero
            return 0;
        }
    }

    /**
     * Reads the Metrics level2 value, 0 when no entry is found.
     */
    public int getStockQuantity() {
        try {
            final Metrics m = CatalogCache.instance.getNestedItem(productCode, getLevel());
            return Objects.requireNonNull(m).getLevel2();
        } catch (NullPointerException e) {
            // no metrics available: zero
            return 0;
        }
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public boolean isTaxable() {
        return taxable;
    }

    public void setTaxable(boolean taxable) {
        this.taxable = taxable;
    }

    /**
     * Never returns null: a null reference reads as the empty string, so getFormattedReference can
     * use the result directly.
     */
    public String getReference() {
        return reference == null ? "" : reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public int getPieceCount() {
        return pieceCount;
    }

    public void setPieceCount(int pieceCount) {
        this.pieceCount = pieceCount;
    }

    public int getQuantityLimit() {
        return quantityLimit;
    }

    public void setQuantityLimit(int quantityLimit) {
        this.quantityLimit = quantityLimit;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public int getProductCode() {
        return productCode;
    }

    // Splits the reference as X-XXX-rest; falls back to the raw reference if too short
    public String getFormattedReference() {
        // A reference such as A123XYZ becomes A-123-XYZ, and exactly four characters, A123, gives
        // A-123- with an empty tail; an empty or shorter reference throws in charAt or substring
        // and the raw reference is returned.
        try {
            char first = getReference().charAt(0);
            String middle = getReference().substring(1, 4);
            String rest = getReference().substring(4);
            return first + "-" + middle + "-" + rest;
        } catch (Exception e) {
            return getReference();
        }
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public Label getCommercialPackage() {
        return commercialPackage;
    }

    public Label getInventoryPackage() {
        return inventoryPackage;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(productCode);
        out.writeString(name);
        out.writeString(reference);
        out.writeInt(category);
        out.writeString(shortName);
        out.writeString(brand);
        out.writeString(imageUrl);
        out.writeString(description);
        out.writeInt(sortOrder);
        out.writeInt(weight);
        // Each label writes its own fields here, the slot where the parcel constructor reads them
        // back with Label.CREATOR.
        commercialPackage.writeToParcel(out, flags);
        inventoryPackage.writeToParcel(out, flags);
        out.writeInt(pieceCount);
        out.writeInt(taxable ? 1 : 0);
        out.writeInt(quantityLimit);
        out.writeString(notes);
        // The inherited fields go last, matching the readFromParcel call at the end of the parcel
        // constructor.
        super.writeToParcel(out, flags);
    }

}
