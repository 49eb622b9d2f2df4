package app.feedback;

import androidx.fragment.app.x_2;

import core.Lazy;
import core.LazyKt;
import core.LazyThreadSafetyMode;
import core.Unit;

import com.google.android.gms.internal.cast.A_2;
import com.google.gson.Gson;

import app.prefs2.EventSource;
import app.prefs2.PrefKeys;

import params.AnalyticsParams;
import config.SettingsHolder;
import tracking.Analytics;
import storage.Snapshot;
import storage.Storage;

public class RatingDialogFragment extends x_2 {
    public final Object repository;
    public final Object settings;
    public final Object analytics;

    /**
     * All three dependencies are created on first use. SYNCHRONIZED mode makes concurrent first
     * accesses share a single instance.
     */
    public RatingDialogFragment() {
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.SYNCHRONIZED;
        repository = LazyKt.lazy(mode, new ScreenState(this, 0));
        settings = LazyKt.lazy(mode, new ScreenState(this, 1));
        analytics = LazyKt.lazy(mode, new ScreenState(this, 2));
    }

    public final void sendRatingEvent(int rating, String action) {
        AnalyticsHolder value = (AnalyticsHolder) ((Lazy) analytics).getValue();
        RatingEventType eventType = RatingEventType.RATING_DIALOG_ACTION;
        String eventName = eventType.eventName;
        AnalyticsParams params = new AnalyticsParams();
        params.put(LoadStateTask.NAME.key, eventType.biValue);
        params.put(LoadStateTask.CATEGORY.key, LoadStateTask.APP_REVIEWS.key);
        params.put(LoadStateTask.ACTION.key, action);
        // The rating is only attached when it maps to a number
        Number number = A_2.w(rating);
        if (number != null) {
            int intValue = number.intValue();
            params.put(LoadStateTask.RATING.key, intValue);
        }
        Unit unit = Unit.INSTANCE;
        AnalyticsParams built = params.build();
        ((Analytics) value).logEvent(eventName, built);
    }

    /**
     * The dismissal event, with rating 0, is logged before j(false, false) runs. The event
     * therefore goes out even if closing does not complete.
     */
    public final void onDismiss() {
        sendRatingEvent(0, LoadStateTask.DISMISSED.key);
        j(false, false);
    }

    // Saves the current course's snapshot as JSON
    public final void persistRating() {
        // The course id is read from settings each time this runs, so the snapshot follows the
        // course that is current at dismissal.
        String id = ((SettingsHolder) ((Lazy) settings).getValue()).courseId;
        EventSource value = (EventSource) ((Storage) ((Lazy) repository).getValue());
        value.getClass();
        Snapshot snapshot = value.loadSnapshot(id);
        PrefKeys.instance.getClass();
        value.putString(PrefKeys.lastReviewVersion, new Gson().j(snapshot));
    }
}
