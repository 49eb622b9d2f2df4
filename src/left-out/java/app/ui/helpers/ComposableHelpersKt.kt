/*
 * Collects standalone Compose and Android helpers: packing float pairs into Longs, theme and
 * tile-mode mapping, edge-effect pulls, focus search beyond visible bounds, byte escaping, and
 * composables for screens, web views and dialogs. The functions keep no state of their own. The
 * one key they share is the compose_composition_lifecycle_set view tag, which setCompositionOwner
 * writes and findLifecycleOwner reads back while walking from a view outward. packDragPosition and
 * packSize put the first float's raw bits in the high 32 bits and the second's in the low 32.
 * CourseContent, ScaffoldContent, SettingsScreen and AppTopBar each build a Scaffold with zeroed
 * content window insets and pass its padding to a body composable.
 */
package app.ui.helpers

import android.content.Context
import android.graphics.Shader
import android.os.Build
import android.view.View
import android.webkit.WebView
import android.widget.EdgeEffect
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCompositionContext
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draganddrop.DragAndDropEvent
import androidx.compose.ui.draganddrop.toAndroidDragEvent
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusTargetNode
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.AlignmentLine
import androidx.compose.ui.layout.BeyondBoundsLayout
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.HorizontalAlignmentLine
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.node.LookaheadCapablePlaceable
import androidx.compose.ui.node.Nodes
import androidx.compose.ui.node.nearestAncestor
import androidx.compose.ui.node.requireLayoutNode
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.DialogLayout
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWrapper
import androidx.lifecycle.LifecycleOwner
import coil.ImageLoader
import java.util.Date
import java.util.UUID
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid
import com.google.android.gms.internal.auth.Q_2
import app.common.DateFormatter
import app.course.ui2.CourseViewModel

fun packDragPosition(event: DragAndDropEvent): Long {
    val dragEvent = event.toAndroidDragEvent();
    // Float.toRawBits widens with sign extension, so the y bits are masked to 32 before the OR;
    // otherwise a negative raw value would set every high bit and erase x. For example, x = 1f
    // (0x3F800000) and y = 2f (0x40000000) give 0x3F80000040000000.
    var p = ((dragEvent.x.toRawBits().toLong() shl 32) or (dragEvent.y.toRawBits().toLong() and 0xFFFFFFFFL)); // packFloats
    return p
}

fun invalidateNodeLayout(node: a1.j1_2) {
    node.requireLayoutNode().I();
}

@Composable
@ReadOnlyComposable
fun isDarkTheme(): Boolean {
    var localConfiguration = LocalConfiguration.current;
    // Masks uiMode with the night-mode mask (0x30) of android.content.res.Configuration and
    // compares the result with the "night yes" value (0x20). Marked @ReadOnlyComposable because it
    // only reads the configuration local and emits no UI.
    var uiModeNightMask = localConfiguration.uiMode and 0x30;
    return uiModeNightMask == 0x20;
}

fun pullEdgeEffect(edgeEffect: EdgeEffect, dragDx: Float, dragDy: Float): Float {
    // Returns the amount consumed by the pull
    var value: Float;
    if (Build.VERSION.SDK_INT >= 31) {
        value = c2.c_2.c(edgeEffect, dragDx, dragDy)
    } else {
        c2.b_2.a(edgeEffect, dragDx, dragDy);
        value = dragDx
    }
    return value
}

