/*
 * A no-argument callback bound to a FeedbackFragment. Its kind chooses between building the
 * initial state and handling the not-now choice.
 */
package app.feedback;

import kotlin.Unit;

import androidx.compose.runtime.SnapshotStateKt;

public final class FeedbackDialogAction implements kotlin.jvm.functions.Function0<Object> {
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
                // Copies is_feedback_positive from the fragment's arguments into a snapshot state.
                // requireArguments throws if the fragment has no arguments bundle.
                return SnapshotStateKt.mutableStateOf(owner.requireArguments().getBoolean("is_feedback_positive"), SnapshotStateKt.structuralEqualityPolicy());
            }
            default: {
                // The snapshot is saved and the NOT_NOW event logged before dismiss closes the fragment,
                // so both happen first.
                owner.persistRating();
                owner.sendRatingEvent(0, NotNowAction.NOT_NOW.getKey());
                owner.dismiss();
                return Unit.INSTANCE;
            }
        }
    }
}
