/*
 * Holds a signed-in user's name, id, tokens, server address, level, role and email, and moves them
 * through parcels. Equality depends on the user name alone, so two sessions with different tokens
 * still compare equal. getServerAddress substitutes a built-in default when no address is stored.
 * The eight fields are parceled in a fixed order that UserSessionCreator must mirror, and the
 * constructors require a non-null user name, id, server address and email.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UserSession implements Parcelable, Cloneable {

   public static final Parcelable.Creator<UserSession> CREATOR = new UserSession.UserSessionCreator();
   /**
    * Final, and the only field equals looks at.
    */
   private final String userName;
   private String id;
   private String accessToken;
   private String serverAddress;
   private int level;
   private String role;
   private String email;
   private String sessionToken;

   public final String getAccessToken() {
      return this.accessToken;
   }

   public final String getSessionToken() {
      return this.sessionToken;
   }

   public final String getId() {
      return this.id;
   }

   @Override
   public Object clone() throws CloneNotSupportedException {
      // Object.clone makes a shallow copy that shares the same String references; implementing
      // Cloneable keeps it from throwing.
      return super.clone();
   }

   @Override
   public int describeContents() {
      return 0;
   }

   public final String getRole() {
      return this.role;
   }

   @Override
   public boolean equals(Object other) {
      // A null or non-UserSession argument gives false; otherwise only userName is compared.
      return !(other instanceof UserSession) ? false : Intrinsics.areEqual(this.userName, ((UserSession)other).userName);
   }

   // Falls back to the default server when no address is set.
   public final String getServerAddress() {
      String address;
      resolve: {
         // TextUtils.isEmpty is true for both null and a zero-length string, so either falls back
         // to the default.
         if (TextUtils.isEmpty((CharSequence)this.serverAddress)) {
            address = "http://app-server.example:8080";
            // The literal is never empty, so this branch always breaks out with the default
            // address.
            if (!TextUtils.isEmpty((CharSequence)"http://app-server.example:8080")) {
               break resolve;
            }
         }

         // Reached only when a stored, non-empty address exists.
         address = this.serverAddress;
      }

      return address;
   }

   public final String getEmail() {
      return this.email;
   }

   public final String getTenant() {
      // A fixed value that does not depend on any field.
      return "sample-tenant";
   }

   public final String getUserName() {
      return this.userName;
   }

   public final int getLevel() {
      return this.level;
   }

   public final void setAccessToken(String accessToken) {
      this.accessToken = accessToken;
   }

   public final void setSessionToken(String sessionToken) {
      this.sessionToken = sessionToken;
   }

   public final void setId(String id) {
      Intrinsics.checkNotNullParameter(id, "<set-?>");
      this.id = id;
   }

   public final void setRole(String role) {
      this.role = role;
   }

   public final void setServerAddress(String serverAddress) {
      // Null is rejected here; an empty string is allowed and makes getServerAddress return the
      // default.
      Intrinsics.checkNotNullParameter(serverAddress, "serverAddress");
      this.serverAddress = serverAddress;
   }

   public final void setEmail(String email) {
      Intrinsics.checkNotNullParameter(email, "<set-?>");
      this.email = email;
   }

   public final void setLevel(int level) {
      this.level = level;
   }

   public UserSession(String userName, String id, String accessToken, String serverAddress, int level, String role, String email, String sessionToken) {
      super();
      Intrinsics.checkNotNullParameter(userName, "userName");
      Intrinsics.checkNotNullParameter(id, "id");
      Intrinsics.checkNotNullParameter(serverAddress, "serverAddress");
      Intrinsics.checkNotNullParameter(email, "userEmail");
      this.userName = userName;
      this.id = id;
      this.accessToken = accessToken;
      this.serverAddress = serverAddress;
      this.level = level;
      this.role = role;
      this.email = email;
      this.sessionToken = sessionToken;
   }

   /** The stored user: every field but the session token, which stays null. */
   public UserSession(String userName, String id, String accessToken, String serverAddress, int level, String role, String email) {
      this(userName, id, accessToken, serverAddress, level, role, email, null);
   }

   // Uses default values for the parameters whose bits are set in mask.
   public UserSession(String userName, String id, String accessToken, String serverAddress, int level, String role, String email, String sessionToken, int mask, DefaultConstructorMarker marker) {
      // userName has no bit and always passes through. Defaults differ by field: id becomes "0",
      // serverAddress and email become empty strings so they pass the non-null checks, and the
      // rest become null or 0.
      this(userName,
            (mask & 2) != 0 ? "0" : id,
            (mask & 4) != 0 ? null : accessToken,
            (mask & 8) != 0 ? "" : serverAddress,
            (mask & 16) != 0 ? 0 : level,
            (mask & 32) != 0 ? null : role,
            (mask & 64) != 0 ? "" : email,
            (mask & 128) != 0 ? null : sessionToken);
   }

   @Override
   public void writeToParcel(Parcel out, int flags) {
      Intrinsics.checkNotNullParameter(out, "out");
      out.writeString(this.userName);
      out.writeString(this.id);
      // writeString accepts null, so the nullable tokens and role round-trip as null.
      out.writeString(this.accessToken);
      out.writeString(this.serverAddress);
      out.writeInt(this.level);
      out.writeString(this.role);
      out.writeString(this.email);
      out.writeString(this.sessionToken);
   }

   public static final class UserSessionCreator implements Parcelable.Creator {
      @Override
      public UserSession[] newArray(int size) {
         return new UserSession[size];
      }

      @Override
      public UserSession createFromParcel(Parcel parcel) {
         Intrinsics.checkNotNullParameter(parcel, "parcel");
         String userName = parcel.readString();
         String id = parcel.readString();
         String accessToken = parcel.readString();
         String serverAddress = parcel.readString();
         int level = parcel.readInt();
         String role = parcel.readString();
         String email = parcel.readString();
         String sessionToken = parcel.readString();
         // The read order matches writeToParcel; a null user name, id, server address or email
         // from the parcel makes a constructor check throw.
         return new UserSession(userName, id, accessToken, serverAddress, level, role, email, sessionToken);
      }
   }
}
