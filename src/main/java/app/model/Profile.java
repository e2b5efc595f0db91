/*
 * Holds a user's name, contact details and two flags, active and verified, as plain mutable fields
 * with getters and setters. It is not Parcelable; any string may be null, and the no-argument
 * constructor leaves every string null and both flags false.
 */
package app.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Profile {
   private String name;
   /**
    * Read through isActive and changed through setActive; false by default.
    */
   private boolean active;
   private boolean verified;
   private String phone;
   private String email;
   private String address;
   private String city;
   private String zip;

   public final String getPhone() {
      return this.phone;
   }

   public final String getEmail() {
      return this.email;
   }

   public final String getAddress() {
      return this.address;
   }

   public final String getCity() {
      return this.city;
   }

   public final String getZip() {
      return this.zip;
   }

   public final String getName() {
      return this.name;
   }

   public final void setPhone(String phone) {
      this.phone = phone;
   }

   public final void setEmail(String email) {
      this.email = email;
   }

   public final void setAddress(String address) {
      this.address = address;
   }

   public final void setCity(String city) {
      this.city = city;
   }

   public final void setActive(boolean active) {
      this.active = active;
   }

   public final void setVerified(boolean verified) {
      this.verified = verified;
   }

   public final void setZip(String zip) {
      this.zip = zip;
   }

   public final void setName(String name) {
      this.name = name;
   }

   public final boolean isActive() {
      return this.active;
   }

   public final boolean isVerified() {
      return this.verified;
   }

   public Profile(String name, boolean active, boolean verified, String phone, String email, String address, String city, String zip) {
      this.name = name;
      this.active = active;
      this.verified = verified;
      this.phone = phone;
      this.email = email;
      this.address = address;
      this.city = city;
      this.zip = zip;
   }

   public Profile() {
      // 255 sets all eight bits, so every argument is replaced: strings become null and both flags
      // false.
      this(null, false, false, null, null, null, null, null, 255, null);
   }

   // Uses default values for the parameters whose bits are set in mask.
   public Profile(String name, boolean active, boolean verified, String phone, String email, String address, String city, String zip, int mask, DefaultConstructorMarker marker) {
      // Bit 1 is name, 2 active, 4 verified, then phone, email, address, city and zip on 8 through
      // 128.
      this((mask & 1) != 0 ? null : name,
            (mask & 2) != 0 ? false : active,
            (mask & 4) != 0 ? false : verified,
            (mask & 8) != 0 ? null : phone,
            (mask & 16) != 0 ? null : email,
            (mask & 32) != 0 ? null : address,
            (mask & 64) != 0 ? null : city,
            (mask & 128) != 0 ? null : zip);
   }
}