fun <T> searchBeyondBounds(
    focusTargetNode: FocusTargetNode,
    direction: FocusDirection,
    block: BeyondBoundsLayout.BeyondBoundsScope.() -> T?
): T? {
    if (focusTargetNode.node.isAttached.not()) X0.a_2.b("visitAncestors called on an unattached node")
    // A focus target ancestor sharing the same beyond-bounds layout handles the search itself
    val ancestor = focusTargetNode.nearestAncestor(Nodes.FocusTarget)
    // If the nearest focus-target ancestor uses the same beyond-bounds layout, this node returns
    // null and leaves the search to that ancestor. This keeps the same layout from being extended
    // twice for one request.
    if (ancestor != null && ancestor.beyondBoundsLayoutParent == focusTargetNode.beyondBoundsLayoutParent) {
        return null
    }
    // With no beyond-bounds layout parent there is nothing to extend, so the result is null and
    // block never runs.
    val beyondBoundsLayout = focusTargetNode.beyondBoundsLayoutParent ?: return null
    // Each FocusDirection maps to exactly one layout direction, for example Next to After and Up
    // to Above. Any other direction, such as Enter or Exit, throws IllegalStateException.
    val layoutDirection = when (direction) {
        FocusDirection.Up -> BeyondBoundsLayout.LayoutDirection.Above
        FocusDirection.Down -> BeyondBoundsLayout.LayoutDirection.Below
        FocusDirection.Left -> BeyondBoundsLayout.LayoutDirection.Left
        FocusDirection.Right -> BeyondBoundsLayout.LayoutDirection.Right
        FocusDirection.Next -> BeyondBoundsLayout.LayoutDirection.After
        FocusDirection.Previous -> BeyondBoundsLayout.LayoutDirection.Before
        else -> throw IllegalStateException("Unsupported direction for beyond bounds layout")
    }
    return beyondBoundsLayout.layout(layoutDirection, block)
}

fun setCompositionOwner(view: View, composeOwner: LifecycleOwner?) {
    var compositionKey = R.id.compose_composition_lifecycle_set;
    // Passing null clears the tag. findLifecycleOwner then passes over this view, because its as?
    // cast gives null.
    view.setTag(compositionKey, composeOwner);
}

fun packSize(bounds: Rect): Long {
    val width = bounds.right - bounds.left
    val height = bounds.bottom - bounds.top
    // Same packing as packDragPosition, using the rect's width and height. A Rect(10, 20, 110, 70)
    // packs width 100f into the high half and height 50f into the low half.
    return (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xFFFFFFFFL)
}

fun toTileMode(tileMode: TileMode): Shader.TileMode {
    // CLAMP is the result for Clamp and also the fallback for Decal below release 31 and for any
    // other tile mode.
    var clamp = Shader.TileMode.CLAMP;
    return if (tileMode == TileMode.Clamp) {
        clamp
    } else {
        if (tileMode == TileMode.Repeated) {
            Shader.TileMode.REPEAT;
        } else {
            if (tileMode == TileMode.Mirror) {
                Shader.TileMode.MIRROR;
            } else {
                if (tileMode == TileMode.Decal) {
                    // Shader.TileMode.DECAL exists only from release 31, so older releases get
                    // CLAMP for Decal.
                    if (Build.VERSION.SDK_INT >= 31) {
                        Shader.TileMode.DECAL;
                    } else {
                        Shader.TileMode.CLAMP;
                    }
                } else {
                    Shader.TileMode.CLAMP;
                }
            }
        }
    }
}

fun mapIndexToValue(index: Int): Int {
    // Map the index to the corresponding value
    val values = intArrayOf(1, 2, 3)
    // Returns the value one above the index: 0 gives 1, 1 gives 2 and 2 gives 3. Any other index,
    // such as 5 or -1, falls through to the default of 1.
    for (value in values) {
        var correctedType = value - 1
        if (correctedType == index) {
            return value
        }
    }
    return 1
}

fun escapeBytes(input: Q_2): String {
    // input.i() is only the builder's starting capacity. Escapes can make the output longer, and
    // the builder grows as needed.
    val builder = StringBuilder(input.i());
    var i = 0
    while (i < input.i()) {
        val c: Byte = input.f(i)

        // Seven escape sequences are C standard
        when (c.toInt()) {
            7 -> builder.append("\\a")
            8 -> builder.append("\\b")
            12 -> builder.append("\\f")
            10 -> builder.append("\\n")
            13 -> builder.append("\\r")
            9 -> builder.append("\\t")
            11 -> builder.append("\\v")
            // Backslash and both quote characters are escaped as well, so the output can sit
            // inside either kind of quoted literal without ending it.
            92 -> builder.append("\\\\")
            39 -> builder.append("\\'")
            34 -> builder.append("\\\"")
            else ->
                if (c >= 0x20 && c <= 0x7e) {
                    builder.append(c.toInt().toChar())
                } else {
                    builder.append('\\')
                    // Writes three octal digits. The top digit is masked with 3 so that
                    // sign-extended high bits of negative bytes cannot leak in. For example, 27
                    // gives \033, and byte -1 (0xFF) gives 3, 7, 7, that is \377.
                    builder.append(('0' + ((c.toInt() ushr 6) and 3)))
                    builder.append(('0' + ((c.toInt() ushr 3) and 7)))
                    builder.append(('0' + (c.toInt() and 7)))
                }
        }
        ++i
    }
    return builder.toString()
}

