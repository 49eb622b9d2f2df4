package app.feedback;

import androidx.fragment.app.DialogFragment;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;

import org.koin.java.KoinJavaComponent;

import app.agreement.AnalyticsTracker;
import app.prefs2.EventSource;
import app.prefs2.PrefKeys;

import java.util.HashMap;
import java.util.Map;

public class RatingDialogFragment extends DialogFragment {
    public final Lazy<EventSource> repository;
    public final Lazy<AppVersion> settings;
    public final Lazy<AnalyticsTracker> analytics;

    /**
     * All three dependencies are created on first use. SYNCHRONIZED mode makes concurrent first
     * accesses share a single instance.
     */
    public RatingDialogFragment() {
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.SYNCHRONIZED;
        repository = LazyKt.lazy(mode, () -> KoinJavaComponent.get(EventSource.class));
        settings = LazyKt.lazy(mode, () -> new AppVersion(requireContext()));
        analytics = LazyKt.lazy(mode, () -> KoinJavaComponent.get(AnalyticsTracker.class));
    }

    public final void sendRatingEvent(int rating, String action) {
        AnalyticsTracker tracker = analytics.getValue();
        AnalyticsScreen eventType = AnalyticsScreen.RATING_DIALOG_ACTION;
        String eventName = eventType.getEventName();
        Map<String, Object> params = new HashMap<>();
        params.put(NotNowAction.NAME.getKey(), eventType.getBiValue());
        params.put(NotNowAction.CATEGORY.getKey(), NotNowAction.APP_REVIEWS.getKey());
        params.put(NotNowAction.ACTION.getKey(), action);
        // The rating is only attached when it maps to a number
        Number number = Integer.valueOf(rating);
        if (number != null) {
            int intValue = number.intValue();
            params.put(NotNowAction.RATING.getKey(), intValue);
        }
        tracker.logEvent(eventName, params);
    }

    /**
     * The dismissal event, with rating 0, is logged before dismiss() runs. The event
     * therefore goes out even if closing does not complete.
     */
    public final void onDismiss() {
        sendRatingEvent(0, NotNowAction.DISMISSED.getKey());
        dismiss();
    }

    // Saves the app's current version as JSON
    public final void persistRating() {
        // The version is read each time this runs.
        String versionName = settings.getValue().getVersionName();
        EventSource preferences = repository.getValue();
        AppVersion.Snapshot snapshot = AppVersion.loadSnapshot(versionName);
        preferences.putString(PrefKeys.lastReviewVersion, new com.google.gson.Gson().toJson(snapshot));
    }
}
