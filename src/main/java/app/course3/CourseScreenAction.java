/*
 * Holds two zero-argument actions for one screen, picked by kind: kind 0 builds Koin parameters
 * from the screen's course and type arguments, and any other kind navigates back.
 */
package app.course3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import org.koin.core.parameter.ParametersHolderKt;

public final class CourseScreenAction implements Function0<Object> {
    @Override
    public final Object invoke() {
        String type;
        switch (kind) {
            case 0:
                // Absent keys give empty strings, so parametersOf always gets two non-null
                // Strings, in course then type order.
                String course = screen.requireArguments().getString("argCourse", "");
                type = screen.requireArguments().getString("argType", "");
                return ParametersHolderKt.parametersOf(course, type);
            default:
                // Any other kind calls popBackStack() on the activity's fragment manager and returns Unit.
                screen.requireActivity().getSupportFragmentManager().popBackStack();
                return Unit.INSTANCE;
        }
    }

    public final int kind;
    public final PreferenceFlow screen;

    public CourseScreenAction(PreferenceFlow preferenceFlow, int i) {
        this.kind = i;
        this.screen = preferenceFlow;
    }
}
