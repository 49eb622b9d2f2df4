package app.di

// The part of CoursesFragment (src/main/java/app/di/CoursesFragment.kt) that cannot compile yet:
// arguments of its CoursesContent call.

                            studyLanguage = viewModel.studyLanguage.takeFull(),
