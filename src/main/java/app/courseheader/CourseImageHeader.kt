/*
 * Draws a course header whose image, card area, title row and content slide and fade as the user
 * drags vertically or as nested content scrolls. CollapsingCourseHeader owns the shared state: a
 * scroll offset and several pixel heights. Child layouts record those heights through
 * onSizeChanged and read them back to place one another. Every drag, and every nested pre-scroll
 * when hideTitle is set, goes through updateScrollOffset, which clamps the offset and snaps the
 * Animatable. The new offset then drives the collapse progress, the fades and the offsets.
 * Expanded windows use ImageHeaderContent, which ignores the offset; other windows use
 * ImageHeaderLayout, whose portrait branch follows it and which draws a blurred band on Android 12
 * or newer.
 */
package app.courseheader

import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Build
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import app.theme.appColors
import app.ui.backButtonInsetsPadding
import app.ui.headerInsetsPadding
import window.rememberWindowSize
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import org.openedx.app.R

/**
 * Keeps all header state in remember so it survives recomposition, and derives the progress and
 * title offsets from the current scroll offset on each recomposition. Touch drags and, when
 * hideTitle is set, nested pre-scroll both feed the same clamped offset. The measured heights
 * start at 0 and only gain real values once the first layout pass reports sizes, so the earliest
 * placement treats every piece as zero-height.
 */
