/*
 * Renders one of four Compose content blocks, chosen by an integer kind and drawn from six untyped
 * fields: a delete confirmation dialog, a calendar reassignment dialog, a list of calendar
 * dropdown entries, or an event card. Each secondary constructor fixes which kind of object goes
 * in each field, and invoke sends composition to the one private composable that casts those
 * fields back for its kind. The onConfirm and onDismiss fields hold callbacks for the dialogs and
 * the dropdown, but plain strings for the card. The enabled flag changes meaning by kind: it shows
 * the dialog buttons, swaps buttons for a progress view, adds a create entry, or shows a timer
 * icon.
 */
package app.feedback

import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Timer
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.components.AppButton
import app.components.AppTextButton
import app.menu.DropdownOption
import app.model.CalendarData
import app.model.CalendarOption
import app.model.EventItem
import app.theme.appColors
import app.theme.appShapes
import app.theme.appTypography

/**
 * Composable content blocks selected by [kind]:
 * 0 = delete dialog, 1 = calendar reassign dialog, 2 = calendar dropdown items, 3 = event card.
 */
class ComposeContent private constructor(
    val kind: Int,
    val data: Any?,
    val value: Any?,
    val enabled: Boolean,
    val onConfirm: Any?,
    val onDismiss: Any?
) {
    /**
     * The caller picks the kind here, so data, value and the two lambdas must match what that
     * kind's composable casts them to; nothing checks this at construction.
     */
    constructor(data: Any?, value: Any?, enabled: Boolean, onConfirm: () -> Unit, onDismiss: () -> Unit, kind: Int) : this(kind, data, value, enabled, onConfirm, onDismiss)
    /**
     * Fixes kind 3 and puts two strings in the callback slots: onConfirm carries the caption label
     * and onDismiss the subtitle line shown under the title.
     */
    constructor(data: EventItem, enabled: Boolean, value: String, onConfirm: String, onDismiss: String) : this(3, data, value, enabled, onConfirm, onDismiss)
    /**
     * Fixes kind 2; value is the menu's expanded state, and the onDismiss slot carries the
     * per-option selection callback rather than a dismiss action.
     */
    constructor(enabled: Boolean, onConfirm: () -> Unit, data: List<*>, value: MutableState<Boolean>, onDismiss: (CalendarOption) -> Unit) : this(2, data, value, enabled, onConfirm, onDismiss)

    /**
     * The branch is chosen again on every recomposition, and any kind other than 0, 1 or 2 falls
     * through to the card, so an object with kind 5 also casts data to EventItem.
     */
    @Composable
    operator fun invoke(scope: Any) {
        when (kind) {
            0 -> defaultDialogContent()
            1 -> calendarDialogContent()
            2 -> dropdownContent()
            else -> cardContent()
        }
    }

    @Composable
    private fun defaultDialogContent() {
        // These casts throw ClassCastException during composition if the object was built with
        // fields for another kind; here data is the modifier passed to the delete image and value
        // is the message text.
        val imageModifier = data as Modifier
        val text = value as String
        @Suppress("UNCHECKED_CAST")
        val onConfirmAction = onConfirm as () -> Unit
        @Suppress("UNCHECKED_CAST")
        val onDismissAction = onDismiss as () -> Unit
        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 32.dp, vertical = 46.dp),
            verticalArrangement = Arrangement.spacedBy(28.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(R.drawable.icon_delete),
                contentDescription = null,
                modifier = imageModifier,
                contentScale = ContentScale.Fit
            )
            Text(
                stringResource(R.string.delete_title),
                color = MaterialTheme.appColors.textPrimary,
                style = MaterialTheme.appTypography.subtitle
            )
            Text(
                text,
                color = MaterialTheme.appColors.textPrimary,
                textAlign = TextAlign.Center,
                style = MaterialTheme.appTypography.body
            )
            // When enabled is false only the image and the two texts appear, so this content
            // offers no way to call either callback.
            if (enabled) {
                Row(horizontalArrangement = Arrangement.spacedBy(24.dp)) {
                    DialogConfirmButton(stringResource(R.string.delete_button), onConfirmAction)
                    DialogDismissButton(text = stringResource(R.string.dismiss_button), onClick = onDismissAction)
                }
            }
        }
    }

    @Composable
    private fun calendarDialogContent() {
        // The ScrollState comes from the caller, so the scroll position belongs to whoever created
        // this object; verticalScroll lets the column scroll when it is taller than the space it
        // gets.
        val scrollState = data as ScrollState
        // The nullable cast accepts a null value, which the blocks below handle by leaving out the
        // colour row.
        val calendar = value as CalendarData?
        @Suppress("UNCHECKED_CAST")
        val onConfirmAction = onConfirm as () -> Unit
        @Suppress("UNCHECKED_CAST")
        val onDismissAction = onDismiss as () -> Unit
        Column(
            modifier = Modifier.fillMaxWidth().verticalScroll(scrollState).padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(2131231023),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp)
                )
                Text(
                    stringResource(2131887002),
                    Modifier.fillMaxWidth(),
                    color = MaterialTheme.appColors.textSecondary,
                    style = MaterialTheme.appTypography.heading
                )
            }
            // The row with the colour dot and underlined name appears only when a current calendar
            // is given.
            if (calendar != null) {
                Row(
                    modifier = Modifier.fillMaxWidth()
                        .clip(MaterialTheme.appShapes.medium)
                        .background(MaterialTheme.appColors.surfaceVariant)
                        .padding(horizontal = 16.dp, vertical = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Colour dot of the current calendar
                    Box(Modifier.size(18.dp).clip(CircleShape).background(Color(calendar.color)))
                    Text(
                        calendar.name,
                        color = MaterialTheme.appColors.textSecondary,
                        style = MaterialTheme.appTypography.body.copy(textDecoration = TextDecoration.Underline)
                    )
                }
            }
            // With no calendar the title string is formatted with an empty name instead of being
            // skipped.
            val title = calendar?.name ?: ""
            Text(
                stringResource(R.string.reassign_calendar_title, title),
                Modifier.fillMaxWidth(),
                color = MaterialTheme.appColors.textSecondary,
                style = MaterialTheme.appTypography.body
            )
            // While enabled is true the buttons are replaced by a spinner and a description, so
            // neither callback can be reached until the caller passes false.
            if (enabled) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(24.dp),
                        color = MaterialTheme.appColors.scheme.primary
                    )
                    Text(
                        stringResource(R.string.reassign_calendar_description),
                        color = MaterialTheme.appColors.textSecondary,
                        style = MaterialTheme.appTypography.body
                    )
                }
            } else {
                // Both buttons wrap the stored callbacks in new lambdas, which then invoke them on
                // click.
                AppButton(
                    Modifier.fillMaxWidth(),
                    MaterialTheme.appColors.scheme.background,
                    MaterialTheme.appColors.onButton,
                    MaterialTheme.appColors.onButton,
                    stringResource(R.string.reassign_calendar_warning),
                    onClick = { onConfirmAction() }
                )
                AppTextButton(
                    Modifier.fillMaxWidth(),
                    stringResource(R.string.dismiss_button),
                    { onDismissAction() }
                )
            }
        }
    }

    @Composable
    private fun dropdownContent() {
        @Suppress("UNCHECKED_CAST")
        val onConfirmAction = onConfirm as () -> Unit
        val options = data as List<*>
        @Suppress("UNCHECKED_CAST")
        val expanded = value as MutableState<Boolean>
        @Suppress("UNCHECKED_CAST")
        val onSelect = onDismiss as (CalendarOption) -> Unit
        // When enabled, a create entry and a divider go above the calendar list; picking create
        // closes the menu before calling onConfirm.
        if (enabled) {
            DropdownOption(
                stringResource(R.string.reassign_calendar_create),
                MaterialTheme.appColors.textSecondary,
                onClick = {
                    expanded.value = false
                    onConfirmAction()
                }
            )
            HorizontalDivider(
                modifier = Modifier.padding(horizontal = 16.dp),
                color = MaterialTheme.appColors.divider
            )
        }
        // With three options lastIndex is 2, so dividers follow indexes 0 and 1 only; an empty
        // list draws no entries, leaving only the optional create entry.
        for ((index, item) in options.withIndex()) {
            // Every list element must be a CalendarOption, otherwise this cast throws at
            // composition.
            val option = item as CalendarOption
            DropdownOption(
                option.name,
                MaterialTheme.appColors.textSecondary,
                Color(option.color),
                {
                    // The menu is closed first, then the selected option goes to the callback, for
                    // each entry the same way.
                    expanded.value = false
                    onSelect(option)
                }
            )
            // Divider between entries, none after the last one
            if (index < options.lastIndex) {
                HorizontalDivider(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    color = MaterialTheme.appColors.divider
                )
            }
        }
    }

    @Composable
    private fun cardContent() {
        // For the card, data is the event, value the header text, and the two callback slots hold
        // the caption label and subtitle strings.
        val info = data as EventItem
        val header = value as String
        val label = onConfirm as String
        val subtitle = onDismiss as String
        Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
            // Whether the header row is shown depends on the event's own header being non-null,
            // but the text drawn is the header string passed to the constructor.
            if (info.header != null) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The timer icon and its 8 dp gap appear only when enabled, so a disabled card
                    // shows the header text flush left.
                    if (enabled) {
                        Icon(
                            Icons.Filled.Timer,
                            contentDescription = null,
                            modifier = Modifier.size(24.dp),
                            tint = MaterialTheme.appColors.accent
                        )
                        Spacer(Modifier.width(8.dp))
                    }
                    Text(
                        header,
                        color = MaterialTheme.appColors.textPrimary,
                        fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.appTypography.subtitle
                    )
                }
                // This 8 dp gap goes with the header row, so cards without a header start directly
                // with the title block.
                Spacer(Modifier.height(8.dp))
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Weight 1 lets the text column take all width left over after the arrow, which
                // keeps the arrow at the right edge however long the title is.
                Column(modifier = Modifier.weight(1.0f)) {
                    // An empty label skips both the caption and its 4 dp spacer, so the title
                    // moves up to the top of the column.
                    if (label.length > 0) {
                        Text(
                            label,
                            color = MaterialTheme.appColors.scheme.primary,
                            style = MaterialTheme.appTypography.caption
                        )
                        Spacer(Modifier.height(4.dp))
                    }
                    Text(
                        info.title,
                        color = MaterialTheme.appColors.textPrimary,
                        fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.appTypography.title
                    )
                    Spacer(Modifier.height(4.dp))
                    Text(
                        subtitle,
                        color = MaterialTheme.appColors.textTertiary,
                        style = MaterialTheme.appTypography.caption
                    )
                }
                // The auto-mirrored arrow flips to point left in right-to-left layouts.
                Icon(
                    Icons.AutoMirrored.Filled.KeyboardArrowRight,
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = MaterialTheme.appColors.textSecondary
                )
            }
        }
    }
}
