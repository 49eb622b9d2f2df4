/*
 * Exposes the Android SDK level, resolved once by reflection when the nested SdkVersion class is
 * first loaded, so runtimes without Android classes get null instead of failing.
 */
package app.build;

import exceptions.SuppressingExceptionStrategy;

public class BuildInfo extends SuppressingExceptionStrategy {
    public static final class SdkVersion {
        // Read reflectively from Build.VERSION.SDK_INT; null when unavailable or not positive.
        public static final Integer sdkInt;

        static {
            new SdkVersion();
            Integer value;
            try {
                Object raw = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
                value = raw instanceof Integer ? (Integer) raw : null;
            } catch (Throwable unused) {
                // Catching Throwable covers a missing class or field, access errors and linkage
                // failures alike.
                value = null;
            }
            sdkInt = (value == null || value.intValue() <= 0) ? null : value;
        }

        private SdkVersion() {
        }
    }
}
