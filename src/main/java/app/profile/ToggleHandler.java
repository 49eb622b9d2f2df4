/*
 * Applies a Boolean from the account photo screen to the view model of AccountPhotoFragment, with
 * the action chosen by kind. Kind 0 sets dialog visibility and, when the value is false, also pops
 * the back stack. Any kind other than 0 and 1 passes the value to setSyncEnabled. The argument is
 * cast to Boolean; kinds 0 and 1 unbox it, so a null there throws NullPointerException.
 */
package app.profile;

import kotlin.Unit;

public final class ToggleHandler implements kotlin.jvm.functions.Function1<Object, Object> {
    public final int kind;
    public final AccountPhotoFragment owner;

    public ToggleHandler(AccountPhotoFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object it) {
        int kind = this.kind;
        AccountPhotoFragment owner = this.owner;
        Boolean checked = (Boolean) it;
        switch (kind) {
            case 0:
                if (checked) {
                    owner.getViewModel().getDialogVisible().setValue(Boolean.TRUE);

                } else {
                    // Unchecking hides the dialog first, then pops the back stack of the activity's support
                    // fragment manager (popBackStack).
                    owner.getViewModel().getDialogVisible().setValue(Boolean.FALSE);
                    owner.requireActivity().getSupportFragmentManager().popBackStack();
                }
                return Unit.INSTANCE;
            case 1:
                checked.booleanValue();
                owner.getViewModel().getClass();
                return Unit.INSTANCE;
            default:
                // Reached by kind 2 and by every other value outside 0 and 1.
                owner.getViewModel().setSyncEnabled(checked);
                return Unit.INSTANCE;
        }
    }
}
