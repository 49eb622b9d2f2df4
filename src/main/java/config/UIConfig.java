package config;

import format.StringFormatter;

import serialization.JsonField;

import util.NameUtils;

/**
 * Three course-screen feature flags, all false in a default instance.
 */
public final class UIConfig {
   @JsonField("COURSE_DROPDOWN_NAVIGATION_ENABLED")
   private final boolean courseDropdownNavigationEnabled;
   @JsonField("COURSE_UNIT_PROGRESS_ENABLED")
   private final boolean courseUnitProgressEnabled;
   /**
    * The JSON key here is COURSE_DOWNLOAD_QUEUE_SCREEN, which differs from the pattern of the
    * field name.
    */
   @JsonField("COURSE_DOWNLOAD_QUEUE_SCREEN")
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
      // The first flag's hash is multiplied by 31 before NameUtils.addBooleanHash folds in the
      // second flag. The third flag is added last without a further multiply.
      int result = NameUtils.addBooleanHash(Boolean.hashCode(this.courseDropdownNavigationEnabled) * 31, 31, this.courseUnitProgressEnabled);
      return Boolean.hashCode(this.courseDownloadQueueEnabled) + result;
   }

   @Override
   public final String toString() {
      boolean dropdown = this.courseDropdownNavigationEnabled;
      boolean unitProgress = this.courseUnitProgressEnabled;
      boolean downloadQueue = this.courseDownloadQueueEnabled;
      // The last value and the closing parenthesis go through StringFormatter.finishWith instead
      // of being appended here.
      return StringFormatter.finishWith(")",
            new StringBuilder("UIConfig(isCourseDropdownNavigationEnabled=").append(dropdown)
            .append(", isCourseUnitProgressEnabled=").append(unitProgress).append(", isCourseDownloadQueueEnabled="), downloadQueue);
   }
}
