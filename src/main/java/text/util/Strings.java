/*
 * Null-tolerant lowercasing in Locale.ROOT, so results do not vary with the device locale: null
 * becomes empty, and normalize also trims, turning "  AbC " into "abc".
 */
package text.util;

import java.util.Locale;

public final class Strings {

    public static String toLowerCaseSafe(String value) {
        return value != null ? value.toLowerCase(Locale.ROOT) : "";
    }

    public static String normalize(String value) {
        return toLowerCaseSafe(value).trim();
    }
}
