/*
 * Describes a delivery (id, weight, address, an optional Invoice2 and a delivered flag) and
 * carries it across Android parcels. The ship date comes from the inherited start date. The writer
 * and DeliveryCreator share one field order, with a presence flag before the Invoice2.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.DateFormat;
import java.util.Locale;

public final class Delivery extends TimestampedItem {
	private int id;
	private int weight;
	private String address;
	private Invoice2 carrier;
	private boolean delivered;
	
	public final void setWeight(int p1) {
		weight = p1;
	}
	
	public final String formatShipDate() {
		try {
			// Returns null both when no start date is set and when formatting throws; date and
			// time use SHORT styles for the es-VE locale.
			return getStartDate() != null ? DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT, new Locale("es", "VE")).format(getStartDate()) : null;
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	public final String getAddress() {
		return address;
	}
	public final int getId() {
		return id;
	}
	public final String formatId() {
		// Pads to seven digits, so id 42 becomes "0000042".
		return String.format(new Locale("es", "VE"), "%07d", id);
	}
	public final Invoice2 getCarrier() {
		return carrier;
	}
	public final boolean isDelivered() {
		return delivered;
	}
	public final void setDelivered(boolean p1) {
		delivered = p1;
	}
	public final void setAddress(String p1) {
		address = p1;
	}
	public final void setId(int id) {
		this.id = id;
	}
	public final void setCarrier(Invoice2 carrier) {
		this.carrier = carrier;
	}
	public Delivery(int id, int weight, String address, Invoice2 carrier, boolean delivered) {
		super();
		this.id = id;
		this.weight = weight;
		this.address = address;
		this.carrier = carrier;
		this.delivered = delivered;
	}
	public Delivery() {
		this(0, 0, null, null, false);
	}

	@Override
	public void writeToParcel(Parcel p1, int p2) {
		p1.writeInt(id);
		p1.writeInt(weight);
		p1.writeString(address);
		// A 0/1 flag precedes the Invoice2, so the reader skips Invoice2.CREATOR for a null value.
		if (carrier == null) p1.writeInt(0);
		else {
			p1.writeInt(1);
			carrier.writeToParcel(p1, p2);
		}
		p1.writeInt(delivered ? 1 : 0);
	}

	public static final Parcelable.Creator<Delivery> CREATOR = new DeliveryCreator();
	
	public static final class DeliveryCreator implements Parcelable.Creator<Delivery> {
		@Override
		public Delivery createFromParcel(Parcel p1) {
			// Arguments evaluate left to right, consuming id, weight, address, the flag, the
			// Invoice2 when present, then delivered.
			return new Delivery(p1.readInt(), p1.readInt(), p1.readString(), p1.readInt() == 0 ? null : Invoice2.CREATOR.createFromParcel(p1), p1.readInt() != 0);
		}

		@Override
		public Delivery[] newArray(int p1) {
			return new Delivery[p1];
		}
	}

}
