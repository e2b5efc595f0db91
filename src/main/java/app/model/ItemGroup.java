/*
 * Names a group of Product items and parcels it. Equality and hashing use only the name, so two
 * groups with the same name are equal whatever their items. The item list may be null, and the
 * parcel keeps null distinct from empty.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class ItemGroup implements Parcelable {
	private String name;
	private List items;
	
	public final String getName() {
		return name;
	}
	public final List<Product> getItems() {
		return items;
	}
	public final void setItems(List items) {
		this.items = items;
	}
	public ItemGroup(String name, List items) {
		this.name = Objects.requireNonNull(name);
		this.items = items;
	}
	public ItemGroup(String name) {
		this(name, null);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public boolean equals(Object p1) {
		if(p1 instanceof ItemGroup)
			try {
				return Objects.equals(((ItemGroup)p1).name, name);
			}
		catch (NullPointerException e) {
			e.printStackTrace();
		}
		
		// Reached for arguments that are not an ItemGroup; Object.equals compares identity, so the
		// result is false.
		return super.equals(p1);
	}

	@Override
	public int hashCode() {
		// name is never null here, since the only constructor that sets it applies requireNonNull.
		return name.hashCode();
	}

	@Override
	public void writeToParcel(Parcel p1, int p2) {
		p1.writeString(name);
		// Writes flag 0 for a null list; otherwise it writes flag 1, the size and each element.
		// Each element must be a Product or the cast throws ClassCastException.
		if (items == null) p1.writeInt(0);
		else {
			p1.writeInt(1);
			p1.writeInt(items.size());
			for (Object o : items) {
				((Product) o).writeToParcel(p1, p2);
			}
		}
	}

	public static final Parcelable.Creator<ItemGroup> CREATOR = new ItemGroupCreator();
	public static final class ItemGroupCreator implements Parcelable.Creator<ItemGroup> {
		@Override
		public ItemGroup createFromParcel(Parcel p1) {
			String name = p1.readString();
			ArrayList items = null;
			if (p1.readInt() != 0) {
				int size = p1.readInt();
				items = new ArrayList(size);
				// An empty list round-trips as an empty ArrayList, and a null list as null.
				for (int i = 0; i != size; i++)
					items.add(Product.CREATOR.createFromParcel(p1));
			}
			return new ItemGroup(name, items);
		}

		@Override
		public ItemGroup[] newArray(int p1) {
			return new ItemGroup[p1];
		}
	}

}
