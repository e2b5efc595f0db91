/*
 * Pairs an integer code with a label and carries both across a Parcel. It keeps its own copies of
 * the two values given to LinkedItem and overrides the level and label accessors to use them, so
 * setLevel and setLabel change only these copies. writeToParcel writes the code and then the
 * label, and LabeledRecordCreator reads them back in that order.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class LabeledRecord extends LinkedItem {
    private int code;
    private String label2;
    public static final Parcelable.Creator<LabeledRecord> CREATOR = new LabeledRecordCreator();

    public LabeledRecord(int code,String label2){
        // Mask 4 sets only the third mask bit, matching the null passed as the third argument.
        super(code,label2,null,4,null);
        this.code = code;
        this.label2 = label2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String getLabel() {
        return label2;
    }

    @Override
    public int getLevel() {
        return code;
    }

    @Override
    public void setLabel(String label) {
        this.label2 = label;
    }

    @Override
    public void setLevel(int level) {
        this.code = level;
    }

    @Override
    public void writeToParcel(Parcel out,int flags) {
        Intrinsics.checkNotNullParameter(out,"out");
        out.writeInt(code);
        out.writeString(label2);
    }

    public static final class LabeledRecordCreator implements Parcelable.Creator {

        @Override
        public final LabeledRecord createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel,"parcel");
            // readInt runs before readString because arguments are evaluated left to right, which
            // matches the write order.
            return new LabeledRecord(parcel.readInt(),parcel.readString());
        }

        @Override
        public final LabeledRecord[] newArray(int size) {
            return new LabeledRecord[size];
        }
    }
}
