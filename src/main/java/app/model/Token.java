/*
 * Wraps one string value, possibly null, in a Parcelable that writes and reads back just that
 * string.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class Token implements Parcelable {

   public static final Parcelable.Creator<Token> CREATOR = new Token.TokenCreator();
   /**
    * Set once in the constructor with no null check, so it may be null.
    */
   private final String value;

   public final String getValue() {
      return this.value;
   }

   public Token(String value) {
      this.value = value;
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel out, int flags) {
      Intrinsics.checkNotNullParameter(out, "out");
      out.writeString(this.value);
   }

   public static final class TokenCreator implements Parcelable.Creator {
      @Override
      public Token[] newArray(int size) {
         return new Token[size];
      }

      @Override
      public Token createFromParcel(Parcel parcel) {
         Intrinsics.checkNotNullParameter(parcel, "parcel");
         // Reads the single string that writeToParcel wrote.
         return new Token(parcel.readString());
      }
   }
}
