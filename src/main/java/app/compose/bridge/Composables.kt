@file:Suppress("UNCHECKED_CAST", "INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.compose.bridge

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.material3.Typography
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import app.theme.appColors
import app.theme.appShapes
import app.theme.appTypography
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.asFlow
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.ui.semantics.testTagsAsResourceId

/*
 * The lowered code of the app calls library composables in their compiled form, with a Composer and
 * change flags. Kotlin cannot pass a Composer to a composable, and Java cannot name the ones whose
 * JVM names are mangled, so each such call goes through one function here: it takes the compiled
 * form's parameters and runs the real composable through a composable lambda.
 */

object Composables {
    /**
     * A cast that Kotlin does not check by arity: a ComposableLambda is every FunctionN at once, but
     * Kotlin's checked cast to a function type takes the first arity it finds.
     */
    private fun <T> cast(content: Any): T = content as T

    private fun run(composer: Composer, changed: Int, content: @Composable () -> Unit) {
        (content as (Composer, Int) -> Unit)(composer, changed)
    }

    private fun <T> value(composer: Composer, content: @Composable () -> T): T =
        (content as (Composer, Int) -> T)(composer, 0)

    private fun color(value: Long, defaulted: Boolean) = if (defaulted) Color.Unspecified else Color(value.toULong())

    private fun unit(value: Long, defaulted: Boolean) = if (defaulted) TextUnit.Unspecified else TextUnit(value)

    /**
     * material3 Text, with the parameters that the app passes. [defaults] is the compiled default mask
     * over Text's eighteen parameters (text, modifier, color, autoSize, fontSize, fontStyle, fontWeight,
     * fontFamily, letterSpacing, textDecoration, textAlign, lineHeight, overflow, softWrap, maxLines,
     * minLines, onTextLayout, style): a set bit takes the library's default.
     */
    @JvmName("Text")
    fun Text(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontWeight: FontWeight?, letterSpacing: Long,
        textAlign: TextAlign?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
        onTextLayout: ((TextLayoutResult) -> Unit)?, style: TextStyle?, composer: Composer, changed: Int, changed1: Int,
        defaults: Int
    ) {
        fun d(bit: Int) = defaults and (1 shl bit) != 0
        run(composer, 0) {
            Text(
                text = text,
                modifier = modifier ?: Modifier,
                color = color(color, d(2)),
                fontSize = unit(fontSize, d(4)),
                fontWeight = fontWeight,
                letterSpacing = unit(letterSpacing, d(8)),
                textAlign = textAlign,
                lineHeight = unit(lineHeight, d(11)),
                overflow = when (if (d(12)) 1 else overflow) {
                    2 -> TextOverflow.Ellipsis
                    3 -> TextOverflow.Visible
                    else -> TextOverflow.Clip
                },
                softWrap = d(13) || softWrap,
                maxLines = if (d(14)) Int.MAX_VALUE else maxLines,
                minLines = if (d(15)) 1 else minLines,
                onTextLayout = onTextLayout,
                style = if (d(17) || style == null) androidx.compose.material3.LocalTextStyle.current else style,
            )
        }
    }

    /**
     * material3 Text over an AnnotatedString (`Z2_2.c`): the lowered calls set only the text, the colour and the
     * style, and leave the others to the library's defaults.
     */
    fun Text(text: androidx.compose.ui.text.AnnotatedString, modifier: Modifier?, color: Long, style: TextStyle?, composer: Composer) =
        run(composer, 0) {
            Text(text, modifier ?: Modifier, Color(color.toULong()), style = style ?: androidx.compose.material3.LocalTextStyle.current)
        }

    /** A TextStyle from packed sizes (TextUnit values), for the theme's defaults built in Java. */
    @JvmStatic
    fun textStyle(fontSize: Long, fontWeight: FontWeight, fontFamily: FontFamily, letterSpacing: Long, lineHeight: Long) =
        TextStyle(
            fontSize = TextUnit(fontSize), fontWeight = fontWeight, fontFamily = fontFamily,
            letterSpacing = TextUnit(letterSpacing), lineHeight = TextUnit(lineHeight)
        )

    /** RoundedCornerShape with [size] dp on every corner. */
    @JvmStatic
    fun rounded(size: Float) = RoundedCornerShape(size.dp)

    /** RoundedCornerShape with its corners in dp. */
    @JvmStatic
    fun roundedCorners(topStart: Float, topEnd: Float, bottomEnd: Float, bottomStart: Float): Shape =
        RoundedCornerShape(topStart.dp, topEnd.dp, bottomEnd.dp, bottomStart.dp)

    /** TextFieldValue(text) with no selection or composition (its constructors are mangled for Java). */
    fun textFieldValue(text: String) = androidx.compose.ui.text.input.TextFieldValue(text)

    /** The system bars' insets of the window. */
    fun systemBars(composer: Composer): WindowInsets = value(composer) { WindowInsets.systemBars }

    fun rememberScrollState(composer: Composer): ScrollState = value(composer) { rememberScrollState() }

    fun Box(modifier: Modifier, content: Any, composer: Composer, changed: Int) {
        val block: @Composable BoxScope.() -> Unit = cast(content)
        run(composer, 0) { Box(modifier) { block() } }
    }

    @OptIn(ExperimentalLayoutApi::class)
    fun FlowRow(
        modifier: Modifier?, horizontalArrangement: Arrangement.Horizontal, verticalArrangement: Arrangement.Vertical,
        content: Any, composer: Composer, changed: Int
    ) {
        val block: @Composable FlowRowScope.() -> Unit = cast(content)
        run(composer, 0) {
            FlowRow(modifier ?: Modifier, horizontalArrangement, verticalArrangement) { block() }
        }
    }

    fun buttonColors(containerColor: Long, contentColor: Long, composer: Composer) = value(composer) {
        ButtonDefaults.buttonColors(containerColor = Color(containerColor.toULong()), contentColor = Color(contentColor.toULong()))
    }

    fun outlinedButtonColors(containerColor: Long, contentColor: Long, composer: Composer) = value(composer) {
        ButtonDefaults.outlinedButtonColors(containerColor = Color(containerColor.toULong()), contentColor = Color(contentColor.toULong()))
    }

    fun Button(
        onClick: () -> Unit, modifier: Modifier, shape: Shape, colors: androidx.compose.material3.ButtonColors,
        elevation: Float, contentPadding: PaddingValues, content: Any, composer: Composer,
        changed: Int
    ) {
        val block: @Composable RowScope.() -> Unit = cast(content)
        run(composer, 0) {
            Button(
                onClick, modifier, true, shape, colors,
                ButtonDefaults.buttonElevation(androidx.compose.ui.unit.Dp(elevation), androidx.compose.ui.unit.Dp(elevation)),
                null, contentPadding
            ) { block() }
        }
    }

    fun OutlinedButton(
        onClick: () -> Unit, modifier: Modifier, shape: Shape, colors: androidx.compose.material3.ButtonColors,
        border: BorderStroke?, contentPadding: PaddingValues, content: Any,
        composer: Composer, changed: Int
    ) {
        val block: @Composable RowScope.() -> Unit = cast(content)
        run(composer, 0) {
            OutlinedButton(onClick, modifier, true, shape, colors, null, border, contentPadding) { block() }
        }
    }

    fun Spacer(modifier: Modifier, composer: Composer) = run(composer, 0) { androidx.compose.foundation.layout.Spacer(modifier) }

    fun TextButton(onClick: () -> Unit, modifier: Modifier, content: Any, composer: Composer, changed: Int) {
        val block: @Composable RowScope.() -> Unit = cast(content)
        run(composer, 0) { androidx.compose.material3.TextButton(onClick, modifier) { block() } }
    }

    /** Column's measure policy, which the lowered layouts set on their node. */
    fun columnMeasurePolicy(
        verticalArrangement: Arrangement.Vertical, horizontalAlignment: Alignment.Horizontal, composer: Composer
    ) = value(composer) { androidx.compose.foundation.layout.columnMeasurePolicy(verticalArrangement, horizontalAlignment) }

    /** A composable lambda as the content of a ComposeView. */
    fun content(lambda: ComposableLambda): @Composable () -> Unit = cast(lambda)

    fun stringResource(id: Int, composer: Composer): String =
        value(composer) { androidx.compose.ui.res.stringResource(id) }

    fun stringResource(id: Int, args: Array<Any?>, composer: Composer): String =
        value(composer) { androidx.compose.ui.res.stringResource(id, *(args as Array<out Any>)) }

    fun painterResource(id: Int, composer: Composer): Painter =
        value(composer) { androidx.compose.ui.res.painterResource(id) }

    fun rememberComposableLambda(key: Int, block: Any, composer: Composer): ComposableLambda =
        value(composer) { androidx.compose.runtime.internal.rememberComposableLambda(key, true, block) }

    fun colorScheme(composer: Composer): ColorScheme = value(composer) { MaterialTheme.colorScheme }

    fun typography(composer: Composer): Typography = value(composer) { MaterialTheme.typography }

    fun appColors(composer: Composer): app.theme.AppColors = value(composer) { MaterialTheme.appColors }

    fun appTypography(composer: Composer): app.theme.AppTypography = value(composer) { MaterialTheme.appTypography }

    fun appShapes(composer: Composer): app.theme.AppShapes = value(composer) { MaterialTheme.appShapes }

    /** material3 Icon; a [defaults] bit 3 takes the current content colour as the tint. */
    fun Icon(
        painter: Painter, contentDescription: String?, modifier: Modifier?, tint: Long, composer: Composer, changed: Int,
        defaults: Int
    ) = run(composer, 0) {
        androidx.compose.material3.Icon(
            painter, contentDescription, modifier ?: Modifier,
            if (defaults and 8 != 0) androidx.compose.material3.LocalContentColor.current else Color(tint.toULong())
        )
    }

    /** material3 CircularProgressIndicator; [defaults] bits 0 to 5 take the library's defaults. */
    @OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
    fun CircularProgressIndicator(
        modifier: Modifier?, color: Long, strokeWidth: Float, trackColor: Long, strokeCap: Int, gapSize: Float,
        composer: Composer, changed: Int, defaults: Int
    ) {
        fun d(bit: Int) = defaults and (1 shl bit) != 0
        run(composer, 0) {
            androidx.compose.material3.CircularProgressIndicator(
                modifier = modifier ?: Modifier,
                color = if (d(1)) ProgressIndicatorDefaults.circularColor else Color(color.toULong()),
                strokeWidth = if (d(2)) ProgressIndicatorDefaults.CircularStrokeWidth else Dp(strokeWidth),
                trackColor = if (d(3)) ProgressIndicatorDefaults.circularIndeterminateTrackColor else Color(trackColor.toULong()),
                strokeCap = if (d(4)) ProgressIndicatorDefaults.CircularIndeterminateStrokeCap else when (strokeCap) {
                    1 -> StrokeCap.Round
                    2 -> StrokeCap.Square
                    else -> StrokeCap.Butt
                },
                gapSize = if (d(5)) ProgressIndicatorDefaults.CircularIndicatorTrackGapSize else Dp(gapSize),
            )
        }
    }

    /** foundation Image; [defaults] bits 3, 4, 5 and 6 take the default alignment, scale, alpha and filter. */
    fun Image(
        painter: Painter, contentDescription: String?, modifier: Modifier?, alignment: Alignment?,
        contentScale: ContentScale?, alpha: Float, colorFilter: ColorFilter?, composer: Composer, changed: Int, defaults: Int
    ) {
        fun d(bit: Int) = defaults and (1 shl bit) != 0
        run(composer, 0) {
            androidx.compose.foundation.Image(
                painter, contentDescription, modifier ?: Modifier,
                if (d(3) || alignment == null) Alignment.Center else alignment,
                if (d(4) || contentScale == null) ContentScale.Fit else contentScale,
                if (d(5)) 1.0f else alpha,
                if (d(6)) null else colorFilter,
            )
        }
    }

    /** material3 Surface; [defaults] bits 3 to 6 take the default content colour, elevations and border. */
    fun Surface(
        modifier: Modifier?, shape: Shape?, color: Long, contentColor: Long, tonalElevation: Float,
        shadowElevation: Float, border: BorderStroke?, content: Any, composer: Composer, changed: Int, defaults: Int
    ) {
        fun d(bit: Int) = defaults and (1 shl bit) != 0
        val block: @Composable () -> Unit = cast(content)
        run(composer, 0) {
            androidx.compose.material3.Surface(
                modifier = modifier ?: Modifier,
                shape = shape ?: androidx.compose.ui.graphics.RectangleShape,
                color = Color(color.toULong()),
                contentColor = if (d(3)) androidx.compose.material3.contentColorFor(Color(color.toULong())) else Color(contentColor.toULong()),
                tonalElevation = Dp(if (d(4)) 0f else tonalElevation),
                shadowElevation = Dp(if (d(5)) 0f else shadowElevation),
                border = if (d(6)) null else border,
            ) { block() }
        }
    }

    /** An Android view in the composition, filling the space that it is given. */
    fun AndroidView(view: android.view.View, composer: Composer) = run(composer, 0) {
        androidx.compose.ui.viewinterop.AndroidView({ view }, Modifier.fillMaxSize())
    }

    /** Row's measure policy, which the lowered layouts set on their node. */
    fun rowMeasurePolicy(
        horizontalArrangement: Arrangement.Horizontal, verticalAlignment: Alignment.Vertical, composer: Composer
    ) = value(composer) { androidx.compose.foundation.layout.rowMeasurePolicy(horizontalArrangement, verticalAlignment) }

    /** The scope of a Row, for the lowered code that lays one out itself. */
    val rowScope: RowScope = androidx.compose.foundation.layout.RowScopeInstance

    fun HorizontalDivider(modifier: Modifier, color: Long, composer: Composer) = run(composer, 0) {
        androidx.compose.material3.HorizontalDivider(modifier, color = Color(color.toULong()))
    }

    fun IconButton(onClick: () -> Unit, modifier: Modifier, content: Any, composer: Composer, changed: Int) {
        val block: @Composable () -> Unit = cast(content)
        run(composer, 0) { androidx.compose.material3.IconButton(onClick, modifier) { block() } }
    }

    fun Icon(icon: androidx.compose.ui.graphics.vector.ImageVector, tint: Long, composer: Composer) = run(composer, 0) {
        androidx.compose.material3.Icon(icon, null, tint = Color(tint.toULong()))
    }

    /** A text button with a plain label. */
    fun TextLabelButton(label: String, onClick: () -> Unit, composer: Composer) = run(composer, 0) {
        androidx.compose.material3.TextButton(onClick) { Text(label) }
    }

    /** ColumnScope.AnimatedVisibility with the library's default transitions. */
    fun AnimatedVisibility(
        scope: androidx.compose.foundation.layout.ColumnScope, visible: Boolean, content: Any, composer: Composer,
        changed: Int
    ) {
        val block: @Composable androidx.compose.animation.AnimatedVisibilityScope.() -> Unit = cast(content)
        run(composer, 0) { with(scope) { androidx.compose.animation.AnimatedVisibility(visible) { block() } } }
    }

    /** The scope of a Column, for the lowered code that lays one out itself. */
    val columnScope: androidx.compose.foundation.layout.ColumnScope = androidx.compose.foundation.layout.ColumnScopeInstance

    /** material3 Card with a container colour and an elevation in dp. */
    fun Card(modifier: Modifier, shape: Shape, containerColor: Color, elevation: Float, content: @Composable () -> Unit, composer: Composer) =
        run(composer, 0) {
            androidx.compose.material3.Card(
                modifier, shape, androidx.compose.material3.CardDefaults.cardColors(containerColor = containerColor),
                androidx.compose.material3.CardDefaults.cardElevation(defaultElevation = Dp(elevation))
            ) { content() }
        }

    /** ui.window Dialog with the default properties. */
    fun Dialog(onDismissRequest: () -> Unit, content: @Composable () -> Unit, composer: Composer) = run(composer, 0) {
        androidx.compose.ui.window.Dialog(onDismissRequest) { content() }
    }

    /** Coil's AsyncImage with the model, description, modifier and content scale that the lowered code passes. */
    fun AsyncImage(
        model: Any?, contentDescription: String?, modifier: Modifier, contentScale: ContentScale, composer: Composer,
        changed: Int, defaults: Int
    ) = run(composer, 0) { coil.compose.AsyncImage(model, contentDescription, modifier, contentScale = contentScale) }

    /** material3 Icon of a vector image; a [defaults] bit 3 takes the current content colour as the tint. */
    fun Icon(
        icon: androidx.compose.ui.graphics.vector.ImageVector, contentDescription: String?, modifier: Modifier?,
        tint: Long, composer: Composer, changed: Int, defaults: Int
    ) = run(composer, 0) {
        androidx.compose.material3.Icon(
            icon, contentDescription, modifier ?: Modifier,
            if (defaults and 8 != 0) androidx.compose.material3.LocalContentColor.current else Color(tint.toULong())
        )
    }
    /**
     * material3 Scaffold; [defaults] is the compiled default mask over its ten parameters (modifier, topBar,
     * bottomBar, snackbarHost, floatingActionButton, floatingActionButtonPosition, containerColor, contentColor,
     * contentWindowInsets, content): a set bit takes the library's default.
     */
    fun Scaffold(
        modifier: Modifier?, topBar: Any?, bottomBar: Any?, snackbarHost: Any?, floatingActionButton: Any?,
        floatingActionButtonPosition: Int, containerColor: Long, contentColor: Long, contentWindowInsets: WindowInsets?,
        content: Any, composer: Composer, changed: Int, defaults: Int
    ) {
        fun d(bit: Int) = defaults and (1 shl bit) != 0
        fun slot(bit: Int, lambda: Any?): @Composable () -> Unit = if (d(bit) || lambda == null) ({}) else cast(lambda)
        val body: @Composable (PaddingValues) -> Unit = cast(content)
        run(composer, 0) {
            val container = if (d(6)) MaterialTheme.colorScheme.background else Color(containerColor.toULong())
            androidx.compose.material3.Scaffold(
                modifier = if (d(0)) Modifier else modifier ?: Modifier,
                topBar = slot(1, topBar),
                bottomBar = slot(2, bottomBar),
                snackbarHost = slot(3, snackbarHost),
                floatingActionButton = slot(4, floatingActionButton),
                floatingActionButtonPosition = when (if (d(5)) 2 else floatingActionButtonPosition) {
                    0 -> androidx.compose.material3.FabPosition.Start
                    1 -> androidx.compose.material3.FabPosition.Center
                    3 -> androidx.compose.material3.FabPosition.EndOverlay
                    else -> androidx.compose.material3.FabPosition.End
                },
                containerColor = container,
                contentColor = if (d(7)) androidx.compose.material3.contentColorFor(container) else Color(contentColor.toULong()),
                contentWindowInsets = if (d(8) || contentWindowInsets == null) androidx.compose.material3.ScaffoldDefaults.contentWindowInsets else contentWindowInsets,
            ) { padding -> body(padding) }
        }
    }

    fun AppTheme(darkTheme: Boolean, content: Any, composer: Composer, changed: Int) {
        val block: @Composable () -> Unit = cast(content)
        run(composer, 0) { app.theme.AppTheme(darkTheme) { block() } }
    }

    fun <T> collectAsState(flow: kotlinx.coroutines.flow.Flow<T>, initial: T, composer: Composer): androidx.compose.runtime.State<T> =
        value(composer) { flow.collectAsState(initial) }

    fun <T> collectAsState(flow: kotlinx.coroutines.flow.StateFlow<T>, composer: Composer): androidx.compose.runtime.State<T> =
        value(composer) { flow.collectAsState() }

    fun rememberWindowSize(composer: Composer): window.WindowSize = value(composer) { window.rememberWindowSize() }

    /** runtime-livedata's observeAsState (Maven Central does not serve it): the LiveData's values, [initial] until it has one. */
    fun <T> observeAsState(data: androidx.lifecycle.LiveData<T>, initial: T, composer: Composer): androidx.compose.runtime.State<T> =
        value(composer) { androidx.compose.runtime.remember(data) { data.asFlow() }.collectAsState(initial) }

    fun LaunchedEffect(key: Any?, block: suspend kotlinx.coroutines.CoroutineScope.() -> Unit, composer: Composer) =
        run(composer, 0) { androidx.compose.runtime.LaunchedEffect(key, block) }
    /** foundation HorizontalPager with the library's defaults, but for the modifier and the pages' vertical alignment. */
    fun HorizontalPager(
        state: androidx.compose.foundation.pager.PagerState, modifier: Modifier?, verticalAlignment: Alignment.Vertical,
        pageContent: Any, composer: Composer, changed: Int
    ) {
        val block: @Composable androidx.compose.foundation.pager.PagerScope.(Int) -> Unit = cast(pageContent)
        run(composer, 0) {
            androidx.compose.foundation.pager.HorizontalPager(
                state, modifier ?: Modifier, verticalAlignment = verticalAlignment
            ) { page -> block(page) }
        }
    }

    /** Updater.set: sets [value] on the node being composed, when it is new or changed. */
    fun set(composer: Composer, value: Any?, block: Any) =
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer)
            .set(value, cast<androidx.compose.ui.node.ComposeUiNode.(Any?) -> Unit>(block))

    fun background(modifier: Modifier, color: Long, shape: Shape): Modifier =
        modifier.background(Color(color.toULong()), shape)

    /** The app's background colour. */
    fun backgroundColor(composer: Composer): Long = value(composer) { MaterialTheme.appColors.colorScheme.background.value.toLong() }

    fun spacedBy(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)

    fun padding(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float): Modifier =
        modifier.padding(start.dp, top.dp, end.dp, bottom.dp)

    fun padding(modifier: Modifier, horizontal: Float, vertical: Float): Modifier =
        modifier.padding(horizontal.dp, vertical.dp)

    fun width(modifier: Modifier, width: Float): Modifier = modifier.width(width.dp)

    /** foundation LazyColumn with the library's defaults, but for these parameters. */
    fun LazyColumn(
        modifier: Modifier, state: androidx.compose.foundation.lazy.LazyListState, contentPadding: PaddingValues,
        verticalArrangement: Arrangement.Vertical, content: Function1<*, *>, composer: Composer
    ) = run(composer, 0) {
        androidx.compose.foundation.lazy.LazyColumn(modifier, state, contentPadding, verticalArrangement = verticalArrangement,
            content = cast<androidx.compose.foundation.lazy.LazyListScope.() -> Unit>(content))
    }

    /** foundation LazyColumn with the library's defaults, but for the modifier and the content's padding. */
    fun LazyColumn(modifier: Modifier, contentPadding: PaddingValues, content: Function1<*, *>, composer: Composer) = run(composer, 0) {
        androidx.compose.foundation.lazy.LazyColumn(modifier, contentPadding = contentPadding,
            content = cast<androidx.compose.foundation.lazy.LazyListScope.() -> Unit>(content))
    }

    /** The app's text and accent colours, as the lowered code's longs. */
    fun textPrimary(composer: Composer): Long = value(composer) { MaterialTheme.appColors.textPrimary.value.toLong() }

    fun accent(composer: Composer): Long = value(composer) { MaterialTheme.appColors.accent.value.toLong() }

    /** rememberSaveable(inputs, init) with the automatic saver (its overloads are ambiguous from Java). */
    fun rememberSaveable(inputs: Array<Any?>, init: () -> Any, composer: Composer): Any =
        value(composer) { androidx.compose.runtime.saveable.rememberSaveable(*inputs, init = init) }

    /** material3 HorizontalDivider; [defaults] bits 0 to 2 take the library's modifier, thickness and colour. */
    fun HorizontalDivider(modifier: Modifier?, thickness: Float, color: Long, composer: Composer, changed: Int, defaults: Int) =
        run(composer, 0) {
            androidx.compose.material3.HorizontalDivider(
                modifier ?: Modifier,
                if (defaults and 2 != 0) androidx.compose.material3.DividerDefaults.Thickness else Dp(thickness),
                if (defaults and 4 != 0) androidx.compose.material3.DividerDefaults.color else Color(color.toULong()),
            )
        }

    /**
     * material3 Switch over [checked], reporting to [onCheckedChange]. The lowered call's fourth and fifth arguments
     * (a flag and a nullable value) are not read: their meaning does not show from the call, so the library's
     * defaults stand for them.
     */
    fun Switch(
        checked: Boolean, onCheckedChange: (Boolean) -> Unit, modifier: Modifier, flag: Boolean, extra: Any?,
        composer: Composer, changed: Int
    ) = run(composer, 0) { androidx.compose.material3.Switch(checked, onCheckedChange, modifier) }

    /** material3 PullToRefreshBox with the given state; the alignment and indicator stay the library's. */
    @OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
    fun PullToRefreshBox(
        isRefreshing: Boolean, onRefresh: () -> Unit, modifier: Modifier?,
        state: androidx.compose.material3.pulltorefresh.PullToRefreshState, contentAlignment: Alignment?, indicator: Any?,
        content: Any, composer: Composer, changed: Int, defaults: Int
    ) {
        val block: @Composable BoxScope.() -> Unit = cast(content)
        run(composer, 0) {
            androidx.compose.material3.pulltorefresh.PullToRefreshBox(isRefreshing, onRefresh, modifier ?: Modifier, state) { block() }
        }
    }

    /** LazyListScope.item / items over a lowered item body. */
    fun item(scope: androidx.compose.foundation.lazy.LazyListScope, content: ComposableLambda) {
        val block: @Composable androidx.compose.foundation.lazy.LazyItemScope.() -> Unit = cast(content)
        scope.item(content = block)
    }

    fun items(scope: androidx.compose.foundation.lazy.LazyListScope, count: Int, key: Function1<*, *>?, content: ComposableLambda) {
        val block: @Composable androidx.compose.foundation.lazy.LazyItemScope.(Int) -> Unit = cast(content)
        scope.items(count, key?.let { cast<(Int) -> Any>(it) }, itemContent = block)
    }

    /** material3 CheckboxDefaults.colors with the checked and unchecked box colours. */
    fun checkboxColors(checkedColor: Long, uncheckedColor: Long, composer: Composer): androidx.compose.material3.CheckboxColors =
        value(composer) { androidx.compose.material3.CheckboxDefaults.colors(Color(checkedColor.toULong()), Color(uncheckedColor.toULong())) }

    /** material3 Checkbox; [defaults] bit 3 takes enabled as true. */
    fun Checkbox(
        checked: Boolean, onCheckedChange: ((Any?) -> Any?)?, modifier: Modifier?, enabled: Boolean,
        colors: androidx.compose.material3.CheckboxColors, composer: Composer, changed: Int, defaults: Int
    ) = run(composer, 0) {
        androidx.compose.material3.Checkbox(
            checked, onCheckedChange?.let { change -> { value: Boolean -> change(value); Unit } }, modifier ?: Modifier,
            defaults and 8 != 0 || enabled, colors
        )
    }
}

/** The semantics block of the app's dialog roots: test tags are reported as resource ids. */
@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
object TagsAsResourceId : (androidx.compose.ui.semantics.SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: androidx.compose.ui.semantics.SemanticsPropertyReceiver) {
        receiver.testTagsAsResourceId = true
    }
}
