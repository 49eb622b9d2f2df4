/*
 * Builds the Compose pieces of a calendar settings dialog: a name field, a colour picker and a
 * status dropdown, stacked inside ActionDialog. Each piece keeps its own UI state, such as open
 * flags, measured widths and saved text or colour, and reports changes upward through callbacks.
 * ActionDialog keeps its own saved copy of the name and colour and hands both to onAction only
 * when OK is pressed. Both dropdowns measure their anchor row after layout and give the menu that
 * same width. The JvmName annotation makes these top-level functions appear to JVM callers as
 * members of SettingsComponents.
 */
@file:JvmName("SettingsComponents")

package app.calendar

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.calendar.ColorSource as SyncTheme
import app.calendar.SaveMode as DialogType
import app.theme.AppColors
import app.theme.AppTypography
import app.theme.appColors
import app.theme.appTypography
import app.ui.roundedCorners
import org.openedx.app.R

/**
 * Shows the current status in a bordered row that opens a menu of items when tapped. Picking an
 * item closes the menu and passes the item to onSelect. When enabled is true, an extra "+" entry
 * closes the menu and calls onAction.
 */
@Composable
fun StatusSection(
    items: List<Any?>,
    enabled: Boolean,
    status: StatusState?,
    onAction: () -> Unit,
    onSelect: (Any?) -> Unit
) {
    val density = LocalDensity.current
    // Local to this composable and not saved, so the menu starts closed again after recreation.
    var expanded by remember { mutableStateOf(false) }
    // Width of the anchor row, so the dropdown matches it
    var menuWidth by remember { mutableStateOf(300.dp) }

    // A null status shows the running text, Idle shows the idle text, and Ok shows the name of its
    // item.
    val statusText = when (status) {
        StatusState.Idle -> stringResource(R.string.status_idle)
        is StatusState.Ok -> status.item.name
        null -> stringResource(R.string.status_running)
    }

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // The anchor row toggles the menu on each tap. Its measured pixel width becomes the menu
        // width, for example 1080 px at density 3 gives 360.dp. The 300.dp default holds only
        // until the first layout pass.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 48.dp)
                .clip(MaterialTheme.shapes.large)
                .border(1.dp, MaterialTheme.appColors.border, MaterialTheme.shapes.large)
                .onGloballyPositioned { coordinates ->
                    menuWidth = with(density) { coordinates.size.width.toDp() }
                }
                .clickable { expanded = !expanded },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = statusText,
                modifier = Modifier.weight(1f).padding(horizontal = 16.dp),
                color = MaterialTheme.appColors.text,
                style = MaterialTheme.appTypography.body
            )
            // The arrow flips straight to 180 degrees with no animation, unlike the animated arrow
            // in ColorChoiceSection.
            Icon(
                Icons.Filled.ArrowDropDown,
                contentDescription = null,
                modifier = Modifier
                    .padding(end = 16.dp)
                    .rotate(if (expanded) 180f else 0f),
                tint = MaterialTheme.appColors.text
            )
        }
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
            modifier = Modifier
                .roundedCorners(8.dp)
                .height(180.dp)
                .width(menuWidth)
                .background(MaterialTheme.appColors.colorScheme.background)
                .border(1.dp, MaterialTheme.appColors.border, MaterialTheme.shapes.large)
                .roundedCorners(8.dp)
        ) {
            // Each item is labelled with its toString(), so a null entry is shown as the text
            // "null" and is still passed to onSelect.
            items.forEach { item ->
                DropdownMenuItem(
                    text = { Text(item.toString()) },
                    onClick = {
                        expanded = false
                        onSelect(item)
                    }
                )
            }
            // The extra entry shows only the Add icon. It is left out entirely when enabled is
            // false, so the menu then lists only the items.
            if (enabled) {
                DropdownMenuItem(
                    text = { Icon(Icons.Filled.Add, contentDescription = null) },
                    onClick = {
                        expanded = false
                        onAction()
                    }
                )
            }
        }
    }
}

/**
 * A menu row showing a coloured dot, a label and an optional trailing icon. The colour picker uses
 * it for each theme entry.
 */
@Composable
fun ActionButton(
    text: String,
    color: Color,
    icon: ImageBitmap? = null,
    onClick: () -> Unit
) {
    DropdownMenuItem(
        text = {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Divider(color = color)
                Text(text, modifier = Modifier.padding(start = 8.dp))
                icon?.let { Icon(it, contentDescription = null) }
            }
        },
        onClick = onClick,
        modifier = Modifier.background(MaterialTheme.appColors.colorScheme.background)
    )
}

