/*
 * Renders one of two Compose-style bodies, chosen by `bridge`, which each constructor sets. The
 * constructor taking a `SyncAccount` and `SyncTheme` sets `bridge` to 0. That body draws the full
 * screen: an outer box holding a padded column, and inside it a header and a clipped box whose
 * scrolling column holds a heading, a card and a toggle. The constructor taking a `SyncUiState`
 * sets `bridge` to 1. That body draws status, notice, button and list sections picked from the
 * state's flags. Two fields are typed `Any` so each constructor can store a different type there,
 * and `invoke` casts them back according to `bridge`.
 */
package app.calendar

import actions.ActionCallback
import actions.ActionFn
import actions.ComposableContent
import androidx.compose.foundation.layout.FillElement
import app.course5.SyncButtonContent
import app.course5.SyncSections
import app.course5.SyncUiState
import app.sync.tasks.SyncTheme
import com.google.android.gms.internal.cast.Q5_2
import com.google.android.gms.internal.cast.y7_2
import components.ModifierExtensions
import components.SyncComponents
import graphics.BasicShapes
import helpers.ModifierHelpers
import indicator.IndicatorContent
import lambdas.ComposableLambdas
import layout.Arrangements
import layout.BoxPolicies
import layout.ColumnPolicies
import layout.ContentPadding
import layout.Spacers
import material.CardStyles
import app.dialog.SyncText
import material.ThemeAccess
import node.NodeOps
import palette.AppColors
import palette.AppTypography
import runtime.SlotMarkers
import runtime.SyncComposer
import runtime.SyncState
import runtime.SyncStateHolder
import scroll.ScrollModifiers
import support.UiSupport
import sync.SyncAccount
import tree.KeyHashUpdater
import ui.Alignments
import ui.UiModifier
import widgets.SyncWidgets

class SyncScreenContent : ComposableContent {
    // Selects which of the two bodies this instance renders.
    @JvmField
    val bridge: Int
    /**
     * Holds a `SyncAccount` when `bridge` is 0 and a `SyncUiState` when it is 1. `invoke` casts it
     * by that rule, so a value of the other type throws `ClassCastException`.
     */
    @JvmField
    val snapShot: Any
    /**
     * In body 0 this goes straight to `syncToggle`. In body 1 it is one of four conditions that
     * must all hold before the notice row appears.
     */
    @JvmField
    val isEE: Boolean
    /**
     * Passed as the header's click action in body 0 and as the notice row's action in body 1.
     */
    @JvmField
    val onConfigureClick: ActionCallback
    /**
     * Passed into `SyncCardContent` for the card in body 0 and to `actionButton` in body 1.
     */
    @JvmField
    val showDialog: ActionCallback
    /**
     * Handed to `syncToggle` in body 0 and to `listSection` in body 1.
     */
    @JvmField
    val dismissDialog: ActionFn
    /**
     * Holds the `SyncTheme` given to `scrollWith` when `bridge` is 0, and the `ActionCallback`
     * given to `listSection` when it is 1.
     */
    @JvmField
    val onDismissRequest: Any

    /**
     * Builds the detail body: `detailState` goes into `snapShot` and `onDismissRequest` keeps its
     * callback type.
     */
    constructor(
        detailState: SyncUiState,
        isEE: Boolean,
        onConfigureClick: ActionCallback,
        showDialog: ActionCallback,
        dismissDialog: ActionFn,
        onDismissRequest: ActionCallback,
    ) {
        bridge = 1
        snapShot = detailState
        this.isEE = isEE
        this.onConfigureClick = onConfigureClick
        this.showDialog = showDialog
        this.dismissDialog = dismissDialog
        this.onDismissRequest = onDismissRequest
    }

