/*
 * Implements one function object that picks its behaviour from an opcode fixed at construction,
 * casting the captured target and the call argument to the types that opcode expects. The largest
 * branch builds the border drawing for a painter node. It picks a stroke width, asks the node's
 * shape for an outline, and registers a draw action for a generic path, a rounded rectangle or a
 * plain rectangle, reusing bitmaps and paths kept in the node's cache. The other branches each run
 * one step and keep no state of their own: they visit nodes in a tree traversal, invoke click
 * handlers, turn scroll and drag deltas into consumed amounts, update view-model state flows, and
 * hand fragment results back. Any state lives in the target objects.
 */
package app.course.cache

import account.viewmodel.CalendarAction
import account.viewmodel.CalendarFragment
import account.viewmodel.DateSelection
import account.viewmodel.FetchEventsState
import anchors.DragState
import anchors.ScrollPolicy
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import app.calendar.CalendarViewModel2
import app.compose.util.LayoutHelper
import app.contentcards.ContentCardsFlow
import app.core.async.AsyncCallback
import app.course.entity.CourseAssignments
import app.course.entity.CourseCertificate
import app.course.entity.CourseDates
import app.course.entity.CourseEntity
import app.course.entity.CourseErrorEntity
import app.course.entity.CourseLastVisited
import app.course.entity.CourseSocial
import app.course.entity.EnrolledCourseEntity
import app.dates.analytics.DatesAnalyticsEvent
import app.dates.info.DatesInfoFragment
import app.di.CoursesFragment
import app.domain.LanguageItem
import app.domain.SyncUiState
import app.functions.ScrollableContainerNode
import app.functions.ScrollableNode
import app.functions.StreamState
import app.ui.ComposeBottomSheetFragment
import app.language.LanguageUpdateJob
import app.lifecycle.ViewLifecycle
import app.picker.ValuePickerFragment
import app.prefs2.PrefKeys
import app.profile.DeleteEvent
import app.progress.db.BannerImageDb
import app.progress.db.CourseImageDb
import app.progress.db.CourseImages
import app.progress.db.CourseVideoDb
import app.progress.db.ImageDb
import app.settings.SettingsFragment
import app.settings.SettingsState
import app.settings.actions.SettingsAction2
import app.settings.ui2.SettingsComposablesKt
import app.sheet.ComposeBottomSheet
import app.surface.ComposeSurface
import app.sync.tasks.ClickNode
import app.sync.tasks.DrawAction
import app.sync.tasks.PainterDrawAction
import app.sync.tasks.PainterDrawCache
import app.sync.tasks.PainterModifierNode
import app.sync.tasks.PressNode
import app.sync.tasks.ShapeDrawAction
import app.sync.tasks.SyncTheme
import app.ui.ViewRoot
import app.ui.deleteaccount.DeleteAccountDialog
import app.ui.deleteaccount.DeleteAccountState
import app.ui.deleteaccount.DeleteState
import checks.Logger
import com.google.android.gms.internal.cast.A_2
import com.google.android.gms.internal.cast.x_2
import coordinates.LayoutCoordinatesHolder
import coordinates.LazyItem
import draw.DrawScope
import drawscope.DrawingScope
import drawscope.PainterNone
import drawscope.PainterPath
import drawscope.PainterScope
import effects.DisposeAction
import geometry.Offset
import geometry.ScopeRect
import geometry.SizeUtils
import graphics.Colors
import graphics.DrawCommand
import graphics.ScopeAlpha
import graphics.ScopeBrush
import graphics.ScopeCacheFactory
import graphics.ScopeColor
import graphics.ScopeContent
import graphics.ScopeEmpty
import graphics.ScopeHelper
import graphics.ScopeTint
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.roundToInt
import nodes.TraversableNode
import nodes.TraverseAction
import prefetch.PrefetchState
import prefetch.PrefetchStore
import prefetch.SyncStore
import prefetch.TraversablePrefetchStateNode
import saveable.StateRegistry
import slider.CalendarViewModel
import slider.SliderDragState
import sqlite.DbConnection
import support.FrameDataStore
import unit.MathUtils
import app.ui.ItemsState

/**
 * Holds an opcode and one target captured at creation, and is used wherever a one-argument lambda
 * is expected. The same target object is reused on every call, so state that a branch writes into
 * it persists across calls.
 */
