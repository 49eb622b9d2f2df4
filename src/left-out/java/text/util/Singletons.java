/*
 * Holds one shared a_2 instance, created with argument 2 at class initialisation.
 */
package text.util;

public final class Singletons {

    private Singletons() {}

    public static final io.opentelemetry.api.internal.a_2 INSTANCE = new io.opentelemetry.api.internal.a_2(2);
}