@Composable
fun CourseContent(
    viewModel: CourseViewModel,
    uiState: CourseUiState,
    layoutSpec: LayoutSpec,
    onBack: () -> Unit
) {
    val snackbarHostState = remember { SnackbarHostState() }
    // Both modifiers are rebuilt only when viewModel changes. They are kept in state and read
    // through .value inside the Scaffold slots. The content pair is a 420 dp maximum width and a
    // full width with 24 dp side padding; the top bar pair is a 560 dp maximum width and a plain
    // full width.
    val contentModifier = remember(viewModel) {
        mutableStateOf(
            com.google.android.gms.internal.cast.Q5_2.W(
                viewModel,
                Modifier.widthIn(max = 420.dp),
                Modifier.fillMaxWidth().padding(horizontal = 24.dp)
            )
        )
    }
    val topBarModifier = remember(viewModel) {
        mutableStateOf(
            com.google.android.gms.internal.cast.Q5_2.W(
                viewModel,
                Modifier.widthIn(max = 560.dp),
                Modifier.fillMaxWidth()
            )
        )
    }
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = { CourseTopBar(modifier = topBarModifier.value, onBackClick = onBack) },
        snackbarHost = { SnackbarHost(snackbarHostState) },
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
        content = { padding ->
            CourseBody(padding, layoutSpec, snackbarHostState, uiState, contentModifier.value)
        }
    )
}

@Composable
fun PaddedIcon(
    resourceId: Int,
    horizontalPadding: Dp,
    verticalPadding: Dp,
    width: Dp,
    height: Dp,
    extra: Dp,
    withShadow: Boolean = false
) {
    val baseModifier = q2.j_2.k0(
        Modifier.padding(horizontal = horizontalPadding, vertical = verticalPadding),
        extra.value
    )
    // Without a shadow the empty Modifier is chained, so baseModifier.then(shadowModifier) is just
    // baseModifier.
    val shadowModifier = if (withShadow) {
        u7.h_2.T(Modifier, 18f, RoundedCornerShape(20.dp))
    } else {
        Modifier
    }
    // The padding and shadow modifiers come before the rounded clip. The image is sized to width
    // by height with Crop, so overflow is cut and its corners follow the 20 dp shape.
    Box(modifier = clipToShape(baseModifier.then(shadowModifier), RoundedCornerShape(20.dp))) {
        Image(
            painter = painterResource(resourceId),
            contentDescription = null,
            modifier = Modifier.size(width, height),
            contentScale = ContentScale.Crop
        )
    }
}

fun createImageLoader(context: Context): ImageLoader {
    // Each call builds a new loader with default settings; nothing is cached here.
    return ImageLoader.Builder(context).build();
}

@Composable
fun createWebView(
    url: String,
    uriScheme: String,
    userAgent: String,
    handleExternalUris: Boolean = true,
    onWebPageLoaded: () -> Unit,
    onLoadingStarted: () -> Unit = {},
    onProgressChanged: (Int) -> Unit = {},
    onUriClick: (Context, String) -> Unit,
    onWebPageLoadError: () -> Unit
): WebView {
    val context = LocalContext.current
    val isDark = isDarkTheme()
    // remember has no keys, so the WebView is built once for this call site. Later values of url,
    // userAgent, isDark or the callbacks do not reach it.
    return remember {
        val webView = WebView(context)
        webView.webViewClient = ComposeWebViewClient(
            context,
            webView,
            handleExternalUris,
            onLoadingStarted,
            onUriClick,
            onProgressChanged,
            onWebPageLoaded,
            uriScheme,
            onWebPageLoadError
        )
        webView.settings.javaScriptEnabled = true
        webView.settings.loadWithOverviewMode = true
        webView.settings.builtInZoomControls = false
        webView.settings.setSupportZoom(true)
        webView.settings.loadsImagesAutomatically = true
        webView.settings.domStorageEnabled = true
        // The given userAgent is appended after a space to the WebView's default agent string
        // rather than replacing it.
        webView.settings.userAgentString = webView.settings.userAgentString + " " + userAgent
        webView.isVerticalScrollBarEnabled = false
        webView.isHorizontalScrollBarEnabled = false
        webView.loadUrl(url)
        com.google.android.gms.internal.cast.x_2.l(webView, isDark)
        webView
    }
}