@Composable
fun CollapsingCourseHeader(
    modifier: Modifier,
    // course image
    courseImage: Bitmap,
    hideTitle: Boolean,
    cardArea: @Composable BoxScope.() -> Unit,
    backOverlay: @Composable BoxScope.() -> Unit,
    topBottomShadow: @Composable BoxScope.() -> Unit,
    content: @Composable BoxScope.() -> Unit,
    onBackClick: () -> Unit,
) {
    // Converts the 40.dp margin to pixels below, and is handed to the children for their
    // pixel-to-dp conversions.
    val density = LocalDensity.current
    // Header height
    val headerHeight = remember { mutableFloatStateOf(0f) }
    // Title height
    val courseTitleHeight = remember { mutableFloatStateOf(0f) }
    // Subtitle height
    val courseSubTitleHeight = remember { mutableFloatStateOf(0f) }
    // Scroll offset state
    val scrollOffset = remember { Animatable(0f) }

    // Measured pixel height of the 200.dp course image, set by the children through onSizeChanged.
    // It is passed to updateScrollOffset in the courseTitleHeight parameter, so it also sets the
    // collapse limit.
    val downloadBarAreaHeight = remember { mutableFloatStateOf(0f) }

    // Only isExpanded() is consulted: it picks the expanded layout and the larger back button
    // start padding.
    val windowSize = rememberWindowSize()

    // Coroutine scope for the scroll offset updates
    val scope = rememberCoroutineScope()

    // Read only for its orientation, which ImageHeaderLayout uses to choose between the landscape
    // and portrait arrangements.
    val configuration = LocalConfiguration.current

    // Collapse progress of the header, derived from the scroll offset
    val progress: Float = (-200f - scrollOffset.value) / -200f

    // Keep the progress value from being NaN or negative
    val progressValue = if (!progress.isNaN() && progress >= 0f) progress else 0f

    // The amount by which the card area overlaps the bottom of the image. It is also the height of
    // the blurred image strip and the distance the subtitle area tucks under the card at rest.
    val cardAreaLeftMargin = 40.dp
    val cardAreaLeftMarginPx = with(density) { cardAreaLeftMargin.toPx() }
    // Pixel top of the card area: the image bottom, moved by the scroll offset, minus the overlap.
    // Example at density 2.5 with a 500 px image and a 100 px margin: offset 0 gives 400, and
    // offset -450 gives -50.
    val titleOffsetRounded =
        (downloadBarAreaHeight.floatValue + scrollOffset.value - cardAreaLeftMarginPx).roundToInt()
    // Half of the image height left above the card at rest; with the same numbers, (500 - 100) / 2
    // = 200 px.
    val halfVisibleImage = (downloadBarAreaHeight.floatValue - cardAreaLeftMarginPx) / 2f
    // Vertical shift for the image inside the blurred strip. It moves linearly with the offset:
    // -200 px at offset 0 and +200 px at offset -400, where the card top reaches 0.
    var titleOffsetDynamic = -(scrollOffset.value + halfVisibleImage)
    // Card top floored at 0, used to place the blurred band so it stops at the top edge instead of
    // sliding above it.
    val titleOffsetDynamicStatic = if (titleOffsetRounded >= 0) titleOffsetRounded else 0
    // Once the card top would pass above 0, the shift is held at halfVisibleImage. At the crossing
    // point (offset -400 in the example) both formulas give 200, so the strip does not jump.
    if (titleOffsetRounded < 0) {
        titleOffsetDynamic = halfVisibleImage
    }

    // Expanded windows push the back arrow 60.dp in from the start edge; other windows use the
    // insets padding alone.
    val backButtonStartPadding = if (!windowSize.isExpanded()) 0.dp else 60.dp

    // Moves the header together with the nested scrolling content
    val nestedScrollConnection = remember {
        // Created once in remember, it captures only remembered state objects and the remembered
        // scope, so it stays valid across recompositions. The image height fills the
        // courseTitleHeight parameter and the title row height fills courseSubTitleHeight. The
        // collapse limit is therefore card height plus image height minus title row height.
        object : NestedScrollConnection {
            /**
             * Returning the consumed part of the delta lets the header take the scroll first. The
             * child only receives what is left once the offset reaches either clamp.
             */
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset =
                updateScrollOffset(
                    scrollOffset = scrollOffset,
                    headerHeight = headerHeight,
                    courseTitleHeight = downloadBarAreaHeight,
                    courseSubTitleHeight = courseTitleHeight,
                    scope = scope,
                    available = available.y
                )
        }
    }

    // The nested-scroll hook is attached only when hideTitle is true; without it, the header moves
    // only by direct drags on this Box.
    var headerModifier = modifier
    if (hideTitle) {
        headerModifier = modifier.nestedScroll(nestedScrollConnection)
    }

    // pointerInput(Unit) installs the drag handler once and never restarts it; every object the
    // handler touches is remembered, so it keeps reading current state.
    Box(
        modifier = headerModifier
            .fillMaxSize()
            .pointerInput(Unit) {
                // coroutineScope gives the drag callback a scope for its snapTo launches that
                // lives as long as the pointer input block.
                coroutineScope {
                    // Each vertical drag change is marked consumed so other pointer handlers see
                    // it as handled. Its delta goes through the same clamp as nested scroll, and
                    // the consumed value that updateScrollOffset returns is not used here.
                    detectVerticalDragGestures { change, dragAmount ->
                        change.consume()
                        updateScrollOffset(
                            scrollOffset = scrollOffset,
                            headerHeight = headerHeight,
                            courseTitleHeight = downloadBarAreaHeight,
                            courseSubTitleHeight = courseTitleHeight,
                            scope = this@coroutineScope,
                            available = dragAmount
                        )
                    }
                }
            }
    ) {
        if (windowSize.isExpanded()) {
            // scrollOffset and progress are not passed to this layout, so drags still change the
            // offset but nothing in this branch moves with it.
            ImageHeaderContent(
                density = density,
                courseSubTitleHeight = courseSubTitleHeight,
                downloadBarAreaHeight = downloadBarAreaHeight,
                headerHeight = headerHeight,
                cardAreaLeftMarginPx = cardAreaLeftMarginPx,
                cardAreaLeftMargin = cardAreaLeftMargin,
                backButtonStartPadding = backButtonStartPadding,
                courseImage = courseImage,
                hideTitle = hideTitle,
                onBackClick = onBackClick,
                cardArea = cardArea,
                topBottomShadow = topBottomShadow,
                content = content
            )
        } else {
            // Both the raw progress and the clamped progressValue are passed, because the portrait
            // blurred band height uses the unclamped number.
            ImageHeaderLayout(
                configuration = configuration,
                density = density,
                courseTitleHeight = courseTitleHeight,
                courseSubTitleHeight = courseSubTitleHeight,
                downloadBarAreaHeight = downloadBarAreaHeight,
                headerHeight = headerHeight,
                progress = progress,
                progressValue = progressValue,
                scrollOffset = scrollOffset,
                cardAreaLeftMarginPx = cardAreaLeftMarginPx,
                titleOffsetDynamic = titleOffsetDynamic,
                cardAreaLeftMargin = cardAreaLeftMargin,
                backButtonStartPadding = backButtonStartPadding,
                courseImage = courseImage,
                titleOffsetDynamicStatic = titleOffsetDynamicStatic,
                hideTitle = hideTitle,
                onBackClick = onBackClick,
                cardArea = cardArea,
                backOverlay = backOverlay,
                topBottomShadow = topBottomShadow,
                content = content
            )
        }
    }
}

