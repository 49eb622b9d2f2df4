/*
 * Runs one of two four-argument callbacks, picked by variant, on the object held in target.
 * Variant 1 passes a font family, weight, style and synthesis to b on the resolver in the target's
 * field e, and returns a Typeface. Any other variant wraps the query in t4.m, hands it to the
 * target's B, and returns a new SQLiteCursor built from the driver, table name and query.
 */
package app.courseinfo;

import A0.w_2;

import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteQuery;
import android.graphics.Typeface;

import com.google.android.gms.internal.cast.x_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

import n0.u_2;

import p1.C_2;
import p1.I_2;
import p1.a0_2;
import p1.b0_2;
import p1.r_2;
import p1.s_2;

public final class PagerResourceLoader implements Function4 {
    public final int variant;
    public final Object target;

    public PagerResourceLoader(int variant, Object target) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third, Object fourth) {
        // Only 1 reaches the font branch. Variant 0 and every other value fall to the cursor
        // branch, so target must match that branch's cast or a ClassCastException follows.
        switch (this.variant) {
            case 1:
                {
                    t1.c_2 intrinsics = (t1.c_2) this.target;
                    r_2 fontFamily = (r_2) first;
                    I_2 fontWeight = (I_2) second;
                    C_2 fontStyle = (C_2) third;
                    p1.E_2 fontSynthesis = (p1.E_2) fourth;
                    p1.q_2 resolver = intrinsics.e;
                    b0_2 result = ((s_2) resolver).b(fontFamily, fontWeight, fontStyle.a, fontSynthesis.a);
                    Typeface typeface;
                    if (!(result instanceof a0_2)) {
                        // keeps the resolved result chained to the earlier ones
                        V4.m previous = intrinsics.j;
                        // The new V4.m is stored into j first, and then d is read from that new
                        // object, not from the previous one.
                        Object value = (intrinsics.j = new V4.m(result, previous)).d;
                        typeface = (Typeface) value;
                    } else {
                        typeface = (Typeface) ((a0_2) result).a;
                    }
                    return typeface;
                }
            default:
                {
                    s4.l_2 supportQuery = (s4.l_2) this.target;
                    SQLiteCursorDriver driver = (SQLiteCursorDriver) second;
                    String editTable = (String) third;
                    SQLiteQuery query = (SQLiteQuery) fourth;
                    // first is never read. A null query throws here, before B runs.
                    Intrinsics.checkNotNull(query);
                    supportQuery.B(new t4.m(query));
                    return new SQLiteCursor(driver, editTable, query);
                }
        }
    }
}
