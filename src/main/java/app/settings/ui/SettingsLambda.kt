/*
 * Renders the video download settings screen by driving a Compose Composer directly. A callable
 * object holds seven untyped values and a tag, and invoke runs the body chosen by the tag with a
 * padding value, the composer and a changed-bit mask. The secondary constructor puts the window
 * info, callbacks, wifi state and settings into fixed fields and sets tag 3, and
 * downloadSettingsContent reads them back by casting. That body remembers two window-dependent
 * modifiers, then opens a root box holding a column with a toolbar and a card; the card holds
 * three option rows separated by dividers. The file-level suppression lets the code reference
 * members that Kotlin visibility would otherwise reject.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.settings.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.compose.bridge.Composables
import app.downloads.ToggleHandler
import app.settings.ToggleSemantics
import app.ui.components.Modifiers
import components.AppComponents as Components
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.MutableState
import video.MutateBlock as DownloadSettings
import window.WindowSize as WindowInfo
import window.windowSizeValue
import org.openedx.app.R

/** Composable bodies of several screens and dialogs; [tag] selects which one runs. */
@Suppress("UNCHECKED_CAST")
class SettingsLambda(
    @JvmField val `first`: Any?,
    @JvmField val `second`: Any?,
    @JvmField val `third`: Any?,
    @JvmField val `fourth`: Any?,
    @JvmField val `fifth`: Any?,
    @JvmField val `sixth`: Any?,
    @JvmField val `seventh`: Any?,
    @JvmField val tag: Int
) : (Any?, Any?, Any?) -> Any? {
    /**
     * Maps each named argument onto a positional field: windowInfo to first, onWifiOnlyChange to
     * second, wifiOnly to third, onBack to fourth, onDownloadQualityClick to fifth,
     * onVideoQualityClick to sixth and settings to seventh, with tag fixed at 3.
     * downloadSettingsContent casts the fields back in this same layout, so reordering one side
     * without the other makes a cast throw ClassCastException during composition.
     */
    constructor(
        windowInfo: WindowInfo,
        onBack: () -> Unit,
        onDownloadQualityClick: () -> Unit,
        onVideoQualityClick: () -> Unit,
        onWifiOnlyChange: (Boolean) -> Unit,
        wifiOnly: MutableState<*>,
        settings: DownloadSettings
    ) : this(windowInfo, onWifiOnlyChange, wifiOnly, onBack, onDownloadQualityClick, onVideoQualityClick, settings, 3)

    /**
     * Emits the settings screen for one composition pass. p1 is the padding applied to the main
     * column, p2 the Composer that records nodes and remembered slots, and p3 the caller's
     * changed-bit mask. It returns Unit whether the body runs or is skipped.
     */
    private fun downloadSettingsContent(p1: Any?, p2: Any?, p3: Any?): Any {
        // Each field is cast to the type the secondary constructor stored there; a value of
        // another type, passed through the primary constructor with tag 3, makes the cast throw
        // before anything is emitted.
        val windowInfo = `first` as WindowInfo
        val onBack = `fourth` as () -> Unit
        val onDownloadQualityClick = `fifth` as () -> Unit
        val onVideoQualityClick = `sixth` as () -> Unit
        val onWifiOnlyChange = `second` as (Boolean) -> Unit
        val wifiOnly = `third` as MutableState<*>
        val settings = `seventh` as DownloadSettings
        val paddingValues = p1 as PaddingValues
        val composer = p2 as Composer
        // changed is a var because the next step may add bits for paddingValues before the skip
        // check reads it.
        var changed = p3 as Int
        // Bits 1 and 2 of changed describe paddingValues. When both are 0 they are filled from
        // composer.changed(paddingValues): 4 when it returns true, 2 otherwise. For example, changed = 0
        // becomes 4 or 2, while changed = 4 is left as it is.
        if ((changed and 6) == 0) {
            changed = changed or if (composer.changed(paddingValues)) 4 else 2
        }
        // The first argument is false only when (changed and 0x13) equals 18, that is bits 16 and
        // 2 set and bit 1 clear. For example, changed = 18 gives 18, so the parameters count as
        // unchanged and the pass may be skipped; changed = 20 (paddingValues reported changed)
        // gives 16, so the body runs.
        if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
            val windowChanged = composer.changed(windowInfo)
            // Each rememberedValue() call reads the next slot in order, so the list modifier, the
            // top bar modifier, the key hashes and the callbacks must be read in the same sequence
            // on every pass.
            var listModifierState = composer.rememberedValue()
            // The list modifier is computed again only when composer.changed(windowInfo) is true or the
            // slot still holds Composer.Empty. Otherwise the stored value from the last pass is reused.
            if (windowChanged || listModifierState === Composer.Empty) {
                val modifier = Modifier
                // Both candidates, a width capped at 420 dp and full width with 24 dp horizontal
                // padding, are handed to windowInfo.windowSizeValue, and its result is wrapped in
                // a MutableState that the options column later casts to Modifier.
                listModifierState = mutableStateOf(
                    windowInfo.windowSizeValue(
                        modifier.widthIn(Dp.Unspecified, 420.dp),
                        modifier.fillMaxWidth(1.0f).padding(horizontal = 24f.dp)
                    )
                )
                // Writing the new state into the slot just read means the next pass finds it there
                // instead of Composer.Empty.
                composer.updateRememberedValue(listModifierState)
            }
            // The cast relies on the slot order above, which keeps the MutableState stored here in
            // this slot.
            val listModifier = listModifierState as MutableState<*>
            // changed(windowInfo) is called a second time because each changed() call consumes its
            // own slot; this one guards the top bar modifier.
            val topBarChanged = composer.changed(windowInfo)
            var topBarModifierState = composer.rememberedValue()
            if (topBarChanged || topBarModifierState === Composer.Empty) {
                val modifier = Modifier
                // The top bar gets either a 560 dp width cap or plain full width, again chosen
                // through windowSizeValue.
                topBarModifierState = mutableStateOf(
                    windowInfo.windowSizeValue(modifier.widthIn(Dp.Unspecified, 560.dp), modifier.fillMaxWidth(1.0f))
                )
                composer.updateRememberedValue(topBarModifierState)
            }
            val topBarModifier = topBarModifierState as MutableState<*>
            val modifier = Modifier
            // fillMaxSize is shared: the root box materializes it directly, the main column adds
            // the screen padding to it and the card adds clipping and background to it.
            val fillMaxSize = Modifier.fillMaxSize()
            modifier.then(fillMaxSize)
            val topStart = Alignment.TopStart
            // Box policy with TopStart alignment and without propagating min constraints to
            // children.
            val rootPolicy = maybeCachedBoxMeasurePolicy(topStart, false)
            // The key hash, the locals and the materialized modifier are read before the node
            // starts, in this same order for every node below.
            val rootKeyHash = composer.compoundKeyHash
            val rootLocals = composer.currentCompositionLocalMap
            // materialize resolves composed modifiers against this composer, so factories such as
            // the wifi row's ToggleSemantics run at this point.
            val rootModifier = composer.materialize(fillMaxSize)
            val createNode = ComposeUiNode.Constructor
            // Every layout node below follows the same steps in the same order: startReusableNode(), then
            // createNode(createNode) when composer.inserting is set or useNode() otherwise, then the measure
            // policy, the locals, the key hash and the modifier. Each node opened this way is closed later by
            // exactly one endNode().
            composer.startReusableNode()
            // inserting is true when the node has no slot yet, as on the first pass; createNode
            // then builds it with ComposeUiNode.Constructor, while useNode reuses the node kept
            // from the previous pass.
            if (composer.inserting) {
                composer.createNode(createNode)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            // Composables.set is given the composer, the value and the matching ComposeUiNode
            // setter; the setters read here are reused for all ten nodes.
            Composables.set(composer, rootPolicy, setMeasurePolicy)
            val setLocals = ComposeUiNode.SetResolvedCompositionLocals
            Composables.set(composer, rootLocals, setLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is written only when composer.inserting is set or the value from
            // composer.rememberedValue() differs from rootKeyHash, so an unchanged hash is not written again.
            if (composer.inserting || composer.rememberedValue() != rootKeyHash) {
                // Storing the hash in the slot gives the next pass something to compare against;
                // apply then hands the hash to the node through setKeyHash.
                composer.updateRememberedValue(rootKeyHash)
                composer.apply(rootKeyHash, setKeyHash)
            }
            val setModifier = ComposeUiNode.SetModifier
            Composables.set(composer, rootModifier, setModifier)
            // The main column fills the size, is padded by the paddingValues from p1, and is then
            // wrapped by Modifiers.bottomInsets and Modifiers.topInsets in that order.
            val columnModifier = Modifiers.topInsets(
                Modifiers.bottomInsets(fillMaxSize.padding(paddingValues))
            )
            val centerHorizontally = Alignment.CenterHorizontally
            val top = Arrangement.Top
            // Top arrangement with CenterHorizontally stacks the toolbar and the card from the top
            // and centers them across the width, which shows when their widths are capped.
            val columnPolicy = Composables.columnMeasurePolicy(top, centerHorizontally, composer)
            val columnKeyHash = composer.compoundKeyHash
            val columnLocals = composer.currentCompositionLocalMap
            val columnNodeModifier = composer.materialize(columnModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(createNode)
            } else {
                composer.useNode()
            }
            Composables.set(composer, columnPolicy, setMeasurePolicy)
            Composables.set(composer, columnLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                composer.updateRememberedValue(columnKeyHash)
                composer.apply(columnKeyHash, setKeyHash)
            }
            Composables.set(composer, columnNodeModifier, setModifier)
            // The top bar uses the remembered window-dependent value, cast to Modifier and wrapped
            // by Modifiers.horizontalInsets.
            val topBarNodeModifier = Modifiers.horizontalInsets(topBarModifier.value as Modifier)
            // The title string, colors and typography are read once here and reused by the
            // toolbar, texts, icons and card background below.
            val title = Composables.stringResource(R.string.video_settings_title, composer)
            val colors = Composables.appColors(composer)
            val styles = Composables.appTypography(composer)
            // onBack goes to the toolbar unchanged, and both color arguments come from
            // colors.textPrimary as raw Long values.
            Components.Toolbar(
                topBarNodeModifier, title, true, false, colors.textPrimary.value.toLong(),
                colors.textPrimary.value.toLong(), onBack, null, composer, 384, 136
            )
            // The card clips fillMaxSize to the screen shape from appShapes, paints the surface
            // color with RectangleShape inside that clip, then applies horizontal insets.
            val cardModifier = Modifiers.horizontalInsets(
                Composables.background(
                    fillMaxSize.clip(Composables.appShapes(composer).screenShape),
                    colors.colorScheme.surface.value.toLong(), RectangleShape
                )
            )
            val cardPolicy = maybeCachedBoxMeasurePolicy(topStart, false)
            val cardKeyHash = composer.compoundKeyHash
            val cardLocals = composer.currentCompositionLocalMap
            val cardNodeModifier = composer.materialize(cardModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(createNode)
            } else {
                composer.useNode()
            }
            Composables.set(composer, cardPolicy, setMeasurePolicy)
            Composables.set(composer, cardLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != cardKeyHash) {
                composer.updateRememberedValue(cardKeyHash)
                composer.apply(cardKeyHash, setKeyHash)
            }
            Composables.set(composer, cardNodeModifier, setModifier)
            // The options column takes the remembered list modifier, so its width is either capped
            // at 420 dp or full width with 24 dp side padding, as windowSizeValue chose.
            val optionsModifier = listModifier.value as Modifier
            val start = Alignment.Start
            // Start alignment lines up the three rows and the dividers on the left edge of the
            // options column.
            val optionsPolicy = Composables.columnMeasurePolicy(top, start, composer)
            val optionsKeyHash = composer.compoundKeyHash
            val optionsLocals = composer.currentCompositionLocalMap
            val optionsNodeModifier = composer.materialize(optionsModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(createNode)
            } else {
                composer.useNode()
            }
            Composables.set(composer, optionsPolicy, setMeasurePolicy)
            Composables.set(composer, optionsLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != optionsKeyHash) {
                composer.updateRememberedValue(optionsKeyHash)
                composer.apply(optionsKeyHash, setKeyHash)
            }
            Composables.set(composer, optionsNodeModifier, setModifier)
            // The wifi row is full width and 92 dp tall with 8 dp top padding inside that height,
            // and carries the test tag btn_wifi_only.
            val wifiButtonModifier = modifier.testTag("btn_wifi_only").fillMaxWidth(1.0f)
            // rowHeight is shared by all three option rows, so they stay the same height.
            val rowHeight = 92f
            val wifiRowPadded = wifiButtonModifier.height(rowHeight.dp).padding(top = 8f.dp)
            val toggleCallback = onWifiOnlyChange
            // ToggleSemantics receives the same callback and state as the switch, and is attached
            // through composed so its factory runs when the modifier is materialized.
            val toggleSemantics = ToggleSemantics(toggleCallback, wifiOnly, 0)
            val wifiRowModifier = wifiRowPadded.composed(factory = toggleSemantics as @Composable Modifier.() -> Modifier)
            val spaceBetween = Arrangement.SpaceBetween
            val centerVertically = Alignment.CenterVertically
            // SpaceBetween with CenterVertically places the text column at the start and the
            // switch at the end, both centered vertically.
            val wifiRowPolicy = Composables.rowMeasurePolicy(spaceBetween, centerVertically, composer)
            val wifiRowKeyHash = composer.compoundKeyHash
            val wifiRowLocals = composer.currentCompositionLocalMap
            val wifiRowNodeModifier = composer.materialize(wifiRowModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(createNode)
            } else {
                composer.useNode()
            }
            Composables.set(composer, wifiRowPolicy, setMeasurePolicy)
            Composables.set(composer, wifiRowLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != wifiRowKeyHash) {
                composer.updateRememberedValue(wifiRowKeyHash)
                composer.apply(wifiRowKeyHash, setKeyHash)
            }
            Composables.set(composer, wifiRowNodeModifier, setModifier)
            val rowScope = Composables.rowScope
            // weight(1f) from the row scope gives the text column the width left over after the
            // switch, so the switch keeps its own width.
            val wifiTextsModifier = with(rowScope) { modifier.weight(1.0f) }
            val wifiTextsPolicy = Composables.columnMeasurePolicy(top, start, composer)
            val wifiTextsKeyHash = composer.compoundKeyHash
            val wifiTextsLocals = composer.currentCompositionLocalMap
            val wifiTextsNodeModifier = composer.materialize(wifiTextsModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(createNode)
            } else {
                composer.useNode()
            }
            Composables.set(composer, wifiTextsPolicy, setMeasurePolicy)
            Composables.set(composer, wifiTextsLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != wifiTextsKeyHash) {
                composer.updateRememberedValue(wifiTextsKeyHash)
                composer.apply(wifiTextsKeyHash, setKeyHash)
            }
            Composables.set(composer, wifiTextsNodeModifier, setModifier)
            val wifiLabelModifier = modifier.testTag("txt_wifi_only_label")
            // The label uses textPrimary with titleMedium; the description below uses
            // textSecondary with bodySmall, and each carries its own test tag.
            Composables.Text(
                Composables.stringResource(R.string.video_settings_wifi_only, composer), wifiLabelModifier, colors.textPrimary.value.toLong(), 0L, null,
                0L, null, 0L, 0, false, 0, 0, null, styles.titleMedium, composer, 48, 0, 131064
            )
            // The 4 dp gap separates the title from the caption in each of the three rows.
            val smallSpace = 4f
            Composables.Spacer(modifier.height(smallSpace.dp), composer)
            val wifiDescriptionModifier = modifier.testTag("txt_wifi_only_description")
            Composables.Text(
                Composables.stringResource(R.string.video_settings_wifi_only_description, composer), wifiDescriptionModifier, colors.textSecondary.value.toLong(), 0L,
                null, 0L, null, 0L, 0, false, 0, 0, null, styles.bodySmall, composer, 48, 0,
                131064
            )
            // Closes the wifi text column. The endNode() after the switch then closes the wifi row
            // itself.
            composer.endNode()
            // sw_wifi_only tags the switch itself, apart from the btn_wifi_only tag on the row.
            val switchModifier = modifier.testTag("sw_wifi_only")
            // Reading wifiOnly.value during composition subscribes this body to the state, so a
            // change triggers another pass; a non-Boolean value makes the cast throw.
            val isWifiOnly = wifiOnly.value as Boolean
            // The non-short-circuit or calls changed() for both values on every pass, so the same
            // number of slots is consumed whether or not the first one changed; with || the slot
            // layout would shift.
            val switchChanged = composer.changed(wifiOnly) or composer.changed(toggleCallback)
            var onCheckedChange = composer.rememberedValue()
            if (switchChanged || onCheckedChange === Composer.Empty) {
                // The handler is rebuilt only when the state object or the callback changes;
                // otherwise the Switch receives the same instance on every pass.
                onCheckedChange = ToggleHandler(toggleCallback, wifiOnly, 2)
                composer.updateRememberedValue(onCheckedChange)
            }
            // The switch shows isWifiOnly as its checked state and calls the remembered handler,
            // cast to (Boolean) -> Unit, when toggled.
            Composables.Switch(
                isWifiOnly, onCheckedChange as (Boolean) -> Unit, switchModifier, false, null, composer, 384
            )
            composer.endNode()
            // Divider between the wifi row and the download quality row.
            Composables.HorizontalDivider(null, 0.0f, 0L, composer, 0, 7)
            val downloadQualityButton = modifier.fillMaxWidth(1.0f).height(rowHeight.dp)
            val downloadQualityChanged = composer.changed(onDownloadQualityClick)
            var onDownloadQualityRowClick = composer.rememberedValue()
            if (downloadQualityChanged || onDownloadQualityRowClick === Composer.Empty) {
                // Wrapping the callback in a remembered lambda gives clickable a stable instance
                // that is replaced only when onDownloadQualityClick itself changes.
                onDownloadQualityRowClick = { onDownloadQualityClick() }
                composer.updateRememberedValue(onDownloadQualityRowClick)
            }
            // The whole 92 dp row is clickable, so a tap on the texts or on the chevron calls
            // onDownloadQualityClick.
            val downloadQualityRowModifier = downloadQualityButton.clickable(onClick = onDownloadQualityRowClick as () -> Unit)
            val downloadQualityRowPolicy = Composables.rowMeasurePolicy(spaceBetween, centerVertically, composer)
            val downloadQualityRowKeyHash = composer.compoundKeyHash
            val downloadQualityRowLocals = composer.currentCompositionLocalMap
            val downloadQualityRowNodeModifier = composer.materialize(downloadQualityRowModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(createNode)
            } else {
                composer.useNode()
            }
            Composables.set(composer, downloadQualityRowPolicy, setMeasurePolicy)
            Composables.set(composer, downloadQualityRowLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != downloadQualityRowKeyHash) {
                composer.updateRememberedValue(downloadQualityRowKeyHash)
                composer.apply(downloadQualityRowKeyHash, setKeyHash)
            }
            Composables.set(composer, downloadQualityRowNodeModifier, setModifier)
            val downloadQualityTextsModifier = with(rowScope) { modifier.weight(1.0f) }
            val downloadQualityTextsPolicy = Composables.columnMeasurePolicy(top, start, composer)
            val downloadQualityTextsKeyHash = composer.compoundKeyHash
            val downloadQualityTextsLocals = composer.currentCompositionLocalMap
            val downloadQualityTextsNodeModifier = composer.materialize(downloadQualityTextsModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(createNode)
            } else {
                composer.useNode()
            }
            Composables.set(composer, downloadQualityTextsPolicy, setMeasurePolicy)
            Composables.set(composer, downloadQualityTextsLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != downloadQualityTextsKeyHash) {
                composer.updateRememberedValue(downloadQualityTextsKeyHash)
                composer.apply(downloadQualityTextsKeyHash, setKeyHash)
            }
            Composables.set(composer, downloadQualityTextsNodeModifier, setModifier)
            Composables.Text(
                Composables.stringResource(R.string.video_settings_download_quality, composer), null, colors.textPrimary.value.toLong(), 0L, null, 0L, null, 0L,
                0, false, 0, 0, null, styles.titleMedium, composer, 0, 0, 131066
            )
            Composables.Spacer(modifier.height(smallSpace.dp), composer)
            // The caption shows the title resource of settings.downloadQuality, read directly from
            // settings on each pass.
            Composables.Text(
                Composables.stringResource(settings.downloadQuality.titleResId, composer), null,
                colors.textSecondary.value.toLong(), 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                styles.bodySmall, composer, 0, 0, 131066
            )
            // Closes the download quality text column; the endNode after the chevron closes its
            // row.
            composer.endNode()
            val chevron = Icons.AutoMirrored.Filled.KeyboardArrowRight
            val chevronTint = colors.textSecondary.value.toLong()
            // The chevron uses video_settings_open as its content description and the secondary
            // text color as its tint.
            Composables.Icon(chevron, Composables.stringResource(R.string.video_settings_open, composer), null, chevronTint, composer, 0, 4)
            composer.endNode()
            Composables.HorizontalDivider(null, 0.0f, 0L, composer, 0, 7)
            // The video quality row repeats the download quality layout, with its own click
            // handler and the test tag btn_video_quality.
            val videoQualityButton = modifier.testTag("btn_video_quality").fillMaxWidth(1.0f).height(rowHeight.dp)
            val videoQualityChanged = composer.changed(onVideoQualityClick)
            var onVideoQualityRowClick = composer.rememberedValue()
            if (videoQualityChanged || onVideoQualityRowClick === Composer.Empty) {
                // Rebuilt only when onVideoQualityClick changes, the same way as the download
                // quality handler.
                onVideoQualityRowClick = { onVideoQualityClick() }
                composer.updateRememberedValue(onVideoQualityRowClick)
            }
            val videoQualityRowModifier = videoQualityButton.clickable(onClick = onVideoQualityRowClick as () -> Unit)
            val videoQualityRowPolicy = Composables.rowMeasurePolicy(spaceBetween, centerVertically, composer)
            val videoQualityRowKeyHash = composer.compoundKeyHash
            val videoQualityRowLocals = composer.currentCompositionLocalMap
            val videoQualityRowNodeModifier = composer.materialize(videoQualityRowModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(createNode)
            } else {
                composer.useNode()
            }
            Composables.set(composer, videoQualityRowPolicy, setMeasurePolicy)
            Composables.set(composer, videoQualityRowLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != videoQualityRowKeyHash) {
                composer.updateRememberedValue(videoQualityRowKeyHash)
                composer.apply(videoQualityRowKeyHash, setKeyHash)
            }
            Composables.set(composer, videoQualityRowNodeModifier, setModifier)
            val videoQualityTextsModifier = with(rowScope) { modifier.weight(1.0f) }
            val videoQualityTextsPolicy = Composables.columnMeasurePolicy(top, start, composer)
            val videoQualityTextsKeyHash = composer.compoundKeyHash
            val videoQualityTextsLocals = composer.currentCompositionLocalMap
            val videoQualityTextsNodeModifier = composer.materialize(videoQualityTextsModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(createNode)
            } else {
                composer.useNode()
            }
            Composables.set(composer, videoQualityTextsPolicy, setMeasurePolicy)
            Composables.set(composer, videoQualityTextsLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != videoQualityTextsKeyHash) {
                composer.updateRememberedValue(videoQualityTextsKeyHash)
                composer.apply(videoQualityTextsKeyHash, setKeyHash)
            }
            Composables.set(composer, videoQualityTextsNodeModifier, setModifier)
            Composables.Text(
                Composables.stringResource(R.string.video_settings_streaming_quality, composer), null, colors.textPrimary.value.toLong(), 0L, null, 0L, null, 0L,
                0, false, 0, 0, null, styles.titleMedium, composer, 0, 0, 131066
            )
            Composables.Spacer(modifier.height(smallSpace.dp), composer)
            // The video quality caption follows settings.streamingQuality, the same way the download
            // quality caption follows settings.downloadQuality.
            Composables.Text(
                Composables.stringResource(settings.streamingQuality.titleResId, composer), null, colors.textSecondary.value.toLong(),
                0L, null, 0L, null, 0L, 0, false, 0, 0, null, styles.bodySmall, composer,
                0, 0, 131066
            )
            composer.endNode()
            val videoChevron = Icons.AutoMirrored.Filled.KeyboardArrowRight
            val videoChevronTint = colors.textSecondary.value.toLong()
            // Same chevron, description and tint as the download quality row.
            Composables.Icon(videoChevron, Composables.stringResource(R.string.video_settings_open, composer), null, videoChevronTint, composer, 0, 4)
            composer.endNode()
            // Last divider, after the video quality row and still inside the options column.
            Composables.HorizontalDivider(null, 0.0f, 0L, composer, 0, 7)
            composer.endNode()
            composer.endNode()
            composer.endNode()
            // The final four endNode() calls close the options column, card, column and root, in
            // that order. This body opens ten nodes: root, column, card, options, and the row and
            // text column for each of wifi, download quality and video quality. It therefore needs
            // ten endNode() calls in all. Adding a node without its own endNode() breaks this count.
            composer.endNode()
        } else {
            // When shouldExecute returns false, skipToGroupEnd keeps the nodes and remembered
            // slots from the previous pass, so none of the node opens and closes above run again.
            composer.skipToGroupEnd()
        }
        // The body's result is always Unit, which invoke passes on as Any?.
        return Unit
    }

    /**
     * Called as a three-argument function: the padding, the composer and the changed mask are
     * forwarded unchanged to the body that tag selects.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Tags whose body is not in the build (src/left-out, the file of the same name) fall to the default, which
        // does nothing.
        return when (tag) {
            // Tag 3 is the value the secondary constructor sets, so objects built that way always
            // run the download settings body.
            3 -> downloadSettingsContent(p1, p2, p3)
            else -> Unit
        }
    }
}
