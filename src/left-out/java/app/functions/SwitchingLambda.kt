/*
 * Packs many unrelated call sites into one two-argument function object. caseIndex chooses the
 * behaviour, using up to three values captured at construction and two arguments supplied at call
 * time. Most branches take a Composer and an Int flag as p1 and p2. They either forward the
 * captures to a screen or widget function, or emit row, column and box nodes by hand and fill them
 * with text, images, progress indicators or lazy lists. Case 0 handles a pointer event, case 1
 * forwards a scroll amount, and both mutate holder objects that persist between calls. Case 11 is
 * a measure block and returns its layout result; every other branch returns Unit.
 */
package app.functions

import android.content.Context
import app.account.AccountState
import app.callbacks.ActionCallback
import app.callbacks.ActionFn
import app.callbacks.ActionFn2
import app.callbacks.ActionFn3
import app.catalog.CatalogState
import app.clip.ClipModifiers
import app.components.Buttons
import app.components.IconContents
import app.components.ScreenModifiers
import app.compose.ComposeUtils
import app.config.ConfigLambda
import app.course.CourseCard
import app.di.StateAction
import app.errors.Failures
import app.field.FieldValue
import app.foundation.GestureSettings
import app.foundation.Insets
import app.geometry.Offset
import app.gestures.EventHandlers
import app.graphics.VectorImage
import app.header.CloseAction
import app.header.HeaderIcons
import app.helpers.CompositionHelpers
import app.history.HistoryContent
import app.history.HistoryState
import app.icons.ButtonIcons
import app.images.RequestBuilder
import app.input.FragmentArgs
import app.insets.InsetsModifiers
import app.items.ItemsBlock
import app.lambda.ComposableBlock
import app.layout.Arrangements
import app.layout.Boxes
import app.layout.Columns
import app.layout.ContentPadding
import app.layout.Rows
import app.layout.Spacers
import app.loading.LayoutState
import app.manage.ManageScreens
import app.manage.ManageViewModel
import app.material.Icons
import app.material.ProgressIndicators
import app.material.TabBounds
import app.material.TabMetrics
import app.material.TabPlacement
import app.material.TabSlots
import app.material.Texts
import app.ui.compose2.ThemeColors
import app.measure.MeasureItem
import app.measure.ScaleModes
import app.measure.SlotScope
import app.node.NodeSetters
import app.platform.Locals
import app.pointer.PointerChange
import app.runtime.Composer
import app.runtime.ComposerDefaults
import app.runtime.MutableState
import app.scroll.ScrollSource
import app.semantics.SemanticsModifiers
import app.sessions.SessionsContent
import app.sessions.SessionsState
import app.shape.ShapeDefaults
import app.sheet.SheetState
import app.stateful.StateLayouts
import app.survey.IntroSurveyScreenKt
import app.surveydata.SurveyModel
import app.text.Overflow
import app.text.TextAlignment
import app.theme.AlertDialogs
import app.theme.Typographies
import app.ui.Alignments
import app.ui.UiModifier
import app.unit.Bounds
import app.unit.BoundsFactory
import app.unit.Checks
import app.unit.Length
import app.util.NodeUtils
import com.google.android.gms.internal.cast.A_2
import com.google.android.gms.internal.cast.B_2
import com.google.android.gms.internal.cast.Q5_2
import com.google.android.gms.internal.cast.x_2
import com.google.android.gms.internal.cast.y7_2

/**
 * Holds three untyped captures and the branch index. The fields are read only inside invoke, where
 * the branch chosen by caseIndex casts each one to the type it needs, so a caller must pair every
 * index with values of matching types.
 */
