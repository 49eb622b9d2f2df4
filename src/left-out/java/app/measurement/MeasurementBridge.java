/*
 * Maps each AnalyticsSink call onto a G0_2 client by wrapping the call's arguments in a task
 * object and handing it to client.b. The void methods a, b, i, j and n post their task and return
 * straight away. The value-returning methods create a fresh p0_2 receiver and pass it into the
 * task. They then call receiver.l with a number (50, 500, 5000 or 10000) and convert the result to
 * the expected type with K0. When that result is null, f, g, k and l put a default in its place,
 * and k also changes the counter f held on the shared client.
 */
package app.measurement;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.C0_2;
import com.google.android.gms.internal.measurement.G0_2;
import com.google.android.gms.internal.measurement.H0_2;
import com.google.android.gms.internal.measurement.J0_2;
import com.google.android.gms.internal.measurement.K0_2;
import com.google.android.gms.internal.measurement.M0_2;
import com.google.android.gms.internal.measurement.N0_2;
import com.google.android.gms.internal.measurement.p0_2;

import analytics.AnalyticsSink;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class MeasurementBridge implements AnalyticsSink {
    public final G0_2 client;

    public MeasurementBridge(G0_2 client) {
        this.client = client;
    }

    @Override
    public final void a(String first, String second, Bundle bundle) {
        G0_2 client = this.client;
        // No receiver is passed here; the final argument 1 differs from the 0 that l passes to the
        // same J0_2 type together with a receiver.
        client.b(new J0_2(client, first, second, bundle, 1));
    }

    @Override
    public final void b(String value) {
        G0_2 client = this.client;
        client.b(new K0_2(client, value, 2));
    }

    @Override
    public final String c() {
        p0_2 receiver = new p0_2();
        G0_2 client = this.client;
        client.b(new M0_2(client, receiver, 4));
        // The request codes 4, 0, 1, 2 and 3 distinguish c, d, e, h and k, which otherwise build
        // the same M0_2 task.
        return (String) p0_2.K0(receiver.l(500), String.class);
    }

    @Override
    public final String d() {
        p0_2 receiver = new p0_2();
        G0_2 client = this.client;
        client.b(new M0_2(client, receiver, 0));
        // Passes 50 to l, where c, e and h pass 500 for the same pattern.
        return (String) p0_2.K0(receiver.l(50), String.class);
    }

    @Override
    public final String e() {
        p0_2 receiver = new p0_2();
        G0_2 client = this.client;
        client.b(new M0_2(client, receiver, 1));
        return (String) p0_2.K0(receiver.l(500), String.class);
    }

    @Override
    public final int f(String key) {
        p0_2 receiver = new p0_2();
        G0_2 client = this.client;
        client.b(new C0_2(client, key, receiver, 1));
        Integer num = (Integer) p0_2.K0(receiver.l(10000), Integer.class);
        // A null result becomes 25, so nothing received yields 25 rather than a null unboxing.
        return num == null ? 25 : num.intValue();
    }

    @Override
    public final Map g(String first, String second, boolean flag) {
        p0_2 receiver = new p0_2();
        G0_2 client = this.client;
        client.b(new N0_2(client, first, second, flag, receiver));
        // The Bundle is used directly, without the K0 conversion the other methods apply.
        Bundle values = receiver.l(5000);
        if (values == null || values.size() == 0) {
            // Collections.EMPTY_MAP is immutable, whereas the non-empty result is a mutable
            // HashMap, so callers must not modify the result in place.
            return Collections.EMPTY_MAP;
        }
        int size = values.size();
        HashMap map = new HashMap(size);
        // Only numeric and string values are passed on
        for (String key : values.keySet()) {
            Object obj = values.get(key);
            // Integer, Boolean and other types are dropped: a Bundle {a=1L, b=true, c="x"} yields
            // {a=1L, c="x"}.
            if ((obj instanceof Double) || (obj instanceof Long) || (obj instanceof String)) {
                map.put(key, obj);
            }
        }
        return map;
    }

    @Override
    public final String h() {
        p0_2 receiver = new p0_2();
        G0_2 client = this.client;
        client.b(new M0_2(client, receiver, 2));
        return (String) p0_2.K0(receiver.l(500), String.class);
    }

    @Override
    public final void i(String value) {
        G0_2 client = this.client;
        client.b(new K0_2(client, value, 1));
    }

    @Override
    public final void j(String first, String second, Bundle bundle) {
        G0_2 client = this.client;
        // Unlike g, this passes the Bundle and true to N0_2 with no receiver, and returns nothing.
        client.b(new N0_2(client, first, second, bundle, true));
    }

    @Override
    public final long k() {
        p0_2 receiver = new p0_2();
        G0_2 client = this.client;
        client.b(new M0_2(client, receiver, 3));
        Long value = (Long) p0_2.K0(receiver.l(500), Long.class);
        if (value != null) {
            return value.longValue();
        }
        // No value arrived in time: derive one from the clock and a running counter
        long nanoTime = System.nanoTime();
        // getClass() throws NullPointerException if client.b is null, before any random value is
        // built.
        client.b.getClass();
        Random random = new Random(nanoTime ^ System.currentTimeMillis());
        // The pre-increment changes client.f on every fallback call, and the sum may wrap around,
        // so any long value can come back.
        return random.nextLong() + ++client.f;
    }

    @Override
    public final List l(String first, String second) {
        p0_2 receiver = new p0_2();
        G0_2 client = this.client;
        client.b(new J0_2(client, first, second, receiver, 0));
        List list = (List) p0_2.K0(receiver.l(5000), List.class);
        // EMPTY_LIST is immutable, so a missing result cannot be modified by the caller.
        return list == null ? Collections.EMPTY_LIST : list;
    }

    @Override
    public final void n(Bundle bundle) {
        G0_2 client = this.client;
        client.b(new H0_2(client, bundle, 0));
    }
}
