/*
 * Keeps tables, named by the uri's first path segment, as in-memory lists of column maps, with ids
 * from one counter shared by all tables.
 */
package providers;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CalendarContract;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.robolectric.Robolectric;

/**
 * The device calendar (authority com.android.calendar), which the host does not have: tables of rows in memory
 * (calendars, events, reminders). A query selects rows by "_id = ?" (or all), sorted by IS_PRIMARY when asked;
 * an insert gives the new row's uri; a delete takes a row's uri (table/#).
 */
public class CalendarProvider extends ContentProvider {
    private final Map<String, List<Map<String, Object>>> tables = new LinkedHashMap<>();
    private long nextId = 1;

    /** Registers the stand-in for the running app. */
    public static CalendarProvider register() {
        return Robolectric.setupContentProvider(CalendarProvider.class, CalendarContract.AUTHORITY);
    }

    public List<Map<String, Object>> rows(String table) {
        return tables.computeIfAbsent(table, t -> new ArrayList<>());
    }

    @Override public boolean onCreate() { return true; }

    @Override public String getType(Uri uri) { return null; }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> row : rows(uri.getPathSegments().get(0))) {
            if (matches(uri, row, selection, args)) found.add(row);
        }
        if (sort != null && sort.startsWith(CalendarContract.Calendars.IS_PRIMARY)) {
            found.sort((a, b) -> Integer.compare(flag(b), flag(a)));
        }
        String[] columns = projection != null ? projection
                : found.isEmpty() ? new String[] {"_id"} : found.get(0).keySet().toArray(new String[0]);
        MatrixCursor cursor = new MatrixCursor(columns);
        for (Map<String, Object> row : found) {
            Object[] values = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) values[i] = row.get(columns[i]);
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        Map<String, Object> row = new LinkedHashMap<>();
        long id = nextId++;
        row.put("_id", id);
        for (String key : values.keySet()) row.put(key, values.get(key));
        rows(uri.getPathSegments().get(0)).add(row);
        return ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), id);
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] args) {
        List<Map<String, Object>> rows = rows(uri.getPathSegments().get(0));
        int before = rows.size();
        rows.removeIf(row -> matches(uri, row, selection, args));
        return before - rows.size();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        // Changes nothing and returns 0, unlike the device calendar, which updates matching rows.
        return 0;
    }

    private static boolean matches(Uri uri, Map<String, Object> row, String selection, String[] args) {
        List<String> path = uri.getPathSegments();
        if (path.size() > 1 && !path.get(1).equals(String.valueOf(row.get("_id")))) return false;
        if (selection == null || args == null || args.length == 0) return true;
        // Compares only the column before the first '=' with args[0], unlike the device calendar,
        // which runs the whole selection as SQL.
        String column = selection.split("=")[0].trim();
        return args[0].equals(String.valueOf(row.get(column)));
    }

    private static int flag(Map<String, Object> row) {
        Object value = row.get(CalendarContract.Calendars.IS_PRIMARY);
        return value == null ? 0 : Integer.parseInt(value.toString());
    }
}
