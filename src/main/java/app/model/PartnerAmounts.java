/*
 * Holds a BusinessPartner together with a quantity and a discount, both mutable ints. The partner
 * is fixed at construction and must not be null. The no-argument constructor supplies an empty
 * partner and zero amounts through the mask-based defaults constructor.
 */
package app.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PartnerAmounts {
    /**
     * Final and checked non-null in the constructor, so getPartner never returns null.
     */
    private final BusinessPartner partner;

    private int quantity;
    private int discount;


    public PartnerAmounts(BusinessPartner businessPartner, int quantity, int discount) {
        // Throws on a null partner. The defaults constructor avoids this by building a new
        // BusinessPartner when bit 0x1 is set.
        Intrinsics.checkNotNullParameter(businessPartner, "businessPartner");
        this.partner = businessPartner;
        this.quantity = quantity;
        this.discount = discount;
    }

    public final BusinessPartner getPartner() {
        return this.partner;
    }

    public final int getDiscount() {
        return this.discount;
    }

    public final int getQuantity() {
        return this.quantity;
    }

    public final void setDiscount(int i) {
        this.discount = i;
    }

    public final void setQuantity(int i) {
        this.quantity = i;
    }

    // Constructor with default arguments: an empty partner and zero amounts
    public PartnerAmounts(BusinessPartner businessPartner, int quantity, int discount, int defaultsMask,
                          DefaultConstructorMarker marker) {
        // Bit 0x1 builds a fresh BusinessPartner, bit 0x2 zeroes quantity and bit 0x4 zeroes
        // discount. For example, mask 6 keeps the given partner and sets both amounts to 0.
        this((defaultsMask & 1) != 0 ? new BusinessPartner(0, null, null, 7, null) : businessPartner,
                (defaultsMask & 2) != 0 ? 0 : quantity, (defaultsMask & 4) != 0 ? 0 : discount);
    }

    /**
     * Mask 7 sets all three bits, so the null argument is replaced by a new partner before the
     * null check runs.
     */
    public PartnerAmounts() {
        this(null, 0, 0, 7, null);
    }
}
