/*
 * Pairs a fixed Product with on-hand, reserved and incoming counts that stay changeable, and
 * unlike the other models here it is not parcelable. The text getters turn each count into its
 * plain decimal string for display, with no grouping or padding.
 */
package app.model;

public final class StockLevel {

    private final Product product;

    private int onHand;
    private int reserved;
    private int incoming;

    public StockLevel(Product product, int onHand, int reserved, int incoming) {
        this.product = product;
        this.onHand = onHand;
        this.reserved = reserved;
        this.incoming = incoming;
    }

    /**
     * All three counts start at 0.
     */
    public StockLevel(Product product) {
        this(product, 0, 0, 0);
    }

    public String getReservedText() {
        return String.valueOf(reserved);
    }

    public Product getProduct() {
        return product;
    }

    public String getIncomingText() {
        return String.valueOf(incoming);
    }

    public void setReserved(int reserved) {
        this.reserved = reserved;
    }

    public void setIncoming(int incoming) {
        this.incoming = incoming;
    }

    public int getOnHand() {
        return onHand;
    }

    public void setOnHand(int onHand) {
        this.onHand = onHand;
    }

    public String getOnHandText() {
        return String.valueOf(onHand);
    }

}