/**
 * Lays out the header for non-expanded windows. Landscape stacks the title row, subtitle area and
 * content at fixed offsets built from the measured heights, and ignores the scroll offset.
 * Portrait places the card, subtitle area and content below the image, shifts them by the offset
 * and fades parts by progressValue. Each branch writes the heights it measures back into the
 * shared states and reads them for positions, so placement follows once sizes are reported.
 */
@Composable
fun ImageHeaderLayout(
    configuration: Configuration,
    density: Density,
    courseTitleHeight: MutableState<Float>,
    courseSubTitleHeight: MutableState<Float>,
    downloadBarAreaHeight: MutableFloatState,
    headerHeight: MutableState<Float>,
    progress: Float,
    progressValue: Float,
    scrollOffset: Animatable<Float, AnimationVector1D>,
    cardAreaLeftMarginPx: Float,
    titleOffsetDynamic: Float,
    cardAreaLeftMargin: Dp,
    backButtonStartPadding: Dp,
    courseImage: Bitmap,
    titleOffsetDynamicStatic: Int,
    hideTitle: Boolean,
    onBackClick: () -> Unit,
    cardArea: @Composable BoxScope.() -> Unit,
    backOverlay: @Composable BoxScope.() -> Unit,
    topBottomShadow: @Composable BoxScope.() -> Unit,
    content: @Composable BoxScope.() -> Unit,
) {
    // Landscape arrangement: the header is only as tall as the title row plus the subtitle area,
    // and cardArea is not drawn.
    if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        // Modifier.blur only takes effect from Android 12, so older versions get a gradient
        // instead of the blurred band.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Blurred background behind the title area
            Box(modifier = Modifier.background(Color.Black).blur(100.dp)) {
                // Surface fill as tall as the title row plus the subtitle area plus 40.dp, centred
                // so the blur spreads it behind both.
                Box(
                    modifier = Modifier
                        .background(MaterialTheme.appColors.colorScheme.surface)
                        .fillMaxWidth()
                        .height(
                            with(density) { (courseSubTitleHeight.value + courseTitleHeight.value).toDp() } +
                                cardAreaLeftMargin
                        )
                        .align(Alignment.Center)
                )
                // A 40.dp strip of the cropped image across the top, blurred together with the
                // surface fill below it.
                Image(
                    bitmap = courseImage.asImageBitmap(),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(cardAreaLeftMargin)
                        .align(Alignment.TopCenter),
                    alignment = Alignment.Center,
                    contentScale = ContentScale.Crop,
                )
                // Scrim strip along the bottom edge, one tenth of the title-plus-subtitle height.
                Box(
                    modifier = Modifier
                        .background(MaterialTheme.appColors.colorScheme.scrim)
                        .fillMaxWidth()
                        .height(
                            with(density) { (courseSubTitleHeight.value + courseTitleHeight.value).toDp() } * 0.1f
                        )
                        .align(Alignment.BottomCenter)
                )
            }
        } else {
            val backgroundColor = MaterialTheme.appColors.colorScheme.background
            // Without blur, the full 200.dp image is drawn and its height recorded, and a gradient
            // then covers the title area.
            Image(
                bitmap = courseImage.asImageBitmap(),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(200.dp)
                    .onSizeChanged { downloadBarAreaHeight.floatValue = it.height.toFloat() },
                contentScale = ContentScale.Crop,
            )
            // startY 400 with endY 0 runs the gradient upward: the background colour at 400 px and
            // transparent at the top. The stops are raw pixels, not dp.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(with(density) { (courseSubTitleHeight.value + courseTitleHeight.value).toDp() })
                    .background(
                        Brush.verticalGradient(
                            colors = listOf(backgroundColor, Color.Transparent),
                            startY = 400f,
                            endY = 0f
                        )
                    )
            )
        }

        // Title row holding the back arrow and backOverlay. Its height goes into
        // courseTitleHeight, which places the subtitle area and the content below it.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .headerInsetsPadding()
                .padding(horizontal = 12.dp)
                .onSizeChanged { courseTitleHeight.value = it.height.toFloat() },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Clipping to a circle before clickable makes the click indication round.
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = stringResource(R.string.core_accessibility_btn_back),
                modifier = Modifier
                    .backButtonInsetsPadding()
                    .padding(start = backButtonStartPadding, top = 12.dp)
                    .clip(CircleShape)
                    .clickable { onBackClick() },
                tint = MaterialTheme.appColors.textPrimary,
            )
            Spacer(modifier = Modifier.width(8.dp))
            // backOverlay is fully opaque in landscape; the portrait branch fades it in as the
            // header collapses.
            Box {
                backOverlay()
            }
        }

        // Subtitle area placed directly under the title row. Its measured height feeds the content
        // offset and the band heights.
        Box(
            modifier = Modifier
                .headerInsetsPadding()
                .offset { IntOffset(0, courseTitleHeight.value.roundToInt()) }
                .onSizeChanged { courseSubTitleHeight.value = it.height.toFloat() }
        ) {
            topBottomShadow()
        }

        // The offset pushes the content down by the title-plus-subtitle height, and the equal
        // bottom padding shrinks it by the same amount, so its bottom edge stays at the parent's
        // bottom.
        Box(
            modifier = Modifier
                .offset { IntOffset(0, (courseTitleHeight.value + courseSubTitleHeight.value).roundToInt()) }
                .padding(
                    bottom = with(density) { (courseSubTitleHeight.value + courseTitleHeight.value).toDp() }
                )
        ) {
            content()
        }
    } else {
        // Portrait arrangement: everything below the image moves with scrollOffset.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Records the image height, which positions the card, subtitle area and content and
            // also sets the collapse limit.
            Image(
                bitmap = courseImage.asImageBitmap(),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(200.dp)
                    .onSizeChanged { downloadBarAreaHeight.floatValue = it.height.toFloat() },
                contentScale = ContentScale.Crop,
            )
            // Blurred background behind the title area
            Box(
                modifier = Modifier
                    .offset { IntOffset(0, titleOffsetDynamicStatic) }
                    .background(Color.Black)
                    .blur(100.dp)
            ) {
                // The band sits at the card top floored at 0. Its fill height adds the raw 40 of
                // the margin to the pixel heights before conversion. With subtitle 100 px, card
                // 300 px and progress 1: 100 + 300 + 2 × 40 = 480 px, or 192.dp at density 2.5.
                // Past offset -200 progress turns negative, so this term keeps growing.
                Box(
                    modifier = Modifier
                        .background(MaterialTheme.appColors.colorScheme.surface)
                        .fillMaxWidth()
                        .height(
                            with(density) {
                                (courseSubTitleHeight.value + headerHeight.value +
                                    (3 - progress) * cardAreaLeftMargin.value).toDp()
                            }
                        )
                        .align(Alignment.Center)
                )
                // The custom alignment centres the crop horizontally and shifts it vertically by
                // titleOffsetDynamic, so the slice of image shown in the strip slides as the
                // header scrolls.
                Image(
                    bitmap = courseImage.asImageBitmap(),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(cardAreaLeftMargin)
                        .align(Alignment.TopCenter),
                    alignment = Alignment { size, space, _ ->
                        IntOffset((space.width - size.width) / 2, titleOffsetDynamic.roundToInt())
                    },
                    contentScale = ContentScale.Crop,
                )
                // Scrim strip at the band's bottom, one tenth of the subtitle-plus-card height.
                Box(
                    modifier = Modifier
                        .background(MaterialTheme.appColors.colorScheme.scrim)
                        .fillMaxWidth()
                        .height(
                            with(density) { (courseSubTitleHeight.value + headerHeight.value).toDp() } * 0.1f
                        )
                        .align(Alignment.BottomCenter)
                )
            }
        } else {
            val backgroundColor = MaterialTheme.appColors.colorScheme.background
            // Without blur, this branch draws the image, a solid background below it, then two
            // gradients.
            Image(
                bitmap = courseImage.asImageBitmap(),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(200.dp)
                    .onSizeChanged { downloadBarAreaHeight.floatValue = it.height.toFloat() },
                contentScale = ContentScale.Crop,
            )
            // Solid background as tall as card plus subtitle, starting at the image bottom; it
            // does not follow scrollOffset.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(with(density) { (courseSubTitleHeight.value + headerHeight.value).toDp() })
                    .offset { IntOffset(0, downloadBarAreaHeight.floatValue.roundToInt()) }
                    .background(backgroundColor)
            )
            // Spans the 200.dp image area, going from transparent at 400 px to the background
            // colour at 500 px. At density 2.5 that is the bottom fifth of the image.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(200.dp)
                    .background(
                        Brush.verticalGradient(
                            colors = listOf(backgroundColor, Color.Transparent),
                            startY = 500f,
                            endY = 400f
                        )
                    )
            )
            // Gradient behind the card: it uses the card's own offset and is 40.dp taller than
            // card plus subtitle. It shows the background colour at 400 px and fades to
            // transparent at its top.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(
                        with(density) { (courseSubTitleHeight.value + headerHeight.value).toDp() } +
                            cardAreaLeftMargin
                    )
                    .offset {
                        IntOffset(
                            0,
                            (scrollOffset.value + downloadBarAreaHeight.floatValue - cardAreaLeftMarginPx).roundToInt()
                        )
                    }
                    .background(
                        Brush.verticalGradient(
                            colors = listOf(backgroundColor, Color.Transparent),
                            startY = 400f,
                            endY = 0f
                        )
                    )
            )
        }

        // Card area: its height is measured into headerHeight, and it sits at image bottom minus
        // 40.dp plus the scroll offset. It therefore overlaps the image and rises with the scroll;
        // image 500 px, margin 100 px and offset -150 give 250 px. It is fully visible at offset 0
        // and fully transparent from offset -200 on.
        Box(
            modifier = Modifier
                .onSizeChanged { headerHeight.value = it.height.toFloat() }
                .offset {
                    IntOffset(
                        0,
                        (scrollOffset.value + downloadBarAreaHeight.floatValue - cardAreaLeftMarginPx).roundToInt()
                    )
                }
                .alpha(progressValue)
        ) {
            cardArea()
        }

        // The title row is not offset and stays at the top; its height reduces the collapse limit
        // in updateScrollOffset.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp)
                .onSizeChanged { courseTitleHeight.value = it.height.toFloat() },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // At rest the circle behind the arrow is the background colour at alpha 0.5, and it
            // becomes transparent as progressValue reaches 0.
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = stringResource(R.string.core_accessibility_btn_back),
                modifier = Modifier
                    .backButtonInsetsPadding()
                    .padding(start = backButtonStartPadding, top = 12.dp)
                    .clip(CircleShape)
                    .background(MaterialTheme.appColors.colorScheme.background.copy(alpha = progressValue / 2))
                    .clickable { onBackClick() },
                tint = MaterialTheme.appColors.textPrimary,
            )
            Spacer(modifier = Modifier.width(8.dp))
            // backOverlay fades in as the card fades out, reaching full opacity at progressValue
            // 0.
            Box(modifier = Modifier.alpha(1 - progressValue)) {
                backOverlay()
            }
        }

        // How far the subtitle area and content tuck up under the card: the full margin in pixels
        // at rest and 0 when collapsed. With a 100 px margin, offset -100 gives progress 0.5 and
        // 50 px.
        val collapsedOffset = cardAreaLeftMarginPx * progressValue
        // The subtitle area sits at offset + image + card height − collapsedOffset, for example 0
        // + 500 + 300 − 100 = 700 px. At rest that is exactly the card's bottom edge. When fully
        // collapsed, it ends up 40.dp below that edge.
        Box(
            modifier = Modifier
                .offset {
                    IntOffset(
                        0,
                        (scrollOffset.value + downloadBarAreaHeight.floatValue + headerHeight.value -
                            collapsedOffset).roundToInt()
                    )
                }
                .onSizeChanged { courseSubTitleHeight.value = it.height.toFloat() }
        ) {
            topBottomShadow()
        }

        val imageAndHeader = scrollOffset.value + headerHeight.value
        val belowImage = downloadBarAreaHeight.floatValue + imageAndHeader
        // The top of the content is the subtitle area's top plus its height; with a 100 px
        // subtitle in the example above, that is 800 px.
        val contentTop = courseSubTitleHeight.value + belowImage - collapsedOffset
        // With hideTitle, the content is shifted by contentTop and shortened by a bottom padding
        // of subtitle plus title height. Otherwise it is laid out below a top padding of
        // contentTop floored at 0, since Compose rejects negative padding.
        val contentModifier = if (hideTitle) {
            Modifier
                .offset { IntOffset(0, contentTop.roundToInt()) }
                .padding(
                    bottom = with(density) { (courseSubTitleHeight.value + courseTitleHeight.value).toDp() }
                )
        } else {
            Modifier.padding(
                top = with(density) { if (contentTop < 0f) 0.toDp() else contentTop.toDp() }
            )
        }
        Box(modifier = contentModifier) {
            content()
        }
    }
}

