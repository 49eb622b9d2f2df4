/*
 * Two callbacks on a ComposeBottomSheetFragment, chosen by kind. Kind 0 inspects the fragment's
 * dialog field l_3, then calls j(false, false) on the fragment and returns Unit.INSTANCE. Any
 * other kind returns the fragment itself.
 */
package app.ui;

import android.app.Dialog;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import core.Unit;

import functions.ActionCallback;

public final class DialogLambda implements ActionCallback {
    public final int kind;
    public final ComposeBottomSheetFragment owner;

    public DialogLambda(ComposeBottomSheetFragment composeBottomSheetFragment, int kind) {
        this.kind = kind;
        this.owner = composeBottomSheetFragment;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                DialogFragment dialogFragment = this.owner;
                Dialog dialog = dialogFragment.l_3;
                // A null dialog, or one that is not a BottomSheetDialog, skips this block; for a
                // BottomSheetDialog, e() runs first when f is null, before f.I is read.
                if (dialog instanceof BottomSheetDialog) {
                    BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialog;
                    if (bottomSheetDialog.f == null) {
                        bottomSheetDialog.e();
                    }
                    boolean behaviorFlag = bottomSheetDialog.f.I;
                }
                dialogFragment.j(false, false);
                return Unit.INSTANCE;
            }
            default:
                return this.owner;
        }
    }
}
