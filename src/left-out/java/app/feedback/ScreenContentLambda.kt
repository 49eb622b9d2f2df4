/*
 * Packs one of several composable bodies into a single callable object: an int kind plus four
 * untyped slots, which invoke casts back to the types its chosen branch expects. The constructors
 * differ only in which arguments land in which slot, so the constructor used and the kind must
 * agree, or the casts fail while composing. Kinds 0 to 6 each draw their own body, and any other
 * kind draws the panel screen in the last branch. State comes from the caller as MutableState
 * objects and plain values; branches read them on each composition, and kind 0 also writes typed
 * text back into its state.
 */
package app.feedback

import android.os.Environment
import android.os.StatFs
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import banners.NoticeBanner
import cards.CardItem
import cards.CardItemContent
import com.google.android.gms.internal.cast.y7_2
import common.ReportBody
import common.ReportHeader
import common.appShapes
import components.BackButton
import components.ScreenEventsHandler
import components.TitleText
import components.TopBar
import components.WideButton
import components.headerInsets
import components.screenInsets
import data.DialogInfo
import data.LinkTarget
import details.DetailsContent
import details.DetailsState
import entries.StorageEntryRow
import app.dialog.j2_2
import layout.ScreenEvents
import layout.WindowLayout
import notices.NoticeItem
import notices.NoticeItemContent
import panel.PanelContent
import panel.PanelState
import screen.ContentLoaded
import app.comments.ContentState
import sections.SectionItem
import sections.SectionItemContent
import storage.StorageDialogDefaults
import storage.StorageSummary
import theme.appColors
import theme.appTypography
import widgets.StorageUsageBar
import widgets.toolbarHeight

/**
 * Content blocks of several dialogs, list items and screens; [kind] selects which one is drawn.
 */