/**
 * Tablet layout of the course image header.
 */
@Composable
fun ImageHeaderContent(
    density: Density,
    courseSubTitleHeight: MutableState<Float>,
    downloadBarAreaHeight: MutableFloatState,
    headerHeight: MutableState<Float>,
    cardAreaLeftMarginPx: Float,
    cardAreaLeftMargin: Dp,
    backButtonStartPadding: Dp,
    courseImage: Bitmap,
    hideTitle: Boolean,
    onBackClick: () -> Unit,
    cardArea: @Composable BoxScope.() -> Unit,
    topBottomShadow: @Composable BoxScope.() -> Unit,
    content: @Composable BoxScope.() -> Unit,
) {
    // Same blur and fallback paths as the portrait branch, but every position is fixed to the
    // image height and the measured card and subtitle heights.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        // Records the image height, which places every other piece in this layout.
        Image(
            bitmap = courseImage.asImageBitmap(),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .height(200.dp)
                .onSizeChanged { downloadBarAreaHeight.floatValue = it.height.toFloat() },
            contentScale = ContentScale.Crop,
        )
        // Blurred background behind the title area
        Box(
            modifier = Modifier
                .offset { IntOffset(0, (downloadBarAreaHeight.floatValue - cardAreaLeftMarginPx).roundToInt()) }
                .background(Color.Black, RectangleShape)
                .blur(100.dp)
        ) {
            // Blurred band: a surface fill of card plus subtitle plus 40.dp, a 40.dp image strip
            // with the default centred crop, and a scrim one tenth of the card-plus-subtitle
            // height.
            Box(
                modifier = Modifier
                    .background(MaterialTheme.appColors.colorScheme.surface, RectangleShape)
                    .fillMaxWidth()
                    .height(
                        with(density) { (courseSubTitleHeight.value + headerHeight.value).toDp() } +
                            cardAreaLeftMargin
                    )
                    .align(Alignment.Center)
            )
            Image(
                bitmap = courseImage.asImageBitmap(),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(cardAreaLeftMargin)
                    .align(Alignment.TopCenter),
                contentScale = ContentScale.Crop,
            )
            Box(
                modifier = Modifier
                    .background(MaterialTheme.appColors.colorScheme.scrim, RectangleShape)
                    .fillMaxWidth()
                    .height(with(density) { (courseSubTitleHeight.value + headerHeight.value).toDp() } * 0.1f)
                    .align(Alignment.BottomCenter)
            )
        }
    } else {
        val backgroundColor = MaterialTheme.appColors.colorScheme.background
        Image(
            bitmap = courseImage.asImageBitmap(),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .height(200.dp)
                .onSizeChanged { downloadBarAreaHeight.floatValue = it.height.toFloat() },
            contentScale = ContentScale.Crop,
        )
        // Solid background under the image, as tall as card plus subtitle.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(with(density) { (courseSubTitleHeight.value + headerHeight.value).toDp() })
                .offset { IntOffset(0, downloadBarAreaHeight.floatValue.roundToInt()) }
                .background(backgroundColor, RectangleShape)
        )
        // Fades the bottom of the image area into the background colour between 400 and 500 px.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(200.dp)
                .background(
                    Brush.verticalGradient(
                        colors = listOf(backgroundColor, Color.Transparent),
                        startY = 500f,
                        endY = 400f
                    )
                )
        )
        // Gradient fixed at 40.dp above the image bottom, with the background colour at 400 px
        // fading to transparent at its top.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(
                    with(density) { (courseSubTitleHeight.value + headerHeight.value).toDp() } + cardAreaLeftMargin
                )
                .offset { IntOffset(0, (downloadBarAreaHeight.floatValue - cardAreaLeftMarginPx).roundToInt()) }
                .background(
                    Brush.verticalGradient(
                        colors = listOf(backgroundColor, Color.Transparent),
                        startY = 400f,
                        endY = 0f
                    )
                )
        )
    }

    // Here the card starts at the image bottom with no 40.dp overlap, while the band and the
    // gradient start 40.dp higher.
    Box(
        modifier = Modifier
            .onSizeChanged { headerHeight.value = it.height.toFloat() }
            .offset { IntOffset(0, downloadBarAreaHeight.floatValue.roundToInt()) }
    ) {
        cardArea()
    }

    // The back arrow is drawn on its own, not in a title row, so courseTitleHeight is not updated
    // in this layout. The arrow has no content description, and the circular clip makes its
    // background round.
    Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = null,
        modifier = Modifier
            .backButtonInsetsPadding()
            .padding(start = backButtonStartPadding + 12.dp, top = 12.dp)
            .clip(CircleShape)
            .background(MaterialTheme.appColors.colorScheme.background, RectangleShape)
            .clickable { onBackClick() },
        tint = MaterialTheme.appColors.textPrimary,
    )

    // Subtitle area placed at image plus card height, recording its own height for contentTop.
    Box(
        modifier = Modifier
            .offset { IntOffset(0, (downloadBarAreaHeight.floatValue + headerHeight.value).roundToInt()) }
            .onSizeChanged { courseSubTitleHeight.value = it.height.toFloat() }
    ) {
        topBottomShadow()
    }

    // contentTop = subtitle + image + card height, for example 100 + 500 + 300 = 900 px.
    val belowImage = downloadBarAreaHeight.floatValue + headerHeight.value
    val contentTop = courseSubTitleHeight.value + belowImage
    // With hideTitle, the bottom padding equals contentTop, so the shift and the shrink cancel and
    // the content's bottom stays at the parent's bottom.
    val contentModifier = if (hideTitle) {
        Modifier
            .offset { IntOffset(0, contentTop.roundToInt()) }
            .padding(bottom = with(density) { contentTop.toDp() })
    } else {
        Modifier.padding(
            top = with(density) { if (contentTop < 0f) 0.toDp() else contentTop.toDp() }
        )
    }
    Box(modifier = contentModifier) {
        content()
    }
}

