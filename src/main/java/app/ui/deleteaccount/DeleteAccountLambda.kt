/*
 * Builds the delete-account screen as kind 0 of a three-argument function object. The screen has a
 * top bar with a back action, an image, a two-colour question, a description, a password field and
 * a confirm button. The single constructor stores the screen's dependencies in generic fields,
 * which DeleteAccountContent casts back. invoke chooses the body by kind and runs it with the
 * composer and changed flags it receives as p2 and p3. Typing writes the password into the shared
 * state field, and both the keyboard Done action and the confirm button hand that state and
 * onEvent to ValueChangeAction, told apart by its last argument.
 */
package app.ui.deleteaccount

import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.material3.SnackbarHostState
import app.core.UIMessageSource as ScreenEvents
import app.theme.appColors
import app.theme.appTypography
import app.ui.compose2.DatesRefresh as ScreenEventEffect
import app.ui.panel.StateSetterFunction
import common.ValueChangeAction
import common.ValueChangeAction as DeleteClickAction
import app.ui.deleteaccount.DeleteAccountUiState as DeleteAccountState
import components.InputField
import components.PrimaryButton
import components.ScreenTopBar
import components.applyContentWidth
import components.applyKeyboardInsets
import components.applyScreenInsets
import window.WindowSize as ScreenSize
import window.windowSizeValue
import org.openedx.app.R

class DeleteAccountLambda : (Any?, Any?, Any?) -> Any? {
    // 0: delete account screen content; 1: searchable list bottom sheet content; 2: tab row with pager
    @JvmField val kind: Int
    /**
     * The fields are typed Any because each kind stores different objects in them. Every reader
     * casts a field to the type that its kind's constructor assigned.
     */
    @JvmField val events: Any
    /**
     * This is the only field with a fixed type. In kind 0 it holds the password text and must
     * contain a String, because the button's enabled check casts it.
     */
    @JvmField val state: MutableState<*>
    @JvmField val snackbarHost: Any
    @JvmField val scrollState: Any
    @JvmField val windowSize: Any
    @JvmField val fieldTag: Any
    @JvmField val onEvent: Any
    @JvmField val uiState: Any
    @JvmField val onBack: Any

