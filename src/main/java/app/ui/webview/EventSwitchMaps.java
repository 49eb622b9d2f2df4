/*
 * Builds ordinal-indexed tables for switching on WebPageEvent and LinkType. Each listed constant's
 * ordinal maps to a case number from 1 upward, and any constant not listed reads 0. Every store
 * sits in a NoSuchFieldError catch, so a listed constant that is absent at run time is skipped
 * instead of failing class initialization.
 */
package app.ui.webview;

import links.LinkType;

import web.WebPageEvent;

public abstract class EventSwitchMaps {
    public static final int[] $SwitchMap$web$WebPageEvent;
    /**
     * Despite its name, this table is indexed by LinkType ordinals.
     */
    public static final int[] $SwitchMap$links$LinkTarget;

    static {
        int[] eventMap = new int[WebPageEvent.values().length];
        try {
            eventMap[WebPageEvent.WEB_PAGE_LOADED.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            eventMap[WebPageEvent.WEB_PAGE_ERROR.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            eventMap[WebPageEvent.RELOAD_WEB_PAGE.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$web$WebPageEvent = eventMap;
        int[] targetMap = new int[LinkType.values().length];
        try {
            targetMap[LinkType.PROGRAM_INFO.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            targetMap[LinkType.COURSE_INFO.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            targetMap[LinkType.EXTERNAL.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            targetMap[LinkType.ENROLL.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$links$LinkTarget = targetMap;
    }
}