/**
 * Applies a vertical scroll delta to the header offset, clamped between the fully collapsed
 * position and zero, and returns the consumed part of the delta.
 */
fun updateScrollOffset(
    scrollOffset: Animatable<Float, AnimationVector1D>,
    headerHeight: MutableFloatState,
    courseTitleHeight: MutableFloatState,
    courseSubTitleHeight: MutableFloatState,
    scope: CoroutineScope,
    available: Float,
): Offset {
    // oldOffset is read now, and scrollOffset only changes when the launched coroutine runs; the
    // returned delta is computed immediately from newValue.
    val oldOffset = scrollOffset.value
    // totalHeight is the negative collapse limit. With the arguments CollapsingCourseHeader
    // passes, card 300 px, image 500 px and title row 150 px give -650.
    val totalHeight =
        -headerHeight.floatValue - courseTitleHeight.floatValue + courseSubTitleHeight.floatValue
    // A non-negative limit, as when nothing has been measured yet and all heights are 0, narrows
    // the range to 0..0. Example: old -600 plus available -100 gives -700, which is clamped to
    // -650.
    val newValue = (available + oldOffset).coerceIn(
        if (totalHeight >= 0f) 0f else totalHeight,
        0f
    )
    scope.launch {
        scrollOffset.snapTo(newValue)
    }
    // The consumed delta is the distance actually moved, -650 - (-600) = -50 in the example, so a
    // nested-scroll child gets the remaining -50; x is always 0.
    return Offset(0f, newValue - oldOffset)
}
