/*
 * Draws the course detail screen from the constructor's CourseState when invoke is called with the
 * scaffold padding. The column's width cap and the description padding are picked by passing the
 * session and two candidate modifiers to chooseModifier, and both are remembered per session. A
 * Loading state shows a centred spinner. A CourseData state shows an enroll button and a
 * description that stays hidden behind a spinner until its alpha rises above zero. The shared
 * isLoading state controls a confirm dialog: the dialog shows while isLoading is false outside
 * preview, and either dialog action sets isLoading to true.
 */
package app.course.ui2

import android.content.res.Configuration
import android.content.res.Configuration.ORIENTATION_LANDSCAPE
import android.content.res.Configuration.ORIENTATION_PORTRAIT
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import org.openedx.app.R
import androidx.compose.material3.SnackbarHostState
import app.core.UIMessageSource
import app.theme.appColors
import window.WindowSize

class CourseScreenContent(
    val session: WindowSize,
    val navigator: UIMessageSource,
    val scrollState: SnackbarHostState,
    val configuration: Configuration,
    val onEnroll: () -> Unit,
    val courseState: CourseState,
    val isLoading: MutableState<Boolean>,
    val isPreview: Boolean,
    val onDismiss: () -> Unit,
    val courseName: String,
    val onLoginClick: () -> Unit,
    val description: String
) {

    @Composable
    fun invoke(paddingValues: PaddingValues) {

        // This is keyed only on session, so the width cap is recomputed when session changes;
        // configuration.orientation is read inside but is not a key.
        val contentModifier = remember(session) {
            // Portrait caps the column at 560dp; any other orientation value, landscape included,
            // gets 650dp.
            val maxWidthModifier = if (configuration.orientation == ORIENTATION_PORTRAIT) {
                Modifier.widthIn(max = 560.dp)
            } else {
                Modifier.widthIn(max = 650.dp)
            }
            // The chosen modifier is held in state and read through value on the Column below.
            mutableStateOf(chooseModifier(session, Modifier.fillMaxWidth(), maxWidthModifier))
        }

        // The two candidates differ only in horizontal padding: one has none, the other adds 16dp
        // per side, and both keep 24dp vertically.
        val descriptionPadding = remember(session) {
            mutableStateOf(
                chooseModifier(
                    session,
                    Modifier.padding(vertical = 24.dp),
                    Modifier.padding(horizontal = 16.dp, vertical = 24.dp)
                )
            )
        }

        // The header receives the navigator and the snackbar host state and is emitted before the
        // framed Box, outside its padding and insets.
        CourseLoadingHeader(navigator, scrollState)
        // This Box consumes the scaffold padding, then applies contentInsets and contentFrame, and
        // pins its child column to the top centre.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .contentInsets()
                .contentFrame(),
            contentAlignment = Alignment.TopCenter
        ) {
            Column(
                modifier = contentModifier.value
            ) {
                // The title comes from a string resource, and tapping the navigation icon calls
                // onEnroll.
                CourseTopBar(
                    modifier = Modifier
                        .fillMaxWidth()
                        .titleBarStyle(),
                    title = stringResource(R.string.course_details_title),
                    showNavigation = true,
                    onNavigationClick = onEnroll
                )
                Spacer(Modifier.height(6.dp))
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(MaterialTheme.appColors.colorScheme.background),
                    contentAlignment = Alignment.TopCenter
                ) {
                    // This when is a statement, so any CourseState other than Loading or
                    // CourseData draws nothing inside this box.
                    when (courseState) {
                        is CourseState.Loading -> {
                            // The scaffold padding is applied again here on top of the outer Box's
                            // padding, so the spinner centres within the doubly padded area.
                            Box(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .padding(paddingValues),
                                contentAlignment = Alignment.Center
                            ) {
                                CircularProgressIndicator(color = MaterialTheme.appColors.colorScheme.primary)
                            }
                        }
                        is CourseData -> {
                            // Only the CourseData branch scrolls; its scroll position lives in a
                            // state remembered in this composition.
                            Column(
                                modifier = Modifier.verticalScroll(rememberScrollState())
                            ) {
                                // The landscape variant is used only when landscape in an expanded window.
                                // Every other case, including a compact window in landscape, uses the
                                // standard button.
                                if (configuration.orientation == ORIENTATION_LANDSCAPE && session.isExpanded()) {
                                    // Both button variants take the same five arguments, and their
                                    // trailing lambda calls onLoginClick.
                                    CourseEnrollButtonLandscape(
                                        session,
                                        courseName,
                                        courseState.course,
                                        isPreview,
                                        isLoading
                                    ) {
                                        onLoginClick()
                                    }
                                } else {
                                    CourseEnrollButton(
                                        session,
                                        courseName,
                                        courseState.course,
                                        isPreview,
                                        isLoading
                                    ) {
                                        onLoginClick()
                                    }
                                }

                                // In inspection mode the description is shown at once as tagged
                                // plain text, skipping the spinner and the alpha fade.
                                if (LocalInspectionMode.current) {
                                    Text(
                                        text = description,
                                        modifier = Modifier
                                            .testTag("txt_course_description")
                                            .padding(20.dp)
                                    )
                                } else {
                                    // Alpha starts at 0. CourseDescription receives this state
                                    // object, and within this class it is the only place that can
                                    // raise it.
                                    val descriptionAlpha = remember { mutableFloatStateOf(0f) }

                                    // A spinner stands in while the description is still fully transparent.
                                    if (descriptionAlpha.floatValue == 0f) {
                                        // This spinner disappears once the alpha is anything other
                                        // than exactly zero, even if the description is still
                                        // nearly invisible.
                                        Box(
                                            modifier = Modifier
                                                .fillMaxWidth()
                                                .padding(top = 20.dp),
                                            contentAlignment = Alignment.Center
                                        ) {
                                            CircularProgressIndicator(color = MaterialTheme.appColors.colorScheme.primary)
                                        }
                                    }

                                    // The Surface reads the alpha state inside its modifier, so
                                    // every change to it recomposes this branch and fades the
                                    // description in.
                                    Surface(
                                        modifier = Modifier
                                            .padding(top = 16.dp)
                                            .fillMaxWidth()
                                            .alpha(descriptionAlpha.floatValue),
                                        color = MaterialTheme.appColors.colorScheme.background
                                    ) {
                                        // The padding is passed as the remembered MutableState
                                        // rather than its value.
                                        CourseDescription(courseName, description, descriptionPadding, descriptionAlpha)
                                    }
                                }
                            }
                        }
                    }

                    // The dialog appears only while isLoading is false and this is not a preview.
                    // Setting isLoading to true in either callback removes the dialog on the next
                    // recomposition; only onConfirm also calls onDismiss.
                    if (!isLoading.value && !isPreview) {
                        ConfirmDialog(
                            modifier = Modifier
                                .fillMaxWidth()
                                .align(Alignment.BottomCenter),
                            onDismiss = { isLoading.value = true },
                            onConfirm = {
                                isLoading.value = true
                                onDismiss()
                            }
                        )
                    }
                }
            }
        }
    }

}
