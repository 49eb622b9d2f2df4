package app.courses

// The part of CourseScreenAction (src/main/java/app/courses/CourseScreenAction.kt) that cannot
// compile yet: kinds 3 and up call AppNavigator.navigateToPrimaryFlow/navigateToSecondaryFlow,
// which no file declares, and nothing constructs these kinds.

            3 -> {
                (fragment.navigator as AppNavigator).navigateToPrimaryFlow(
                    fragment.parentFragmentManager,
                    null,
                    null,
                )
            }
            else -> {
                (fragment.navigator as AppNavigator).navigateToSecondaryFlow(
                    fragment.parentFragmentManager,
                    null,
                    null,
                )
            }
