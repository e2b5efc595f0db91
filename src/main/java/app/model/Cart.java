/*
 * Holds a cart of products with an integer id, a code, a note and an attached Intent, and carries
 * it across Android parcels. writeToParcel and CartCreator.createFromParcel must stay in step: id,
 * product count, each product inline, code, note, then the Intent as a Parcelable. The mask
 * constructor fills in defaults, so the no-argument form yields id 0 and an empty, non-null
 * product list.
 */
package app.model;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public final class Cart extends TimestampedItem {

   public static final Parcelable.Creator<Cart> CREATOR = new Cart.CartCreator();
   private int id;
   /**
    * Never null: the main constructor and setProducts both reject null, and the default is a new
    * ArrayList.
    */
   private List products;
   private String code;
   private String note;
   private Intent intent;

   public final String getCode() {
      return this.code;
   }

   public final List getProducts() {
      return this.products;
   }

   public final Intent getIntent() {
      return this.intent;
   }

   @Override
   public int getLevel() {
      return this.id;
   }

   public final void setNote(String note) {
      this.note = note;
   }

   public final void setCode(String code) {
      this.code = code;
   }

   public final void setProducts(List products) {
      Intrinsics.checkNotNullParameter(products, "<set-?>");
      this.products = products;
   }

   public final void setIntent(Intent intent) {
      this.intent = intent;
   }

   public Cart(int id, List products, String code, String note, Intent intent) {
      super(id, (Date)null, (Date)null, 6, (DefaultConstructorMarker)null);
      Intrinsics.checkNotNullParameter(products, "products");
      this.id = id;
      this.products = products;
      this.code = code;
      this.note = note;
      this.intent = intent;
   }

   public Cart() {
      // Mask 31 is 1+2+4+8+16, so all five arguments are replaced: id 0, a fresh ArrayList, and
      // null code, note and intent.
      this(0, null, null, null, null, 31, null);
   }

   // Uses default values for the parameters whose bits are set in mask.
   public Cart(int id, List products, String code, String note, Intent intent, int mask, DefaultConstructorMarker marker) {
      this((mask & 1) != 0 ? 0 : id,
            (mask & 2) != 0 ? new ArrayList() : products,
            (mask & 4) != 0 ? null : code,
            (mask & 8) != 0 ? null : note,
            (mask & 16) != 0 ? null : intent);
   }

   @Override
   public void writeToParcel(Parcel out, int flags) {
      Intrinsics.checkNotNullParameter(out, "out");
      out.writeInt(this.id);
      // The count goes first so the reader knows how many products to read; an empty list writes
      // just 0.
      int length = this.products.size();
      out.writeInt(length);
      Iterator iterator = this.products.iterator();

      // Each element is cast to Product and written inline with no null marker, so every element
      // must be a non-null Product.
      while(iterator.hasNext()) {
         ((Product) iterator.next()).writeToParcel(out, flags);
      }

      out.writeString(this.code);
      out.writeString(this.note);
      out.writeParcelable(this.intent, flags);
   }

   public static final class CartCreator implements Parcelable.Creator {
      @Override
      public Cart[] newArray(int size) {
         return new Cart[size];
      }

      @Override
      public Cart createFromParcel(Parcel parcel) {
         Intrinsics.checkNotNullParameter(parcel, "parcel");
         int id = parcel.readInt();
         int count = parcel.readInt();
         // Sized to the count read just before; the loop reads exactly that many products before
         // the trailing strings.
         ArrayList products = new ArrayList(count);

         for (int i = 0; i != count; i++) {
            products.add(Product.CREATOR.createFromParcel(parcel));
         }

         // Java evaluates arguments left to right, so code is read before note and the Intent
         // last, matching the write order.
         return new Cart(id, products, parcel.readString(), parcel.readString(), (Intent)parcel.readParcelable(Cart.class.getClassLoader()));
      }
   }
}
