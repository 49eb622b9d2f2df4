/*
 * Builds the sign-up screen by driving the Compose runtime directly, with no composable functions
 * in between. A root column with the theme background holds either a centered progress indicator
 * while state.isLoading is true, or a scrollable column. That column contains a header, the
 * required fields, the optional fields behind a toggle, the consent fields, the create-account
 * button and a bottom spacer. Each callback is a small class instance (FieldChangeHandler,
 * StateSetterFunction, SaverFunction, RegisterClickAction) kept in the composer's remembered slots
 * and rebuilt only when its inputs report a change. Every startReusableNode must be matched by
 * endNode and every startReplaceGroup by endReplaceGroup, in nesting order, or the slot table gets
 * out of step.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST")

package app.ui.panel

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import app.compose.bridge.Composables
import app.form.FormKt
import app.theme.appColors
import app.theme.appTypography
import components.CommonComponents
import components.ModifierExtensions
import kotlinx.coroutines.CoroutineScope
import signup.SignUpUiState
import org.openedx.app.R

/**
 * Composable lambda holding everything the screen reads. contentPadding is the ScrollState given
 * to verticalScroll. links and createAccountModifier are MutableStates that are read with casts to
 * Modifier, and optionalState holds the Boolean expanded flag for the optional fields.
 */
