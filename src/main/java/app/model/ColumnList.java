/*
 * Wraps a list of column strings so it can pass through a Parcel. Values go in through addColumn
 * and come out by index through getColumn. The list travels as a string list, and the no-argument
 * constructor starts it empty through the mask-based defaults constructor.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ColumnList implements Parcelable {
    /**
     * A raw ArrayList. Only addColumn restricts what goes in, while getColumn casts each element
     * to String.
     */
    private final ArrayList columns;


    public ColumnList(ArrayList columns) {
        Intrinsics.checkNotNullParameter(columns, "columns");
        // Keeps the caller's list itself rather than a copy, so later addColumn calls change that
        // same list object.
        this.columns = columns;
    }

    public final void addColumn(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        this.columns.add(text);
    }



    /**
     * An index outside 0 to getColumnCount()-1 throws IndexOutOfBoundsException. A null element
     * makes the checkNotNullExpressionValue call throw.
     */
    public final String getColumn(int i) {
        Object obj = this.columns.get(i);
        Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
        return (String) obj;
    }

    public final int getColumnCount() {
        return this.columns.size();
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // writeStringList pairs with createStringArrayList in the creator.
        out.writeStringList(this.columns);
    }

    public ColumnList() {
        this(null, 1, null);
    }

    // Constructor with default arguments: bit 1 of the mask uses an empty list
    public ColumnList(ArrayList columns, int defaultsMask, DefaultConstructorMarker marker) {
        // Bit 0x1 of the mask swaps in a new empty list, so the no-argument constructor never
        // reaches the null check with null.
        this((defaultsMask & 1) != 0 ? new ArrayList() : columns);
    }

    public static final Parcelable.Creator<ColumnList> CREATOR =
            new ColumnListCreator();

    public static final class ColumnListCreator
            implements Parcelable.Creator<ColumnList> {
        public ColumnList createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new ColumnList(parcel.createStringArrayList());
        }
        public ColumnList[] newArray(int i) {
            return new ColumnList[i];
        }
    }

}
