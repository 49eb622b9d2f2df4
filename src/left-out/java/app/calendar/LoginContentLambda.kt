/*
 * Turns a stored kind number into one of several composable bodies behind a single Function3. Kind
 * 0 lays out a header above a clipped panel whose scrolling column shows an optional highlight
 * card, an optional pending banner and a footer. Kind 1 renders uiState.error as linked text, kind
 * 2 fills an options sheet, kind 3 draws one course card, and kind 4 shows a surface with snackbar
 * messages. Each constructor fixes kind and stores its captured values in the generic fields, and
 * invoke casts them back. For kinds 0, 2, 3 and 4, invoke either emits content or calls
 * skipToGroupEnd, then returns Unit.
 */
package app.calendar

import adaptive.AdaptiveModifiers
import app.compose.lambda.ComposableLambdas
import auth.LoginUiState
import authui.AuthFields
import app.login.LinkClickHandler
import authui.LoginComposableSingletons
import authui.LoginEventSender
import authui.SubmitLoginLambda
import catalog.CatalogLoaded
import catalog.CatalogState
import colors.AppColors
import com.google.android.gms.internal.cast.A_2
import com.google.android.gms.internal.cast.B_2
import com.google.android.gms.internal.cast.Q5_2
import com.google.android.gms.internal.cast.x_2
import com.google.android.gms.internal.cast.y7_2
import common.CommonUi
import components.ModifierExtras
import components.SharedComposables
import components.ToggleIconLambda
import composeutil.NodeHelpers
import content.ScreenData
import courses.CourseCards
import editing.FieldChangeHandler
import font.FontWeight
import foundation.ScrollState
import graphics.GraphicsShapes
import input.ImeAction
import input.InputValue
import input.KeyboardType
import input.PasswordVisualTransformation
import input.VisualTransformation
import input.VisualTransformations
import layout.Arrangements
import layout.BoxMeasurePolicies
import layout.ColumnMeasurePolicies
import layout.ColumnScopeInstance
import layout.LayoutExtras
import layout.PaddingValues
import layout.RowMeasurePolicies
import layout.RowScopeInstance
import layout.StateActionLambda
import links.LinkParser
import material.MaterialTheme
import material.ProgressIndicators
import material.SnackbarHostState
import material.Surfaces
import material.Texts
import model.Course
import model.HighlightItem
import node.NodeOperations
import pickers.ValueStateSetter
import platform.KeyboardController
import runtime.ComposerCompanion
import runtime.ComposerImpl
import runtime.MutableState
import screens.SurfaceContentLambda
import scroll.ScrollModifiers
import sections.HighlightSections
import text.KeyboardActions
import text.KeyboardDismissLambda
import text.KeyboardOptions
import theme.AppTheme
import ui.Alignments
import ui.Modifier
import uihelpers.UiHelpers
import unit.Dp
import window.ScreenMessages
import window.WindowSizeInfo

/**
 * Several composable lambda bodies in one class. The [kind] selects which
 * composable content is emitted.
 */
