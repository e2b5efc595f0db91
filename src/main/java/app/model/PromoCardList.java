/*
 * Wraps a list of DetailedProducts promo cards with a single getter. The no-argument constructor
 * supplies a new empty list through the mask-based defaults constructor.
 */
package app.model;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PromoCardList {
    /**
     * Typed as List<DetailedProducts>, but the constructor takes a raw List, so element types are
     * not checked on the way in.
     */
    private final List<DetailedProducts> promoCards;

    /**
     * Stores the caller's list itself, so changes made through either reference show in the other.
     */
    public PromoCardList(List promoCards) {
        Intrinsics.checkNotNullParameter(promoCards, "promoCards");
        this.promoCards = promoCards;
    }

    public PromoCardList() {
        // Mask 1 makes the defaults constructor pass a new empty ArrayList, so the non-null check
        // passes.
        this(null, 1, null);
    }

    public final List<DetailedProducts> getPromoCards() { return promoCards; }

    // Constructor with default arguments: bit 1 of the mask uses an empty list
    public PromoCardList(List promoCards, int defaultsMask, DefaultConstructorMarker marker) {
        this((defaultsMask & 1) != 0 ? new ArrayList() : promoCards);
    }

}