@Suppress("UNCHECKED_CAST")
class ScreenContentLambda private constructor(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
) {

    /**
     * Fixed to kind 1. Arguments fill the slots in the order given, which is the layout branch 1
     * casts: scroll state, summary, dialog info, then the click action.
     */
    constructor(
        scrollState: ScrollState,
        summary: StorageSummary,
        info: DialogInfo,
        onClick: () -> Unit,
    ) : this(1, scrollState, summary, info, onClick)

    /**
     * Arguments are stored out of order: `fourth` goes to the `fourth` slot and `state` to
     * `second`. This lets kinds 0, 2, 3, 4 and 6 always read their MutableState from `second`.
     */
    constructor(first: Any?, fourth: Any?, third: Any?, state: MutableState<*>, kind: Int) :
        this(kind, first, state, third, fourth)

    /**
     * `callback` lands in `fourth`. This fits kind 5, which reads `second` as the title String and
     * `fourth` as the back action.
     */
    constructor(first: Any?, second: Any?, callback: () -> Unit, third: Any?, kind: Int) :
        this(kind, first, second, third, callback)

    /**
     * Fixed to kind 7. Any kind outside 0..6 also falls through to the same `else` branch.
     */
    constructor(
        layout: WindowLayout,
        onBack: () -> Unit,
        panelState: PanelState,
        onChange: (Any?) -> Unit,
    ) : this(7, layout, panelState, onChange, onBack)

    /**
     * `scope` must be PaddingValues for kinds 2, 5 and 7 and is ignored by the rest. A mismatched
     * type throws ClassCastException during composition.
     */
    @Composable
    operator fun invoke(scope: Any?) {
        // Every branch casts the slots to fixed types, so the constructor used must match the slot
        // layout the branch expects.
        when (kind) {
            // Built with the MutableState constructor. That constructor's second argument is the
            // cancel action (fourth slot) and its third is the confirm action (third slot), so
            // swapping them swaps the two buttons.
            0 -> {
                val fieldModifier = first as Modifier
                val text = second as MutableState<String>
                val onCancel = fourth as () -> Unit
                val onConfirm = third as () -> Unit
                Column(
                    modifier = Modifier.fillMaxWidth().padding(32.dp),
                    verticalArrangement = Arrangement.spacedBy(20.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        text = stringResource(2131886390),
                        color = MaterialTheme.appColors.primaryText,
                        style = MaterialTheme.appTypography.title,
                    )
                    Text(
                        text = stringResource(2131886388),
                        color = MaterialTheme.appColors.primaryText,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.appTypography.body,
                    )
                    // Each edit writes into the caller's state. The next composition then reads
                    // text.value for both the field and the confirm check below, so the button
                    // updates as the user types.
                    TextField(
                        value = text.value,
                        onValueChange = { text.value = it },
                        modifier = Modifier.fillMaxWidth().then(fieldModifier),
                        textStyle = MaterialTheme.appTypography.input,
                        placeholder = feedbackPlaceholder,
                        shape = MaterialTheme.appShapes.input,
                        colors = TextFieldDefaults.colors(
                            focusedTextColor = MaterialTheme.appColors.inputText,
                            unfocusedTextColor = MaterialTheme.appColors.inputText,
                            focusedContainerColor = MaterialTheme.appColors.inputBackground,
                            unfocusedContainerColor = MaterialTheme.appColors.inputBackground,
                            unfocusedIndicatorColor = MaterialTheme.appColors.inputBorder,
                        ),
                    )
                    Row(horizontalArrangement = Arrangement.spacedBy(24.dp)) {
                        DialogSecondaryButton(stringResource(2131886428), onCancel)
                        // Confirm stays disabled only for an empty string. Whitespace-only text
                        // enables it.
                        DialogPrimaryButton(
                            text = stringResource(2131886448),
                            onClick = onConfirm,
                            enabled = text.value.isNotEmpty(),
                        )
                    }
                }
            }
            // Storage dialog: the title row, a capped scrolling list of entries, a usage bar built
            // from live partition figures, the description and one full-width button.
            1 -> {
                val scrollState = first as ScrollState
                val summary = second as StorageSummary
                val info = third as DialogInfo
                val onClick = fourth as () -> Unit
                Column(
                    modifier = Modifier.fillMaxWidth().padding(20.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        val icon = info.icon
                        // Without an icon, both the image and its 4dp gap are skipped and the
                        // title starts at the row edge.
                        if (icon != null) {
                            Image(
                                painter = icon,
                                contentDescription = null,
                                modifier = Modifier.size(24.dp),
                            )
                            Spacer(Modifier.width(4.dp))
                        }
                        // The size cap passed in is the dialog title style's font size minus one.
                        // For example, an 18 size gives 17; fontSize.value is the bare number
                        // without its unit.
                        TitleText(
                            text = info.title,
                            style = MaterialTheme.appTypography.dialogTitle,
                            color = MaterialTheme.appColors.secondaryText,
                            maxFontSize = MaterialTheme.appTypography.dialogTitle.fontSize.value - 1,
                        )
                    }
                    // The list height is capped and scrolls inside that cap. The scroll state
                    // belongs to the caller, so the position outlives this branch.
                    Column(
                        Modifier
                            .heightIn(max = StorageDialogDefaults.listMaxHeight())
                            .verticalScroll(scrollState),
                    ) {
                        // Entries are drawn in list order, one row each. An empty list draws no
                        // rows, leaving the scrolling column with no height.
                        for (entry in summary.entries) {
                            StorageEntryRow(entry = entry)
                        }
                    }
                    // Free and total space of the data partition
                    val freeStat = StatFs(Environment.getDataDirectory().path)
                    // Free space counts only blocks available to the app; for example, 1,000,000
                    // blocks × 4096 bytes = 4,096,000,000. Long arithmetic keeps large partitions
                    // from overflowing.
                    val freeBytes = freeStat.availableBlocksLong * freeStat.blockSizeLong
                    // A second StatFs is taken for the same path. Both are read each time this
                    // branch composes, so the figures refresh on every recomposition.
                    val totalStat = StatFs(Environment.getDataDirectory().path)
                    // The total counts every block, including reserved ones, so free plus used
                    // need not add up to this value.
                    val totalBytes = totalStat.blockCountLong * totalStat.blockSizeLong
                    // Receives free and total bytes of the partition and the summary's app bytes,
                    // all as Long values.
                    StorageUsageBar(freeBytes, totalBytes, summary.appBytes)
                    Text(
                        text = info.description,
                        color = MaterialTheme.appColors.secondaryText,
                        style = MaterialTheme.appTypography.body,
                    )
                    // Content and border share the button text colour over the background colour.
                    // The click is wrapped in a new lambda that just calls the caller's action.
                    WideButton(
                        modifier = Modifier.fillMaxWidth(),
                        containerColor = MaterialTheme.appColors.material.background,
                        contentColor = MaterialTheme.appColors.buttonText,
                        borderColor = MaterialTheme.appColors.buttonText,
                        text = stringResource(2131886321),
                        onClick = { onClick() },
                    )
                }
            }
            // Built with the MutableState constructor: events first, the content modifier as the
            // state, the content state third and the host fourth. scope must be the caller's
            // PaddingValues.
            2 -> {
                val events = first as ScreenEvents
                val hostState = fourth as j2_2
                val state = third as ContentState
                val contentModifier = second as MutableState<Modifier>
                val paddingValues = scope as PaddingValues
                // The handler is called before the state check, so events are handled while
                // loading as well as once content is loaded.
                ScreenEventsHandler(events, hostState)
                // Padding comes before background here, so the padded area is left uncoloured and
                // only the inner area gets the background. Kind 3 uses the opposite order.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(paddingValues)
                        .background(MaterialTheme.appColors.material.background),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // A state that is neither Loading nor ContentLoaded draws an empty column.
                    when (state) {
                        is ContentState.Loading -> Box(
                            modifier = Modifier.fillMaxSize(),
                            contentAlignment = Alignment.Center,
                        ) {
                            CircularProgressIndicator(color = MaterialTheme.appColors.material.primary)
                        }
                        is ContentLoaded -> Column(
                            modifier = Modifier
                                .fillMaxHeight()
                                .then(contentModifier.value)
                                .verticalScroll(rememberScrollState()),
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            // The is-check smart-casts state, so report is reachable. The column's
                            // scroll state is remembered inside this branch, so it resets if the
                            // state goes back to Loading and the branch leaves composition.
                            val report = state.report
                            ReportHeader(report.header.title, report.caption, report.image)
                            // Equal 36dp gaps separate the header from the body and follow the
                            // body, so the last content is not flush with the scroll end.
                            Spacer(Modifier.height(36.dp))
                            ReportBody(report)
                            Spacer(Modifier.height(36.dp))
                        }
                    }
                }
            }
            // Built with the MutableState constructor, with the padding as the state. item must be
            // a SectionItemContent or the cast throws. The first lambda puts the item before the
            // two values it receives before calling onAction. The second forwards its one value
            // unchanged.
            3 -> {
                val item = first as SectionItem
                val onAction = fourth as (Any?, Any?, Any?) -> Unit
                val onSelect = third as (Any?) -> Unit
                val horizontalPadding = second as MutableState<Dp>
                // Background is applied before padding so the colour also fills the padded area.
                y7_2.n(
                    Modifier
                        .fillMaxWidth()
                        .background(MaterialTheme.appColors.material.background)
                        .padding(horizontal = horizontalPadding.value)
                        .padding(top = 32.dp),
                    (item as SectionItemContent).section,
                    { key: Any?, value: Any? -> onAction(item, key, value) },
                    { selected: Any? -> onSelect(selected) },
                )
            }
            // item must be a CardItemContent. Unlike kind 3, the horizontal padding is passed as a
            // separate value rather than applied to the modifier, and the outer modifier has fixed
            // 8dp by 16dp padding. The action lambda takes three values and drops the third, so
            // onAction gets the item and the first two.
            4 -> {
                val item = first as CardItem
                val onAction = fourth as (Any?, Any?, Any?) -> Unit
                val onSelect = third as (Any?) -> Unit
                val horizontalPadding = second as MutableState<Dp>
                y7_2.b(
                    Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 16.dp),
                    horizontalPadding.value,
                    (item as CardItemContent).card,
                    { key: Any?, value: Any?, _: Any? -> onAction(item, key, value) },
                    { selected: Any? -> onSelect(selected) },
                )
            }
            // Built with the callback constructor: layout first, title second, details third and
            // the back action in the fourth slot. scope is the caller's padding.
            5 -> {
                val layout = first as WindowLayout
                val title = second as String
                val onBack = fourth as () -> Unit
                val details = third as DetailsState
                val paddingValues = scope as PaddingValues
                // Keyed on layout, so the width modifier is rebuilt only when the layout changes.
                // It is either full width or capped at 560dp.
                val contentModifier = remember(layout) {
                    // The modifier is held in a MutableState, but nothing here writes to it. A new
                    // layout yields a new state object through the remember key.
                    mutableStateOf(layout.select(Modifier.fillMaxWidth(), Modifier.widthIn(max = 560.dp)))
                }
                // TopCenter centres the column horizontally whenever its width is capped.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(paddingValues)
                        .headerInsets()
                        .screenInsets(),
                    contentAlignment = Alignment.TopCenter,
                ) {
                    // The width chosen above applies to the whole column, so the top bar and the
                    // details surface always share one width.
                    Column(contentModifier.value) {
                        Box(
                            modifier = Modifier.fillMaxWidth().toolbarHeight(),
                            contentAlignment = Alignment.CenterStart,
                        ) {
                            // The back button is always shown, and pressing it calls the stored
                            // back action directly.
                            TopBar(title = title, showBackButton = true, onBack = onBack)
                        }
                        // The surface fills whatever space remains under the toolbar row and
                        // paints the background behind the details.
                        Surface(
                            modifier = Modifier.fillMaxSize(),
                            color = MaterialTheme.appColors.material.background,
                        ) {
                            DetailsContent(details)
                        }
                    }
                }
            }
            // Built with the MutableState constructor: the notice item first, the open action as
            // its second argument (fourth slot), the link target third and the extra modifier as
            // the state. item must be a NoticeItemContent.
            6 -> {
                val item = first as NoticeItem
                val onOpen = fourth as (Any?) -> Unit
                val target = third as LinkTarget
                val extraModifier = second as MutableState<Modifier>
                // The caller's modifier is chained after full width and 12dp vertical padding. The
                // item's name is formatted into the first string, and a tap passes the stored
                // target, not the item, to onOpen.
                NoticeBanner(
                    Modifier.fillMaxWidth().padding(vertical = 12.dp).then(extraModifier.value),
                    painterResource(2131231032),
                    stringResource(2131886588, (item as NoticeItemContent).data.name),
                    stringResource(2131886585),
                    { onOpen(target) },
                )
            }
            else -> {
                // Reached for kind 7 and for any kind outside 0..6. Slots follow the kind-7
                // constructor: layout first, panel state second, change callback third and back
                // action fourth.
                val layout = first as WindowLayout
                val onBack = fourth as () -> Unit
                val panelState = second as PanelState
                val onChange = third as (Any?) -> Unit
                val paddingValues = scope as PaddingValues
                // Same keyed width choice as kind 5: full width or capped at 560dp.
                val contentModifier = remember(layout) {
                    mutableStateOf(layout.select(Modifier.fillMaxWidth(), Modifier.widthIn(max = 560.dp)))
                }
                // Unlike kind 5, this box fills the full size and applies only the screen insets.
                // The header inset moves to the toolbar row below.
                Box(
                    modifier = Modifier.fillMaxSize().padding(paddingValues).screenInsets(),
                    contentAlignment = Alignment.TopCenter,
                ) {
                    Column(contentModifier.value) {
                        // Here the header inset applies only to the toolbar row, whereas kind 5
                        // applies it to the whole screen box.
                        Box(
                            modifier = Modifier.fillMaxWidth().headerInsets().toolbarHeight(),
                            contentAlignment = Alignment.CenterStart,
                        ) {
                            BackButton(onClick = { onBack() })
                            // The title is padded 56dp on both sides, so it stays centred across
                            // the full width while the back button sits at the start of the same
                            // box. Long titles are cut to one line with an ellipsis.
                            Text(
                                text = stringResource(2131886367),
                                modifier = Modifier.fillMaxWidth().padding(horizontal = 56.dp),
                                color = MaterialTheme.appColors.primaryText,
                                textAlign = TextAlign.Center,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = MaterialTheme.appTypography.title,
                            )
                        }
                        // A fixed 6dp gap separates the toolbar row from the shaped panel surface.
                        Spacer(Modifier.height(6.dp))
                        Surface(
                            shape = MaterialTheme.appShapes.panel,
                            color = MaterialTheme.appColors.material.background,
                        ) {
                            // The same back action is handed to the panel, so it can close the
                            // screen just as the toolbar button does.
                            PanelContent(panelState, onBack, onChange)
                        }
                    }
                }
            }
        }
    }
}
