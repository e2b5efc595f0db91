/*
 * Parcelable counters for one labeled item: views, likes, shares and clicks, each with a getter
 * and a setter. The Creator rebuilds it by reading the label, then the four ints in the exact
 * order writeToParcel writes them; changing one side without the other would shift every later
 * value.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ItemStats extends TimestampedItem {
    public static final Parcelable.Creator<ItemStats> CREATOR = new ItemStats.Creator();
    private String label;
    private int views;
    private int likes;
    private int shares;
    private int clicks;

    public ItemStats(String label, int views, int likes, int shares, int clicks) {
        super(0, null, null, 7, null);
        this.label = label;
        this.views = views;
        this.likes = likes;
        this.shares = shares;
        this.clicks = clicks;
    }

    public ItemStats(String label, int views, int likes, int shares, int clicks, int mask, DefaultConstructorMarker marker) {
        // Bits 1, 2, 4, 8 and 16 default label to null and views, likes, shares and clicks to 0;
        // mask 6, for instance, zeroes views and likes only.
        this((mask & 1) != 0 ? null : label,
                (mask & 2) != 0 ? 0 : views,
                (mask & 4) != 0 ? 0 : likes,
                (mask & 8) != 0 ? 0 : shares,
                (mask & 16) != 0 ? 0 : clicks);
    }

    public final String getLabel() {
        return this.label;
    }

    public final int getLikes() {
        return this.likes;
    }

    public final int getClicks() {
        return this.clicks;
    }

    public final int getViews() {
        return this.views;
    }

    public final int getShares() {
        return this.shares;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final void setLikes(int likes) {
        this.likes = likes;
    }

    public final void setClicks(int clicks) {
        this.clicks = clicks;
    }

    public final void setViews(int views) {
        this.views = views;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // A null label is allowed; writeString records it and readString returns null on the other
        // side.
        out.writeString(this.label);
        out.writeInt(this.views);
        out.writeInt(this.likes);
        out.writeInt(this.shares);
        out.writeInt(this.clicks);
    }

    public final void setShares(int shares) {
        this.shares = shares;
    }

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final ItemStats createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates arguments left to right, so the four readInt calls land in views,
            // likes, shares, clicks order.
            return new ItemStats(parcel.readString(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt());
        }

        @Override
        public final ItemStats[] newArray(int size) {
            return new ItemStats[size];
        }
    }

}
