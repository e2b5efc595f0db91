/*
 * Pairs an id with required text, parcels the two in that order, and returns the text from
 * toString; getLevel exposes the id.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public final class Remark extends TimestampedItem {
	private int id;
	private String text;
	public static final Parcelable.Creator<Remark> CREATOR = new RemarkCreator();
	public Remark(int id, String description) {
		super(id);
		this.id = id;
		// requireNonNull also runs when unparcelling, so a parcel holding a null string makes
		// createFromParcel throw NullPointerException.
		this.text = Objects.requireNonNull(description);
	}

	@Override
	public int getLevel() {
		return id;
	}


	@Override
	public String toString() {
		return text;
	}

	@Override
	public void writeToParcel(Parcel p1, int p2) {
		p1.writeInt(id);
		p1.writeString(text);
	}

	public static final class RemarkCreator implements Parcelable.Creator<Remark> {
		@Override
		public Remark createFromParcel(Parcel p1) {
			return new Remark(p1.readInt(), p1.readString());
		}

		@Override
		public Remark[] newArray(int p1) {
			return new Remark[p1];
		}
	}
}