class LambdaDispatcher2(
    @JvmField val opcode: Int,
    @JvmField val target: Any?,
) : (Any?) -> Any? {
    /**
     * Returns whatever the selected branch produces. That is Unit for pure side effects, a Boolean
     * or a TraverseAction for traversal visitors, or a Float or Offset for the amount of scroll
     * consumed.
     */
    override fun invoke(arg: Any?): Any? {
        return when (opcode) {
            1 -> {
                val node = target as PainterModifierNode
                val scope = arg as DrawScope
                // Builds the border only when the scaled width is non-negative and the layout has
                // a positive smallest side. Otherwise it falls through to the no-op draw command,
                // so an empty-sized node draws nothing.
                if (scope.density * node.width >= 0f && SizeUtils.minDimension(scope.params.size) > 0f) {
                    // A width exactly equal to zero becomes a one-pixel hairline rather than an
                    // invisible stroke. Any other width is scaled by density and rounded up to
                    // whole pixels.
                    val rawStrokeWidth = if (MathUtils.isEqual(node.width, 0f)) {
                        1.0f
                    } else {
                        ceil(scope.density * node.width)
                    }
                    val minDimension = SizeUtils.minDimension(scope.params.size)
                    // Caps the stroke at half the smaller side, rounded up. Example: width 1.5 at
                    // density 2 gives ceil(3) = 3; on a 4 by 50 box the cap is ceil(2) = 2, so
                    // strokeWidthPx is 2.
                    val strokeWidthPx = Math.min(rawStrokeWidth, ceil(minDimension / 2))
                    val halfStroke = strokeWidthPx / 2
                    // Packs halfStroke into both 32-bit halves of a Long as raw float bits, giving
                    // an offset whose x and y are equal. This insets the stroke so it is centred
                    // half a stroke in from each edge.
                    var topLeft = (halfStroke.toRawBits().toLong() shl 32) or
                        (halfStroke.toRawBits().toLong() and 0xffffffffL)
                    // The layout size stores the width's float bits in the high 32 bits and the
                    // height's in the low 32 bits. Subtracting the stroke from each gives the size
                    // of the rectangle that the stroke centre line follows.
                    val borderWidth = Float.fromBits((scope.params.size shr 32).toInt()) - strokeWidthPx
                    val borderHeight = Float.fromBits((scope.params.size and 0xffffffffL).toInt()) - strokeWidthPx
                    val borderSize = (borderWidth.toRawBits().toLong() shl 32) or
                        (borderHeight.toRawBits().toLong() and 0xffffffffL)
                    // The doubled width is used to stroke generic paths, and it also decides
                    // whether the stroke alone would cover the whole shape.
                    val strokeDoubled = strokeWidthPx * 2
                    // The stroke covers the whole shape, so it is drawn as a fill
                    val fillArea = strokeDoubled > SizeUtils.minDimension(scope.params.size)

                    // The outline depends on the current size and layout direction. The node's
                    // shape returns one of three kinds, each handled in its own branch below.
                    val outline = node.shape.createOutline(scope.params.size, scope.params.layoutDirection, scope)
                    when (outline) {
                        is ScopeContent -> {
                            val brush = node.brush
                            val path = outline.path
                            if (fillArea) {
                                // When the stroke would fill the shape, the whole outline path is
                                // drawn directly with the brush, and no offscreen bitmap is
                                // needed.
                                scope.onDrawWithContent(PainterDrawAction2(2, outline, brush))
                            } else {
                                val colorFilter: DrawCommand?
                                val config: Int
                                // A ScopeAlpha brush is drawn into an ALPHA_8 bitmap, and its
                                // colour comes back at draw time through a tint filter at full
                                // alpha. Any other brush uses config 0 with no colour filter.
                                if (brush is ScopeAlpha) {
                                    config = ScopeTint.ALPHA_8
                                    colorFilter = ScopeColor.tint(DrawCommand.Companion, Colors.withAlpha(1.0f, brush.color))
                                } else {
                                    config = 0
                                    colorFilter = null
                                }

                                val bounds = path.bounds
                                val top = bounds.top
                                val left = bounds.left

                                // The cache is created on first use and kept on the node, so the
                                // path, bitmap, canvas and scope below are reused from one draw to
                                // the next.
                                if (node.cache == null) {
                                    node.cache = PainterDrawCache()
                                }
                                val cache = node.cache!!
                                var clipPath = cache.borderPath
                                if (clipPath == null) {
                                    clipPath = ScopeCacheFactory.create()
                                    cache.borderPath = clipPath
                                }
                                // The path is reset before it is rebuilt from the current bounds
                                // and outline. A size change therefore never leaves an earlier
                                // region behind. The combined path is later drawn over the stroke.
                                clipPath.reset()
                                ScopeHelper.addRect(clipPath, bounds)
                                clipPath.op(clipPath, path, 0)

                                val imageRef = Ref.ObjectRef<Any?>()
                                // The bitmap size is the bounds rounded up to whole pixels, packed
                                // with width high and height low. Example: a width of 20.5 and a
                                // height of 8.1 give 21 by 9.
                                val bitmapSize = (ceil(bounds.right - left).toInt().toLong() shl 32) or
                                    (ceil(bounds.bottom - top).toInt().toLong() and 0xffffffffL)

                                val drawCache = node.cache!!
                                var image = drawCache.imageBitmap
                                var canvas = drawCache.canvas
                                // If the cached bitmap's config value is 0, any requested config
                                // counts as compatible. Otherwise the requested config must match
                                // exactly. Example: a cached ALPHA_8 bitmap with a requested
                                // config of 0 forces a new bitmap.
                                val existingConfig = if (image != null) ScopeTint(image.config) else null
                                val compatibleConfig: Boolean
                                if (existingConfig == null || existingConfig.value != 0) {
                                    val currentConfig = if (image != null) ScopeTint(image.config) else null
                                    compatibleConfig = currentConfig != null && config == currentConfig.value
                                } else {
                                    compatibleConfig = true
                                }

                                // Reuse the cached bitmap only if it is large enough and has a usable config
                                if (image == null || canvas == null ||
                                    (bitmapSize shr 32).toInt() > image.bitmap.width ||
                                    (bitmapSize and 0xffffffffL).toInt() > image.bitmap.height ||
                                    !compatibleConfig
                                ) {
                                    // A new bitmap and a canvas over it replace the cached pair
                                    // together, so the canvas always draws into the bitmap that is
                                    // stored beside it.
                                    image = FrameDataStore.createImageBitmap(
                                        (bitmapSize shr 32).toInt(),
                                        (bitmapSize and 0xffffffffL).toInt(),
                                        config,
                                    )
                                    drawCache.imageBitmap = image
                                    canvas = LayoutHelper.createCanvas(image)
                                    drawCache.canvas = canvas
                                }

                                // The drawing scope is created once and then repointed at the
                                // offscreen canvas on each draw.
                                var canvasScope = drawCache.canvasScope
                                if (canvasScope == null) {
                                    canvasScope = PainterScope()
                                    drawCache.canvasScope = canvasScope
                                }
                                val drawContext = canvasScope.drawContext
                                val drawParams = canvasScope.drawParams
                                val scopeSize = A_2.J(bitmapSize)
                                val layoutDirection = scope.params.layoutDirection

                                // The scope's density, direction, canvas and size are saved before
                                // they are overwritten. They are put back after drawing, so the
                                // shared scope does not keep pointing at this bitmap.
                                val previousDensity = drawParams.density
                                val previousLayoutDirection = drawParams.layoutDirection
                                val previousCanvas = drawParams.canvas
                                val previousSize = drawParams.size

                                drawParams.density = scope
                                drawParams.layoutDirection = layoutDirection
                                drawParams.canvas = canvas
                                drawParams.size = scopeSize

                                canvas.save()
                                // Covers the whole bitmap area before the stroke is drawn, so
                                // pixels from an earlier, larger use of a reused bitmap are not
                                // carried over.
                                DrawingScope.drawRectWithDefaults(canvasScope, Colors.BLACK, 0L, scopeSize, 0f, 58)

                                // Shifts drawing so the top-left corner of the path bounds lands
                                // at the bitmap origin. This matches the bitmap, which is sized to
                                // the bounds and not to the whole layout.
                                val translateX = -left
                                val translateY = -top
                                drawContext.transform.translate(translateX, translateY)
                                try {
                                    // Strokes the path at double width. Half of that stroke falls
                                    // inside the shape and half outside; the outside part is what
                                    // the next draw covers.
                                    DrawingScope.drawPathWithDefaults(
                                        canvasScope,
                                        outline.path,
                                        brush,
                                        0f,
                                        PainterPath(width = strokeDoubled),
                                        52,
                                    )

                                    // Scales by (size + 1) / size about the centre, so the second
                                    // draw spreads by about one pixel. Example: a width of 20
                                    // gives 21 / 20 = 1.05.
                                    val scaleX = (Float.fromBits((canvasScope.size shr 32).toInt()) + 1) /
                                        Float.fromBits((canvasScope.size shr 32).toInt())
                                    val scaleY = (Float.fromBits((canvasScope.size and 0xffffffffL).toInt()) + 1) /
                                        Float.fromBits((canvasScope.size and 0xffffffffL).toInt())
                                    val center = canvasScope.center

                                    val savedSize = drawContext.size
                                    drawContext.canvas.save()
                                    // The inner save and restore undo the scale, and the drawing
                                    // size is put back even if the draw throws.
                                    try {
                                        drawContext.transform.scale(scaleX, scaleY, center)
                                        DrawingScope.drawPathWithDefaults(canvasScope, clipPath, brush, 0f, null, 28)
                                    } finally {
                                        drawContext.canvas.restore()
                                        drawContext.size = savedSize
                                    }
                                } finally {
                                    // Undoes the translation in a finally block, so an exception
                                    // cannot leave the shared transform shifted.
                                    drawContext.transform.translate(-translateX, -translateY)
                                }

                                canvas.restore()

                                drawParams.density = previousDensity
                                drawParams.layoutDirection = previousLayoutDirection
                                drawParams.canvas = previousCanvas
                                drawParams.size = previousSize

                                // The finished bitmap is prepared for drawing and passed by
                                // reference to the draw action. The action draws it at the bounds,
                                // with the tint when there is one.
                                image.bitmap.prepareToDraw()
                                imageRef.element = image

                                scope.onDrawWithContent(
                                    PainterDrawAction(
                                        bounds,
                                        imageRef,
                                        bitmapSize,
                                        colorFilter,
                                        0,
                                    ),
                                )
                            }
                        }

                        is ScopeBrush -> {
                            val brush = node.brush
                            val roundRect = outline.roundRect

                            // A round rect that passes isSimple is drawn directly by
                            // ShapeDrawAction using its top-left radius and the stroke geometry
                            // computed above. Only the other round rects are turned into a path.
                            if (SettingsComposablesKt.isSimple(roundRect)) {
                                val cornerRadius = roundRect.topLeftRadius
                                val stroke = PainterPath(width = strokeWidthPx)
                                scope.onDrawWithContent(
                                    ShapeDrawAction(
                                        fillArea,
                                        brush,
                                        cornerRadius,
                                        halfStroke,
                                        strokeWidthPx,
                                        topLeft,
                                        borderSize,
                                        stroke,
                                    ),
                                )
                            } else {
                                if (node.cache == null) {
                                    node.cache = PainterDrawCache()
                                }
                                val cache = node.cache!!
                                var clipPath = cache.borderPath
                                if (clipPath == null) {
                                    clipPath = ScopeCacheFactory.create()
                                    cache.borderPath = clipPath
                                }

                                clipPath.reset()
                                ScopeHelper.addRoundRect(clipPath, roundRect)

                                // For a stroke that does not fill the shape, a second rounded
                                // rectangle is built, inset by the stroke width on every side,
                                // with each corner radius shrunk by the stroke. It is combined
                                // with the outer path, so the result is the ring between the two.
                                if (!fillArea) {
                                    val insetPath = ScopeCacheFactory.create()
                                    // These are absolute right and bottom coordinates. Example: a
                                    // 100 by 40 rect with a stroke of 4 gives an inner rect from
                                    // (4, 4) to (96, 36).
                                    val right = roundRect.width - strokeWidthPx
                                    val bottom = roundRect.height - strokeWidthPx
                                    val topLeftRadius = LayoutHelper.shrinkRadius(strokeWidthPx, roundRect.topLeftRadius)
                                    val topRightRadius = LayoutHelper.shrinkRadius(strokeWidthPx, roundRect.topRightRadius)
                                    val bottomLeftRadius = LayoutHelper.shrinkRadius(strokeWidthPx, roundRect.bottomLeftRadius)
                                    val bottomRightRadius = LayoutHelper.shrinkRadius(strokeWidthPx, roundRect.bottomRightRadius)
                                    ScopeHelper.addRoundRect(
                                        insetPath,
                                        ScopeRect(
                                            strokeWidthPx,
                                            strokeWidthPx,
                                            right,
                                            bottom,
                                            topLeftRadius,
                                            topRightRadius,
                                            bottomRightRadius,
                                            bottomLeftRadius,
                                        ),
                                    )
                                    clipPath.op(clipPath, insetPath, 0)
                                }
                                // Unlike the generic-path branch, this branch draws the path
                                // directly, without an offscreen bitmap.
                                scope.onDrawWithContent(PainterDrawAction2(1, clipPath, brush))
                            }
                        }

                        is ScopeEmpty -> {
                            val brush = node.brush
                            // A filling stroke draws the full layout rectangle from the origin
                            // with no stroke style. Otherwise the stroke follows the inset
                            // rectangle. Example: for 100 by 40 with a stroke of 4, the top-left
                            // is (2, 2), the size is 96 by 36, and the stroke spans 0 to 100
                            // horizontally.
                            if (fillArea) {
                                topLeft = 0L
                            }
                            val drawSize = if (fillArea) scope.params.size else borderSize
                            val style = if (fillArea) {
                                PainterNone
                            } else {
                                PainterPath(width = strokeWidthPx)
                            }
                            scope.onDrawWithContent(DrawAction(brush, topLeft, drawSize, style))
                        }
                    }
                } else {
                    // Registers a draw command that adds nothing, so the content still draws
                    // without a border.
                    scope.onDrawWithContent(DrawCommandNoop(1))
                }
            }
            2 -> {
                // Traversal visitor: the shared flag turns true once any visited
                // ScrollableContainerNode is enabled and never goes back to false. Returning its
                // negation stops the traversal at the first match.
                val foundRef = target as Ref.BooleanRef
                val node = arg as TraversableNode
                var found = foundRef.element
                if (!found) {
                    found = (node as ScrollableContainerNode).enabled
                }
                foundRef.element = found
                !found
            }
            3 -> {
                val clickNode = target as ClickNode
                // The handler runs only while the node is enabled. A disabled node ignores the
                // event, but the call still returns Unit.
                if (clickNode.enabled) {
                    clickNode.onClick.invoke()
                }
                Unit
            }
            4 -> {
                val pressNode = target as PressNode
                if (pressNode.enabled) {
                    pressNode.onClick.invoke()
                }
                Unit
            }
            5 -> {
                val scrollState = target as SyncTheme
                val delta = arg as Float
                val valueState = scrollState.valueState
                // Adds the delta and the carried fractional remainder to the integer value, clamps
                // to the range 0 to max, moves the value by the rounded change and keeps the new
                // fraction. Example: value 10, delta 2.7, remainder 0.4 and max 100 give 13.1, so
                // the value becomes 13 and the remainder 0.1.
                val absolute = valueState.intValue + delta + scrollState.accumulator
                val clamped = absolute.coerceIn(0f, scrollState.maxValueState.intValue.toFloat())
                val canConsumeAll = absolute == clamped
                val change = clamped - valueState.intValue
                val roundLeft = Math.round(change)
                valueState.intValue = valueState.intValue + roundLeft
                scrollState.accumulator = change - roundLeft
                // Reports the full delta when nothing was clamped, and only the applied change at
                // a bound. Example: value 99, delta 5 and max 100 return 1.
                if (!canConsumeAll) change else delta
            }
            6 -> {
                val callback = target as AsyncCallback
                callback.invoke()
                Unit
            }
            7 -> {
                val streamState = target as StreamState
                val coordinates = arg as LayoutCoordinatesHolder
                val tracker = streamState.contentInView
                // The child is always recorded. An animated scroll is started only while tracking
                // is on and the child's bounds are not already as visible as they can be.
                tracker.focusedChild = coordinates
                if (tracker.trackingFocusedChild) {
                    val bounds = tracker.focusedChildBounds()
                    if (bounds != null && !tracker.isMaxVisible(bounds, tracker.viewportSize)) {
                        tracker.scrollPending = true
                        tracker.launchAnimation()
                    }
                }
                // Tracking is switched off after every call, so only the first placement after
                // tracking starts can trigger a scroll.
                tracker.trackingFocusedChild = false
                Unit
            }
            8 -> {
                val scrollingLogic = target as ScrollableNode
                val offset = arg as Offset
                // Forwards the packed offset through the node's own scroll scope and source. The
                // amount actually consumed comes back wrapped as an Offset.
                val consumed = scrollingLogic.dispatchScroll(scrollingLogic.scrollScope, offset.packedValue, scrollingLogic.source)
                Offset(consumed)
            }
            9 -> {
                val sheet = target as ComposeBottomSheet
                val cards = arg as ContentCardsFlow
                (cards as ComposeSurface).attach(sheet)
                Unit
            }
            11 -> {
                val items = target as ItemsState
                val content = items.content
                val size = items.size
                // Places items 0 to size - 1 in order. Entries in content beyond size are not
                // touched.
                for (index in 0 until size) {
                    (content[index] as LazyItem).place()
                }
                Unit
            }
            12 -> {
                val fragment = target as ComposeBottomSheetFragment
                val item = arg as LanguageItem
                val languageViewModel = fragment.viewModel
                val key = item.key
                // The language change runs as a job in the view model's scope. The sheet is
                // dismissed right away without waiting for the job, which outlives the fragment
                // because it belongs to the view model.
                languageViewModel.viewModelScope.launch(block = LanguageUpdateJob(languageViewModel, key, null))
                fragment.dismiss()
                Unit
            }
            13 -> {
                val viewModel = target as CalendarViewModel2
                val enabled = arg as Boolean
                // The preference is written first. The state flow is then updated in a
                // compare-and-set loop that retries with the fresh value if another writer changed
                // it in between, so no concurrent update is lost.
                viewModel.preferences.put(PrefKeys.calendarSyncEnabled, enabled)
                val stateFlow = viewModel.uiState
                while (true) {
                    val current = stateFlow.value
                    if (stateFlow.compareAndSet(current, current.copy(calendarSyncEnabled = enabled))) {
                        break
                    }
                }
                Unit
            }
            16 -> {
                val policy = target as ScrollPolicy
                val index = arg as Int
                policy.resolve(policy.state, index)
            }
            17 -> {
                val dragState = target as DragState
                val delta = arg as Float
                // The drag delta is negated into scroll space. A move toward a side that cannot
                // scroll further consumes nothing and leaves the pending scroll untouched.
                var consumed = -delta
                if ((consumed < 0f && !dragState.canMoveBackward()) || (consumed > 0f && !dragState.canMoveForward())) {
                    consumed = 0f
                } else {
                    // A pending scroll larger than half a pixel at this point is reported, not
                    // thrown, and the drag continues.
                    if (!(abs(dragState.pendingScroll) <= 0.5f)) {
                        Logger.reportError("entered drag with non-zero pending scroll")
                    }
                    dragState.isDragging = true

                    dragState.pendingScroll += consumed
                    // Only more than half a pixel of accumulated scroll is acted on. Example: a
                    // delta of -3 makes the pending value 3, which rounds to 3 and is resolved
                    // against the anchors.
                    if (abs(dragState.pendingScroll) > 0.5f) {
                        val pending = dragState.pendingScroll
                        val rounded = Math.round(pending)
                        // A target is kept only if the biased anchors, when present, also resolve.
                        // A failed bias lookup drops the target and falls back to a forced
                        // remeasure with the current target.
                        var resultTarget = dragState.anchors.value.resolve(rounded, !dragState.isReversed)
                        if (resultTarget != null) {
                            val biasedAnchors = dragState.biasedAnchors
                            if (biasedAnchors != null) {
                                val bias = biasedAnchors.resolve(rounded, true)
                                if (bias != null) {
                                    dragState.biasedAnchors = bias
                                } else {
                                    resultTarget = null
                                }
                            }
                        }
                        if (resultTarget != null) {
                            dragState.updateAnchors(resultTarget, dragState.isReversed, true)
                            dragState.anchorsChanged.value = Unit
                            // Dispatches the part of the pending scroll that the anchor update
                            // removed, measured as the pending value before minus after.
                            dragState.dispatchScroll(pending - dragState.pendingScroll, resultTarget)
                        } else {
                            dragState.remeasurement?.forceRemeasure()
                            dragState.dispatchScroll(pending - dragState.pendingScroll, dragState.currentTarget())
                        }
                    }
                    // Any remainder beyond half a pixel is taken out of the consumed amount and
                    // cleared. The caller then sees it as unconsumed, and the next drag starts
                    // from zero.
                    if (!(abs(dragState.pendingScroll) <= 0.5f)) {
                        consumed -= dragState.pendingScroll
                        dragState.pendingScroll = 0f
                    }
                }
                -consumed
            }
            18 -> {
                val root = target as ViewRoot
                val owner = arg as LifecycleOwner
                owner.lifecycle.addObserver(ViewLifecycle(root))
                Unit
            }
            20 -> {
                val viewModel = target as CalendarViewModel
                val index = arg as Int
                viewModel.itemAt(index)
            }
            21 -> {
                // Same algorithm as the drag branch above, except that this branch does not set
                // isDragging.
                val dragState = target as SliderDragState
                val delta = arg as Float
                var consumed = -delta
                if ((consumed < 0f && !dragState.canMoveBackward()) || (consumed > 0f && !dragState.canMoveForward())) {
                    consumed = 0f
                } else {
                    if (!(abs(dragState.pendingScroll) <= 0.5f)) {
                        Logger.reportError("entered drag with non-zero pending scroll")
                    }
                    dragState.pendingScroll += consumed
                    if (abs(dragState.pendingScroll) > 0.5f) {
                        val pending = dragState.pendingScroll
                        val rounded = pending.roundToInt()
                        var resultTarget = dragState.anchors.value.resolve(rounded, !dragState.isReversed)
                        if (resultTarget != null) {
                            val biasedAnchors = dragState.biasedAnchors
                            if (biasedAnchors != null) {
                                val bias = biasedAnchors.resolve(rounded, true)
                                if (bias != null) {
                                    dragState.biasedAnchors = bias
                                } else {
                                    resultTarget = null
                                }
                            }
                        }
                        if (resultTarget != null) {
                            dragState.updateAnchors(resultTarget, dragState.isReversed, true)
                            dragState.anchorsChanged.value = Unit
                            dragState.dispatchScroll(pending - dragState.pendingScroll, resultTarget)
                        } else {
                            dragState.remeasurement?.forceRemeasure()
                            dragState.dispatchScroll(pending - dragState.pendingScroll, dragState.currentTarget())
                        }
                    }
                    if (!(abs(dragState.pendingScroll) <= 0.5f)) {
                        consumed -= dragState.pendingScroll
                        dragState.pendingScroll = 0f
                    }
                }
                -consumed
            }
            23 -> {
                // Writes the bio under a fixed key and replaces any earlier value.
                val fields = target as MutableMap<String, String>
                val bio = arg as String
                fields.put("bio", bio)
                Unit
            }
            24 -> {
                // Returns a disposal action bound to the store. Nothing is released until that
                // action itself runs.
                val store = target as SyncStore
                DisposeAction(2, store)
            }
            25 -> {
                val store = target as PrefetchStore
                DisposeAction(4, store)
            }
            26 -> {
                // With no registry, every value counts as saveable.
                val registry = target as StateRegistry?
                registry?.canBeSaved(arg) ?: true
            }
            27 -> {
                // Traversal visitor that collects prefetch states into a list created on the first
                // match. Skipping the subtree means nodes nested under a matching node are not
                // collected.
                val statesRef = target as Ref.ObjectRef<MutableList<PrefetchState>?>
                val node = arg as TraversableNode
                val prefetchState = (node as TraversablePrefetchStateNode).prefetchState
                var states = statesRef.element
                if (states != null) {
                    states.add(prefetchState)
                } else {
                    states = mutableListOf(prefetchState)
                }
                statesRef.element = states
                TraverseAction.SkipSubtreeAndContinueTraversal
            }
            28 -> {
                val fragment: Fragment = target as ValuePickerFragment
                val value = arg as String
                // An empty value does nothing. A non-empty value is sent back under the request
                // key, and the back stack is popped to close the picker.
                if (value.length > 0) {
                    fragment.setFragmentResult("requestKey", bundleOf("bundleKey" to value))
                    fragment.requireActivity().supportFragmentManager.popBackStack()
                }
                Unit
            }
        }
    }
}
