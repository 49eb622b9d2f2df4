/*
 * Lists the two course tabs; the content screen picks one by name.
 */
package app.course3;

public enum CourseTab {
    Handouts,
    Announcements;

    private static final kotlin.enums.EnumEntries<CourseTab> $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(new CourseTab[] { Handouts, Announcements } );
}
