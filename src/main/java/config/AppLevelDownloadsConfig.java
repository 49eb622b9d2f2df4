/*
 * Gson-mapped downloads flag read from the ENABLED key. The no-arg constructor delegates to the
 * int one, which sets enabled to true whatever it receives, so a missing key still yields true.
 * equals, hashCode and toString depend only on this field.
 */
package config;

import com.google.gson.annotations.SerializedName;

public final class AppLevelDownloadsConfig {
   @SerializedName("ENABLED")
   private final boolean enabled;

   public AppLevelDownloadsConfig() {
      this(0);
   }

   public final boolean isEnabled() {
      return this.enabled;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof AppLevelDownloadsConfig)) {
         return false;
      } else {
         AppLevelDownloadsConfig config = (AppLevelDownloadsConfig)other;
         return this.enabled == config.enabled;
      }
   }

   @Override
   public final int hashCode() {
      return Boolean.hashCode(this.enabled);
   }

   @Override
   public final String toString() {
      return "AppLevelDownloadsConfig(isEnabled=" + this.enabled + ")";
   }

   public AppLevelDownloadsConfig(int flags) {
      this.enabled = true;
   }
}
