package app.feedback;

import core.Unit;

import com.google.android.gms.internal.cast.y7_2;

public final class FeedbackDialogAction implements functions.ActionCallback {
    public final int kind;
    public final FeedbackFragment owner;

    public FeedbackDialogAction(FeedbackFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        FeedbackFragment owner = this.owner;
        switch (kind) {
            case 0: {
                FeedbackFragment.Companion companion = FeedbackFragment.companion;
                // Bundle.getBoolean returns false when the key is absent, so a missing flag
                // behaves as negative feedback.
                return y7_2.H(owner.requireArguments().getBoolean("is_feedback_positive"));
            }
            default: {
                FeedbackFragment.Companion companion = FeedbackFragment.companion;
                // The snapshot is saved and the NOT_NOW event logged before j closes the fragment,
                // so both happen first.
                owner.persistRating();
                owner.sendRatingEvent(0, LoadStateTask.NOT_NOW.key);
                owner.j(false, false);
                return Unit.INSTANCE;
            }
        }
    }
}