@Composable
fun ComposeDialogHost(
    onDismiss: () -> Unit,
    properties: DialogProperties = DialogProperties(),
    content: @Composable () -> Unit
) {
    val view = LocalView.current
    val density = LocalDensity.current
    val layoutDirection = LocalLayoutDirection.current
    val composition = rememberCompositionContext()
    // The dialog's content lambda reads currentContent, so new content shows in the dialog without
    // rebuilding it.
    val currentContent by rememberUpdatedState(content)
    // rememberSaveable keeps the same id across activity recreation, so the dialog keeps one
    // identity there.
    val id = rememberSaveable { UUID.randomUUID() }
    val dialog = remember(view, density) {
        DialogWrapper(onDismiss, properties, view, layoutDirection, density, id).apply {
            setContent(composition) {
                DialogLayout { currentContent() }
            }
        }
    }

    // Shows each dialog instance once, right after it is first composed.
    LaunchedEffect(dialog) {
        dialog.show()
    }

    DisposableEffect(dialog) {
        // Runs when the host leaves composition or a new dialog replaces this one. It dismisses
        // the window first and then disposes its composition.
        onDispose {
            dialog.dismiss()
            dialog.disposeComposition()
        }
    }

    // Runs after every successful recomposition, pushing the latest callback, properties and
    // direction into the live dialog.
    SideEffect {
        dialog.updateParameters(onDismiss, properties, layoutDirection)
    }
}

fun toGridSpan(span: Int): Long {
    if (span <= 0) {
        G.c_2.a("The span value should be higher than 0");
    }
    // Positive spans are only widened to Long; for example, 3 becomes 3L.
    return span.toLong();
}

fun <T> readCompositionLocal(node: CompositionLocalConsumerModifierNode, local: CompositionLocal<T>): T {
    // Checks attachment before reading, because requireLayoutNode and the composition-local map
    // apply only to an attached node.
    if (!node.node.isAttached) {
        X0.a_2.b("Cannot read CompositionLocal because the Modifier node is not currently attached.")
    }
    return node.requireLayoutNode().compositionLocalMap[local];
}

@Composable
fun RelativeDateSwitch(
    checked: Boolean,
    onRelativeDateSwitchClick: (Boolean) -> Unit
) {
    val context = LocalContext.current
    // The unchecked text includes today's date formatted by DateFormatter. The date is taken from
    // Date() at composition time, so it changes only when this recomposes.
    val relativeDateText: String = if (checked) {
        stringResource(2131887035)
    } else {
        stringResource(2131887034, DateFormatter.formatTimestamp(context, Date(), false))
    }

    Column {
        SectionTitle(stringResource(2131887027))
        Spacer(modifier = Modifier.height(8.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = stringResource(2131887041),
                modifier = Modifier.weight(1f),
                color = MaterialTheme.appColors.primaryText,
                style = MaterialTheme.appTypography.body
            )
            // Dp.Unspecified removes the minimum touch-target padding around the Switch, so it
            // lines up with the label.
            CompositionLocalProvider(LocalMinimumInteractiveComponentSize provides Dp.Unspecified) {
                Switch(checked = checked, onCheckedChange = onRelativeDateSwitchClick)
            }
        }
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = relativeDateText,
            color = MaterialTheme.appColors.secondaryText,
            style = MaterialTheme.appTypography.caption
        )
    }
}

