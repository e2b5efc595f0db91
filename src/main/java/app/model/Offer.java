/*
 * Parcelable offer record holding an index, a title, a subtitle and six more int fields for
 * priority, start, end, rating, discount and limit, all mutable. Constructor parameters and the
 * parcel both place rating, discount and limit in that order, which differs from the field
 * declaration order; the Creator passes its reads straight to the constructor, so the write order,
 * the read order and the parameter order must stay aligned.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Offer extends TimestampedItem {
    public static final Parcelable.Creator<Offer> CREATOR = new Offer.Creator();
    private int index;
    private String title;
    private String subtitle;
    private int priority;
    private int start;
    private int end;
    private int limit;
    private int discount;
    /**
     * Declared last but written and passed before discount and limit.
     */
    private int rating;

    public Offer(int index, String title, String subtitle, int priority, int start, int end, int rating, int discount, int limit) {
        super(0, null, null, 7, null);
        this.index = index;
        this.title = title;
        this.subtitle = subtitle;
        this.priority = priority;
        this.start = start;
        this.end = end;
        this.rating = rating;
        this.discount = discount;
        this.limit = limit;
    }

    public Offer(int index, String title, String subtitle, int priority, int start, int end, int rating, int discount, int limit, int mask, DefaultConstructorMarker marker) {
        // Bits 1 to 256 default index, title, subtitle, priority, start, end, rating, discount and
        // limit in that order, to 0 or null; mask 192 (64 + 128) resets rating and discount.
        this((mask & 1) != 0 ? 0 : index,
                (mask & 2) != 0 ? null : title,
                (mask & 4) != 0 ? null : subtitle,
                (mask & 8) != 0 ? 0 : priority,
                (mask & 16) != 0 ? 0 : start,
                (mask & 32) != 0 ? 0 : end,
                (mask & 64) != 0 ? 0 : rating,
                (mask & 128) != 0 ? 0 : discount,
                (mask & 256) != 0 ? 0 : limit);
    }

    public Offer() {
        // 511 sets all nine bits, so the result has all zeros and null strings.
        this(0, null, null, 0, 0, 0, 0, 0, 0, 511, null);
    }

    public final void setStart(int start) {
        this.start = start;
    }

    public final void setPriority(int priority) {
        this.priority = priority;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setIndex(int index) {
        this.index = index;
    }

    public final void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public final void setLimit(int limit) {
        this.limit = limit;
    }

    public final void setDiscount(int discount) {
        this.discount = discount;
    }

    public final void setRating(int rating) {
        this.rating = rating;
    }

    public final int getEnd() {
        return this.end;
    }

    public final int getStart() {
        return this.start;
    }

    public final int getPriority() {
        return this.priority;
    }

    public final String getTitle() {
        return this.title;
    }

    public final int getIndex() {
        return this.index;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final int getLimit() {
        return this.limit;
    }

    public final int getDiscount() {
        return this.discount;
    }

    public final int getRating() {
        return this.rating;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // Strings may be null; Parcel stores the null and readString returns it as null.
        out.writeInt(this.index);
        out.writeString(this.title);
        out.writeString(this.subtitle);
        out.writeInt(this.priority);
        out.writeInt(this.start);
        out.writeInt(this.end);
        out.writeInt(this.rating);
        out.writeInt(this.discount);
        out.writeInt(this.limit);
    }

    public final void setEnd(int end) {
        this.end = end;
    }

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Offer createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads run left to right: index, title, subtitle, priority, start, end, then rating,
            // discount and limit, matching the parameter slots.
            return new Offer(parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt());
        }

        @Override
        public final Offer[] newArray(int size) {
            return new Offer[size];
        }
    }

}
