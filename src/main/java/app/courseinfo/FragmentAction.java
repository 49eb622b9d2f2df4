/*
 * Supplies two zero-argument actions for CourseInfoFragment, picked by variant. Variant 0 builds
 * the Koin parameters for the view model from the fragment's arguments. Any other variant tracks
 * WHATS_NEW_DONE and then closes the screen through the parent fragment manager.
 */
package app.courseinfo;

import androidx.fragment.app.FragmentManager;

import kotlin.Unit;
import org.koin.core.parameter.ParametersHolderKt;
import kotlin.jvm.functions.Function0;

public final class FragmentAction implements Function0 {
    public final int variant;
    public final CourseInfoFragment fragment;

    public FragmentAction(CourseInfoFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // parameters handed to the view model: course id and info type from the arguments
                String courseId = this.fragment.requireArguments().getString("courseId");
                String infoType = this.fragment.requireArguments().getString("info_type");
                return ParametersHolderKt.parametersOf(courseId, infoType);
            default:
                // reports completion and closes the screen
                CourseInfoViewModel vm = this.fragment.getViewModel();
                vm.trackEvent(WhatsNewEvent.WHATS_NEW_DONE, null);
                // Both calls reach the same lazily built view model through getViewModel.
                CourseInfoViewModel vm2 = this.fragment.getViewModel();
                FragmentManager parentFragmentManager = this.fragment.getParentFragmentManager();
                vm2.close(parentFragmentManager);
                return Unit.INSTANCE;
        }
    }
}
