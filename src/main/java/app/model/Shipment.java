/*
 * Records a shipment for a required business partner with package, number and count integers, and
 * parcels them. getNumberText gives the plain decimal number, while formatCount zero-pads the
 * count to seven digits in the es-VE locale.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;
import java.util.Objects;

public final class Shipment extends TimestampedItem {
	private final BusinessPartner partner;
	private int packages;
	private int number;
	private int count;

	public final int getNumber() {
		return number;
	}
	public final String getNumberText() {
		return String.valueOf(number);
	}
	
	public final BusinessPartner getPartner() {
		return partner;
	}
	public final int getCount() {
		return count;
	}
	public final String formatCount() {
		// For example, count 58 becomes "0000058".
		return String.format(new Locale("es", "VE"), "%07d", count);
	}
	public final int getPackages() {
		return packages;
	}
	public final void setNumber(int number) {
		this.number = number;
	}
	public final void setCount(int count) {
		this.count = count;
	}
	
	public final void setPackages(int packages) {
		this.packages = packages;
	}
	@Override
	public void writeToParcel(Parcel p1, int p2) {
		// The order (partner, packages, number, count) matches the constructor's parameters, which
		// createFromParcel fills left to right.
		p1.writeParcelable(partner, p2);
		p1.writeInt(packages);
		p1.writeInt(number);
		p1.writeInt(count);
	}

	public static final Parcelable.Creator<Shipment> CREATOR = new ShipmentCreator();
	public static final class ShipmentCreator implements Parcelable.Creator<Shipment> {
		@Override
		public Shipment createFromParcel(Parcel p1) {
			return new Shipment(p1.readParcelable(Shipment.class.getClassLoader()), p1.readInt(), p1.readInt(), p1.readInt());
		}
		@Override
		public Shipment[] newArray(int p1) {
			return new Shipment[p1];
		}
	}
	
	public Shipment(BusinessPartner p1, int p2, int p3, int p4) {
		super();
		// A null partner throws NullPointerException, including one read back from a parcel; the
		// no-argument constructor supplies a new BusinessPartner.
		this.partner = Objects.requireNonNull(p1);
		this.packages = p2;
		this.number = p3;
		this.count = p4;
	}
	public Shipment() {
		this(new BusinessPartner(), 0, 0, 0);
		}

}