/**
 * A titled single-line text field that passes the full text to onSelect on every edit, not only
 * when editing ends.
 */
@Composable
fun DropdownField(modifier: Modifier = Modifier, onSelect: (String) -> Unit) {
    val focusManager = LocalFocusManager.current
    // TextFieldValue.Saver keeps the cursor and selection as well as the text across recreation.
    // The field starts empty.
    var value by rememberSaveable(stateSaver = TextFieldValue.Saver) { mutableStateOf(TextFieldValue("")) }

    Column(modifier = modifier) {
        Text(
            text = stringResource(R.string.calendar_name),
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.appColors.title,
            style = MaterialTheme.appTypography.sectionTitle
        )
        Spacer(Modifier.height(8.dp))
        OutlinedTextField(
            value = value,
            onValueChange = {
                value = it
                onSelect(it.text)
            },
            modifier = Modifier.fillMaxWidth().height(48.dp),
            textStyle = MaterialTheme.appTypography.body,
            placeholder = { Text(stringResource(R.string.calendar_name)) },
            keyboardOptions = KeyboardOptions.Default.copy(
                capitalization = KeyboardCapitalization.Sentences,
                imeAction = ImeAction.Done
            ),
            // Every keyboard action just drops the focus
            keyboardActions = KeyboardActions(onAny = { focusManager.clearFocus() }),
            singleLine = true,
            shape = MaterialTheme.shapes.large,
            colors = OutlinedTextFieldDefaults.colors(
                focusedTextColor = MaterialTheme.appColors.title,
                unfocusedTextColor = MaterialTheme.appColors.title,
                unfocusedBorderColor = MaterialTheme.appColors.border
            )
        )
    }
}

/**
 * Despite its name, this draws an 18.dp filled circle in the given colour, used as a colour
 * swatch.
 */
@Composable
fun Divider(modifier: Modifier = Modifier, color: Color) {
    Box(
        modifier = modifier
            .size(18.dp)
            .clip(CircleShape)
            .background(color)
    )
}

/** [Divider] in the compiled form that the lowered RetryLambda calls: the colour as its long bits, bit 0 of [defaults] for the default modifier. */
@Suppress("UNCHECKED_CAST")
fun Divider(modifier: Modifier?, color: Long, composer: Composer, changed: Int, defaults: Int) {
    // Converting to ULong picks Color's packed-value constructor, so the long is read as Color's
    // own stored bits and not as an ARGB number.
    val content: @Composable () -> Unit = { Divider(if (defaults and 1 != 0) Modifier else modifier!!, Color(color.toULong())) }
    (content as (Composer, Int) -> Unit)(composer, changed)
}

/**
 * Shows the selected theme as a swatch plus its title, with a menu listing every SyncTheme entry
 * in declaration order. Choosing one updates the local selection, closes the menu and passes the
 * theme to onChoose.
 */
@Composable
fun ColorChoiceSection(modifier: Modifier = Modifier, onChoose: (SyncTheme) -> Unit) {
    val density = LocalDensity.current
    var expanded by remember { mutableStateOf(false) }
    // rememberSaveable, so the choice survives recreation. ACCENT is also ActionDialog's
    // starting color, so both agree on first show.
    var selected by rememberSaveable { mutableStateOf(SyncTheme.ACCENT) }
    var menuWidth by remember { mutableStateOf(300.dp) }
    // Animates the arrow between 0 and 180 degrees whenever the open flag changes.
    val rotation by animateFloatAsState(if (expanded) 180f else 0f)

    Column(modifier = modifier) {
        Text(
            text = stringResource(R.string.calendar_color),
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.appColors.title,
            style = MaterialTheme.appTypography.sectionTitle
        )
        Spacer(Modifier.height(8.dp))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .clip(MaterialTheme.shapes.large)
                .border(1.dp, MaterialTheme.appColors.border, MaterialTheme.shapes.large)
                .onGloballyPositioned { coordinates ->
                    menuWidth = with(density) { coordinates.size.width.toDp() }
                }
                .clickable { expanded = !expanded },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The swatch carries the 16.dp start padding, so the title beside it needs only 8.dp.
            Divider(Modifier.padding(start = 16.dp), Color(selected.color))
            Text(
                text = stringResource(selected.titleRes),
                modifier = Modifier.weight(1f).padding(horizontal = 8.dp),
                color = MaterialTheme.appColors.text,
                style = MaterialTheme.appTypography.body
            )
            Icon(
                Icons.Filled.ArrowDropDown,
                contentDescription = null,
                modifier = Modifier
                    .padding(end = 16.dp)
                    .rotate(rotation),
                tint = MaterialTheme.appColors.text
            )
        }
        Spacer(Modifier.padding(top = 4.dp))
        // Same width-matching approach as StatusSection, but taller, 240.dp, because it lists
        // every theme.
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
            modifier = Modifier
                .roundedCorners(8.dp)
                .height(240.dp)
                .width(menuWidth)
                .background(MaterialTheme.appColors.colorScheme.background)
                .border(1.dp, MaterialTheme.appColors.border, MaterialTheme.shapes.large)
                .roundedCorners(8.dp)
        ) {
            SyncTheme.entries.forEach { theme ->
                ActionButton(
                    text = stringResource(theme.titleRes),
                    color = Color(theme.color),
                    onClick = {
                        selected = theme
                        expanded = false
                        onChoose(theme)
                    }
                )
            }
        }
    }
}

