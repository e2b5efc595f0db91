/*
 * Represents one order line: an id, a category, an optional Product, quantities and a set of price
 * figures. The class only stores the figures; nothing here derives price, net or total from the
 * others, so callers set each one. Its parcel form writes the Product behind a presence flag, and
 * LineCreator reads that flag to decide whether Product data follows.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

public final class Line extends TimestampedItem {

   public static final Parcelable.Creator<Line> CREATOR = new Line.LineCreator();
   private int id;
   private int categoryId;
   /**
    * May be null; the parcel code handles that case with a 0/1 marker.
    */
   private Product detail;
   private int quantity;
   private int unitCount;
   private float basePrice;
   private float discountRate;
   private float tax;
   private float price;
   private float amount;
   private float net;
   private float total;

   public final Product getDetail() {
      return this.detail;
   }

   public final int getId() {
      return this.id;
   }

   public final int getUnitCount() {
      return this.unitCount;
   }

   public final void setAmount(float amount) {
      this.amount = amount;
   }

   public final void setBasePrice(float basePrice) {
      this.basePrice = basePrice;
   }

   public final void setCategoryId(int categoryId) {
      this.categoryId = categoryId;
   }

   public final void setDetail(Product detail) {
      this.detail = detail;
   }

   public final void setId(int id) {
      this.id = id;
   }

   public final void setNet(float net) {
      this.net = net;
   }

   public final void setQuantity(int quantity) {
      this.quantity = quantity;
   }

   public final void setDiscountRate(float discountRate) {
      this.discountRate = discountRate;
   }

   public final void setPrice(float price) {
      this.price = price;
   }

   public final void setTax(float tax) {
      this.tax = tax;
   }

   public final void setTotal(float total) {
      this.total = total;
   }

   public final void setUnitCount(int unitCount) {
      this.unitCount = unitCount;
   }

   public Line(int id, int categoryId, Product detail, int quantity, int unitCount, float basePrice, float discountRate, float tax, float price, float amount, float net, float total) {
      // The superclass receives level 0 and null dates, unlike Cart and Customer, which pass their
      // id.
      super(0, (Date)null, (Date)null, 7, (DefaultConstructorMarker)null);
      this.id = id;
      this.categoryId = categoryId;
      this.detail = detail;
      this.quantity = quantity;
      this.unitCount = unitCount;
      this.basePrice = basePrice;
      this.discountRate = discountRate;
      this.tax = tax;
      this.price = price;
      this.amount = amount;
      this.net = net;
      this.total = total;
   }

   // Uses default values for the parameters whose bits are set in mask.
   public Line(int id, int categoryId, Product detail, int quantity, int unitCount, float basePrice, float discountRate, float tax, float price, float amount, float net, float total, int mask, DefaultConstructorMarker marker) {
      // Bits 1 through 2048 each stand for one argument in order; a set bit replaces it with zero
      // or null.
      this((mask & 1) != 0 ? 0 : id,
            (mask & 2) != 0 ? 0 : categoryId,
            (mask & 4) != 0 ? null : detail,
            (mask & 8) != 0 ? 0 : quantity,
            (mask & 16) != 0 ? 0 : unitCount,
            (mask & 32) != 0 ? 0.0F : basePrice,
            (mask & 64) != 0 ? 0.0F : discountRate,
            (mask & 128) != 0 ? 0.0F : tax,
            (mask & 256) != 0 ? 0.0F : price,
            (mask & 512) != 0 ? 0.0F : amount,
            (mask & 1024) != 0 ? 0.0F : net,
            (mask & 2048) != 0 ? 0.0F : total);
   }

   public Line() {
      // 0xFFF is 4095, all twelve bits, so every number starts at zero and detail is null.
      this(0, 0, null, 0, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0xFFF, null);
   }

   @Override
   public void writeToParcel(Parcel out, int flags) {
      Intrinsics.checkNotNullParameter(out, "out");
      out.writeInt(this.id);
      out.writeInt(this.categoryId);
      // Marker 0 means no Product follows; 1 means the Product's own fields come next.
      if (this.detail == null) {
         out.writeInt(0);
      } else {
         out.writeInt(1);
         this.detail.writeToParcel(out, flags);
      }

      // The remaining fields follow in declaration order, and the creator reads them in that same
      // order.
      out.writeInt(this.quantity);
      out.writeInt(this.unitCount);
      out.writeFloat(this.basePrice);
      out.writeFloat(this.discountRate);
      out.writeFloat(this.tax);
      out.writeFloat(this.price);
      out.writeFloat(this.amount);
      out.writeFloat(this.net);
      out.writeFloat(this.total);
   }

   public static final class LineCreator implements Parcelable.Creator {
      @Override
      public Line[] newArray(int size) {
         return new Line[size];
      }

      @Override
      public Line createFromParcel(Parcel parcel) {
         Intrinsics.checkNotNullParameter(parcel, "parcel");
         int id = parcel.readInt();
         int categoryId = parcel.readInt();
         Product detail;
         // Any nonzero marker counts as present, though the writer only emits 1.
         if (parcel.readInt() == 0) {
            detail = null;
         } else {
            // The Product is read inline from the same parcel, consuming its fields before
            // quantity is read.
            detail = (Product)Product.CREATOR.createFromParcel(parcel);
         }

         int quantity = parcel.readInt();
         int unitCount = parcel.readInt();
         float basePrice = parcel.readFloat();
         float discountRate = parcel.readFloat();
         float tax = parcel.readFloat();
         float price = parcel.readFloat();
         float amount = parcel.readFloat();
         float net = parcel.readFloat();
         float total = parcel.readFloat();
         return new Line(id, categoryId, detail, quantity, unitCount, basePrice, discountRate, tax, price, amount, net, total);
      }
   }
}
