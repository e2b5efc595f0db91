/*
 * Models an invoice tied to a BusinessPartner: identifiers, a date, money amounts and counts, plus
 * helpers to parse and display dates. Dates are parsed from "yyyy-MM-dd" text and shown in the
 * medium style of the es-VE locale, and formatting failures return null instead of throwing. All
 * fifteen values round-trip through a parcel, so writeToParcel and InvoiceCreator must keep the
 * same order. The shortened constructor fills the nine trailing values with zero or null through
 * the mask constructor.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class Invoice3 extends TimestampedItem {

   public static final Parcelable.Creator<Invoice3> CREATOR = new Invoice3.InvoiceCreator();
   /**
    * Required: the constructor rejects a null partner.
    */
   private BusinessPartner partner;
   private int kind;
   private int sequence;
   private int branch;
   private int number;
   private String invoiceNumber;
   private Date date;
   private float subtotal;
   private float tax;
   private int count;
   private float shipping;
   private float surcharge;
   private float total;
   private int paid;
   private int discount;

   public final BusinessPartner getPartner() {
      return this.partner;
   }

   @Override
   public int getLevel() {
      // The invoice kind is what this class reports as its level; it is also the value passed to
      // the superclass constructor.
      return this.kind;
   }

   public final Date getDate() {
      return this.date;
   }

   public final String getInvoiceNumber() {
      return this.invoiceNumber;
   }

   public final int getSequence() {
      return this.sequence;
   }

   public final int getCount() {
      return this.count;
   }

   public final int getNumber() {
      return this.number;
   }

   public final String getNumberText() {
      // Plain decimal text of number, so 42 becomes "42".
      return String.valueOf(this.number);
   }

   public final void setSubtotal(float subtotal) {
      this.subtotal = subtotal;
   }

   // Parses a "yyyy-MM-dd" date; unparseable input leaves the current date unchanged.
   public final void setDate(String text) {
      // A null argument is ignored too, so this setter cannot clear the date.
      if (text != null) {
         try {
            // A new formatter is built on each call, using the default locale and
            // SimpleDateFormat's lenient parsing.
            this.date = new Date(new SimpleDateFormat("yyyy-MM-dd").parse(text).getTime());
         } catch (Exception e) {
         }
      }

   }

   public final void setCount(int count) {
      this.count = count;
   }

   public final void setShipping(float shipping) {
      this.shipping = shipping;
   }

   public final void setSurcharge(float surcharge) {
      this.surcharge = surcharge;
   }

   public final void setTax(float tax) {
      this.tax = tax;
   }

   public final void setTotal(float total) {
      this.total = total;
   }

   public final void setDiscount(int discount) {
      this.discount = discount;
   }

   public final String formatDate() {
      String formatted;
      try {
         Locale locale = new Locale("es", "VE");
         // Style 2 is DateFormat.MEDIUM; any exception while formatting makes the method return
         // null.
         formatted = DateFormat.getDateInstance(2, locale).format(this.date);
      } catch (Exception e) {
         formatted = null;
      }

      return formatted;
   }

   public final String formatBaseDate() {
      String formatted;
      try {
         DateFormat format = DateFormat.getDateInstance(2, new Locale("es", "VE"));
         // Formats the start date inherited from the superclass, not this invoice's own date
         // field.
         formatted = format.format(this.getStartDate());
      } catch (Exception e) {
         formatted = null;
      }

      return formatted;
   }

   public Invoice3(BusinessPartner businessPartner, int kind, int sequence, int branch, int number, String invoiceNumber, Date date, float subtotal, float tax, int count, float shipping, float surcharge, float total, int paid, int discount) {
      super(kind, (Date)null, (Date)null);
      Intrinsics.checkNotNullParameter(businessPartner, "businessPartner");
      Intrinsics.checkNotNullParameter(invoiceNumber, "invoiceNumber");
      this.partner = businessPartner;
      this.kind = kind;
      this.sequence = sequence;
      this.branch = branch;
      this.number = number;
      this.invoiceNumber = invoiceNumber;
      this.date = date;
      this.subtotal = subtotal;
      this.tax = tax;
      this.count = count;
      this.shipping = shipping;
      this.surcharge = surcharge;
      this.total = total;
      this.paid = paid;
      this.discount = discount;
   }

   // Uses default values for the parameters whose bits are set in mask.
   public Invoice3(BusinessPartner businessPartner, int kind, int sequence, int branch, int number, String invoiceNumber, Date date, float subtotal, float tax, int count, float shipping, float surcharge, float total, int paid, int discount, int mask, DefaultConstructorMarker marker) {
      // Only bits 64 through 16384 are tested, so the first six arguments always pass through;
      // each of these bits replaces one trailing argument with null or zero.
      this(businessPartner, kind, sequence, branch, number, invoiceNumber,
            (mask & 64) != 0 ? null : date,
            (mask & 128) != 0 ? 0.0F : subtotal,
            (mask & 256) != 0 ? 0.0F : tax,
            (mask & 512) != 0 ? 0 : count,
            (mask & 1024) != 0 ? 0.0F : shipping,
            (mask & 2048) != 0 ? 0.0F : surcharge,
            (mask & 4096) != 0 ? 0.0F : total,
            (mask & 8192) != 0 ? 0 : paid,
            (mask & 16384) != 0 ? 0 : discount);
   }

   public Invoice3(BusinessPartner businessPartner, int kind, int sequence, int branch, int number, String invoiceNumber) {
      // 0x7FC0 is 64+128+...+16384, setting all nine trailing bits, so date becomes null and every
      // amount and count zero.
      this(businessPartner, kind, sequence, branch, number, invoiceNumber, null, 0.0F, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0, 0, 0x7FC0, null);
   }

   @Override
   public void writeToParcel(Parcel out, int flags) {
      Intrinsics.checkNotNullParameter(out, "out");
      // The partner is written as a Parcelable, so the reader needs a class loader that can find
      // BusinessPartner.
      out.writeParcelable(this.partner, flags);
      out.writeInt(this.kind);
      out.writeInt(this.sequence);
      out.writeInt(this.branch);
      out.writeInt(this.number);
      out.writeString(this.invoiceNumber);
      // The date goes in as a Serializable and comes back through readSerializable with a cast.
      out.writeSerializable(this.date);
      out.writeFloat(this.subtotal);
      out.writeFloat(this.tax);
      out.writeInt(this.count);
      out.writeFloat(this.shipping);
      out.writeFloat(this.surcharge);
      out.writeFloat(this.total);
      out.writeInt(this.paid);
      out.writeInt(this.discount);
   }

   public static final class InvoiceCreator implements Parcelable.Creator {
      @Override
      public Invoice3[] newArray(int size) {
         return new Invoice3[size];
      }

      @Override
      public Invoice3 createFromParcel(Parcel parcel) {
         Intrinsics.checkNotNullParameter(parcel, "parcel");
         // Java evaluates arguments left to right, so this single expression reads the values in
         // the order writeToParcel wrote them; a null partner or invoice number from the parcel
         // fails the constructor checks.
         return new Invoice3((BusinessPartner)parcel.readParcelable(Invoice3.class.getClassLoader()), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readString(), (Date)parcel.readSerializable(), parcel.readFloat(), parcel.readFloat(), parcel.readInt(), parcel.readFloat(), parcel.readFloat(), parcel.readFloat(), parcel.readInt(), parcel.readInt());
      }
   }
}