@OptIn(ExperimentalMaterial3Api::class)
class SignUpScreen(

    val state: SignUpUiState,
    val contentPadding: ScrollState,
    val links: MutableState<Any?>,
    val optionalLinks: Map<*, *>,
    val modifierState: Map<*, *>,
    val onSubmit: (Any?, Any?) -> Any?,
    val fieldsState: SoftwareKeyboardController?,
    val nameState: MutableState<Any?>,
    val emailState: MutableState<Any?>,
    val coroutineScope: CoroutineScope,
    val passwordState: MutableState<Any?>,
    val focusManager: SheetState,
    val checkboxState: MutableState<Any?>,
    val optionalState: MutableState<Any?>,
    val onOptionalToggle: (Any?, Any?) -> Any?,
    val onNavigate: (Any?) -> Any?,
    val createAccountModifier: MutableState<Any?>

) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // The body runs only when composer.shouldExecute returns true. It receives the low bit of changed and
        // whether the two low bits differ from 2, so changed = 2 passes false. Otherwise
        // composer.skipToGroupEnd() is the only call.
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            // The Modifier companion is the empty modifier that every child chain starts from.
            val companion = Modifier
            val rootModifier = companion.fillMaxHeight(1.0f)
            val materialTheme = MaterialTheme
            // The background paints the whole root column, full height, with the scheme's
            // background colour and a rectangular shape, so no corners are clipped.
            val backgroundModifier = rootModifier.background(
                appColors(materialTheme, composer).colorScheme.background,
                RectangleShape
            )
            val centerHorizontally = Alignment.CenterHorizontally
            val top = Arrangement.Top

            // Root column
            val rootPolicy = Composables.columnMeasurePolicy(top, centerHorizontally, composer)
            // Every node below follows the same order: startReusableNode(), then createNode(nodeFactory) when composer.inserting
            // is true or useNode() otherwise, then measure policy, locals, key hash and modifier. Keep
            // this order when adding a node.
            val rootKey = composer.compoundKeyHash
            val rootLocals = composer.currentCompositionLocalMap
            // materialize turns the modifier chain into the concrete form that is stored on the
            // node with SetModifier further down.
            val rootNodeModifier = composer.materialize(backgroundModifier)
            val nodeFactory = ComposeUiNode.Constructor
            // The root node stays open until the endNode at the end of the shouldExecute branch,
            // so every node created below becomes its child.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            // The order of the Updater calls does not change the result, but this same sequence is
            // repeated for each node, and that repetition keeps them easy to compare.
            Updater<ComposeUiNode>(composer).set(rootPolicy, setMeasurePolicy)
            val setLocals = ComposeUiNode.SetResolvedCompositionLocals
            Updater<ComposeUiNode>(composer).set(rootLocals, setLocals)
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is written only when composer.inserting is true or composer.rememberedValue() differs from
            // rootKey, so an unchanged key is not written again.
            if (composer.inserting || composer.rememberedValue() != rootKey) {
                composer.updateRememberedValue(rootKey)
                composer.apply(rootKey, setCompositeKeyHash)
            }
            val setModifier = ComposeUiNode.SetModifier
            Updater<ComposeUiNode>(composer).set(rootNodeModifier, setModifier)
            val columnScope = Composables.columnScope
            // isLoading and credentials are read once, so a single pass uses one consistent
            // snapshot of both values.
            val isLoading = state.isLoading
            val credentials = state.credentials
            // Each branch opens one group with startReplaceGroup and its own key. The matching endReplaceGroup() must
            // close it before the branch ends, or the groups no longer nest.
            if (isLoading) {
                // In the loading branch the root column holds only the full-size box with its
                // spinner, and none of the form is composed.
                composer.startReplaceGroup(612375027)
                // Full-size box with a centered progress indicator
                val fillMaxSize = Modifier.fillMaxSize()
                // The box centres its child, and false leaves the incoming minimum constraints
                // unpropagated to that child.
                val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
                val boxKey = composer.compoundKeyHash
                val boxLocals = composer.currentCompositionLocalMap
                val boxModifier = composer.materialize(fillMaxSize)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(boxPolicy, setMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(boxLocals, setLocals)
                if (composer.inserting || composer.rememberedValue() != boxKey) {
                    composer.updateRememberedValue(boxKey)
                    composer.apply(boxKey, setCompositeKeyHash)
                }
                Updater<ComposeUiNode>(composer).set(boxModifier, setModifier)
                // The indicator takes the scheme's primary colour, converted to the Long colour
                // form this bridge call expects.
                Composables.CircularProgressIndicator(null, appColors(materialTheme, composer).colorScheme.primary.value.toLong(), 0.0f, 0L, 0, 0.0f, composer, 0, 61)
                // endNode() ends the box node started with startReusableNode(), and endReplaceGroup() ends the group opened
                // by startReplaceGroup(612375027).
                composer.endNode()
                // Closing the group here matters because the shared endNode for the root column
                // follows the if/else.
                composer.endReplaceGroup()
            } else {
                // This group holds the whole form. Its children are spaced 24dp apart by the
                // spacedBy arrangement built just below.
                composer.startReplaceGroup(613047727)
                // links.value must hold a Modifier, or this cast throws ClassCastException.
                val contentModifier = ModifierExtensions.screenPadding(
                    companion.fillMaxHeight(1.0f).verticalScroll(contentPadding)
                ).then(links.value as Modifier)

                // Scrollable content column
                val contentPolicy = Composables.columnMeasurePolicy(Arrangement.spacedBy(Dp(24f)), centerHorizontally, composer)
                val contentKey = composer.compoundKeyHash
                val contentLocals = composer.currentCompositionLocalMap
                // The chain applies full height first, then vertical scrolling through
                // contentPadding, then screenPadding, and appends the caller's Modifier from
                // links.value last.
                val contentNodeModifier = composer.materialize(contentModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(contentPolicy, setMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(contentLocals, setLocals)
                if (composer.inserting || composer.rememberedValue() != contentKey) {
                    composer.updateRememberedValue(contentKey)
                    composer.apply(contentKey, setCompositeKeyHash)
                }
                Updater<ComposeUiNode>(composer).set(contentNodeModifier, setModifier)

                // Header column
                val headerPolicy = Composables.columnMeasurePolicy(top, Alignment.Start, composer)
                // The header column aligns its children to the start edge, while the outer columns
                // centre them horizontally.
                val headerKey = composer.compoundKeyHash
                val headerLocals = composer.currentCompositionLocalMap
                // The header takes the bare companion modifier, so its size comes only from its
                // children.
                val headerNodeModifier = composer.materialize(companion)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(headerPolicy, setMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(headerLocals, setLocals)
                if (composer.inserting || composer.rememberedValue() != headerKey) {
                    composer.updateRememberedValue(headerKey)
                    composer.apply(headerKey, setCompositeKeyHash)
                }
                Updater<ComposeUiNode>(composer).set(headerNodeModifier, setModifier)
                // When credentials is not null, an empty group with key -1873409084 is recorded
                // and the header column has no children. The title and description appear only
                // when credentials is null.
                if (credentials != null) {
                    composer.startReplaceGroup(-1873409084)
                    // The provider's details and the heading are in src/left-out (social sign-up).
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(-1872527599)
                    // The test tag lets UI tests find the title, and fillMaxWidth lets the
                    // start-aligned text span the whole column.
                    val titleModifier = companion.testTag("txt_sign_up_title").fillMaxWidth(1.0f)
                    // The title uses the textPrimary colour with the headlineSmall style.
                    Composables.Text(
                        Composables.stringResource(R.string.sign_up_title, composer), titleModifier, appColors(materialTheme, composer).textPrimary.value.toLong(),
                        0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                        appTypography(materialTheme, composer).headlineSmall, composer, 48, 0, 131064
                    )
                    // The description takes the same colour with bodyMedium, plus 4dp of top
                    // padding that separates it from the title.
                    val descriptionModifier = companion.testTag("txt_sign_up_description").fillMaxWidth(1.0f)
                        .padding(top = Dp(4f))
                    Composables.Text(
                        Composables.stringResource(R.string.sign_up_description, composer), descriptionModifier,
                        appColors(materialTheme, composer).textPrimary.value.toLong(), 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                        appTypography(materialTheme, composer).bodyMedium, composer, 48, 0, 131064
                    )
                    composer.endReplaceGroup()
                }
                // This call closes the header column, so the field lists that follow become direct
                // children of the scrollable content column.
                composer.endNode()

                // Required fields
                val fields = state.requiredFields
                // Each changed call uses `or`, not `||`, so all eight run on every pass. Each call
                // reads and updates its own slot, and short-circuiting would skip some of them and
                // shift the slots read on later passes.
                val fieldsChanged = composer.changed(fieldsState) or composer.changed(nameState) or
                    composer.changed(emailState) or composer.changedInstance(coroutineScope) or composer.changed(passwordState) or
                    composer.changed(focusManager) or composer.changed(checkboxState) or composer.changedInstance(optionalLinks)
                // The stored handler is reused until one of the inputs above changes or the stored
                // value is Composer.Empty. Only then is a new FieldChangeHandler built and stored with
                // updateRememberedValue.
                var onFieldChange = composer.rememberedValue()
                if (fieldsChanged || onFieldChange === Composer.Empty) {
                    // This handler uses mode 1 and the optionalLinks map. The optional and consent
                    // field handlers use modes 0 and 2, and otherwise take the same arguments.
                    onFieldChange = FieldChangeHandler(
                        fieldsState, nameState, coroutineScope, emailState, focusManager, optionalLinks,
                        passwordState, checkboxState, 1
                    )
                    composer.updateRememberedValue(onFieldChange)
                }
                // The required fields receive both link maps, the submit callback and the
                // remembered change handler. They draw nothing from the optional toggle.
                FormKt.requiredFields(
                    fields, optionalLinks, modifierState, onSubmit,
                    onFieldChange as Function3<Any?, Any?, Any?, Any?>, composer, 0
                )

                // Optional fields behind a toggle
                if (!state.optionalFields.isEmpty()) {
                    // The toggle and its animated block are composed only when
                    // state.optionalFields has at least one entry.
                    composer.startReplaceGroup(440954933)
                    val toggleModifier = companion.testTag("txt_optional_field")
                    // optionalState.value must hold a Boolean, or this cast throws a
                    // ClassCastException.
                    val expanded = optionalState.value as Boolean
                    val toggleChanged = composer.changed(optionalState)
                    var onToggle = composer.rememberedValue()
                    if (toggleChanged || onToggle === Composer.Empty) {
                        // StateSetterFunction in mode 4 casts its argument to Boolean and stores
                        // it in optionalState. For example, calling onToggle(true) sets the value
                        // to true, and the next pass passes true to AnimatedVisibility, which
                        // shows the optional fields.
                        onToggle = StateSetterFunction(optionalState, 4)
                        composer.updateRememberedValue(onToggle)
                    }
                    // onToggle is rebuilt only when optionalState itself changes, not when its
                    // value changes. The Boolean written through it is what triggers the next
                    // pass.
                    FormKt.optionalFieldsToggle(toggleModifier, expanded, onToggle as (Any?) -> Any?, composer, 6)
                    // Visibility is read again from optionalState.value. The content is
                    // AnimatedSignUpContent, wrapped by rememberComposableLambda under key
                    // 511437182. Its arguments follow that class's parameter order, so
                    // optionalLinks arrives as its links and modifierState as its optionalLinks.
                    Composables.AnimatedVisibility(
                        columnScope, optionalState.value as Boolean,
                        Composables.rememberComposableLambda(
                            511437182,
                            AnimatedSignUpContent(
                                state, optionalLinks, modifierState, fieldsState, nameState, emailState,
                                coroutineScope, passwordState, focusManager, checkboxState, onSubmit
                            ),
                            composer
                        ),
                        composer, 1572870
                    )
                } else {
                    // Empty branches still open a group with the shared key 424885649, so the
                    // endReplaceGroup() after the if/else always has a group to close.
                    composer.startReplaceGroup(424885649)
                }
                // This call closes whichever group the if/else opened, either 440954933 or the
                // shared empty key 424885649.
                composer.endReplaceGroup()

                // Consent fields with clickable links
                if (!state.additionalComponents.isEmpty()) {
                    // The consent fields are composed only when state.additionalComponents is not
                    // empty.
                    composer.startReplaceGroup(443136682)
                    val consentFields = state.additionalComponents
                    val consentChanged = composer.changed(fieldsState) or composer.changed(nameState) or
                        composer.changed(emailState) or composer.changedInstance(coroutineScope) or composer.changed(passwordState) or
                        composer.changed(focusManager) or composer.changed(checkboxState) or composer.changedInstance(optionalLinks)
                    var onConsentChange = composer.rememberedValue()
                    if (consentChanged || onConsentChange === Composer.Empty) {
                        onConsentChange = FieldChangeHandler(
                            fieldsState, nameState, coroutineScope, emailState, focusManager, optionalLinks,
                            passwordState, checkboxState, 2
                        )
                        composer.updateRememberedValue(onConsentChange)
                    }
                    // The link handler depends on onOptionalToggle alone, so changes to the field
                    // states never rebuild it.
                    val linkHandlerChanged = composer.changed(onOptionalToggle)
                    var onLinkClick = composer.rememberedValue()
                    if (linkHandlerChanged || onLinkClick === Composer.Empty) {
                        // SaverFunction in mode 0 casts its arguments to a Map and a String,
                        // forwards both to onOptionalToggle and returns Unit. For example, a click
                        // with (map, link) becomes onOptionalToggle(map, link).
                        onLinkClick = SaverFunction(onOptionalToggle, 0, 0.toByte())
                        composer.updateRememberedValue(onLinkClick)
                    }
                    // This call matches the one in AnimatedSignUpContent, except that onLinkClick
                    // replaces the null link handler, so only the consent fields react to link
                    // clicks.
                    FormKt.fields(
                        consentFields, optionalLinks, modifierState, onConsentChange as Function3<Any?, Any?, Any?, Any?>,
                        onSubmit, onLinkClick as (Any?, Any?) -> Any?, composer, 0, 0
                    )
                } else {
                    // An empty consent list still opens a group under the shared key, so the
                    // endReplaceGroup below always has a group to close.
                    composer.startReplaceGroup(424885649)
                }
                composer.endReplaceGroup()

                // Create-account button, or a progress indicator while submitting
                if (state.isButtonLoading) {
                    // While the button is loading, a box 42dp tall and as wide as the column shows
                    // a centered spinner in place of the button.
                    composer.startReplaceGroup(444789943)
                    val progressModifier = companion.fillMaxWidth(1.0f).height(Dp(42f))
                    val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
                    val boxKey = composer.compoundKeyHash
                    val boxLocals = composer.currentCompositionLocalMap
                    val boxModifier = composer.materialize(progressModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(boxPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(boxLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != boxKey) {
                        composer.updateRememberedValue(boxKey)
                        composer.apply(boxKey, setCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(boxModifier, setModifier)
                    Composables.CircularProgressIndicator(null, appColors(materialTheme, composer).colorScheme.primary.value.toLong(), 0.0f, 0L, 0, 0.0f, composer, 0, 61)
                    composer.endNode()
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(445307860)
                    // createAccountModifier.value is cast to Modifier here and again for the sign-in
                    // options, so it must always hold a Modifier.
                    val buttonModifier = (createAccountModifier.value as Modifier).testTag("btn_create_account")
                    // The label and both colours are looked up on every pass. Only the click
                    // action is remembered.
                    val label = Composables.stringResource(R.string.sign_up_create_account, composer)
                    val containerColor = appColors(materialTheme, composer).buttonBackground.value.toLong()
                    val contentColor = appColors(materialTheme, composer).buttonText.value.toLong()
                    // The click action is rebuilt when fieldsState, the optionalLinks instance or
                    // onNavigate changes.
                    val clickChanged = composer.changed(fieldsState) or composer.changedInstance(optionalLinks) or composer.changed(onNavigate)
                    var onClick = composer.rememberedValue()
                    if (clickChanged || onClick === Composer.Empty) {
                        onClick = RegisterClickAction(fieldsState, optionalLinks, onNavigate)
                        composer.updateRememberedValue(onClick)
                    }
                    // The button receives createAccountModifier's Modifier with the
                    // btn_create_account tag, the label, the remembered click action and the
                    // theme's button colours.
                    CommonComponents.primaryButton(
                        buttonModifier, label, onClick as () -> Any?, false, containerColor, contentColor, null,
                        composer, 0, 72
                    )
                    composer.endReplaceGroup()
                }

                // Alternative sign-in options (social sign-up) are in src/left-out: this is the group
                // of the branch without them.
                composer.startReplaceGroup(424885649)
                // An empty group is opened and closed right away, so nothing is emitted between
                // the button and the spacer.
                composer.endReplaceGroup()
                // A 70dp spacer is the last child of the scrollable column and adds empty space
                // after the button.
                Composables.Spacer(companion.height(Dp(70f)), composer)
                // endNode() ends the scrollable content column, and endReplaceGroup() closes the group opened
                // by startReplaceGroup(613047727).
                composer.endNode()
                composer.endReplaceGroup()
            }
            // This endNode runs in both the loading and the content branches and closes the root
            // column opened by the first startReusableNode.
            composer.endNode()
        } else {
            // When the pass is skipped, skipToGroupEnd keeps the earlier output of this group
            // unchanged.
            composer.skipToGroupEnd()
        }
    }
}
