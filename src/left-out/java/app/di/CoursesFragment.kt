package app.di

// The part of CoursesFragment (src/main/java/app/di/CoursesFragment.kt) that cannot compile yet:
// arguments of its CoursesContent call.

import androidx.compose.runtime.remember
import common.ActionLambda

                            apiHostUrl = viewModel.config.getString("API_HOST_URL"),
                            studyLanguage = viewModel.studyLanguage.takeFull(),
                            onPaymentClicked = remember(this@CoursesFragment) { ActionLambda(10, this@CoursesFragment) }