/**
 * Stacks the name field above the colour picker and forwards their callbacks unchanged: header
 * receives each text edit and content receives each chosen theme.
 */
@Composable
fun SettingsColumn(header: (String) -> Unit, content: (SyncTheme) -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        DropdownField(onSelect = header)
        ColorChoiceSection(onChoose = content)
    }
}

/**
 * A modal dialog whose title depends on status. The name and colour are gathered from
 * SettingsColumn into the dialog's own saved state, and OK passes the current pair to onAction.
 * Cancel and an outside dismissal both call onClose, and this function never closes the dialog
 * itself.
 */
@Composable
fun ActionDialog(
    modifier: Modifier = Modifier,
    status: DialogType,
    items: List<Any?>,
    dismissable: Boolean,
    onClose: () -> Unit,
    onAction: (String, SyncTheme) -> Unit,
    onSelect: (Any?) -> Unit
) {
    val scrollState = rememberScrollState()
    // The when covers both DialogType values, CREATE_NEW and UPDATE, with no else branch.
    val title = when (status) {
        DialogType.CREATE_NEW -> stringResource(R.string.calendar_new)
        DialogType.UPDATE -> stringResource(R.string.calendar_update)
    }
    // Updated by every keystroke in DropdownField. Pressing OK before any typing sends an empty
    // string.
    var name by rememberSaveable { mutableStateOf("") }
    var selectedColor by rememberSaveable { mutableStateOf(SyncTheme.ACCENT) }
    val selectedStatus by remember { mutableStateOf<StatusState?>(null) }

    Dialog(onDismissRequest = onClose) {
        // Padding is applied after verticalScroll, so the 16.dp inset sits inside the scrolling
        // area and scrolls with the content.
        Column(
            modifier = modifier
                .background(MaterialTheme.appColors.colorScheme.background, MaterialTheme.shapes.large)
                .verticalScroll(scrollState)
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            Text(text = title, style = MaterialTheme.appTypography.sectionTitle)
            SettingsColumn(header = { name = it }, content = { selectedColor = it })
            // onAction is wired to onClose, so the status menu's "+" entry closes the dialog.
            // dismissable decides whether that entry is shown at all.
            StatusSection(
                items = items,
                enabled = dismissable,
                status = selectedStatus,
                onAction = onClose,
                onSelect = onSelect
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End
            ) {
                TextButton(onClick = onClose) {
                    Text(stringResource(android.R.string.cancel))
                }
                // Reads name and selectedColor at click time, so it always sends the latest edits.
                TextButton(onClick = { onAction(name, selectedColor) }) {
                    Text(stringResource(android.R.string.ok))
                }
            }
        }
    }
}

// The theme's names for the colours and styles that these components use.
private val AppColors.text get() = textPrimary
/**
 * title and text both resolve to textPrimary, so they currently render in the same colour.
 */
private val AppColors.title get() = textPrimary
/**
 * Body text in the rows and the field uses the theme's bodyMedium style.
 */
private val AppTypography.body get() = bodyMedium
/**
 * Section headings and the dialog title use the theme's titleSmall style.
 */
private val AppTypography.sectionTitle get() = titleSmall
