/*
 * Parcelable promotion with a priority, an optional Remark and three nullable strings, all
 * mutable. The nested Remark is written as a presence flag followed, when present, by the Remark's
 * own parcel form, and the Creator reads the flag to decide whether to read one.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class Promotion extends TimestampedItem {
    public static final Parcelable.Creator<Promotion> CREATOR = new Promotion.Creator();
    private int priority;
    private Remark detail;
    private String title;
    private String subtitle;
    private String footer;

    public Promotion(int priority, Remark detail, String title, String subtitle, String footer) {
        super(0, null, null, 7, null);
        this.priority = priority;
        // detail may be null; writeToParcel handles that case with its flag.
        this.detail = detail;
        this.title = title;
        this.subtitle = subtitle;
        this.footer = footer;
    }

    public Promotion(int priority, Remark detail, String title, String subtitle, String footer, int mask, DefaultConstructorMarker marker) {
        // Bits 1, 2, 4, 8 and 16 default priority to 0 and detail, title, subtitle and footer to
        // null; mask 31, used by the no-argument constructor, defaults all five.
        this((mask & 1) != 0 ? 0 : priority,
                (mask & 2) != 0 ? null : detail,
                (mask & 4) != 0 ? null : title,
                (mask & 8) != 0 ? null : subtitle, (mask & 16) != 0 ? null : footer);
    }

    public Promotion() {
        this(0, null, null, null, null, 31, null);
    }

    public final String getFooter() {
        return this.footer;
    }

    public final Remark getDetail() {
        return this.detail;
    }

    public final int getPriority() {
        return this.priority;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setFooter(String footer) {
        this.footer = footer;
    }

    public final void setDetail(Remark detail) {
        this.detail = detail;
    }

    public final void setPriority(int priority) {
        this.priority = priority;
    }

    public final void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeInt(this.priority);
        Remark detail = this.detail;
        if (detail == null) {
            // Flag 0 marks a missing Remark so the reader does not try to parse one.
            out.writeInt(0);
        } else {
            // Flag 1 means the Remark's fields follow directly, before title.
            out.writeInt(1);
            detail.writeToParcel(out, flags);
        }

        out.writeString(this.title);
        out.writeString(this.subtitle);
        out.writeString(this.footer);
    }

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Promotion createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            int priority = parcel.readInt();
            Remark detail;
            // Any nonzero flag is treated as present, not just 1.
            if (parcel.readInt() == 0) {
                detail = null;
            } else {
                detail = Remark.CREATOR.createFromParcel(parcel);
            }

            // The three readString calls run left to right, giving title, subtitle and footer in
            // written order.
            return new Promotion(priority, detail, parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public final Promotion[] newArray(int size) {
            return new Promotion[size];
        }
    }

}
