/*
 * Holds a list of ItemStats entries behind a getter; the main constructor rejects a null list, and
 * the no-argument constructor goes through the mask constructor to start with a new empty
 * ArrayList.
 */
package app.model;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BannerList {
    private final List<ItemStats> banners;

    public BannerList(List banners) {
        Intrinsics.checkNotNullParameter(banners, "banners");
        this.banners = banners;
    }

    public BannerList(List list, int mask, DefaultConstructorMarker marker) {
        // Bit 1 of mask swaps the list argument for a new empty ArrayList, so null may be passed
        // here; the marker is ignored.
        this((mask & 1) != 0 ? new ArrayList() : list);
    }

    public BannerList() {
        this(null, 1, null);
    }

    public final List<ItemStats> getBanners() {
        return this.banners;
    }

}
