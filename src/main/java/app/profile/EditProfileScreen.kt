/*
 * Builds the edit-profile page from state the caller owns and hands back user choices through
 * callbacks. A scrolling column shows the profile type label, the photo with an edit badge, the
 * user name, a text that switches between limited and full profile, and a ProfileForm over
 * formValues. dialogVisible is both read and written here to draw the limited-profile dialog.
 * photoPickerVisible, editorVisible and the field-editing states are only written. Taps either set
 * one of those states or call onLimitedProfileClick or onSaveClick with the whole formValues map.
 * The dialog is drawn in the same Box after the column, so it sits on top of it, anchored at the
 * bottom centre.
 */
package app.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.theme.appColors
import app.theme.appTypography
import coil.compose.AsyncImage
import coil.request.ImageRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.openedx.app.R

/** Content of the edit profile screen: type label, photo, name, limited-profile toggle and form. */
class EditProfileScreen(
    val dialogVisible: MutableState<Boolean>,
    val contentModifier: MutableState<Modifier>,
    val profileState: ProfileState,
    val formValues: Map<String, Any?>,
    val onLimitedProfileClick: (Map<String, Any?>) -> Unit,
    val selectedFieldKey: MutableState<String?>,
    val fieldInput: MutableState<TextFieldValue>,
    val fieldLabel: MutableState<String>,
    val keyboardController: SoftwareKeyboardController?,
    val scope: CoroutineScope,
    val editorVisible: MutableState<Boolean>,
    val listState: LazyListState,
    val onSaveClick: (Map<String, Any?>) -> Unit,
    val imageData: Any?,
    val photoPickerVisible: MutableState<Boolean>,
    val overlayModifier: MutableState<Modifier>,
) {

    /**
     * Reads profileState and several MutableState values during composition, so a change to
     * dialogVisible.value or contentModifier.value recomposes this content.
     */
    @Composable
    operator fun invoke() {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
            // contentModifier.value is inserted before verticalScroll, so whatever the caller puts
            // there applies to the whole scroll container. The column scrolls with its own
            // remembered scroll state, not with listState.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .then(contentModifier.value)
                    .verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The name feeds the photo's content description and userName feeds the title, so
                // both come from the same profile snapshot.
                val profile = profileState.profile
                // The label follows isLimitedProfile: the limited label when true, the full label
                // otherwise.
                Text(
                    text = stringResource(if (profileState.isLimitedProfile) R.string.profile_edit_limited_label else R.string.profile_edit_full_label),
                    modifier = Modifier.testTag("txt_edit_profile_type_label"),
                    color = MaterialTheme.appColors.textSecondary,
                    style = MaterialTheme.appTypography.labelLarge,
                )
                Spacer(modifier = Modifier.height(32.dp))

                // BottomEnd alignment lays the edit badge over the bottom-right corner of the
                // photo.
                Box(contentAlignment = Alignment.BottomEnd) {
                    // imageData is passed straight to the image request. While it loads, or if it
                    // fails, the same placeholder drawable is shown. The 2dp border is drawn in
                    // the 2dp padding ring, so the element is 104dp across with a 100dp circular
                    // image inside.
                    AsyncImage(
                        model = ImageRequest.Builder(LocalContext.current)
                            .data(imageData)
                            .placeholder(R.drawable.profile_photo_placeholder)
                            .error(R.drawable.profile_photo_placeholder)
                            .build(),
                        contentDescription = stringResource(R.string.profile_image_description, profile.name),
                        modifier = Modifier
                            .testTag("img_edit_profile_user_image")
                            .border(2.dp, MaterialTheme.appColors.border, CircleShape)
                            .padding(2.dp)
                            .size(100.dp)
                            .clip(CircleShape)
                            .clickable(remember { MutableInteractionSource() }, null) {
                                // The click uses a remembered interaction source and a null
                                // indication, so no ripple is drawn. A limited profile cannot pick
                                // a photo: the tap opens the limited-profile dialog, otherwise it
                                // raises photoPickerVisible.
                                if (profileState.isLimitedProfile) {
                                    dialogVisible.value = true
                                } else {
                                    photoPickerVisible.value = true
                                }
                            },
                        contentScale = ContentScale.Crop,
                    )
                    // The badge repeats the photo's tap logic, so either target leads to the same
                    // dialog or picker. Unlike the photo, it keeps the default click indication.
                    Icon(
                        painter = painterResource(R.drawable.profile_photo_edit),
                        contentDescription = null,
                        modifier = Modifier
                            .size(32.dp)
                            .clip(CircleShape)
                            .background(MaterialTheme.appColors.buttonBackground)
                            .padding(5.dp)
                            .clickable {
                                if (profileState.isLimitedProfile) {
                                    dialogVisible.value = true
                                } else {
                                    photoPickerVisible.value = true
                                }
                            },
                        tint = MaterialTheme.appColors.buttonText,
                    )
                }

                Spacer(modifier = Modifier.height(20.dp))
                // Shows userName, not the name used in the image description.
                Text(
                    text = profile.userName,
                    modifier = Modifier.testTag("txt_edit_profile_user_name"),
                    color = MaterialTheme.appColors.textPrimary,
                    style = MaterialTheme.appTypography.titleLarge,
                )

                Spacer(modifier = Modifier.height(24.dp))
                // The text offers the opposite mode: switch-to-full when the profile is limited,
                // switch-to-limited otherwise.
                Text(
                    text = stringResource(if (profileState.isLimitedProfile) R.string.profile_switch_to_full else R.string.profile_switch_to_limited),
                    modifier = Modifier
                        .testTag("txt_edit_profile_limited_profile_label")
                        .clickable {
                            // Leaving limited mode only opens the dialog. Entering it passes the
                            // current formValues to onLimitedProfileClick and changes nothing
                            // here.
                            if (profileState.isLimitedProfile) {
                                dialogVisible.value = true
                            } else {
                                onLimitedProfileClick(formValues)
                            }
                        },
                    color = MaterialTheme.appColors.accent,
                    style = MaterialTheme.appTypography.labelLarge,
                )
                Spacer(modifier = Modifier.height(20.dp))

                // formValues reaches the form twice, directly as values and through valueOf, and
                // both read the same map. On a field tap, the keyboard is requested, which does
                // nothing when the controller is null. The key, label and starting text from
                // fieldText are stored, and editorVisible is raised. listState is then scrolled to
                // its first item inside scope, because scrollToItem suspends and the click lambda
                // cannot. onSave hands over the whole map, not only changed fields.
                ProfileForm(
                    isLimitedProfile = profileState.isLimitedProfile,
                    values = formValues,
                    onFieldClick = { key, label ->
                        keyboardController?.show()
                        selectedFieldKey.value = key
                        fieldLabel.value = label
                        fieldInput.value = TextFieldValue(fieldText(formValues[key]))
                        editorVisible.value = true
                        scope.launch { listState.scrollToItem(0) }
                    },
                    valueOf = { key -> formValues[key] },
                    onSave = { onSaveClick(formValues) },
                )
                // Adds 52dp of scrollable space below the form.
                Spacer(modifier = Modifier.height(52.dp))
            }

            // overlayModifier.value is handed to the dialog unchanged. onDismiss is the only place
            // here that sets dialogVisible back to false.
            if (dialogVisible.value) {
                LimitedProfileDialog(
                    modifier = overlayModifier.value,
                    onDismiss = { dialogVisible.value = false },
                )
            }
        }
    }
}