fun drawBrush(drawScope: DrawScope, outline: Outline, color: Color) {
    when (outline) {
        is Outline.Rectangle -> {
            val rect = outline.rect
            drawScope.drawRect(
                color = color,
                topLeft = rect.topLeft,
                size = rect.size,
                alpha = 1f,
                style = Fill,
                blendMode = DrawScope.DefaultBlendMode
            )
        }
        is Outline.Rounded -> {
            val path = outline.roundRectPath
            // Compose supplies roundRectPath when the corners differ. In that case the exact path
            // is filled.
            if (path != null) {
                drawScope.drawPath(path, color, 1f, Fill, blendMode = DrawScope.DefaultBlendMode)
            } else {
                val roundRect = outline.roundRect
                // This branch uses one radius only: the bottom-left corner's x value is applied to
                // both axes of every corner.
                val radius = roundRect.bottomLeftCornerRadius.x
                drawScope.drawRoundRect(
                    color = color,
                    topLeft = Offset(roundRect.left, roundRect.top),
                    size = Size(roundRect.width, roundRect.height),
                    cornerRadius = CornerRadius(radius, radius),
                    style = Fill,
                    blendMode = DrawScope.DefaultBlendMode
                )
            }
        }
        is Outline.Generic ->
            drawScope.drawPath(outline.path, color, 1f, Fill, blendMode = DrawScope.DefaultBlendMode)
    }
}

fun isSamePacked(a: Long, b: Long): Boolean {
    // Compares raw bits, so packed halves with the same float value but different bits, such as 0f
    // and -0f, count as different.
    return a == b;
}

@Composable
fun ScaffoldContent(
    viewModel: CourseViewModel,
    content: MutateBlock,
    onAction: (Any) -> Unit,
    onBack: () -> Unit,
    onSettings: () -> Unit,
    onRefresh: () -> Unit
) {
    // selectedContent starts from the first content and then keeps its own value across
    // recompositions and recreation. The current content parameter is still passed to ScaffoldBody
    // next to it.
    val selectedContent = rememberSaveable { mutableStateOf(content) }
    Scaffold(
        modifier = Modifier.fillMaxSize().semantics { testTagsAsResourceId = true },
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
        content = { padding ->
            ScaffoldBody(padding, viewModel, onRefresh, onBack, onSettings, onAction, selectedContent, content)
        }
    )
}

@Composable
fun SettingsScreen(
    viewModel: CourseViewModel,
    uiState: ScreenState,
    layoutSpec: LayoutSpec,
    isHighlighted: Boolean,
    onAction: (Any) -> Unit,
    onSettingsClick: () -> Unit
) {
    val snackbarHostState = remember { SnackbarHostState() }
    // The list state is held at this level, so the scroll position survives recompositions of
    // SettingsContent.
    val listState = rememberLazyListState()
    Scaffold(
        modifier = Modifier.fillMaxSize().semantics { testTagsAsResourceId = true },
        snackbarHost = { SnackbarHost(snackbarHostState) },
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
        content = { padding ->
            SettingsContent(
                padding,
                viewModel,
                layoutSpec,
                snackbarHostState,
                onSettingsClick,
                isHighlighted,
                onAction,
                listState,
                uiState
            )
        }
    )
}

fun rectFromOffsetAndSize(offset: Offset, size: Size): Rect {
    val left = offset.x
    val top = offset.y
    val right = left + size.width
    val bottom = top + size.height
    // Offset (10, 20) with Size (30, 40) gives Rect(10, 20, 40, 60).
    return Rect(left, top, right, bottom)
}

@Composable
fun LoadingIndicator() {
    Box(
        modifier = Modifier.fillMaxWidth().fillMaxHeight(0.2f),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(2131231520),
            contentDescription = null,
            modifier = Modifier.padding(top = 20.dp).width(240.dp)
        )
    }
}

fun getEdgeDistance(edgeEffect: EdgeEffect): Float {
    // Below release 31 the distance is always 0.
    return if (Build.VERSION.SDK_INT >= 31) c2.c_2.b(edgeEffect) else 0F;
}

@Composable
fun ContainerBox(
    modifier: Modifier,
    content: @Composable () -> Unit
) {
    // Only the modifier and content vary here. How children are measured and placed is set
    // entirely by the measurePolicy object passed in.
    Layout(content = content, modifier = modifier, measurePolicy = app.dordalio.S_2.a)
}