class LoginContentLambda : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Set by the constructor that was used: 2, 3, 0 or 4 in the order the constructors appear.
     * invoke branches on it, and any value outside 0 to 3 lands in the last branch.
     */
    @JvmField
    val kind: Int

    /**
     * The callback that several kinds share: kind 0 passes it to the highlight card, kind 2
     * captures it in the pick handler, kind 3 hands it to the course card and kind 4 passes it
     * into the surface content.
     */
    @JvmField
    val onAction: (Any?) -> Any?

    @JvmField
    val primary: Any?

    @JvmField
    val secondary: Any?

    @JvmField
    val tertiary: Any?

    @JvmField
    val quaternary: Any?

    @JvmField
    val state1: Any?

    @JvmField
    val state2: Any?

    @JvmField
    val state3: Any?

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Each branch casts the generic fields back to the types its own constructor stored. If a
        // field held a value of another type, that cast would throw ClassCastException before
        // anything is emitted.
        when (kind) {
            0 -> {
                // The kind 0 constructor stored these as follows: primary holds the window size,
                // secondary the back action, state1 the scroll state, state2 the screen state,
                // tertiary the highlight action, quaternary the pending click and state3 the
                // footer action.
                val windowSize = primary as WindowSizeInfo
                val onBack = secondary as () -> Any?
                val scrollState = state1 as ScrollState
                val state = state2 as DashboardState
                val onHighlightAction = tertiary as () -> Any?
                val onPendingClick = quaternary as () -> Any?
                val onFooterAction = state3 as (Any?) -> Any?
                val padding = p1 as PaddingValues
                // p1 is the padding handed down by the caller, p2 is the composer, and p3 holds
                // the caller's change flags.
                val composer = p2 as ComposerImpl
                var flags = p3 as Int
                // When bits 1 and 2 (mask 6) are both clear, the caller left the state of padding
                // open, so it is compared here. A changed padding records 4 and an unchanged one
                // records 2. For example, p3 = 16 with the same padding as before gives flags 18.
                if ((flags and 6) == 0) {
                    flags = flags or if (!composer.changed(padding)) 2 else 4
                }
                // The masked value (flags and 0x13) equals 18 only when bit 1 and bit 4 are set
                // and bit 0 is clear. So flags 18 or 22 allow skipping, while flags 20 gives 16
                // and forces the body to run. When the body does not run, skipToGroupEnd is called
                // instead.
                if (composer.shouldExecute(flags and 1, (flags and 0x13) != 18)) {
                    // Width of the scrollable content, chosen for the window size.
                    val formSizeChanged = composer.changed(windowSize)
                    // rememberedValue reads this position's slot. The value is rebuilt when
                    // windowSize changed or when the slot still holds EMPTY on the first
                    // composition, and updateRememberedValue stores it so that later passes reuse
                    // it.
                    var formWidth = composer.rememberedValue()
                    if (formSizeChanged || formWidth === ComposerCompanion.EMPTY) {
                        val base = Modifier.Companion
                        // Whatever y7_2.H returns is later cast to MutableState, and its value is
                        // cast to Modifier, so it must be a MutableState that holds a Modifier.
                        // Its inputs are the window size plus modifiers built with the number 420
                        // and with 1.0 followed by 24.
                        formWidth = y7_2.H(
                            Q5_2.W(
                                windowSize,
                                androidx.compose.foundation.layout.c_2.q(base, Dp.UNSPECIFIED, 420f),
                                androidx.compose.foundation.layout.a_2.o(
                                    androidx.compose.foundation.layout.c_2.d(base, 1.0f), 24f, 0.0f, 2
                                )
                            )
                        )
                        composer.updateRememberedValue(formWidth)
                    }
                    val formWidthState = formWidth as MutableState
                    // windowSize is passed to changed a second time because each changed call
                    // compares against its own slot. Both remembered modifiers depend on it, and
                    // both must be recomputed when the window size changes.
                    val panelSizeChanged = composer.changed(windowSize)
                    var panelWidth = composer.rememberedValue()
                    if (panelSizeChanged || panelWidth === ComposerCompanion.EMPTY) {
                        val base = Modifier.Companion
                        // Built with AdaptiveModifiers.rememberSizedModifier from fraction 1.0,
                        // the window size and a modifier made with 560, where the form-width value
                        // uses 420. The cast below requires the result to be a MutableState that
                        // holds a Modifier.
                        panelWidth = AdaptiveModifiers.rememberSizedModifier(
                            base, 1.0f, windowSize,
                            androidx.compose.foundation.layout.c_2.q(base, Dp.UNSPECIFIED, 560f), composer
                        )
                    }
                    val panelWidthState = panelWidth as MutableState
                    val base = Modifier.Companion
                    // fillMax is the one modifier instance that the outer box, the
                    // header-and-panel column and the clipped panel all start from.
                    val fillMax = androidx.compose.foundation.layout.c_2.c
                    base.then(fillMax)
                    val topStart = Alignments.TopStart
                    // Outer box filling the screen
                    val boxPolicy = BoxMeasurePolicies.boxMeasurePolicy(topStart, false)
                    // The compound key hash, the current composition locals and the materialized
                    // modifier are read before the node opens and are written into it right after.
                    val boxHash = composer.compoundKeyHash.hashCode()
                    val boxLocals = composer.currentCompositionLocalMap()
                    val boxModifier = UiHelpers.materializeModifier(fillMax, composer)
                    val constructor = NodeOperations.Constructor
                    // startReusableNode opens a layout node. While inserting, a new node is built
                    // from NodeOperations.Constructor; otherwise the node from the previous
                    // composition is reused. One of the four composer.end(true) calls at the end
                    // of the branch closes this node.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = NodeOperations.SetMeasurePolicy
                    // The measure policy, the composition locals and, further down, the modifier
                    // are each handed to x_2.I together with their matching NodeOperations setter.
                    x_2.I(boxPolicy, composer, setMeasurePolicy)
                    val setLocals = NodeOperations.SetResolvedCompositionLocals
                    x_2.I(boxLocals, composer, setLocals)
                    val setKeyHash = NodeOperations.SetCompositeKeyHash
                    // The key hash is written only on insertion or when the remembered hash
                    // differs, so a node whose position did not move skips this update.
                    if (composer.inserting || composer.rememberedValue() != boxHash) {
                        NodeHelpers.updateCompositeKeyHash(boxHash, composer, boxHash, setKeyHash)
                    }
                    val setModifier = NodeOperations.SetModifier
                    x_2.I(boxModifier, composer, setModifier)
                    // Column holding the header and the panel
                    val columnModifier = ModifierExtras.applyKeyboardInsets(
                        ModifierExtras.applySystemBars(androidx.compose.foundation.layout.a_2.l(fillMax, padding))
                    )
                    // The column stacks its children from the top and centres them horizontally.
                    // Its modifier wraps fillMax in the padding from p1 before the system-bar and
                    // keyboard-inset extras are applied.
                    val centerHorizontally = Alignments.CenterHorizontally
                    val top = Arrangements.Top
                    val columnPolicy = ColumnMeasurePolicies.columnMeasurePolicy(top, centerHorizontally, composer, 48)
                    val columnHash = composer.compoundKeyHash.hashCode()
                    val columnLocals = composer.currentCompositionLocalMap()
                    val columnMaterialized = UiHelpers.materializeModifier(columnModifier, composer)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    x_2.I(columnPolicy, composer, setMeasurePolicy)
                    x_2.I(columnLocals, composer, setLocals)
                    if (composer.inserting || composer.rememberedValue() != columnHash) {
                        NodeHelpers.updateCompositeKeyHash(columnHash, composer, columnHash, setKeyHash)
                    }
                    x_2.I(columnMaterialized, composer, setModifier)
                    // Only the header uses the panel-width modifier. The panel itself starts from
                    // fillMax, and the scrolling column inside the panel starts from the
                    // form-width modifier.
                    val headerModifier = ModifierExtras.applyScreenStyle(panelWidthState.value as Modifier)
                    val title = A_2.F(2131886996, composer)
                    val theme = MaterialTheme.INSTANCE
                    // The theme's accent colour goes into both colour slots, and onBack from
                    // secondary is the header's back action.
                    SharedComposables.ScreenHeader(
                        headerModifier, title, true, false,
                        AppColors.current(theme, composer).accent, AppColors.current(theme, composer).accent,
                        onBack, null, composer, 384, 136
                    )
                    // Panel box with clipped background
                    val panelModifier = ModifierExtras.applyScreenStyle(
                        androidx.compose.foundation.a_2.b(
                            CommonUi.clip(fillMax, UiHelpers.shapes(theme, composer).extraLarge),
                            AppColors.current(theme, composer).scheme.background, GraphicsShapes.RECTANGLE
                        )
                    )
                    // The panel box is clipped to the theme's extraLarge shape and filled with the
                    // scheme background. It is then opened with the same create-or-reuse, locals,
                    // hash and modifier steps as the outer box.
                    val panelPolicy = BoxMeasurePolicies.boxMeasurePolicy(topStart, false)
                    val panelHash = composer.compoundKeyHash.hashCode()
                    val panelLocals = composer.currentCompositionLocalMap()
                    val panelMaterialized = UiHelpers.materializeModifier(panelModifier, composer)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    x_2.I(panelPolicy, composer, setMeasurePolicy)
                    x_2.I(panelLocals, composer, setLocals)
                    if (composer.inserting || composer.rememberedValue() != panelHash) {
                        NodeHelpers.updateCompositeKeyHash(panelHash, composer, panelHash, setKeyHash)
                    }
                    x_2.I(panelMaterialized, composer, setModifier)
                    // Scrollable content column
                    val scrolled = ScrollModifiers.verticalScroll(formWidthState.value as Modifier, scrollState)
                    // The ScrollState from state1 drives verticalScroll, so the scroll position
                    // survives recomposition as long as the caller keeps passing the same
                    // ScrollState.
                    val contentModifier = androidx.compose.foundation.layout.a_2.o(scrolled, 0.0f, 28f, 1)
                    // Content is top-arranged and start-aligned, unlike the centred column around
                    // it.
                    val contentPolicy = ColumnMeasurePolicies.columnMeasurePolicy(top, Alignments.Start, composer, 0)
                    val contentHash = composer.compoundKeyHash.hashCode()
                    val contentLocals = composer.currentCompositionLocalMap()
                    val contentMaterialized = UiHelpers.materializeModifier(contentModifier, composer)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    x_2.I(contentPolicy, composer, setMeasurePolicy)
                    x_2.I(contentLocals, composer, setLocals)
                    if (composer.inserting || composer.rememberedValue() != contentHash) {
                        NodeHelpers.updateCompositeKeyHash(contentHash, composer, contentHash, setKeyHash)
                    }
                    x_2.I(contentMaterialized, composer, setModifier)
                    // Both optional sections follow the same pattern. A non-null value opens a
                    // replace group under its own key and emits the section; null opens an empty
                    // group under another key. A single end(false) closes whichever group was
                    // opened, so the slot table holds one group at this position in either case.
                    val highlight = state.highlight
                    val pendingCount = state.pendingCount
                    if (highlight != null) {
                        composer.startReplaceGroup(599091107)
                        val highlightLoading = state.highlightLoading
                        val highlightItem = state.highlight
                        val highlightDetails = state.highlightDetails
                        // The only flags passed to the card are HighlightItem.stability shifted
                        // left by three bits.
                        val highlightFlags = HighlightItem.stability shl 3
                        HighlightSections.HighlightCard(
                            highlightLoading, highlightItem, highlightDetails, onAction, onHighlightAction,
                            composer, highlightFlags
                        )
                    } else {
                        composer.startReplaceGroup(593292743)
                    }
                    composer.end(false)
                    // The 20-unit gap is emitted even when there is no highlight, so the pending
                    // banner always keeps this space above it.
                    LayoutExtras.Spacer(androidx.compose.foundation.layout.c_2.f(base, 20f), composer)
                    if (pendingCount != null) {
                        composer.startReplaceGroup(599719787)
                        HighlightSections.PendingBanner(pendingCount, onPendingClick, composer, 0)
                    } else {
                        composer.startReplaceGroup(593292743)
                    }
                    composer.end(false)
                    // The 32-unit gap and the footer follow on every pass, whatever highlight and
                    // pendingCount hold.
                    LayoutExtras.Spacer(androidx.compose.foundation.layout.c_2.f(base, 32f), composer)
                    CommonUi.FooterSection(state.footer, onFooterAction, composer, 0)
                    // These four end(true) calls close, innermost first, the content column, the
                    // panel box, the header-and-panel column and the outer box, matching the four
                    // startReusableNode calls. Any change to this count would leave the node tree
                    // unbalanced.
                    composer.end(true)
                    composer.end(true)
                    composer.end(true)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                // The login form (kind 1) is in src/main/java; its error text, which needs LinkParser and
                // SharedComposables.LinkedText, stays here.
                    val error = uiState.error
                    // The null case uses a group key one below the error case's key, so switching
                    // between error and no error replaces the group instead of reusing the other
                    // case's slots.
                    if (error == null) {
                        composer.startReplaceGroup(-1917261040)
                    } else {
                        composer.startReplaceGroup(-1917261039)
                        val message = error.message
                        // parsed supplies both the display text and its links, and both go to
                        // LinkedText.
                        val parsed = LinkParser.parse(message)
                        val errorText = parsed.text
                        val errorLinks = parsed.links
                        val linkColor = AppTheme.primaryColor
                        val linkWeight = FontWeight.MEDIUM
                        // The link click handler is rebuilt when onEvent changes or when parse
                        // returns a different instance, compared by identity through
                        // changedInstance. Otherwise the stored LinkClickHandler is reused.
                        val linkChanged = composer.changed(onEvent) or composer.changedInstance(parsed)
                        var onLinkClick = composer.rememberedValue()
                        if (linkChanged || onLinkClick === ComposerCompanion.EMPTY) {
                            onLinkClick = LinkClickHandler(onEvent, parsed, 0)
                            composer.updateRememberedValue(onLinkClick)
                        }
                        // Links are drawn in AppTheme.primaryColor with medium weight, and the
                        // remembered handler receives the link clicks.
                        SharedComposables.LinkedText(
                            null, errorText, errorLinks, null, linkColor, null, linkWeight, 0L,
                            onLinkClick as (Any?) -> Any?, composer, 1572864, 169
                        )
                    }
                    // end(false) closes whichever of the two replace groups was opened above.
                    composer.end(false)
                    return Unit
            }
            2 -> {
                // The kind 2 constructor stored the four pick-handler states in primary,
                // secondary, tertiary and quaternary. state1 holds the InputValue state, state2
                // the options list state and state3 the select callback.
                val firstState = primary as MutableState
                val secondState = secondary as MutableState
                val thirdState = tertiary as MutableState
                val onSelect = state3 as (Any?) -> Any?
                val fourthState = quaternary as MutableState
                val valueState = state1 as MutableState
                val optionsState = state2 as MutableState
                val composer = p2 as ComposerImpl
                val flags = p3 as Int
                // For this branch, skipping is possible only when bit 4 is set and bit 0 is clear.
                // Flags 16 allow a skip; flags 17 run the body.
                if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    // valueState must hold an InputValue and optionsState a List; otherwise these
                    // casts throw.
                    val value = valueState.value as InputValue
                    val options = optionsState.value as List<*>
                    val statesChanged = composer.changed(firstState) or composer.changed(secondState)
                    val callback = onAction
                    // The changed results are joined with or, not ||, so every changed call runs
                    // and each one keeps its own slot in step. A change in any of the six captured
                    // values rebuilds the StateActionLambda; otherwise the remembered one is
                    // reused.
                    val pickChanged = statesChanged or composer.changed(callback) or composer.changed(thirdState) or
                        composer.changed(onSelect) or composer.changed(fourthState)
                    var onPick = composer.rememberedValue()
                    if (pickChanged || onPick === ComposerCompanion.EMPTY) {
                        onPick = StateActionLambda(callback, onSelect, firstState, secondState, thirdState, fourthState, 5)
                        composer.updateRememberedValue(onPick)
                    }
                    val pickHandler = onPick as (Any?) -> Any?
                    val valueChanged = composer.changed(valueState)
                    var onValueChange = composer.rememberedValue()
                    if (valueChanged || onValueChange === ComposerCompanion.EMPTY) {
                        // ValueStateSetter captures valueState only, so the setter is rebuilt just
                        // when that state object itself changes.
                        onValueChange = ValueStateSetter(valueState, 6)
                        composer.updateRememberedValue(onValueChange)
                    }
                    // The sheet receives the current value, the options, the pick handler and the
                    // value-change handler, with null in the second slot.
                    SharedComposables.OptionsSheetContent(
                        value, null, options, pickHandler, onValueChange as (Any?) -> Any?, composer, 0, 2
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            3 -> {
                // The kind 3 constructor stored these as follows: primary holds the catalog state,
                // secondary the course, tertiary a nullable flag, quaternary the item list, state3
                // the open callback, state1 the toggle callback and state2 the modifier state.
                val catalogState = primary as CatalogState
                val course = secondary as Course
                val flag = tertiary as Boolean?
                val items = quaternary as List<*>
                val onOpen = state3 as (Any?) -> Any?
                val onToggle = state1 as (Any?) -> Any?
                val modifierState = state2 as MutableState
                val composer = p2 as ComposerImpl
                val flags = p3 as Int
                // This uses the same skip rule as kind 2: flags 16 allow a skip, while 17 or any
                // value with bit 4 clear runs the card.
                if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    val itemModifier = modifierState.value as Modifier
                    val paddedModifier = androidx.compose.foundation.layout.a_2.o(itemModifier, 0.0f, 4f, 1)
                    // Composing this card requires catalogState to be CatalogLoaded, because any
                    // other CatalogState makes this cast throw. Both showProgress and progress
                    // come from that loaded state.
                    val loaded = catalogState as CatalogLoaded
                    val showProgress = loaded.showProgress
                    val progress = loaded.progress
                    // The first flags word carries only Course.stability shifted left by three
                    // bits.
                    val courseFlags = Course.stability shl 3
                    // The card receives the padded item modifier, the course, the shared onAction,
                    // the nullable flag, the item list and the open and toggle callbacks, along
                    // with the loaded progress values.
                    CourseCards.CourseCard(
                        paddedModifier, course, showProgress, false, false, onAction, flag, items, progress,
                        onOpen, onToggle, null, 0L, composer, courseFlags, 0, 6168
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // The kind 4 constructor stored these as follows: primary holds the window size,
                // quaternary the messages, state1 the snackbar host, state2 the screen data,
                // secondary and tertiary two plain actions and state3 the per-item action.
                val windowSize = primary as WindowSizeInfo
                val messages = quaternary as ScreenMessages
                val snackbarHost = state1 as SnackbarHostState
                val screenData = state2 as ScreenData
                val onFirstAction = secondary as () -> Any?
                val onSecondAction = tertiary as () -> Any?
                val onItemAction = state3 as (Any?) -> Any?
                val padding = p1 as PaddingValues
                val composer = p2 as ComposerImpl
                var flags = p3 as Int
                // This is the same padding test as kind 0, written with the condition flipped: a
                // changed padding still records 4 and an unchanged one records 2.
                if ((flags and 6) == 0) {
                    flags = flags or if (composer.changed(padding)) 4 else 2
                }
                if (composer.shouldExecute(flags and 1, (flags and 0x13) != 18)) {
                    // The surface width is built the same way as kind 0's panel width, from
                    // fraction 1.0, the window size and a modifier made with 560.
                    val surfaceSizeChanged = composer.changed(windowSize)
                    var surfaceWidth = composer.rememberedValue()
                    if (surfaceSizeChanged || surfaceWidth === ComposerCompanion.EMPTY) {
                        val base = Modifier.Companion
                        surfaceWidth = AdaptiveModifiers.rememberSizedModifier(
                            base, 1.0f, windowSize,
                            androidx.compose.foundation.layout.c_2.q(base, Dp.UNSPECIFIED, 560f), composer
                        )
                    }
                    val surfaceWidthState = surfaceWidth as MutableState
                    // The content padding comes from the window size and two a_2.c values built
                    // from 0 and 24. It is stored as a MutableState and read only inside
                    // SurfaceContentLambda.
                    val paddingSizeChanged = composer.changed(windowSize)
                    var contentPadding = composer.rememberedValue()
                    if (paddingSizeChanged || contentPadding === ComposerCompanion.EMPTY) {
                        val spacing = 24f
                        contentPadding = y7_2.H(
                            Q5_2.W(
                                windowSize,
                                androidx.compose.foundation.layout.a_2.c(0.0f, spacing, 7),
                                androidx.compose.foundation.layout.a_2.c(0.0f, spacing, 7)
                            )
                        )
                        composer.updateRememberedValue(contentPadding)
                    }
                    val contentPaddingState = contentPadding as MutableState
                    // MessageSnackbarEffect receives the messages and the snackbar host and is
                    // called before the box is laid out.
                    SharedComposables.MessageSnackbarEffect(messages, snackbarHost, composer, 48)
                    val fillMax = androidx.compose.foundation.layout.c_2.c
                    val boxModifier = ModifierExtras.applyScreenStyle(
                        androidx.compose.foundation.layout.a_2.l(fillMax, padding)
                    )
                    // Box filling the screen around the surface
                    val boxPolicy = BoxMeasurePolicies.boxMeasurePolicy(Alignments.TopStart, false)
                    // The box wraps fillMax in the padding from p1 and is opened with the same
                    // create-or-reuse, locals, hash and modifier steps as in kind 0.
                    val boxHash = composer.compoundKeyHash.hashCode()
                    val boxLocals = composer.currentCompositionLocalMap()
                    val boxMaterialized = UiHelpers.materializeModifier(boxModifier, composer)
                    val constructor = NodeOperations.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    x_2.I(boxPolicy, composer, NodeOperations.SetMeasurePolicy)
                    x_2.I(boxLocals, composer, NodeOperations.SetResolvedCompositionLocals)
                    val setKeyHash = NodeOperations.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != boxHash) {
                        NodeHelpers.updateCompositeKeyHash(boxHash, composer, boxHash, setKeyHash)
                    }
                    x_2.I(boxMaterialized, composer, NodeOperations.SetModifier)
                    // The surface takes its width from surfaceWidthState and its background from
                    // the theme's scheme.
                    val surfaceModifier = surfaceWidthState.value as Modifier
                    val background = AppColors.current(MaterialTheme.INSTANCE, composer).scheme.background
                    val callback = onAction
                    // The surface content is a composable lambda remembered under the key
                    // -2047149385. It wraps SurfaceContentLambda, which captures the screen data,
                    // the three callbacks and the padding state.
                    Surfaces.Surface(
                        surfaceModifier, null, background, 0L, 0.0f, 0.0f, null,
                        ComposableLambdas.rememberComposableLambda(
                            -2047149385,
                            SurfaceContentLambda(
                                screenData, onFirstAction, onSecondAction, callback, onItemAction, contentPaddingState
                            ),
                            composer
                        ),
                        composer, 12582912, 122
                    )
                    // A single end(true) closes the outer box opened above.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }

    /**
     * This constructor builds kind 2: primary, secondary, tertiary and quaternary are the four
     * states captured by the pick handler, state1 is the InputValue state, state2 is the options
     * list state and state3 is the select callback.
     */
    constructor(
        primary: MutableState,
        secondary: MutableState,
        onAction: (Any?) -> Any?,
        tertiary: MutableState,
        state3: (Any?) -> Any?,
        quaternary: MutableState,
        state1: MutableState,
        state2: MutableState,
    ) {
        kind = 2
        this.primary = primary
        this.secondary = secondary
        this.onAction = onAction
        this.tertiary = tertiary
        this.state3 = state3
        this.quaternary = quaternary
        this.state1 = state1
        this.state2 = state2
    }

    /**
     * This constructor builds kind 3. The card is drawn only when primary is a CatalogLoaded, and
     * state2 must hold a Modifier.
     */
    constructor(
        primary: CatalogState,
        secondary: Course,
        onAction: (Any?) -> Any?,
        tertiary: Boolean?,
        quaternary: List<*>,
        state3: (Any?) -> Any?,
        state1: (Any?) -> Any?,
        state2: MutableState,
    ) {
        kind = 3
        this.primary = primary
        this.secondary = secondary
        this.onAction = onAction
        this.tertiary = tertiary
        this.quaternary = quaternary
        this.state3 = state3
        this.state1 = state1
        this.state2 = state2
    }

    /**
     * This constructor builds kind 0. state1 is the ScrollState that keeps the panel's scroll
     * position, and state2 supplies the highlight, pending count and footer data.
     */
    constructor(
        primary: WindowSizeInfo,
        secondary: () -> Any?,
        state1: ScrollState,
        state2: DashboardState,
        onAction: (Any?) -> Any?,
        tertiary: () -> Any?,
        quaternary: () -> Any?,
        state3: (Any?) -> Any?,
    ) {
        kind = 0
        this.primary = primary
        this.secondary = secondary
        this.state1 = state1
        this.state2 = state2
        this.onAction = onAction
        this.tertiary = tertiary
        this.quaternary = quaternary
        this.state3 = state3
    }

    /**
     * This constructor builds kind 4, whose branch is the final else. quaternary and state1 feed
     * the snackbar effect, and the remaining fields go into SurfaceContentLambda.
     */
    constructor(
        primary: WindowSizeInfo,
        quaternary: ScreenMessages,
        state1: SnackbarHostState,
        state2: ScreenData,
        secondary: () -> Any?,
        tertiary: () -> Any?,
        onAction: (Any?) -> Any?,
        state3: (Any?) -> Any?,
    ) {
        kind = 4
        this.primary = primary
        this.quaternary = quaternary
        this.state1 = state1
        this.state2 = state2
        this.secondary = secondary
        this.tertiary = tertiary
        this.onAction = onAction
        this.state3 = state3
    }
}
