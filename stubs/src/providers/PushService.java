package providers;

import app.prefs2.EventSource;
import app.prefs2.PrefKeys;

import org.koin.java.KoinJavaComponent;

import java.util.UUID;

/**
 * Replaces the push service, whose servers cannot be had here: it hands the running app a new push token, as the
 * push service's new-token callback does, into the app's preferences store (PrefKeys.pushToken), where the home's
 * NotificationViewModel picks it up and registers it with the backend.
 */
public final class PushService {
    private PushService() {
    }

    /** Hands the app a new token; returns it. */
    public static String newToken() {
        String token = "push-" + UUID.randomUUID();
        EventSource store = KoinJavaComponent.get(EventSource.class);
        store.putString(PrefKeys.pushToken, token);
        return token;
    }
}
