/*
 * Gson-mapped pair of flags read from ENABLED and PUSH_NOTIFICATIONS_ENABLED. The no-arg
 * constructor sets both false, so absent keys stay false. equals compares both fields, and
 * toString labels the object BrazeConfig.
 */
package config;

import com.google.gson.annotations.SerializedName;

public final class BrazeConfig2 {
   @SerializedName("ENABLED")
   private final boolean enabled;
   @SerializedName("PUSH_NOTIFICATIONS_ENABLED")
   private final boolean pushNotificationsEnabled;

   public BrazeConfig2() {
      this.enabled = false;
      this.pushNotificationsEnabled = false;
   }

   public final boolean isEnabled() {
      return this.enabled;
   }

   public final boolean isPushNotificationsEnabled() {
      return this.pushNotificationsEnabled;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof BrazeConfig2)) {
         return false;
      } else {
         BrazeConfig2 config = (BrazeConfig2)other;
         if (this.enabled != config.enabled) {
            return false;
         } else {
            return this.pushNotificationsEnabled == config.pushNotificationsEnabled;
         }
      }
   }

   @Override
   public final int hashCode() {
      // Example: both true gives 1231 * 31 + 1231 = 39392; both false gives 1237 * 31 + 1237 =
      // 39584.
      int result = Boolean.hashCode(this.enabled);
      return result * 31 + Boolean.hashCode(this.pushNotificationsEnabled);
   }

   @Override
   public final String toString() {
      return "BrazeConfig(isEnabled=" + this.enabled + ", isPushNotificationsEnabled=" + this.pushNotificationsEnabled + ")";
   }
}
