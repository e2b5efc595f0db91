/*
 * Holds one priced line (product, quantity, tax flag, unit price, markup percentage and monetary
 * amounts) and moves it between Android components as a Parcelable. Values come in through the
 * constructors or setters, and the format methods turn them into es-VE strings with two decimals.
 * writeToParcel and ChargeCreator must agree field by field. The reader passes its reads straight
 * into the constructor, relying on Java's left-to-right argument evaluation. It then applies
 * lineId, which the constructor does not take, from the final int.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class Charge extends TimestampedItem {
	private float unitPrice;
	private float markup;
	private Product item;
	private int id;
	private int quantity;
	private boolean taxExempt;
	private float fee;
	private int code;
	private float net;
	private float gross;
	private int sequence;
	private int batch;
	private int lineId;
	
	/**
	 * Stores each value as given; lineId stays 0 until setLineId is called.
	 */
	public Charge(int id, Product item, int quantity, boolean taxExempt, float unitPrice, float markup, float net, float gross, float fee, int code, int batch, int sequence) {
		super();
		this.id = id;
		this.item = item;
		this.quantity = quantity;
		this.taxExempt = taxExempt;
		this.unitPrice = unitPrice;
		this.markup = markup;
		this.net = net;
		this.gross = gross;
		this.fee = fee;
		this.code = code;
		this.batch = batch;
		this.sequence = sequence;
	}
	
	// Default-arguments constructor: each set bit in mask replaces that argument with its default
	public Charge(int id, Product item, int quantity, boolean taxExempt, float unitPrice, float markup, float net, float gross, float fee, int code, int batch, int sequence, int mask, DefaultConstructorMarker marker) {
		// A set bit in mask zeroes or nulls the matching argument, from bit 0x1 for id up to 0x800
		// for sequence. For example, mask 0x3 yields id 0 and a null item. taxExempt defaults to
		// false because the && drops it whenever bit 0x8 is set.
		this((mask & 1) != 0 ? 0 : id, (mask & 2) != 0 ? null : item, (mask & 4) != 0 ? 0 : quantity, (mask & 8) == 0 && taxExempt,
				(mask & 0x10) != 0 ? 0f : unitPrice, (mask & 0x20) != 0 ? 0f : markup, (mask & 0x40) != 0 ? 0f : net, (mask & 0x80) != 0 ? 0f : gross,
				(mask & 0x100) != 0 ? 0f : fee, (mask & 0x200) != 0 ? 0 : code, (mask & 0x400) != 0 ? 0 : batch, (mask & 0x800) != 0 ? 0 : sequence);
	}

	/** The ECOMMERCE_ORDER_LINE_ID of the stored line. */
	public final int getLineId() {
		return lineId;
	}
	public final void setLineId(int lineId) {
		this.lineId = lineId;
	}

	// unit price with the markup percentage applied
	private float calculateTotal() {
		// Worked example: unitPrice 10 and markup 16 give 10 × 1.16 = 11.6, and a markup of 0
		// returns unitPrice unchanged.
		return unitPrice * (1 + (markup / 100));
	}
	public final String formatTotal() {
		// Formats the marked-up price from calculateTotal rather than a stored field, so it
		// follows any change to unitPrice or markup.
		return String.format(new Locale("es", "VE"), "%,.2f", calculateTotal());
	}
	public final int getQuantity() {
		return quantity;
	}
	public final float getGross() {
		return gross;
	}
	public final String formatGross() {
		return String.format(new Locale("es", "VE"), "%,.2f", gross);
	}
	public final float getFee() {
		return fee;
	}
	public final String formatFee() {
		return String.format(new Locale("es", "VE"), "%,.2f", getFee());
	}
	public final int getBatch() {
		return batch;
	}
	public final boolean isTaxExempt() {
		return taxExempt;
	}
	public final void setCode(int code) {
		this.code = code;
	}
	public final void setNet(float net) {
		this.net = net;
	}
	public final void setSequence(int sequence) {
		this.sequence = sequence;
	}
	public final void setItem(Product item) {
		this.item = item;
	}
	public final void setId(int id) {
		this.id = id;
	}
	public final void setUnitPrice(float unitPrice) {
		this.unitPrice = unitPrice;
	}
	public final void setMarkup(float markup) {
		this.markup = markup;
	}
	public final void setQuantity(int quantity) {
		this.quantity = quantity;
	}
	public final void setTaxExempt(boolean taxExempt) {
		this.taxExempt = taxExempt;
	}
	public final void setGross(float gross) {
		this.gross = gross;
	}
	public final void setFee(float fee) {
		this.fee = fee;
	}
	public final void setBatch(int batch) {
		this.batch = batch;
	}
	/**
	 * Same as the full constructor with every value zero, false or null.
	 */
	public Charge() {
		this(0, null, 0, false, 0f, 0f, 0f, 0f, 0f, 0, 0, 0);
	}
	public final int getCode() {
		return code;
	}
	public final float getNet() {
		return net;
	}
	public final int getSequence() {
		return sequence;
	}
	public final Product getItem() {
		return item;
	}
	public final int getId() {
		return id;
	}
	public final float getUnitPrice() {
		return unitPrice;
	}
	public final String formatUnitPrice() {
		return String.format(new Locale("es", "VE"), "%,.2f", getUnitPrice());
	}
	public final float getMarkup() {
		return markup;
	}
	public final String formatMarkup() {
		return String.format(new Locale("es", "VE"), "%,.2f", getMarkup());
	}
	@Override
	public void writeToParcel(Parcel p1, int p2) {
		p1.writeInt(id);
		// A 0/1 presence flag precedes the optional product, so the reader knows whether Product
		// data follows.
		if (item == null) p1.writeInt(0);
		else {
			p1.writeInt(1);
			item.writeToParcel(p1, p2);
		}
		p1.writeInt(quantity);
		p1.writeInt(taxExempt ? 1 : 0);
		p1.writeFloat(unitPrice);
		p1.writeFloat(markup);
		p1.writeFloat(net);
		p1.writeFloat(gross);
		p1.writeFloat(fee);
		p1.writeInt(code);
		p1.writeInt(batch);
		p1.writeInt(sequence);
		// lineId goes last because createFromParcel reads it after construction; moving it would
		// shift every later read.
		p1.writeInt(lineId);
		}
	public static final Parcelable.Creator<Charge> CREATOR = new ChargeCreator();
	
	public static final class ChargeCreator implements Creator<Charge> {
		
		@Override
		public Charge createFromParcel(Parcel p1) {
			// Reads happen in argument order, matching writeToParcel up to sequence. The item flag
			// is consumed before Product.CREATOR, so product bytes are read only when the flag was
			// 1.
			Charge charge = new Charge(p1.readInt(), p1.readInt() == 0 ? null : Product.CREATOR.createFromParcel(p1), p1.readInt(), p1.readInt() != 0, p1.readFloat(), p1.readFloat(), p1.readFloat(), p1.readFloat(), p1.readFloat(), p1.readInt(), p1.readInt(), p1.readInt());
			charge.setLineId(p1.readInt());
			return charge;
		}

		@Override
		public Charge[] newArray(int p1) {
			// The returned array holds only nulls.
			return new Charge[p1];
		}
	}
}
