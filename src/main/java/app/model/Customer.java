/*
 * Stores a customer's id and contact details and passes them through Android parcels.
 * writeToParcel writes seven values in a fixed order (id, name, phone, email, address, city,
 * notes), and CustomerCreator reads them back in that same order, so both sides must change
 * together. The mask constructors supply 0 or null for any field left out.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

public final class Customer extends TimestampedItem {

   /**
    * Rebuilds a Customer from a parcel; any field added to writeToParcel needs a matching read
    * here, in the same position.
    */
   public static final Parcelable.Creator<Customer> CREATOR = new Customer.CustomerCreator();
   private int id;
   private String name;
   private String phone;
   private String email;
   private String address;
   private String city;
   private String notes;

   public final String getCity() {
      return this.city;
   }

   public final String getName() {
      return this.name;
   }

   @Override
   public int getLevel() {
      // The customer id is what this class reports as its level.
      return this.id;
   }

   public final void setAddress(String address) {
      this.address = address;
   }

   public final void setEmail(String email) {
      this.email = email;
   }

   public final void setCity(String city) {
      this.city = city;
   }

   public final void setName(String name) {
      this.name = name;
   }

   public final void setNotes(String notes) {
      this.notes = notes;
   }

   public final void setPhone(String phone) {
      this.phone = phone;
   }

   public Customer(int id, String name, String phone, String email, String address, String city, String notes) {
      // Passes the id to the superclass with null dates; the customer also keeps its own copy of
      // the id.
      super(id, (Date)null, (Date)null, 6, (DefaultConstructorMarker)null);
      this.id = id;
      this.name = name;
      this.phone = phone;
      this.email = email;
      this.address = address;
      this.city = city;
      this.notes = notes;
   }

   public Customer() {
      // Mask 127 sets all seven bits, so the result has id 0 and every string null.
      this(0, null, null, null, null, null, null, 127, null);
   }

   public Customer(int id) {
      // Mask 0x7E is 126, every bit but the lowest, so the given id is kept and all six strings
      // become null.
      this(id, null, null, null, null, null, null, 0x7E, null);
   }

   // Uses default values for the parameters whose bits are set in mask.
   public Customer(int id, String name, String phone, String email, String address, String city, String notes, int mask, DefaultConstructorMarker marker) {
      this((mask & 1) != 0 ? 0 : id,
            (mask & 2) != 0 ? null : name,
            (mask & 4) != 0 ? null : phone,
            (mask & 8) != 0 ? null : email,
            (mask & 16) != 0 ? null : address,
            (mask & 32) != 0 ? null : city,
            (mask & 64) != 0 ? null : notes);
   }

   @Override
   public void writeToParcel(Parcel out, int flags) {
      Intrinsics.checkNotNullParameter(out, "out");
      // writeString accepts null, so any contact field may be absent and still round-trip.
      out.writeInt(this.id);
      out.writeString(this.name);
      out.writeString(this.phone);
      out.writeString(this.email);
      out.writeString(this.address);
      out.writeString(this.city);
      out.writeString(this.notes);
   }

   public static final class CustomerCreator implements Parcelable.Creator {
      @Override
      public Customer[] newArray(int size) {
         return new Customer[size];
      }

      @Override
      public Customer createFromParcel(Parcel parcel) {
         Intrinsics.checkNotNullParameter(parcel, "parcel");
         int id = parcel.readInt();
         String name = parcel.readString();
         String phone = parcel.readString();
         String email = parcel.readString();
         String address = parcel.readString();
         String city = parcel.readString();
         String notes = parcel.readString();
         // Values are read in exactly the write order; reordering either side would shift strings
         // into the wrong fields.
         return new Customer(id, name, phone, email, address, city, notes);
      }
   }
}
