/*
 * Defers a no-argument call picked by kind from 30 entries spread across the geofence manager, its
 * Companion and several manager classes. invoke() returns the callee's result as is. Nothing is
 * captured but kind, so one instance per kind can be reused freely. Renumbering the branches
 * changes which method existing callers reach.
 */
package app.dispatch;

/**
 * Callback that returns the result of a static geofence or manager method,
 * chosen by kind.
 */
public final class GeofenceStaticInvoker implements ob.a_2 {
    public final int kind;

    public GeofenceStaticInvoker(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Kinds 0 to 14 use BrazeGeofenceManager statics, 15 to 19 the Companion type, and 20 to
        // 29 other manager classes.
        switch (kind) {
            case 0:
                return com.braze.managers.BrazeGeofenceManager.k();
            case 1:
                return com.braze.managers.BrazeGeofenceManager.b();
            case 2:
                return com.braze.managers.BrazeGeofenceManager.m();
            case 3:
                return com.braze.managers.BrazeGeofenceManager.q();
            case 4:
                return com.braze.managers.BrazeGeofenceManager.t();
            case 5:
                return com.braze.managers.BrazeGeofenceManager.e();
            case 6:
                return com.braze.managers.BrazeGeofenceManager.l();
            case 7:
                return com.braze.managers.BrazeGeofenceManager.v();
            case 8:
                return com.braze.managers.BrazeGeofenceManager.w();
            case 9:
                return com.braze.managers.BrazeGeofenceManager.f();
            case 10:
                return com.braze.managers.BrazeGeofenceManager.h();
            case 11:
                return com.braze.managers.BrazeGeofenceManager.g();
            case 12:
                return com.braze.managers.BrazeGeofenceManager.i();
            case 13:
                return com.braze.managers.BrazeGeofenceManager.u();
            case 14:
                return com.braze.managers.BrazeGeofenceManager.o();
            case 15:
                return ((com.braze.managers.BrazeGeofenceManager.Companion) null).h();
            case 16:
                return ((com.braze.managers.BrazeGeofenceManager.Companion) null).a();
            case 17:
                return ((com.braze.managers.BrazeGeofenceManager.Companion) null).b();
            case 18:
                return ((com.braze.managers.BrazeGeofenceManager.Companion) null).c();
            case 19:
                return ((com.braze.managers.BrazeGeofenceManager.Companion) null).f();
            // Kind 20 is the only call to a_2 here.
            case 20:
                return com.braze.managers.a_2.b();
            // Kinds 21 to 25 all use a0_2, in the order i, j, b, e, d.
            case 21:
                return com.braze.managers.a0_2.i();
            case 22:
                return com.braze.managers.a0_2.j();
            case 23:
                return com.braze.managers.a0_2.b();
            case 24:
                return com.braze.managers.a0_2.e();
            case 25:
                return com.braze.managers.a0_2.d();
            // Kind 26 is the only call to b_2.
            case 26:
                return com.braze.managers.b_2.b();
            // Kinds 27 and 28 and the default share b0_2, so any unlisted kind ends up calling g.
            case 27:
                return com.braze.managers.b0_2.c();
            case 28:
                return com.braze.managers.b0_2.f();
            default:
                return com.braze.managers.b0_2.g();
        }
    }
}
