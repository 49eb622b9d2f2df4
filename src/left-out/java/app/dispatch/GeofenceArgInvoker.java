/*
 * Defers a call on a captured geofence manager: invoke() passes that same instance to one of four
 * static BrazeGeofenceManager methods and returns the result.
 */
package app.dispatch;

/**
 * Callback that forwards the held
 * {@link com.braze.managers.BrazeGeofenceManager}, chosen by kind.
 */
public final class GeofenceArgInvoker implements ob.a_2 {
    public final com.braze.managers.BrazeGeofenceManager geofenceManager;
    public final int kind;

    public GeofenceArgInvoker(
            com.braze.managers.BrazeGeofenceManager geofenceManager,
            int kind) {
        this.geofenceManager = geofenceManager;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Kinds 0 to 2 map to n, a and p; 3 and every other value reach r.
        switch (kind) {
            case 0: return com.braze.managers.BrazeGeofenceManager.n(geofenceManager);
            case 1: return com.braze.managers.BrazeGeofenceManager.a(geofenceManager);
            case 2: return com.braze.managers.BrazeGeofenceManager.p(geofenceManager);
            default: return com.braze.managers.BrazeGeofenceManager.r(geofenceManager);
        }
    }
}
