/*
 * Two dashboard tabs, each holding an event name and an analytics string that callers read through
 * the two getters.
 */
package app.di;

import kotlin.enums.EnumEntries;

public enum DashboardTab {
    MY_COURSES("Learn:My Courses", "edx.bi.app.main_dashboard.learn.my_course"),
    MY_PROGRAMS("Learn:My Programs", "edx.bi.app.main_dashboard.learn.my_programs");

    /**
     * Built from values(), so entries follow declaration order: MY_COURSES first, then
     * MY_PROGRAMS.
     */
    private static final EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    private final String eventName;
    private final String biValue;

    DashboardTab(String eventName, String biValue) {
        this.eventName = eventName;
        this.biValue = biValue;
    }

    public final String getBiValue() {
        return biValue;
    }

    public final String getEventName() {
        return eventName;
    }
}