class SwitchingLambda(
    @JvmField val capture1: Any?,
    @JvmField val capture2: Any?,
    @JvmField val capture3: Any?,
    @JvmField val caseIndex: Int,
) : ActionFn2 {

    /**
     * Accepts an extra Int and drops it, so two instances built with the same captures and
     * caseIndex behave the same whatever reserved was.
     */
    constructor(capture1: Any?, capture2: Any?, capture3: Any?, reserved: Int, caseIndex: Int) :
        this(capture1, capture2, capture3, caseIndex)

    /**
     * Only case 11 returns early with its layout result. Every other branch falls through to the
     * final return of Unit, so callers of the composable branches get nothing useful back.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Indices are not range-checked: any value without its own branch reaches the last branch
        // instead of failing.
        when (caseIndex) {
            // Pointer handler: capture1 holds the offset and optional channel, capture2 carries
            // the node position seen on the previous call, and capture3 receives the event. p1 is
            // the pointer change and p2 the position whose packed value is forwarded.
            0 -> {
                val state = capture1 as DeleteState
                val anchor = capture2 as kotlin.jvm.internal.E_2
                val input = capture3 as FragmentArgs
                val change = p1 as PointerChange
                val position = p2 as Offset
                // With GestureSettings.enabled set, any shift of the node since the last event is
                // added into state.offset before the event is handled. Example: anchor.a at (10,
                // 20) and the node now at (10, 35) give a delta of (0, 15), which is added to
                // state.offset.
                if (GestureSettings.enabled) {
                    val offsetNow = ComposeUtils.positionOf(NodeUtils.coordinatesOf(state))
                    if (!Offset.areEqual(offsetNow, anchor.a)) {
                        val delta = Offset.minus(offsetNow, anchor.a)
                        state.offset = Offset.plus(state.offset, delta)
                    }
                    // The anchor is refreshed even when no shift was found, so the next event
                    // compares against this position. With the setting off, the anchor is left
                    // untouched.
                    anchor.a = offsetNow
                }

                // This runs after the adjustment above, so the handler receives the offset that
                // already includes the node's own movement.
                EventHandlers.handle(input, change, state.offset)

                // With no channel the position is dropped. Otherwise it is sent packed into a
                // DragDelta, and the result of trySend is not looked at.
                state.channel?.let {
                    it.trySend(DragDelta(position.packedValue))
                }
            }
            // Scroll forwarder: p1 is a running total and state.a records how much of it has
            // already been applied, so each call passes on only the increment. Example: p1 = 30
            // with state.a = 10 sends 20. If the converted result comes back as 20, state.a
            // becomes 30 and a repeat call with 30 sends 0. If it comes back as 5, the remaining
            // 15 is resent on the next call.
            1 -> {
                val state = capture1 as kotlin.jvm.internal.C_2
                val holder = capture2 as ScrollableNode
                val host = capture3 as ScrollHost
                val left = p1 as Float
                // p2 is only cast, which still fails when it is not a Float; its value is never
                // used.
                p2 as Float
                val raw = holder.reverseOffset(holder.reverseIfNeeded(left - state.a))
                val source = ScrollSource.userInput
                val node = host.node
                // The scroll runs in the node's own scrollScope and is tagged
                // ScrollSource.userInput. The amount it reports back is turned into a float and
                // passed through reverseIfNeeded again before being recorded.
                val undone = holder.reverseIfNeeded(holder.offsetToFloat(node.performScroll(node.scrollScope, raw, source)))
                // Only the reported amount is added, so anything not consumed remains part of the
                // next call's increment.
                state.a += undone
            }
            // Forwarding branch: the captures go straight to StateLayouts.layout. The incoming
            // flag is cast but not passed on; the last argument is Q5_2.V(385) instead.
            3 -> {
                val modifier = capture1 as UiModifier
                val layoutState = capture2 as LayoutState
                val content = capture3 as ComposableBlock
                val updater = p1 as Composer
                p2 as Int
                StateLayouts.layout(modifier, layoutState, content, updater, Q5_2.V(385))
            }
            // Forwards modifier, label and tick to Buttons.linkButton. As in the other forwarding
            // branches, the caller's Int is checked by the cast and then replaced by a fixed
            // value.
            4 -> {
                val modifier = capture1 as UiModifier
                val label = capture2 as String
                val tick = capture3 as ActionCallback
                val updater = p1 as Composer
                p2 as Int
                Buttons.linkButton(modifier, label, tick, updater, Q5_2.V(1))
            }
            // Trailing-icon body: the icon appears only when the field's annotated text is not
            // empty. Its click callback is a StateAction built from fill and holder.
            5 -> {
                val field = capture1 as FieldValue
                val holder = capture2 as MutableState
                val fill = capture3 as ActionCallback
                val updater = p1 as Composer
                val nF = p2 as Int
                // The flag's bit 0, and whether its low two bits differ from 2, decide whether the
                // body runs; otherwise skipToGroupEnd is called. Example: nF = 5 passes (1, true)
                // and nF = 6 passes (0, false).
                if (updater.shouldExecute(nF and 1, (nF and 3) != 2)) {
                    // Each outcome opens its own replace group with a different key, so the icon
                    // and no-icon cases occupy distinct groups. Both paths close their group with
                    // the shared end(false) below.
                    if (field.annotated.text.length > 0) {
                        updater.startReplaceGroup(-483488140)
                        // `or` evaluates both changed calls on every pass, unlike `||`, so holder
                        // is compared even when fill alone would decide.
                        val changed1 = updater.changed(holder) or updater.changed(fill)
                        var rememberedValue = updater.rememberedValue()
                        val invalidate = changed1
                        // With no change, a new StateAction is built only when the slot still
                        // holds ComposerDefaults.empty, as on the first pass; otherwise the
                        // remembered one is reused. A change in holder or fill always builds a
                        // fresh one, so the callback object stays the same across passes until one
                        // of its inputs changes.
                        if (!invalidate) {
                            val empty = ComposerDefaults.empty
                            if (rememberedValue === empty) {
                                val step = StateAction(fill, holder, 5)
                                updater.updateRememberedValue(step)
                                rememberedValue = step
                            }
                        } else {
                            val step = StateAction(fill, holder, 5)
                            updater.updateRememberedValue(step)
                            rememberedValue = step
                        }
                        y7_2.f(
                            rememberedValue as ActionCallback, null, false, null, null,
                            IconContents.trailingIcon, updater, 1572864, 62
                        )
                    } else {
                        // Empty text emits no icon. The group is opened here only so that the
                        // end(false) below has something to close.
                        updater.startReplaceGroup(-495006996)
                    }
                    updater.end(false)
                } else {
                    updater.skipToGroupEnd()
                }
            }
            // Forwards label, image and modifier to NodeUtils.labeledIcon, with a fixed trailing
            // value in place of the flag.
            6 -> {
                val label = capture1 as String
                val image = capture2 as VectorImage
                val modifier = capture3 as UiModifier
                val updater = p1 as Composer
                p2 as Int
                NodeUtils.labeledIcon(label, image, modifier, updater, Q5_2.V(7))
            }
            // Course card: a row with 16 spacing holds the cover image, followed by a column
            // containing the organization and the title. The image and the column both take
            // imageSize.
            7 -> {
                val course = capture1 as CourseCard
                val baseUrl = capture2 as String
                val line = capture3 as MutableState
                val updater = p1 as Composer
                val nF = p2 as Int
                if (updater.shouldExecute(nF and 1, (nF and 3) != 2)) {
                    val empty = UiModifier.empty
                    val fillSize = androidx.compose.foundation.layout.c_2.c
                    empty.then(fillSize)
                    val theme = ThemeColors.instance
                    // The row modifier is built on fillSize, not on empty, and adds the theme's
                    // base background in a rectangle shape.
                    val background = androidx.compose.foundation.a_2.b(
                        fillSize, AlertDialogs.colors(theme, updater).base.background, ShapeDefaults.rectangle
                    )
                    val spacing = Arrangements.spacedBy(16f)
                    // The row centres its children vertically. Each child is separated by the
                    // spacedBy(16f) arrangement.
                    val rowPolicy = Rows.measurePolicy(spacing, Alignments.centerVertically, updater, 54)
                    val rowKeyHash = updater.compoundKeyHash.hashCode()
                    val rowLocalMap = updater.currentLocalMap()
                    val rowModifier = ComposeUtils.materialize(background, updater)
                    // The row node is emitted by hand. It is created while the composer is
                    // inserting and reused otherwise, and then its measure policy, composition
                    // locals, key hash and modifier are set in that order.
                    val factory = NodeSetters.factory
                    updater.startReusableNode()
                    if (updater.inserting) {
                        updater.createNode(factory)
                    } else {
                        updater.useNode()
                    }
                    val setMeasurePolicy = NodeSetters.setMeasurePolicy
                    x_2.I(rowPolicy, updater, setMeasurePolicy)
                    val setLocalMap = NodeSetters.setLocalMap
                    x_2.I(rowLocalMap, updater, setLocalMap)
                    val setKeyHash = NodeSetters.setKeyHash
                    // The key hash is written only on insertion or when the remembered value
                    // differs from the current hash, so an unchanged node skips this update.
                    if (updater.inserting || updater.rememberedValue() != rowKeyHash) {
                        CompositionHelpers.updateKeyHash(rowKeyHash, updater, rowKeyHash, setKeyHash)
                    }
                    val setModifier = NodeSetters.setModifier
                    x_2.I(rowModifier, updater, setModifier)

                    // The image request needs the Android Context, read from Locals.context on
                    // every executed pass.
                    val builder = RequestBuilder(updater.consume(Locals.context) as Context)
                    val cover = course.media.cover
                    val path = cover?.path
                    // With no cover or no path, the request data is an empty string. Otherwise the
                    // path is passed with baseUrl to Q5_2.U.
                    val s = if (path != null) {
                        Q5_2.U(path, baseUrl)
                    } else {
                        ""
                    }
                    builder.data = s
                    // The same drawable id is used for both the placeholder and the error image,
                    // so a failed load looks the same as one still in progress.
                    builder.placeholder(2131231024)
                    builder.error(2131231024)
                    val req = builder.build()
                    val crop = ScaleModes.crop
                    // The image modifier is built from the Length held in line, read on this pass,
                    // and from imageSize. It is then clipped to the theme's image shape, and the
                    // request is drawn with ScaleModes.crop.
                    val widthModifier = androidx.compose.foundation.layout.c_2.p(empty, (line.value as Length).value)
                    val imageSize = 105f
                    ComposeUtils.asyncImage(
                        req, null,
                        ClipModifiers.clip(
                            androidx.compose.foundation.layout.c_2.f(widthModifier, imageSize),
                            ComposeUtils.shapes(theme, updater).image
                        ),
                        crop, updater, 1572912, 4024
                    )

                    // The column modifier takes the same imageSize as the image modifier, together
                    // with 1.0F.
                    val columnModifier = androidx.compose.foundation.layout.c_2.f(
                        androidx.compose.foundation.layout.c_2.d(empty, 1.0F), imageSize
                    )
                    val columnPolicy = Columns.measurePolicy(Arrangements.top, Alignments.start, updater, 0)
                    val columnKeyHash = updater.compoundKeyHash.hashCode()
                    val columnLocalMap = updater.currentLocalMap()
                    val materialized = ComposeUtils.materialize(columnModifier, updater)
                    // These are the same emission steps as for the row. Because the row has not
                    // been ended yet, the column becomes the row's child.
                    updater.startReusableNode()
                    if (updater.inserting) {
                        updater.createNode(factory)
                    } else {
                        updater.useNode()
                    }
                    x_2.I(columnPolicy, updater, setMeasurePolicy)
                    x_2.I(columnLocalMap, updater, setLocalMap)
                    if (updater.inserting || updater.rememberedValue() != columnKeyHash) {
                        CompositionHelpers.updateKeyHash(columnKeyHash, updater, columnKeyHash, setKeyHash)
                    }
                    x_2.I(materialized, updater, setModifier)
                    val orgModifier = androidx.compose.foundation.layout.a_2.q(
                        androidx.compose.ui.platform.a_2.a(empty, "txt_course_org"), 0.0F, 12f, 0.0F, 0.0F, 13
                    )
                    // The organization line uses the secondary text colour and the caption style.
                    Texts.text(
                        course.organization, orgModifier, AlertDialogs.colors(theme, updater).textSecondary, 0L, null,
                        0L, null, 0L, 0, false, 0, 0, null, Typographies.typography(theme, updater).caption, updater,
                        48, 0, 131064
                    )
                    val titleModifier = androidx.compose.foundation.layout.a_2.q(
                        androidx.compose.foundation.layout.c_2.d(
                            androidx.compose.ui.platform.a_2.a(empty, "txt_course_title"), 1.0F
                        ),
                        0.0F, 8f, 0.0F, 0.0F, 13
                    )
                    // The title uses the primary text colour, the headline style and
                    // Overflow.ellipsis.
                    val title = course.title
                    val titleColor = AlertDialogs.colors(theme, updater).textPrimary
                    val titleStyle = Typographies.typography(theme, updater).headline
                    Texts.text(
                        title, titleModifier, titleColor, 0L, null, 0L, null, 0L, Overflow.ellipsis, false, 3, 0, null,
                        titleStyle, updater, 48, 24960, 110584
                    )
                    // The first end(true) closes the column and the second closes the row. They
                    // match the two startReusableNode calls, innermost first.
                    updater.end(true)
                    updater.end(true)
                } else {
                    // When shouldExecute returns false, nothing is emitted and the composer moves
                    // to the group end.
                    updater.skipToGroupEnd()
                }
            }
            // Screen header: a column centred horizontally holds a box whose modifier comes from
            // state. Inside that box are a centred title and a close icon whose callback is a
            // remembered CloseAction built from container and task.
            8 -> {
                val state = capture1 as MutableState
                val container = capture2 as ActionFn
                val task = capture3 as SheetState
                val updater = p1 as Composer
                val nF = p2 as Int
                if (updater.shouldExecute(nF and 1, (nF and 3) != 2)) {
                    val empty = UiModifier.empty
                    val modifier = ScreenModifiers.headerPadding(
                        androidx.compose.foundation.layout.c_2.d(empty, 1.0F)
                    )
                    // The header column centres its children horizontally and stacks them from the
                    // top.
                    val columnPolicy = Columns.measurePolicy(Arrangements.top, Alignments.centerHorizontally, updater, 48)
                    val columnKeyHash = updater.compoundKeyHash.hashCode()
                    val columnLocalMap = updater.currentLocalMap()
                    val columnModifier = ComposeUtils.materialize(modifier, updater)
                    val factory = NodeSetters.factory
                    updater.startReusableNode()
                    if (updater.inserting) {
                        updater.createNode(factory)
                    } else {
                        updater.useNode()
                    }
                    val setMeasurePolicy = NodeSetters.setMeasurePolicy
                    x_2.I(columnPolicy, updater, setMeasurePolicy)
                    val setLocalMap = NodeSetters.setLocalMap
                    x_2.I(columnLocalMap, updater, setLocalMap)
                    val setKeyHash = NodeSetters.setKeyHash
                    if (updater.inserting || updater.rememberedValue() != columnKeyHash) {
                        CompositionHelpers.updateKeyHash(columnKeyHash, updater, columnKeyHash, setKeyHash)
                    }
                    val setModifier = NodeSetters.setModifier
                    x_2.I(columnModifier, updater, setModifier)

                    // The box modifier is read from state.value on every executed pass, so
                    // whatever state holds at that moment is used.
                    val boxModifier = state.value as UiModifier
                    val boxPolicy = Boxes.measurePolicy(Alignments.topStart, false)
                    // These are the same emission steps as for the column. Because the column is
                    // still open, the box is its child.
                    val boxKeyHash = updater.compoundKeyHash.hashCode()
                    val boxLocalMap = updater.currentLocalMap()
                    val materialized = ComposeUtils.materialize(boxModifier, updater)
                    updater.startReusableNode()
                    if (updater.inserting) {
                        updater.createNode(factory)
                    } else {
                        updater.useNode()
                    }
                    x_2.I(boxPolicy, updater, setMeasurePolicy)
                    x_2.I(boxLocalMap, updater, setLocalMap)
                    if (updater.inserting || updater.rememberedValue() != boxKeyHash) {
                        CompositionHelpers.updateKeyHash(boxKeyHash, updater, boxKeyHash, setKeyHash)
                    }
                    x_2.I(materialized, updater, setModifier)
                    val titleModifier = androidx.compose.foundation.layout.c_2.d(
                        androidx.compose.ui.platform.a_2.a(empty, "txt_screen_title"), 1.0F
                    )
                    val title = A_2.F(2131887112, updater)
                    val center = TextAlignment.center
                    // The title is centred with TextAlignment.center and drawn in the primary text
                    // colour and the screenTitle style.
                    val theme = ThemeColors.instance
                    val titleColor = AlertDialogs.colors(theme, updater).textPrimary
                    val titleStyle = Typographies.typography(theme, updater).screenTitle
                    Texts.text(
                        title, titleModifier, titleColor, 0L, null, 0L, TextAlignment(center), 0L, 0, false, 0, 0, null,
                        titleStyle, updater, 48, 0, 130040
                    )
                    val closeTag = androidx.compose.ui.platform.a_2.a(empty, "ib_close")
                    val closeModifier = androidx.compose.foundation.layout.a_2.q(closeTag, 0.0F, 0.0F, 16f, 0.0F, 11)
                    // The CloseAction is rebuilt when container or task changes, or while the slot
                    // is still empty; otherwise the same instance is reused.
                    val changed1 = updater.changed(container) or updater.changed(task)
                    var rememberedValue = updater.rememberedValue()
                    if (changed1 || rememberedValue === ComposerDefaults.empty) {
                        rememberedValue = CloseAction(container, task, 0)
                        updater.updateRememberedValue(rememberedValue)
                    }
                    y7_2.f(
                        rememberedValue as ActionCallback, closeModifier, false, null, null, HeaderIcons.close,
                        updater, 1572912, 60
                    )
                    // Closes the box first and the column second. The title and the close icon
                    // were both emitted inside the box.
                    updater.end(true)
                    updater.end(true)
                } else {
                    updater.skipToGroupEnd()
                }
            }
            // Forwards modifier, catalogState and onSelect to B_2.b, with a fixed trailing value.
            9 -> {
                val modifier = capture1 as UiModifier
                val catalogState = capture2 as CatalogState
                val onSelect = capture3 as ActionFn
                val updater = p1 as Composer
                p2 as Int
                B_2.b(modifier, catalogState, onSelect, updater, Q5_2.V(65))
            }
            // Forwards the modifier and the two strings, reason and domain, to Q5_2.l.
            10 -> {
                val modifier = capture1 as UiModifier
                val reason = capture2 as String
                val domain = capture3 as String
                val updater = p1 as Composer
                p2 as Int
                Q5_2.l(modifier, reason, domain, updater, Q5_2.V(1))
            }
            // Tab-row measure block: p1 is the scope and p2 the incoming bounds. All tabs are
            // subcomposed under TabSlots.Tabs, and every one is measured at the same fixed width
            // and height.
            11 -> {
                val content = capture1 as ComposableBlock
                val indicator = capture2 as ActionFn2
                val divider = capture3 as ActionFn3
                val scope = p1 as SlotScope
                val bounds = p2 as Bounds
                val maxWidth = Bounds.maxWidth(bounds.value)
                val measurables = scope.subcompose(TabSlots.Tabs, content)
                val size = measurables.size
                // Every tab gets an equal share of the available width
                val tabWidth = kotlin.jvm.internal.D_2()
                // Integer division drops any remainder: a maxWidth of 1000 over 3 tabs gives 333
                // each, leaving 1 unused. With no tabs the division is skipped, which avoids
                // dividing by zero, and tabWidth.a is not assigned.
                if (size > 0) {
                    tabWidth.a = maxWidth / size
                }
                // The row height is the tallest intrinsic height at the shared width. Because it
                // starts at 0, an empty row is 0 high.
                var tabHeight = 0
                for (i in 0 until measurables.size) {
                    val measurable = measurables[i] as MeasureItem
                    tabHeight = Math.max(measurable.intrinsicHeight(tabWidth.a), tabHeight)
                }
                val placeables = ArrayList<Any?>(measurables.size)
                for (i in 0 until measurables.size) {
                    val measurable = measurables[i] as MeasureItem
                    val width = tabWidth.a
                    // A negative width or height reports the constraint rule through
                    // Checks.illegalArgument before exact bounds are built.
                    if (width < 0 || tabHeight < 0) {
                        Checks.illegalArgument("maxWidth must be >= than minWidth,\nmaxHeight must be >= than minHeight,\nminWidth and minHeight must be >= 0")
                    }
                    // Minimum and maximum are equal on both axes, so every tab is measured to
                    // exactly tabWidth by tabHeight.
                    placeables.add(measurable.measure(BoundsFactory.create(width, width, tabHeight, tabHeight)))
                }
                // Builds one TabBounds per tab, all in dp: the left edge, the tab width and the
                // indicator width.
                val positions = ArrayList<Any?>(size)
                for (i in 0 until size) {
                    // The indicator width is the tab's intrinsic width at tabHeight, capped at the
                    // tab width and converted to dp, minus TabMetrics.padding on each side. Any
                    // result below 24 is raised to 24.
                    val contentWidth = scope.toDp(
                        Math.min((measurables[i] as MeasureItem).intrinsicWidth(tabHeight), tabWidth.a)
                    ) - TabMetrics.padding * 2
                    var indicatorWidth = Length(contentWidth)
                    val minIndicatorWidth = Length(24f)
                    if (indicatorWidth.compareTo(minIndicatorWidth) < 0) {
                        indicatorWidth = minIndicatorWidth
                    }
                    // The left edge is the tab width times the index. Example: with 120 dp tabs,
                    // the tab at i = 2 starts at 240 dp.
                    positions.add(TabBounds(scope.toDp(tabWidth.a) * i, scope.toDp(tabWidth.a), indicatorWidth.value))
                }
                // The result is built from the full maxWidth and tabHeight, plus a TabPlacement
                // that receives the placeables, indicator, divider, positions and the shared
                // tabWidth holder.
                return androidx.compose.ui.layout.k_2.g0(
                    scope, maxWidth, tabHeight,
                    TabPlacement(placeables, scope, indicator, tabWidth, bounds, tabHeight, divider, positions, maxWidth)
                )
            }
            // Forwards the account and both callbacks to x_2.i.
            12 -> {
                val account = capture1 as AccountState
                val onFirst = capture2 as ActionCallback
                val onSecond = capture3 as ActionCallback
                val updater = p1 as Composer
                p2 as Int
                x_2.i(account, onFirst, onSecond, updater, Q5_2.V(1))
            }
            // Forwards account, view model and fragment to ManageScreens.screen.
            13 -> {
                val account = capture1 as AccountState
                val viewModel = capture2 as ManageViewModel
                val fragment = capture3 as androidx.fragment.app.j0_2
                val updater = p1 as Composer
                p2 as Int
                ManageScreens.screen(account, viewModel, fragment, updater, Q5_2.V(1))
            }
            // History list with three outcomes. A Loading state shows a circular indicator centred
            // in a box. A HistoryContent state shows a column with a lazy list. Any other state
            // throws.
            14 -> {
                val summary = capture1 as HistoryState
                val state = capture2 as ActionFn
                val padding = capture3 as MutableState
                val updater = p1 as Composer
                val nF = p2 as Int
                if (updater.shouldExecute(nF and 1, (nF and 3) != 2)) {
                    if (summary is HistoryState.Loading) {
                        // Each state has its own replace group key. Each branch closes its node
                        // with end(true) before closing its group with end(false).
                        updater.startReplaceGroup(233506637)
                        val empty = UiModifier.empty
                        val fillSize = androidx.compose.foundation.layout.c_2.c
                        empty.then(fillSize)
                        val boxPolicy = Boxes.measurePolicy(Alignments.center, false)
                        val keyHash = updater.compoundKeyHash.hashCode()
                        val localMap = updater.currentLocalMap()
                        val materialized = ComposeUtils.materialize(fillSize, updater)
                        val factory = NodeSetters.factory
                        updater.startReusableNode()
                        if (updater.inserting) {
                            updater.createNode(factory)
                        } else {
                            updater.useNode()
                        }
                        x_2.I(boxPolicy, updater, NodeSetters.setMeasurePolicy)
                        x_2.I(localMap, updater, NodeSetters.setLocalMap)
                        val setKeyHash = NodeSetters.setKeyHash
                        if (updater.inserting || updater.rememberedValue() != keyHash) {
                            CompositionHelpers.updateKeyHash(keyHash, updater, keyHash, setKeyHash)
                        }
                        x_2.I(materialized, updater, NodeSetters.setModifier)
                        // The indicator uses the theme's primary colour. All other arguments are
                        // left at their defaults.
                        ProgressIndicators.circular(
                            null, AlertDialogs.colors(ThemeColors.instance, updater).base.primary, 0.0F, 0L, 0, 0.0F,
                            updater, 0, 61
                        )
                        updater.end(true)
                        updater.end(false)
                    } else {
                        if (summary !is HistoryContent) {
                            // Only Loading and HistoryContent are handled. Any other HistoryState
                            // throws here, before a group is opened for it.
                            throw Failures.noBranch(updater, 977362318, false)
                        }
                        updater.startReplaceGroup(233932918)
                        val empty = UiModifier.empty
                        val fillSize = androidx.compose.foundation.layout.c_2.c
                        empty.then(fillSize)
                        val arrangement = Arrangements.top
                        val columnPolicy = Columns.measurePolicy(arrangement, Alignments.start, updater, 0)
                        val keyHash = updater.compoundKeyHash.hashCode()
                        val localMap = updater.currentLocalMap()
                        val materialized = ComposeUtils.materialize(fillSize, updater)
                        val factory = NodeSetters.factory
                        updater.startReusableNode()
                        if (updater.inserting) {
                            updater.createNode(factory)
                        } else {
                            updater.useNode()
                        }
                        x_2.I(columnPolicy, updater, NodeSetters.setMeasurePolicy)
                        x_2.I(localMap, updater, NodeSetters.setLocalMap)
                        val setKeyHash = NodeSetters.setKeyHash
                        if (updater.inserting || updater.rememberedValue() != keyHash) {
                            CompositionHelpers.updateKeyHash(keyHash, updater, keyHash, setKeyHash)
                        }
                        x_2.I(materialized, updater, NodeSetters.setModifier)
                        // The padding is read from padding.value on each executed pass and passed
                        // to the lazy list as its content padding.
                        val contentPadding = padding.value as ContentPadding
                        // ItemsBlock(4, …) is rebuilt only when summary or state changes, or while
                        // the slot is empty. Unchanged passes therefore hand the list the same
                        // content block.
                        val changed1 = updater.changed(summary) or updater.changed(state)
                        var rememberedValue = updater.rememberedValue()
                        if (changed1 || rememberedValue === ComposerDefaults.empty) {
                            rememberedValue = ItemsBlock(4, summary, state)
                            updater.updateRememberedValue(rememberedValue)
                        }
                        ComposeUtils.lazyColumn(
                            null, null, contentPadding, null, null, null, false, null, rememberedValue as ActionFn,
                            updater, 0, 507
                        )
                        updater.end(true)
                        updater.end(false)
                    }
                } else {
                    updater.skipToGroupEnd()
                }
            }
            // Sessions list: Loading and content states follow the same layout as case 14, except
            // that the lazy list gets no padding and its block uses kind 9. Any other state
            // invokes the state callback instead of throwing.
            15 -> {
                val courseOverview = capture1 as SessionsState
                val state = capture2 as ActionCallback
                val onItem = capture3 as ActionFn
                val updater = p1 as Composer
                val nF = p2 as Int
                if (updater.shouldExecute(nF and 1, (nF and 3) != 2)) {
                    if (courseOverview is SessionsState.Loading) {
                        updater.startReplaceGroup(116634195)
                        val empty = UiModifier.empty
                        val fillSize = androidx.compose.foundation.layout.c_2.c
                        empty.then(fillSize)
                        val boxPolicy = Boxes.measurePolicy(Alignments.center, false)
                        val keyHash = updater.compoundKeyHash.hashCode()
                        val localMap = updater.currentLocalMap()
                        val materialized = ComposeUtils.materialize(fillSize, updater)
                        val factory = NodeSetters.factory
                        updater.startReusableNode()
                        if (updater.inserting) {
                            updater.createNode(factory)
                        } else {
                            updater.useNode()
                        }
                        x_2.I(boxPolicy, updater, NodeSetters.setMeasurePolicy)
                        x_2.I(localMap, updater, NodeSetters.setLocalMap)
                        val setKeyHash = NodeSetters.setKeyHash
                        if (updater.inserting || updater.rememberedValue() != keyHash) {
                            CompositionHelpers.updateKeyHash(keyHash, updater, keyHash, setKeyHash)
                        }
                        x_2.I(materialized, updater, NodeSetters.setModifier)
                        ProgressIndicators.circular(
                            null, AlertDialogs.colors(ThemeColors.instance, updater).base.primary, 0.0F, 0L, 0, 0.0F,
                            updater, 0, 61
                        )
                        updater.end(true)
                        updater.end(false)
                    } else if (courseOverview is SessionsContent) {
                        updater.startReplaceGroup(117082858)
                        val empty = UiModifier.empty
                        val fillSize = androidx.compose.foundation.layout.c_2.c
                        empty.then(fillSize)
                        val arrangement = Arrangements.top
                        val columnPolicy = Columns.measurePolicy(arrangement, Alignments.start, updater, 0)
                        val keyHash = updater.compoundKeyHash.hashCode()
                        val localMap = updater.currentLocalMap()
                        val materialized = ComposeUtils.materialize(fillSize, updater)
                        val factory = NodeSetters.factory
                        updater.startReusableNode()
                        if (updater.inserting) {
                            updater.createNode(factory)
                        } else {
                            updater.useNode()
                        }
                        x_2.I(columnPolicy, updater, NodeSetters.setMeasurePolicy)
                        x_2.I(localMap, updater, NodeSetters.setLocalMap)
                        val setKeyHash = NodeSetters.setKeyHash
                        if (updater.inserting || updater.rememberedValue() != keyHash) {
                            CompositionHelpers.updateKeyHash(keyHash, updater, keyHash, setKeyHash)
                        }
                        x_2.I(materialized, updater, NodeSetters.setModifier)
                        // The item block is rebuilt only when courseOverview or onItem changes, or
                        // while the slot is empty.
                        val changed1 = updater.changed(courseOverview) or updater.changed(onItem)
                        var rememberedValue = updater.rememberedValue()
                        if (changed1 || rememberedValue === ComposerDefaults.empty) {
                            rememberedValue = ItemsBlock(9, courseOverview, onItem)
                            updater.updateRememberedValue(rememberedValue)
                        }
                        ComposeUtils.lazyColumn(
                            null, null, null, null, null, null, false, null, rememberedValue as ActionFn,
                            updater, 0, 511
                        )
                        updater.end(true)
                        updater.end(false)
                    } else {
                        // Opens and closes an empty group with its own key, then calls state. This
                        // happens on every executed pass that sees such a state, so the callback
                        // can run more than once.
                        updater.startReplaceGroup(118576562)
                        updater.end(false)
                        state.invoke()
                    }
                } else {
                    updater.skipToGroupEnd()
                }
            }
            // Forwards fragment, survey and onEvent to IntroSurveyScreenKt.surveyScreen.
            16 -> {
                val fragment = capture1 as androidx.fragment.app.j0_2
                val survey = capture2 as SurveyModel
                val onEvent = capture3 as ActionFn
                val updater = p1 as Composer
                p2 as Int
                IntroSurveyScreenKt.surveyScreen(fragment, survey, onEvent, updater, Q5_2.V(1))
            }
            else -> {
                // Every caseIndex without a branch above, such as 17 or a negative value, lands
                // here. It renders the survey content from modifier, survey and onEvent.
                val modifier = capture1 as UiModifier
                val survey = capture2 as SurveyModel
                val onEvent = capture3 as ActionFn
                val updater = p1 as Composer
                p2 as Int
                IntroSurveyScreenKt.surveyContent(modifier, survey, onEvent, updater, Q5_2.V(1))
            }
        }
        // This is the shared result for every branch except case 11.
        return Unit
    }
}
