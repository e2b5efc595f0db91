/*
 * Parcelable set of three int and three float measures, with setters for all six and getters for
 * all but count. writeToParcel writes count, rank, score, level2, weight and ratio, and the
 * Creator reads the same sequence, matching writeInt with readInt and writeFloat with readFloat; a
 * mismatch in either kind or order would garble later fields.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Metrics extends TimestampedItem {
    public static final Parcelable.Creator<Metrics> CREATOR = new Metrics.Creator();
    private int count;
    private int rank;
    /**
     * score, weight and ratio are floats and go through writeFloat and readFloat rather than the
     * int calls.
     */
    private float score;
    private int level2;
    private float weight;
    private float ratio;

    public Metrics(int count, int rank, float score, int level2, float weight, float ratio) {
        super(0, null, null, 7, null);
        this.count = count;
        this.rank = rank;
        this.score = score;
        this.level2 = level2;
        this.weight = weight;
        this.ratio = ratio;
    }

    public Metrics(int count, int rank, float score, int level2, float weight, float ratio, int mask, DefaultConstructorMarker marker) {
        // Bits 1 through 32 map to count, rank, score, level2, weight and ratio in that order; a
        // set bit makes the field 0 or 0.0f, so mask 36 (4 + 32) zeroes score and ratio.
        this((mask & 1) != 0 ? 0 : count,
                (mask & 2) != 0 ? 0 : rank,
                (mask & 4) != 0 ? 0.0f : score,
                (mask & 8) != 0 ? 0 : level2,
                (mask & 16) != 0 ? 0.0f : weight,
                (mask & 32) != 0 ? 0.0f : ratio);
    }

    public final int getLevel2() {
        return this.level2;
    }

    public final int getRank() {
        return this.rank;
    }

    public final float getScore() {
        return this.score;
    }

    public final float getWeight() {
        return this.weight;
    }

    public final float getRatio() {
        return this.ratio;
    }

    public final void setLevel2(int level2) {
        this.level2 = level2;
    }

    public final void setRank(int rank) {
        this.rank = rank;
    }

    public final void setScore(float score) {
        this.score = score;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeInt(this.count);
        out.writeInt(this.rank);
        out.writeFloat(this.score);
        out.writeInt(this.level2);
        out.writeFloat(this.weight);
        out.writeFloat(this.ratio);
    }

    public final void setWeight(float weight) {
        this.weight = weight;
    }

    public final void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Metrics createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Arguments are evaluated left to right, so each read consumes the next value in the
            // written order.
            return new Metrics(parcel.readInt(), parcel.readInt(), parcel.readFloat(), parcel.readInt(), parcel.readFloat(), parcel.readFloat());
        }

        @Override
        public final Metrics[] newArray(int size) {
            return new Metrics[size];
        }
    }

}
