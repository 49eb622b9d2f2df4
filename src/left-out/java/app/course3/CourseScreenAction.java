package app.course3;

import app.function.ActionCallback;
import app.nav.CourseRoutes;
import app.util.Unit;

public final class CourseScreenAction implements ActionCallback {
    @Override
    public final Object invoke() {
        String type;
        switch (kind) {
            case 0:
                // Missing arguments fall back to empty strings.
                String course = screen.requireArguments().getString("argCourse", "");
                type = screen.requireArguments().getString("argType", "");
                return CourseRoutes.argsOf(course, type);
            default:
                // Any other kind calls R() on the activity's fragment manager and returns Unit.
                screen.requireActivity().getSupportFragmentManager().R();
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
