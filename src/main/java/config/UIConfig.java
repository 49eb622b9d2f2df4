/*
 * Gson-mapped UI feature flags read from three keys, with COURSE_DOWNLOAD_QUEUE_SCREEN filling
 * courseDownloadQueueEnabled. The no-arg constructor sets all three false, so absent keys stay
 * false. equals compares the flags in declaration order and stops at the first difference.
 * hashCode folds them with a factor of 31, and toString prints each as its isCourse name and
 * value.
 */
package config;

import com.google.gson.annotations.SerializedName;

public final class UIConfig {
   @SerializedName("COURSE_DROPDOWN_NAVIGATION_ENABLED")
   private final boolean courseDropdownNavigationEnabled;
   @SerializedName("COURSE_UNIT_PROGRESS_ENABLED")
   private final boolean courseUnitProgressEnabled;
   @SerializedName("COURSE_DOWNLOAD_QUEUE_SCREEN")
   private final boolean courseDownloadQueueEnabled;

   public UIConfig() {
      this.courseDropdownNavigationEnabled = false;
      this.courseUnitProgressEnabled = false;
      this.courseDownloadQueueEnabled = false;
   }

   public final boolean isCourseDownloadQueueEnabled() {
      return this.courseDownloadQueueEnabled;
   }

   public final boolean isCourseDropdownNavigationEnabled() {
      return this.courseDropdownNavigationEnabled;
   }

   public final boolean isCourseUnitProgressEnabled() {
      return this.courseUnitProgressEnabled;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof UIConfig)) {
         return false;
      } else {
         UIConfig config = (UIConfig)other;
         if (this.courseDropdownNavigationEnabled != config.courseDropdownNavigationEnabled) {
            return false;
         } else if (this.courseUnitProgressEnabled != config.courseUnitProgressEnabled) {
            return false;
         } else {
            return this.courseDownloadQueueEnabled == config.courseDownloadQueueEnabled;
         }
      }
   }

   @Override
   public final int hashCode() {
      // The first flag's hash is multiplied by 31 before the second flag is folded in. The third
      // flag is added last without a further multiply.
      int result = (Boolean.hashCode(this.courseDropdownNavigationEnabled) * 31 + Boolean.hashCode(this.courseUnitProgressEnabled)) * 31;
      // Example: all false gives (1237 * 31 + 1237) * 31 + 1237 = 39584 * 31 + 1237 = 1228341;
      // only the last flag true changes the final term to 1231, giving 1228335.
      return Boolean.hashCode(this.courseDownloadQueueEnabled) + result;
   }

   @Override
   public final String toString() {
      // Output reads e.g. UIConfig(isCourseDropdownNavigationEnabled=false,
      // isCourseUnitProgressEnabled=true, isCourseDownloadQueueEnabled=false).
      boolean dropdown = this.courseDropdownNavigationEnabled;
      boolean unitProgress = this.courseUnitProgressEnabled;
      boolean downloadQueue = this.courseDownloadQueueEnabled;
      return new StringBuilder("UIConfig(isCourseDropdownNavigationEnabled=").append(dropdown)
            .append(", isCourseUnitProgressEnabled=").append(unitProgress).append(", isCourseDownloadQueueEnabled=")
            .append(downloadQueue).append(")").toString();
   }
}
