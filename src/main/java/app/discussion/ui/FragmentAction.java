/*
 * Performs one of two actions for a SettingsFragment, chosen by a fixed type number: it either
 * builds Koin parameters from the fragment arguments or pops the activity's back stack.
 */
package app.discussion.ui;

import androidx.fragment.app.Fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final /* synthetic */ class FragmentAction implements Function0 {
    public final /* synthetic */ int type;
    public final /* synthetic */ SettingsFragment fragment;

    public /* synthetic */ FragmentAction(SettingsFragment settingsFragment, int i2) {
        this.type = i2;
        this.fragment = settingsFragment;
    }

    @Override
    public final Object invoke() {
        int i2 = this.type;
        Fragment fragment = this.fragment;
        switch (i2) {
            case 0:
                // requireArguments throws if the fragment has no arguments bundle. A missing
                // courseId key yields "", so the parameter is never null.
                return org.koin.core.parameter.ParametersHolderKt.parametersOf(fragment.requireArguments().getString("courseId", ""));
            default:
                // Every type other than 0 takes this branch. requireActivity throws if the
                // fragment is not attached.
                fragment.requireActivity().getSupportFragmentManager().popBackStack();
                return Unit.INSTANCE;
        }
    }
}