    constructor(
        windowSize: ScreenSize,
        events: ScreenEvents,
        snackbarHost: SnackbarHostState,
        onBack: () -> Unit,
        scrollState: ScrollState,
        fieldTag: String,
        onEvent: Function1<*, *>,
        state: MutableState<*>,
        uiState: DeleteAccountState,
    ) {
        // Kind 0 is the only kind this constructor can produce, and each field keeps the meaning
        // its name gives.
        kind = 0
        this.windowSize = windowSize
        this.events = events
        this.snackbarHost = snackbarHost
        this.onBack = onBack
        this.scrollState = scrollState
        this.fieldTag = fieldTag
        this.onEvent = onEvent
        this.state = state
        this.uiState = uiState
    }

    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
    ): Any? {
        // Kinds 1 (the field sheet) and 2 (the tab pager) stand in src/left-out: here they draw nothing.
        val content: @Composable (Any?) -> Unit = when (kind) {
            // p1 must be PaddingValues here. The padding is applied to the outer column before the
            // insets.
            0 -> { paddingValues -> DeleteAccountContent(paddingValues as PaddingValues) }
            else -> { _ -> }
        }
        // p2 and p3 are the composer and the changed flags passed by the caller
        @Suppress("UNCHECKED_CAST")
        (content as ComposableLambda).invoke(p1, p2 as Composer, p3 as Int)
        return Unit
    }

    @Composable
    private fun DeleteAccountContent(paddingValues: PaddingValues) {
        // Each cast mirrors the constructor's parameter types and holds only for kind 0.
        val windowSize = this.windowSize as ScreenSize
        val events = this.events as ScreenEvents
        val snackbarHost = this.snackbarHost as SnackbarHostState
        val onBack = this.onBack as () -> Unit
        val scrollState = this.scrollState as ScrollState
        val fieldTag = this.fieldTag as String
        val onEvent = this.onEvent as Function1<*, *>
        val uiState = this.uiState as DeleteAccountState
        val passwordState = state

        // Recomputed only when windowSize changes. windowSizeValue receives a 560 dp max-width
        // modifier and a full-width one, and its result is held in state for the top bar.
        val headerModifier = remember(windowSize) {
            mutableStateOf(windowSize.windowSizeValue(Modifier.widthIn(max = 560.dp), Modifier.fillMaxWidth(1f)))
        }
        // Same pattern as the header: the form modifier is a 420 dp max width or full width with
        // 24 dp side padding, as chosen by windowSizeValue, and it is rebuilt only when windowSize
        // changes.
        val formModifier = remember(windowSize) {
            mutableStateOf(
                windowSize.windowSizeValue(
                    Modifier.widthIn(max = 420.dp),
                    Modifier.fillMaxWidth(1f).padding(horizontal = 24.dp),
                ),
            )
        }
        // Called at the top of the screen with the events source and the snackbar host, before any
        // layout is emitted.
        ScreenEventEffect(events, snackbarHost)
        Box(modifier = Modifier.fillMaxSize()) {
            // Order matters: scaffold padding comes first, then the screen insets, then the
            // keyboard insets, so the keyboard offset stacks on top of the others.
            Column(
                modifier = Modifier.padding(paddingValues).applyScreenInsets().applyKeyboardInsets(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                ScreenTopBar(
                    modifier = headerModifier.value.applyContentWidth(),
                    title = stringResource(R.string.delete_account_title),
                    showBack = true,
                    backgroundColor = MaterialTheme.appColors.colorScheme.background,
                    contentColor = MaterialTheme.appColors.textPrimary,
                    onBackClick = onBack,
                )
                // verticalScroll comes last in the chain, so the clipped, width-limited area
                // scrolls its content while the top bar above it stays fixed.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(MaterialTheme.shapes.extraLarge)
                        .background(MaterialTheme.appColors.colorScheme.background)
                        .applyContentWidth()
                        .verticalScroll(scrollState),
                ) {
                    Column(modifier = formModifier.value) {
                        Spacer(modifier = Modifier.height(48.dp))
                        Image(
                            painter = painterResource(R.drawable.delete_account_image),
                            contentDescription = null,
                            modifier = Modifier.size(145.dp).align(Alignment.CenterHorizontally),
                        )
                        Spacer(modifier = Modifier.height(32.dp))
                        // The question and its ending are joined by a single space. The first span
                        // colours offsets 0 to the question's length in textPrimary, and the
                        // second colours from length + 1 to the end in the error colour, so the
                        // space is left unstyled. Example: a 10-character question and an
                        // 8-character ending give 19 characters, with spans 0–10 and 11–19.
                        Text(
                            text = buildAnnotatedString {
                                append(stringResource(R.string.delete_account_question))
                                append(" ")
                                append(stringResource(R.string.delete_account_question_end))
                                addStyle(
                                    SpanStyle(color = MaterialTheme.appColors.textPrimary),
                                    0,
                                    stringResource(R.string.delete_account_question).length,
                                )
                                addStyle(
                                    SpanStyle(color = MaterialTheme.appColors.colorScheme.error),
                                    stringResource(R.string.delete_account_question).length + 1,
                                    length,
                                )
                            },
                            modifier = Modifier.testTag("txt_delete_account_title").fillMaxWidth(1f),
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.appTypography.heading,
                        )
                        Spacer(modifier = Modifier.height(16.dp))
                        Text(
                            text = stringResource(R.string.delete_account_description),
                            modifier = Modifier.testTag("txt_delete_account_description").fillMaxWidth(1f),
                            color = MaterialTheme.appColors.textSecondary,
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.appTypography.bodyMedium,
                        )
                        Spacer(modifier = Modifier.height(40.dp))
                        // This field masks its input and uses a password keyboard with a Done key.
                        // fieldTag is passed through as its tag.
                        InputField(
                            modifier = Modifier.fillMaxWidth(1f),
                            label = stringResource(R.string.delete_account_password),
                            imeAction = ImeAction.Done,
                            visualTransformation = PasswordVisualTransformation(),
                            tag = fieldTag,
                            keyboardType = KeyboardType.Password,
                            onImeAction = remember(onEvent, passwordState) {
                                // The keyboard Done action passes onEvent and the password state
                                // with mode 1. The confirm button below builds the same class with
                                // mode 0, and the mode is the only difference between the two.
                                ValueChangeAction(onEvent, passwordState, 1)
                            },
                            onValueChange = remember(passwordState) { StateSetterFunction(passwordState as MutableState<Any?>, 2) },
                        )
                        Spacer(modifier = Modifier.height(38.dp))
                        // The button is enabled only when uiState is not Loading and the password
                        // is non-empty. Example: Loading with "abc" gives disabled, any other
                        // state with "" gives disabled, and any other state with "abc" gives
                        // enabled.
                        PrimaryButton(
                            text = stringResource(R.string.delete_account_confirm),
                            onClick = remember(onEvent, passwordState) {
                                // DeleteClickAction is an import alias of ValueChangeAction. It is
                                // remembered against onEvent and the password state, so a new
                                // instance is built only when either one changes.
                                DeleteClickAction(onEvent, passwordState, 0)
                            },
                            enabled = uiState !is DeleteAccountState.Loading &&
                                (passwordState.value as String).length > 0,
                            containerColor = MaterialTheme.appColors.colorScheme.error,
                        )
                        Spacer(modifier = Modifier.height(24.dp))
                    }
                }
            }
        }
    }
}
