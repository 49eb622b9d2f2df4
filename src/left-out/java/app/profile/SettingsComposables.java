/*
 * Creates six shared v0.c_2 values once, when the class is loaded, each from its own content
 * object, a false flag and a fixed int key. Five of them wrap StaticContent with indices 4 to 8,
 * in the order title, subtitle, trailing, dialog, footer.
 */
package app.profile;

import B.R0_2;

import app.calendar.StaticContent;

public final class SettingsComposables {
    public static final SettingsComposables INSTANCE = new SettingsComposables();

    public static final v0.c_2 dialogLambda;
    public static final v0.c_2 footerLambda;
    public static final v0.c_2 iconLambda;
    public static final v0.c_2 subtitleLambda;
    public static final v0.c_2 titleLambda;
    public static final v0.c_2 trailingLambda;

    static {
        StaticContent titleContent = new StaticContent(4);
        titleLambda = new v0.c_2(titleContent, false, 1535519471);
        StaticContent subtitleContent = new StaticContent(5);
        subtitleLambda = new v0.c_2(subtitleContent, false, 2075015854);
        // Only the icon slot uses R0_2; its 8 goes to a different class than the footer's
        // StaticContent(8).
        R0_2 iconContent = new R0_2(8);
        iconLambda = new v0.c_2(iconContent, false, 1321614504);
        StaticContent trailingContent = new StaticContent(6);
        trailingLambda = new v0.c_2(trailingContent, false, 482324816);
        StaticContent dialogContent = new StaticContent(7);
        dialogLambda = new v0.c_2(dialogContent, false, -1167491298);
        StaticContent footerContent = new StaticContent(8);
        footerLambda = new v0.c_2(footerContent, false, -1561208675);
    }
}
