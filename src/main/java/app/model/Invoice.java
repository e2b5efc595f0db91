/*
 * Models an invoice as a Parcelable TimestampedItem: issue and due dates, a required business
 * partner, counts, amounts, status fields, an optional Delivery, an approval flag and a rank. The
 * inherited level and start/end date accessors are overridden to use the local id, issueDate and
 * dueDate. Format methods render amounts with two decimals and numbers zero-padded to seven digits
 * in the es-VE locale. Parcelling writes the constructor's fields in order, then priceTypeId and
 * totalAmount, which the creator applies through setters after construction.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public class Invoice extends TimestampedItem {
	private int id;
	private Date issueDate;
	private Date dueDate;
	private BusinessPartner partner;
	private int quantity;
	private float subtotal;
	private float discount;
	public float getDiscount() {
		return discount;
	}
	public final String formatDiscount() {
		return String.format(new Locale("es", "VE"), "%,.2f", getDiscount());
	}
	public float getTax() {
		return tax;
	}
	public final String formatTax() {
		return String.format(new Locale("es", "VE"), "%,.2f", getTax());
	}
	public int getRank() {
		return rank;
	}
	private float tax;
	private int total;
	public boolean isApproved() {
		return approved;
	}
	public void setPartner(BusinessPartner p1) {
		partner = p1;
	}
	public void setStatus(int p1) {
		status = p1;
	}
	public void setTotal(int p1) {
		total = p1;
	}
	public void setPaid(int p1) {
		paid = p1;
	}
	public void setQuantity(int p1) {
		quantity = p1;
	}
	public void setDelivery(Delivery p1) {
		delivery = p1;
	}
	public void setApproved(boolean p1) {
		approved = p1;
	}
	public void setNumber(int p1) {
		number = p1;
	}
	public void setSubtotal(float p1) {
		subtotal = p1;
	}
	public void setDiscount(float p1) {
		discount = p1;
	}
	public void setTax(float p1) {
		tax = p1;
	}
	public void setRank(int p1) {
		rank = p1;
	}
	private int paid;
	private int status;
	@Override
	public Date getStartDate() {
		// These overrides return the fields this class stores, so formatIssueDate and formatId
		// read the same values the setter overrides write.
		return issueDate;
	}
	@Override
	public int getLevel() {
		return id;
	}
	@Override
	public void setStartDate(Date p1) {
		issueDate = p1;
	}
	@Override
	public void setLevel(int p1) {
		id = p1;
	}

	@Override
	public void setEndDate(Date p1) {
		dueDate = p1;
	}
	
	public BusinessPartner getPartner() {
		return partner;
	}
	public int getTotal() {
		return total;
	}
	public final String formatIssueDate() {
		try {
			// Returns null when formatting throws, which includes a null issueDate; date and time
			// use MEDIUM styles.
			return DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, new Locale("es", "VE")).format(getStartDate());
		}
		catch (Exception ex) {
		return null;}
	}
	public int getPaid() {
		return paid;
	}
	public int getQuantity() {
		return quantity;
	}
	private int number;
	private boolean approved;
	private int rank;
	private Delivery delivery;
	
	
	public Delivery getDelivery() {
		return delivery;
	}
	public final String formatId() {
		// Formats id via getLevel, padded to seven digits: id 315 gives "0000315".
		return String.format(new Locale("es", "VE"), "%07d", getLevel());
	}
	
	public int getNumber() {
		return number;
	}
	public final String formatNumber() {
		return String.format(new Locale("es", "VE"), "%07d", getNumber());
	}
	public float getSubtotal() {
		return subtotal;
	}
	public final String formatSubtotal() {
		return String.format(new Locale("es", "VE"), "%,.2f", getSubtotal());
	}
	@Override
	public void writeToParcel(Parcel p1, int p2) {
		p1.writeInt(id);
		// Dates go through writeSerializable, so a null date is carried as null and
		// readSerializable returns null.
		p1.writeSerializable(issueDate);
		p1.writeSerializable(dueDate);
		// The partner must come back non-null, because the constructor applies requireNonNull to
		// it.
		p1.writeParcelable(partner, p2);
		p1.writeInt(quantity);
		p1.writeFloat(subtotal);
		p1.writeFloat(discount);
		p1.writeFloat(tax);
		p1.writeInt(total);
		p1.writeInt(paid);
		p1.writeInt(status);
		p1.writeInt(number);
		// presence flag before the optional delivery
		if (delivery == null) p1.writeInt(0);
		else {
			p1.writeInt(1);
delivery.writeToParcel(p1, p2);
		}
		p1.writeInt(approved ? 1 : 0);
		p1.writeInt(rank);
		// These two fields follow rank and sit outside the constructor, so createFromParcel reads
		// them last through setters; reordering either side misaligns the values that follow.
		p1.writeInt(priceTypeId);
		p1.writeFloat(totalAmount);
	}
	
	public static final Parcelable.Creator<Invoice> CREATOR = new InvoiceCreator();
	public static final class InvoiceCreator implements Creator<Invoice> {
		@Override
		public Invoice createFromParcel(Parcel p1) {
			// Arguments are evaluated left to right and match the write order from id through
			// rank, including the delivery flag check before Delivery.CREATOR.
			Invoice invoice = new Invoice(p1.readInt(),
			(Date)p1.readSerializable(),
			(Date)p1.readSerializable(),
			p1.readParcelable(Invoice.class.getClassLoader()),
			p1.readInt(),
			p1.readFloat(),
			p1.readFloat(),
			p1.readFloat(),
			p1.readInt(),
			p1.readInt(),
			p1.readInt(),
			p1.readInt(),
			p1.readInt() == 0 ? null : Delivery.CREATOR.createFromParcel(p1),
			p1.readInt() != 0,
			p1.readInt());
			invoice.setPriceTypeId(p1.readInt());
			invoice.setTotalAmount(p1.readFloat());
			return invoice;
	}

	@Override
	public Invoice[] newArray(int p1) {
		return new Invoice[p1];
	}
	}

	public Invoice(int id, Date issueDate, Date dueDate, BusinessPartner partner, int quantity, float subtotal, float discount, float tax, int total, int paid, int status, int number, Delivery delivery, boolean approved, int rank) {
		// The superclass receives id and both dates, while this class keeps its own copies. A null
		// partner makes requireNonNull throw NullPointerException.
		super(id, issueDate, dueDate);
		this.partner = Objects.requireNonNull(partner);
		this.id = id;
		this.issueDate = issueDate;
		this.dueDate = dueDate;
		this.quantity = quantity;
		this.subtotal = subtotal;
		this.discount = discount;
		this.tax = tax;
		this.total = total;
		this.paid = paid;
		this.status = status;
		this.number = number;
		this.delivery = delivery;
		this.approved = approved;
		this.rank = rank;
	}

	// The order's CURRENCY_ID and its TOTAL amount.
	private int priceTypeId;
	private float totalAmount;
	public int getPriceTypeId() {
		return priceTypeId;
	}
	public void setPriceTypeId(int priceTypeId) {
		this.priceTypeId = priceTypeId;
	}
	public float getTotalAmount() {
		return totalAmount;
	}
	public void setTotalAmount(float totalAmount) {
		this.totalAmount = totalAmount;
	}
	public final String formatTotal() {
		return String.format(new Locale("es", "VE"), "%,.2f", getTotalAmount());
	}

	public Invoice(BusinessPartner partner) {
		// Every other field starts at zero, null or false, and priceTypeId and totalAmount default
		// to 0.
		this(0, null, null, partner, 0, 0f, 0f, 0f, 0, 0, 0, 0, null, false, 0);
	}

	public Invoice() {
		// A new BusinessPartner satisfies the non-null partner requirement.
		this(new BusinessPartner());
	}
}
