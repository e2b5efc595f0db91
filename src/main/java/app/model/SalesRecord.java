/*
 * Extends Invoice with an expiry date and Parcelable support. It keeps its own copies of every
 * value it passes to the Invoice constructor, and its accessors read and write those copies. It
 * also formats the document id as a zero-padded number and the expiry date as text in the es-VE
 * locale. Fields go into the parcel in a fixed order, with a 0/1 flag before the optional
 * Delivery, and createFromParcel reads them in that order.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.DateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

public final class SalesRecord extends Invoice{

    private int documentId;
    private Date issueDate2;
    private Date dueDate2;
    private BusinessPartner partner2;
    private int lineCount;
    private float subtotal2;
    private float taxRate;
    private float discountRate;
    private int totalAmount;
    private int taxAmount;
    private int discountAmount;
    private int shippingAmount;
    private Delivery terms;
    private boolean approved;
    private int priority;
    private Date expiryDate;

    public SalesRecord() {
        // 65534 is 0xFFFE, which sets every mask bit except 0x1. documentId is passed as 0
        // directly, and the partner becomes a new empty BusinessPartner, not null.
        this(0, null, null, null, 0, 0.0F, 0.0F, 0.0F, 0, 0, 0, 0, null, false, 0, null, 65534, null);
    }

    /**
     * Returns the taxRate field, which setDiscount(float) writes. getTax and setTax use
     * discountRate.
     */
    public float getDiscount() { return this.taxRate; }

    public float getTax() { return this.discountRate; }

    public int getRank() { return this.priority; }

    public boolean isApproved() { return this.approved; }

    public void setPartner(BusinessPartner businessPartner) { this.partner2 = businessPartner; }

    /**
     * setStatus writes discountAmount. setPaid and getPaid use taxAmount, and setNumber and
     * getNumber use shippingAmount.
     */
    public void setStatus(int status) { this.discountAmount = status; }

    public void setTotal(int total) { this.totalAmount = total; }

    public void setPaid(int paid) { this.taxAmount = paid; }

    public void setQuantity(int quantity) { this.lineCount = quantity; }

    public void setDelivery(Delivery delivery) { this.terms = delivery; }

    public void setApproved(boolean approved) { this.approved = approved; }

    public void setNumber(int number) { this.shippingAmount = number; }

    public void setSubtotal(float subtotal) { this.subtotal2 = subtotal; }

    public void setDiscount(float discount) { this.taxRate = discount; }

    public void setTax(float tax) { this.discountRate = tax; }

    public void setRank(int level) { this.priority = level; }

    public Date getStartDate() { return this.issueDate2; }

    /**
     * Writes issueDate2, which getStartDate reads. setEndDate writes dueDate2.
     */
    public void setStartDate(Date date) { this.issueDate2 = date; }

    public void setEndDate(Date date) { this.dueDate2 = date; }

    public BusinessPartner getPartner() { return this.partner2; }

    public int getTotal() { return this.totalAmount; }

    public int getPaid() { return this.taxAmount; }

    public int getQuantity() { return this.lineCount; }

    public Delivery getDelivery() { return this.terms; }

    public int getNumber() { return this.shippingAmount; }

    public float getSubtotal() { return this.subtotal2; }


    /**
     * Formats getLevel(), which is documentId, as at least seven digits with leading zeros. For
     * example, 42 gives "0000042" and 12345678 gives "12345678". A negative value keeps the width
     * with the sign counted, so -42 gives "-000042".
     */
    public final String formatDocumentId() {
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        Locale locale = new Locale("es", "VE");
        String format = "%07d";

        String str = format;
        Object[] objArr = {Integer.valueOf(getLevel())};
        // Arrays.copyOf only copies the one-element argument array before it is passed to
        // String.format.
        String format2 = String.format(locale, str, Arrays.copyOf(objArr, objArr.length));
        Intrinsics.checkNotNullExpressionValue(format2, "format(locale, format, *args)");
        return format2;
    }

    public int getLevel() { return this.documentId; }

    public void setLevel(int level) { this.documentId = level; }



    public final Date getExpiryDate() {
        return this.expiryDate;
    }


    /**
     * Returns null when expiryDate is unset or formatting throws. Otherwise it returns the date in
     * medium style for the es-VE locale.
     */
    public final String formatExpiryDate() {
        String str = null;
        try {
            Date date = this.expiryDate;
            if (date != null) {
                str = DateFormat.getDateInstance(DateFormat.MEDIUM, new Locale("es", "VE")).format(date);
            }
        } catch (Exception unused) {
        }
        return str;
    }

    public final void setExpiryDate(Date date) {
        this.expiryDate = date;
    }




    /**
     * Passes the first fifteen values to Invoice and stores each again in this class's fields. The
     * accessors here read those local fields, so values set through them stay in this class.
     */
    public SalesRecord(int documentId, Date issueDate, Date dueDate,
                       BusinessPartner businessPartner, int lineCount, float subtotal, float taxRate,
                       float discountRate, int totalAmount, int taxAmount, int discountAmount, int shippingAmount,
                       Delivery terms, boolean approved, int priority, Date expiryDate) {
        super(documentId, issueDate, dueDate, businessPartner, lineCount, subtotal, taxRate, discountRate,
                totalAmount, taxAmount, discountAmount, shippingAmount, terms, approved, priority);
        // Runs after the super call and throws if businessPartner is null. A parcel that holds a
        // null partner therefore fails in createFromParcel.
        Intrinsics.checkNotNullParameter(businessPartner, "businessPartner");
        this.documentId = documentId;
        this.issueDate2 = issueDate;
        this.dueDate2 = dueDate;
        this.partner2 = businessPartner;
        this.lineCount = lineCount;
        this.subtotal2 = subtotal;
        this.taxRate = taxRate;
        this.discountRate = discountRate;
        this.totalAmount = totalAmount;
        this.taxAmount = taxAmount;
        this.discountAmount = discountAmount;
        this.shippingAmount = shippingAmount;
        this.terms = terms;
        this.approved = approved;
        this.priority = priority;
        this.expiryDate = expiryDate;
    }

    // Constructor with default arguments: masked parameters take zero, null or an empty partner
    public SalesRecord(int documentId, Date issueDate, Date dueDate,
                       BusinessPartner businessPartner, int lineCount, float subtotal, float taxRate,
                       float discountRate, int totalAmount, int taxAmount, int discountAmount, int shippingAmount,
                       Delivery terms, boolean approved, int priority, Date expiryDate, int defaultsMask,
                       DefaultConstructorMarker marker) {
        // Bits 0x1 through 0x8000 map to the sixteen parameters in order. Ints and floats become
        // 0, booleans false, and dates and terms null, while bit 0x8 builds a new BusinessPartner.
        // For example, mask 0x8008 gives an empty partner and a null expiry date.
        this((defaultsMask & 1) != 0 ? 0 : documentId, (defaultsMask & 2) != 0 ? null : issueDate,
                (defaultsMask & 4) != 0 ? null : dueDate,
                (defaultsMask & 8) != 0 ? new BusinessPartner(0, null, null, 7, null) : businessPartner,
                (defaultsMask & 0x10) != 0 ? 0 : lineCount, (defaultsMask & 0x20) != 0 ? 0.0F : subtotal,
                (defaultsMask & 0x40) != 0 ? 0.0F : taxRate, (defaultsMask & 0x80) == 0 ? discountRate : 0.0F,
                (defaultsMask & 0x100) != 0 ? 0 : totalAmount, (defaultsMask & 0x200) != 0 ? 0 : taxAmount,
                (defaultsMask & 0x400) != 0 ? 0 : discountAmount, (defaultsMask & 0x800) != 0 ? 0 : shippingAmount,
                (defaultsMask & 0x1000) != 0 ? null : terms, (defaultsMask & 0x2000) != 0 ? false : approved,
                (defaultsMask & 0x4000) != 0 ? 0 : priority, (defaultsMask & 0x8000) != 0 ? null : expiryDate);
    }

    public int describeContents() { return 0; }



    /**
     * Order is: documentId, two dates, partner, lineCount, three floats, four ints, Delivery flag
     * and body, approved, priority, expiry date. createFromParcel must read in exactly this order.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeInt(this.documentId);
        // writeSerializable accepts null, so unset dates round-trip as null.
        out.writeSerializable(this.issueDate2);
        out.writeSerializable(this.dueDate2);
        out.writeParcelable(this.partner2, flags);
        out.writeInt(this.lineCount);
        out.writeFloat(this.subtotal2);
        out.writeFloat(this.taxRate);
        out.writeFloat(this.discountRate);
        out.writeInt(this.totalAmount);
        out.writeInt(this.taxAmount);
        out.writeInt(this.discountAmount);
        out.writeInt(this.shippingAmount);
        Delivery delivery = this.terms;
        // The conditional just yields delivery. The 0/1 flag written next tells the reader whether
        // Delivery fields follow.
        Parcelable parcelable = delivery != null ? delivery :null;
        if (parcelable == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            parcelable.writeToParcel(out, flags);
        }
        // The boolean is written as 1 or 0. The reader treats any nonzero value as true.
        out.writeInt(this.approved ? 1 : 0);
        out.writeInt(this.priority);
        out.writeSerializable(this.expiryDate);
    }

    public static final Parcelable.Creator<SalesRecord> CREATOR =
            new SalesRecordCreator();

    public static final class SalesRecordCreator
            implements Parcelable.Creator<SalesRecord> {
        public SalesRecord createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Arguments are evaluated left to right, so each read matches the write sequence. The
            // Delivery flag's readInt runs before Delivery.CREATOR reads the body inline.
            return new SalesRecord(parcel.readInt(),
                    (Date) parcel.readSerializable(), (Date) parcel.readSerializable(),
                    (BusinessPartner) parcel.readParcelable(SalesRecord.class.getClassLoader()),
                    parcel.readInt(), parcel.readFloat(), parcel.readFloat(),
                    parcel.readFloat(), parcel.readInt(), parcel.readInt(), parcel.readInt(),
                    parcel.readInt(),
                    (Delivery) (parcel.readInt() == 0 ? null : Delivery.CREATOR.createFromParcel(parcel)),
                    parcel.readInt() != 0, parcel.readInt(), (Date) parcel.readSerializable());
        }
        public SalesRecord[] newArray(int i) {
            return new SalesRecord[i];
        }
    }

}