    /**
     * `p1` must be a `ContentPadding` in body 0 and is ignored in body 1. `p2` must be the
     * `SyncComposer` and `p3` an `Int` of change flags. Both bodies return `Unit`.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        when (bridge) {
            0 -> {
                val appUpgrade = snapShot as SyncAccount
                val theme = onDismissRequest as SyncTheme
                val session = p1 as ContentPadding
                val composer = p2 as SyncComposer
                var dataState = p3 as Int
                // When both bits of mask 6 are clear, the flags say nothing about `session`, so
                // the composer is asked: 4 is ORed in if it changed, 2 if not. For example, flags
                // 0 with an unchanged `session` become 2.
                if ((dataState and 6) == 0) {
                    dataState = dataState or if (composer.changed(session)) 4 else 2
                }
                // The second argument is false only when bits 0x13 equal 18. Flags 18 give 18 and
                // so pass false. Flags 20 give 20 and 0x13 = 16, so they pass true.
                // `shouldExecute` decides between running the body and skipping it.
                if (composer.shouldExecute(dataState and 1, (dataState and 0x13) != 18)) {
                    // The modifier state is rebuilt only when `appUpgrade` changed or the slot is
                    // still empty on first composition. Otherwise the remembered object from the
                    // previous pass is reused.
                    val accountChanged = composer.changed(appUpgrade)
                    var wideState = composer.rememberedValue()
                    if (accountChanged || wideState === SlotMarkers.EMPTY) {
                        val base = UiModifier.ROOT
                        wideState = y7_2.H(
                            Q5_2.W(
                                appUpgrade,
                                androidx.compose.foundation.layout.c_2.q(base, units.Dimension.UNSET, 420f),
                                androidx.compose.foundation.layout.a_2.o(
                                    androidx.compose.foundation.layout.c_2.d(base, 1.0f), 24f, 0.0f, 2
                                )
                            )
                        )
                        // Stores the new value so the next composition finds it at
                        // `rememberedValue` instead of rebuilding it.
                        composer.updateRememberedValue(wideState)
                    }
                    // Its `value` is later cast to `UiModifier` as the base of the scrolling inner
                    // column.
                    val widthState: SyncState = wideState as SyncStateHolder
                    val accountChangedAgain = composer.changed(appUpgrade)
                    var narrowState = composer.rememberedValue()
                    // Same test as above for the second state, which `rememberWidthState` builds
                    // with the composer passed in.
                    if (accountChangedAgain || narrowState === SlotMarkers.EMPTY) {
                        val base = UiModifier.ROOT
                        narrowState = ModifierHelpers.rememberWidthState(
                            base,
                            1.0f,
                            appUpgrade,
                            androidx.compose.foundation.layout.c_2.q(base, units.Dimension.UNSET, 560f),
                            composer
                        )
                    }
                    // Its `value` becomes the header's modifier, so the header takes the width
                    // built from the 560f bound.
                    val contentWidth: SyncState = narrowState as SyncStateHolder
                    val root = UiModifier.ROOT
                    // This single `FillElement` is the shared base modifier for the outer box, the
                    // outer column and the card box.
                    val sample: FillElement = androidx.compose.foundation.layout.c_2.c
                    root.then(sample)
                    val boxAlignment = Alignments.BOX

                    // Outer box node
                    val boxPolicy = BoxPolicies.cached(boxAlignment, false)
                    // Key hash and locals are captured before the node starts, then written into
                    // it below.
                    val boxKeyHash = composer.compoundKeyHash.hashCode()
                    val boxLocals = composer.currentLocals()
                    val boxModifier = UiSupport.materialize(sample, composer)
                    val factory = NodeOps.CONSTRUCTOR
                    // A reusable node is opened and is either created on first insertion or
                    // reused. Each of the four nodes opened this way is closed by one
                    // `composer.end(true)` at the end.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = NodeOps.SET_MEASURE_POLICY
                    // The node setters run in a fixed order: measure policy, locals, key hash,
                    // modifier. Every node in this body repeats that order.
                    com.google.android.gms.internal.cast.x_2.I(boxPolicy, composer, setMeasurePolicy)
                    val setLocals = NodeOps.SET_LOCALS
                    com.google.android.gms.internal.cast.x_2.I(boxLocals, composer, setLocals)
                    val setKeyHash = NodeOps.SET_KEY_HASH
                    // The key hash is written only on insertion or when it differs from the
                    // remembered one, so an unchanged node is not updated again.
                    if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                        KeyHashUpdater.apply(boxKeyHash, composer, boxKeyHash, setKeyHash)
                    }
                    val setModifier = NodeOps.SET_MODIFIER
                    com.google.android.gms.internal.cast.x_2.I(boxModifier, composer, setModifier)

                    // Outer column node
                    val columnModifier = ModifierExtensions.applySystemBars(
                        ModifierExtensions.applyInsets(androidx.compose.foundation.layout.a_2.l(sample, session))
                    )
                    // The outer column is built from the shared fill element plus `session`
                    // padding and inset modifiers.
                    val outerAlignment = Alignments.OUTER_COLUMN
                    val arrangement = Arrangements.VERTICAL
                    // Called with flag value 48 here, while the inner column's call passes 0.
                    val columnPolicy = ColumnPolicies.create(arrangement, outerAlignment, composer, 48)
                    val columnKeyHash = composer.compoundKeyHash.hashCode()
                    val columnLocals = composer.currentLocals()
                    val columnMaterialized = UiSupport.materialize(columnModifier, composer)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    com.google.android.gms.internal.cast.x_2.I(columnPolicy, composer, setMeasurePolicy)
                    com.google.android.gms.internal.cast.x_2.I(columnLocals, composer, setLocals)
                    if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                        KeyHashUpdater.apply(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    com.google.android.gms.internal.cast.x_2.I(columnMaterialized, composer, setModifier)
                    // Constrains the modifier taken from the `narrowState` holder.
                    val headerModifier = ModifierExtensions.constrain(contentWidth.value as UiModifier)
                    val title = com.google.android.gms.internal.cast.A_2.F(2131886996, composer)
                    val material = ThemeAccess.INSTANCE
                    // The same highlight colour is passed for both colour arguments, and
                    // `onConfigureClick` is the header's action.
                    SyncComponents.header(
                        headerModifier,
                        title,
                        true,
                        false,
                        AppColors.of(material, composer).highlight,
                        AppColors.of(material, composer).highlight,
                        onConfigureClick,
                        null,
                        composer,
                        384,
                        136
                    )

                    // Clipped content box node
                    val cardBox = ModifierExtensions.constrain(
                        androidx.compose.foundation.a_2.b(
                            SyncWidgets.clip(sample, UiSupport.shapes(material, composer).clipShape),
                            AppColors.of(material, composer).scheme.background,
                            BasicShapes.DEFAULT
                        )
                    )
                    // The card box reuses the outer box's alignment and cached policy. It differs
                    // only in its clipped, background-filled modifier.
                    val cardPolicy = BoxPolicies.cached(boxAlignment, false)
                    val cardKeyHash = composer.compoundKeyHash.hashCode()
                    val cardLocals = composer.currentLocals()
                    val cardMaterialized = UiSupport.materialize(cardBox, composer)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    com.google.android.gms.internal.cast.x_2.I(cardPolicy, composer, setMeasurePolicy)
                    com.google.android.gms.internal.cast.x_2.I(cardLocals, composer, setLocals)
                    if (composer.inserting || composer.rememberedValue() != cardKeyHash) {
                        KeyHashUpdater.apply(cardKeyHash, composer, cardKeyHash, setKeyHash)
                    }
                    com.google.android.gms.internal.cast.x_2.I(cardMaterialized, composer, setModifier)

                    // Scrollable inner column node
                    val scrolled = ScrollModifiers.scrollWith(widthState.value as UiModifier, theme)
                    // The same 28f value is used for the padding argument on the next line and for
                    // the spacer below the card.
                    val spacing = 28f
                    val listModifier = androidx.compose.foundation.layout.a_2.o(scrolled, 0.0f, spacing, 1)
                    val innerPolicy = ColumnPolicies.create(arrangement, Alignments.INNER_COLUMN, composer, 0)
                    val innerKeyHash = composer.compoundKeyHash.hashCode()
                    val innerLocals = composer.currentLocals()
                    val innerMaterialized = UiSupport.materialize(listModifier, composer)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    com.google.android.gms.internal.cast.x_2.I(innerPolicy, composer, setMeasurePolicy)
                    com.google.android.gms.internal.cast.x_2.I(innerLocals, composer, setLocals)
                    if (composer.inserting || composer.rememberedValue() != innerKeyHash) {
                        KeyHashUpdater.apply(innerKeyHash, composer, innerKeyHash, setKeyHash)
                    }
                    com.google.android.gms.internal.cast.x_2.I(innerMaterialized, composer, setModifier)
                    // The heading's modifier is built from the root modifier plus this fixed
                    // string.
                    val tagged = androidx.compose.ui.platform.a_2.a(root, "txt_calendar_sync")
                    val heading = com.google.android.gms.internal.cast.A_2.F(2131886982, composer)
                    val headingStyle = AppTypography.of(material, composer).titleStyle
                    // Only the text, modifier, colour and title style are set; the other optional
                    // arguments are left at zero, null or false.
                    SyncText.show(
                        heading,
                        tagged,
                        AppColors.of(material, composer).textColor,
                        0L,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        headingStyle,
                        composer,
                        48,
                        0,
                        131064
                    )
                    // A 14f spacer separates the heading from the card.
                    Spacers.spacer(androidx.compose.foundation.layout.c_2.f(root, 14f), composer)
                    val cardShape = UiSupport.shapes(material, composer).cardShape
                    val elevation = CardStyles.elevation(62, 0)
                    // The card's body is `SyncCardContent` in mode 0 carrying `showDialog`,
                    // wrapped by `ComposableLambdas.create` under a fixed key so it keeps its
                    // identity across compositions.
                    com.google.android.gms.internal.cast.G_2.e(
                        null,
                        cardShape,
                        CardStyles.colors(AppColors.of(material, composer).cardColor, composer, 0),
                        elevation,
                        null,
                        ComposableLambdas.create(423681527, SyncCardContent(0, showDialog), composer),
                        composer,
                        196608,
                        17
                    )
                    Spacers.spacer(androidx.compose.foundation.layout.c_2.f(root, spacing), composer)
                    // The toggle is the last child of the scrolling column, after a spacer of the
                    // same 28f.
                    SyncWidgets.syncToggle(isEE, dismissDialog, composer, 0)
                    // The four ends close the inner column, card box, outer column and outer box,
                    // in reverse of the order they were opened.
                    composer.end(true)
                    composer.end(true)
                    composer.end(true)
                    composer.end(true)
                } else {
                    // When nothing relevant changed, the whole group is skipped and the previous
                    // output stays.
                    composer.skipToGroupEnd()
                }
            }

            else -> {
                // Body 1 never reads `p1`; it needs only the composer and the flags.
                val detailState = snapShot as SyncUiState
                val onDismiss = onDismissRequest as ActionCallback
                val composer = p2 as SyncComposer
                val invokeVal = p3 as Int
                // Same skip test with mask 0x11: flags 16 pass false, while flags 0 or 17 pass
                // true.
                if (composer.shouldExecute(1 and invokeVal, (invokeVal and 0x11) != 16)) {
                    val bounds = detailState.hasDetails
                    val lockBounds = detailState.actionVisible
                    // Exactly one of the status or placeholder sections is drawn. Each sits in its
                    // own replace group with a distinct key, so switching between them replaces
                    // the content rather than reusing it.
                    if (bounds) {
                        composer.startReplaceGroup(597928915)
                        SyncSections.statusSection(null, detailState, composer, 0)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(598085527)
                        SyncSections.placeholderSection(null, composer, 0)
                        composer.end(false)
                    }
                    // The notice appears only if all four hold: progress not exactly 1.0f, action
                    // not visible, `isEE` true, and not locked. For example, progress 0.5,
                    // `actionVisible` false, `isEE` true and `isLocked` false shows it. Progress
                    // 1.0f shows nothing in this spot unless the action is visible.
                    if (detailState.progress != 1.0f && !lockBounds && isEE && !detailState.isLocked) {
                        composer.startReplaceGroup(598482265)
                        val root = UiModifier.ROOT
                        Spacers.spacer(androidx.compose.foundation.layout.c_2.f(root, 20f), composer)
                        val notice = com.google.android.gms.internal.cast.A_2.F(2131886357, composer)
                        val noticeColor = AppColors.of(ThemeAccess.INSTANCE, composer).noticeColor
                        // The notice icon is `IndicatorContent` in mode 13 bound to the same
                        // state.
                        val noticeIcon = ComposableLambdas.create(-305947333, IndicatorContent(13, detailState), composer)
                        SyncComponents.noticeRow(
                            null,
                            notice,
                            onConfigureClick,
                            false,
                            0L,
                            noticeColor,
                            noticeIcon,
                            composer,
                            1572864,
                            25
                        )
                        composer.end(false)
                    } else {
                        // When the notice is not shown, a visible action yields the outlined
                        // button. Otherwise an empty group under key 592381837 keeps the group
                        // structure the same.
                        if (lockBounds) {
                            composer.startReplaceGroup(599738230)
                            val root = UiModifier.ROOT
                            val buttonModifier = ModifierHelpers.spacedFullWidth(root, 20f, composer, root, 1.0f)
                            val label = com.google.android.gms.internal.cast.A_2.F(2131886322, composer)
                            val material = ThemeAccess.INSTANCE
                            val background = AppColors.of(material, composer).scheme.background
                            val outline = AppColors.of(material, composer).scheme.outline
                            // The outline colour is read twice and fills two separate colour
                            // arguments of the button.
                            val outlineAgain = AppColors.of(material, composer).scheme.outline
                            val icon = SyncButtonContent.ICON
                            SyncComponents.actionButton(
                                buttonModifier,
                                background,
                                outline,
                                outlineAgain,
                                label,
                                false,
                                showDialog,
                                icon,
                                composer,
                                12582918,
                                32
                            )
                        } else {
                            composer.startReplaceGroup(592381837)
                        }
                        composer.end(false)
                    }
                    // The list section is added only for a non-empty collection. If `items` is not
                    // a `Collection`, the cast throws.
                    if ((detailState.items as Collection<*>).isNotEmpty()) {
                        composer.startReplaceGroup(600918152)
                        val root = UiModifier.ROOT
                        Spacers.spacer(androidx.compose.foundation.layout.c_2.f(root, 20f), composer)
                        // The list receives the action-visible flag, `dismissDialog`, and the
                        // callback stored in `onDismissRequest`.
                        SyncSections.listSection(detailState.items, detailState.actionVisible, dismissDialog, onDismiss, composer, 0)
                    } else {
                        composer.startReplaceGroup(592381837)
                    }
                    // Closes whichever group was started, the list group or the empty one sharing
                    // key 592381837.
                    composer.end(false)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        return Unit
    }

    /**
     * Builds the full-screen body. `theme` is stored in `onDismissRequest`, which body 0 casts
     * back to `SyncTheme`.
     */
    constructor(
        appUpgrade: SyncAccount,
        onConfigureClick: ActionCallback,
        theme: SyncTheme,
        isEE: Boolean,
        dismissDialog: ActionFn,
        showDialog: ActionCallback,
    ) {
        bridge = 0
        snapShot = appUpgrade
        this.onConfigureClick = onConfigureClick
        onDismissRequest = theme
        this.isEE = isEE
        this.dismissDialog = dismissDialog
        this.showDialog = showDialog
    }
}
