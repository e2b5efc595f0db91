/*
 * Holds a list of Offer cards behind a getter; the main constructor rejects a null list, and the
 * no-argument constructor starts from a new empty ArrayList.
 */
package app.model;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BrandCardList {
    private final List<Offer> cards;

    public BrandCardList(List brandPromotionalCards) {
        Intrinsics.checkNotNullParameter(brandPromotionalCards, "brandPromotionalCards");
        this.cards = brandPromotionalCards;
    }

    public BrandCardList(List list, int mask, DefaultConstructorMarker marker) {
        // With bit 1 of mask set the list argument is ignored, so passing null is allowed here.
        this((mask & 1) != 0 ? new ArrayList() : list);
    }

    public BrandCardList() {
        this(null, 1, null);
    }

    public final List<Offer> getCards() {
        return this.cards;
    }

}
