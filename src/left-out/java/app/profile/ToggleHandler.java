package app.profile;

import cb.E_2;

/**
 * One-argument handler whose kind selects the view-model action. The argument must be a non-null
 * Boolean, or unboxing throws NullPointerException.
 */
public final class ToggleHandler implements ob.c_2 {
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
                    owner.getViewModel().dialogVisible.i(Boolean.TRUE);

                } else {
                    // Unchecking hides the dialog first, then calls S on the activity's support
                    // fragment manager.
                    owner.getViewModel().dialogVisible.i(Boolean.FALSE);
                    owner.requireActivity().getSupportFragmentManager().S();
                }
                return E_2.a;
            case 1:
                checked.booleanValue();
                owner.getViewModel().getClass();
                return E_2.a;
            default:
                // Any kind other than 0 and 1 forwards the value to setSyncEnabled.
                owner.getViewModel().setSyncEnabled(checked);
                return E_2.a;
        }
    }
}
