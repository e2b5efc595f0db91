/*
 * A field-less NamedReference that parcels as one int, which EmptyRecordCreator reads and ignores
 * before building a fresh instance.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class EmptyRecord extends NamedReference {
	public EmptyRecord() {
		super();
	}
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel p1, int p2) {
		p1.writeInt(1);
	}

	public static final Creator<EmptyRecord> CREATOR = new EmptyRecordCreator();
	public static final class EmptyRecordCreator implements Parcelable.Creator<EmptyRecord> {
		@Override
		public EmptyRecord createFromParcel(Parcel p1) {
			// Discarding this int keeps the parcel position matched to the single writeInt(1) in
			// writeToParcel.
			p1.readInt();
			return new EmptyRecord();
			}
			
		@Override
		public EmptyRecord[] newArray(int p1) {
			return new EmptyRecord[p1];
		}
	}
}
