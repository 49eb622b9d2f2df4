package app.course3;

import com.google.android.gms.internal.cast.B_2;

/**
 * CourseTab.valueOf accepts exactly "Handouts" or "Announcements".
 */
public enum CourseTab {
    Handouts,
    Announcements;

    private static final enums.EntryList $ENTRIES = B_2.B(new CourseTab[] { Handouts, Announcements } );
}
