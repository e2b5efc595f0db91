/*
 * A Parcelable entry with no fields of its own; its parcel form is a single int that the creator
 * reads back and discards.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class EmptyEntry extends TitledReference {
	public EmptyEntry() {
		super();
	}
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel p1, int p2) {
		// The reader consumes exactly this one int, keeping both sides aligned within a shared
		// parcel.
		p1.writeInt(1);
	}

	public static final Parcelable.Creator<EmptyEntry> CREATOR = new EmptyEntryCreator();
	public static final class EmptyEntryCreator implements Parcelable.Creator<EmptyEntry> {
		@Override
		public EmptyEntry createFromParcel(Parcel p1) {
			p1.readInt();
			return new EmptyEntry();
			}
			
		@Override
		public EmptyEntry[] newArray(int p1) {
			return new EmptyEntry[p1];
		}
	}
}
