/*
 * Carries a required type string with an optional label and start and end dates, and passes them
 * through parcels. writeToParcel sends type and label as strings and the two dates as Serializable
 * values, and ScheduleCreator reads them back in that order. The mask constructor never defaults
 * type, so it always comes from the caller.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

public final class Schedule implements Parcelable {

   public static final Parcelable.Creator<Schedule> CREATOR = new Schedule.ScheduleCreator();
   /**
    * Final and checked non-null; label and the dates can still change later through setters.
    */
   private final String type;
   private String label;
   private Date startDate;
   private Date endDate;

   public final Date getStartDate() {
      return this.startDate;
   }

   public final String getLabel() {
      return this.label;
   }

   public final void setEndDate(Date endDate) {
      this.endDate = endDate;
   }

   public final void setLabel(String label) {
      this.label = label;
   }

   public final void setStartDate(Date startDate) {
      this.startDate = startDate;
   }

   public Schedule(String type, String label, Date startDate, Date endDate) {
      super();
      Intrinsics.checkNotNullParameter(type, "type");
      this.type = type;
      this.label = label;
      this.startDate = startDate;
      this.endDate = endDate;
   }

   // Uses default values for the parameters whose bits are set in mask.
   public Schedule(String type, String label, Date startDate, Date endDate, int mask, DefaultConstructorMarker marker) {
      // No bit 1 is tested, so type always passes through, while bits 2, 4 and 8 default label,
      // startDate and endDate to null.
      this(type,
            (mask & 2) != 0 ? null : label,
            (mask & 4) != 0 ? null : startDate,
            (mask & 8) != 0 ? null : endDate);
   }

   public Schedule(String type) {
      // 0xE is 2+4+8, so only type is kept and the other three fields start null.
      this(type, null, null, null, 0xE, null);
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel out, int flags) {
      Intrinsics.checkNotNullParameter(out, "out");
      out.writeString(this.type);
      out.writeString(this.label);
      out.writeSerializable(this.startDate);
      out.writeSerializable(this.endDate);
   }

   public static final class ScheduleCreator implements Parcelable.Creator {
      @Override
      public Schedule[] newArray(int size) {
         return new Schedule[size];
      }

      @Override
      public Schedule createFromParcel(Parcel parcel) {
         Intrinsics.checkNotNullParameter(parcel, "parcel");
         return new Schedule(parcel.readString(), parcel.readString(), (Date)parcel.readSerializable(), (Date)parcel.readSerializable());
      }
   }
}
