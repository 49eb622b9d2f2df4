/*
 * Two public mutable static settings; any code can reassign them, and enabled starts false.
 */
package app.config;

public class Defaults {

    public static String name = "";
    public static Boolean enabled = false;
}