@Composable
fun BoxContent(
    modifier: Modifier,
    content: @Composable () -> Unit
) {
    Layout(content = content, modifier = modifier, measurePolicy = B1.i_2.a)
}

@Composable
fun AppTopBar(
    viewModel: CourseViewModel,
    title: String?,
    subtitle: String?,
    onBackClick: () -> Unit,
    leading: String? = null,
    trailing: String? = null
) {
    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .padding(bottom = 24.dp)
            .semantics { testTagsAsResourceId = true },
        containerColor = MaterialTheme.appColors.base.background,
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
        content = { padding ->
            TopBarContent(padding, viewModel, subtitle, onBackClick, leading, trailing, title)
        }
    )
}

@Composable
fun WebPageView(
    url: String,
    uriScheme: String,
    userAgent: String,
    onWebPageLoaded: () -> Unit
) {
    val context = LocalContext.current
    val isDark = isDarkTheme()
    AndroidView(
        factory = { createContentWebView(context, uriScheme, userAgent, isDark, onWebPageLoaded, url) },
        update = { view -> updateContentWebView(view, uriScheme, userAgent, isDark, url) }
    )
}

/**
 * Calculates and returns the resolved [AlignmentLine] value.
 *
 * @param line The [AlignmentLine] to query.
 *
 * @return The alignment position relative to [node], or
 * [AlignmentLine.Unspecified] if the alignment line is not provided.
 */
fun calculateAlignmentLine(node: LookaheadCapablePlaceable, line: AlignmentLine): Int {
    val parent = node.child
    if (parent == null) {
        X0.a_2.b("Child of $node cannot be null when calculating " + "alignment line")
    }

    // The node's own measure result wins when it defines the line. A null entry there becomes
    // Int.MIN_VALUE, the unspecified marker.
    if (node.measureResult.alignmentLines.containsKey(line)) {
        return node.measureResult.alignmentLines.get(line) ?: Int.MIN_VALUE
    }
    val positionInChild = parent!!.get(line)
    // The child's Int.MIN_VALUE means the line is unspecified, and it is passed on unchanged.
    if (positionInChild == Int.MIN_VALUE) {
        return Int.MIN_VALUE
    }
    // Place the child so that its position is current before reading it
    parent.isShallowPlacing = true
    node.isPlacingForAlignment = true
    node.replace()
    // Both flags are reset right after replace, so they are set only during this one placement
    // pass.
    parent.isShallowPlacing = false
    node.isPlacingForAlignment = false
    // The child's value is shifted by its position: y for a horizontal line, x for a vertical one.
    // For example, 12 from a child placed at y = 30 gives 42.
    return positionInChild + if (line is HorizontalAlignmentLine) parent.position.y else parent.position.x
}

/**
 * Clips the content to the layer bounds.
 */
fun applyDefaultGraphicsLayer(modifier: Modifier): Modifier {
    // graphicsLayer's default shape is RectangleShape, so this clips to the layer's rectangular
    // bounds.
    return modifier.graphicsLayer(clip = true)
}

fun clipToShape(modifier: Modifier, shape: Shape): Modifier {
    return modifier.graphicsLayer(shape = shape, clip = true)
}

fun mainAxisViewportSize(layoutInfo: M.y_2): Int {
    // Packed viewport size: width in the high bits, height in the low bits
    return (if (layoutInfo.e == Orientation.Vertical) layoutInfo.g() and 0xFFFFFFFFL else layoutInfo.g() shr 32).toInt()
}

@OptIn(ExperimentalUuidApi::class)
fun IdGenerator.newId(): String {
    // Each call returns a fresh random version 4 UUID in the 36-character hyphenated form.
    return Uuid.random().toString()
}

fun findLifecycleOwner(view: View): LifecycleOwner? {
    var current: View? = view
    // Returns the first LifecycleOwner found in the view tag, starting at the given view. The walk
    // ends with null once N7.g_2.m0 yields something that is not a View.
    while (current != null) {
        val owner = current.getTag(R.id.compose_composition_lifecycle_set) as? LifecycleOwner
        if (owner != null) {
            return owner
        }
        current = N7.g_2.m0(current) as? View
    }
    return null
}
