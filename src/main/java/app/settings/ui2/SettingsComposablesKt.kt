/*
 * Provides the settings-screen composables (a filled text button, an outlined button with optional
 * trailing content, a square icon button, a logout card and a confirm dialog) plus day-level Date
 * helpers. Each composable opens a restart group and builds a dirty bitmask from the caller's
 * changed flags and from changed/changedInstance checks. It then either draws through the
 * Composables bridge or calls skipToGroupEnd. After endRestartGroup it hands the scope a lambda
 * that calls it again with the resolved arguments. The Date helpers share clearTimeFields to drop
 * the time of day.
 */
@file:JvmName("SettingsComposablesKt")
@file:Suppress("UNCHECKED_CAST", "INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.settings.ui2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import app.compose.bridge.Composables
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.size
import androidx.compose.ui.graphics.vector.ImageVector
import app.ui.compose3.ButtonLabelContent
import app.ui.compose3.IconContent
import app.ui.compose3.InfoLambda
import app.ui.compose3.ButtonLambda
import app.ui.compose3.ContentLambda
import app.ui.compose3.LabeledButtonContent
import app.ui.helpers.AuthColors
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.platform.testTag
import app.calendar.CardContentLambda
import app.compose.state.ComposeEffectFunction
import app.profile.ProfileDialogLambda
import java.util.Calendar
import java.util.Date

/**
 * Draws a full-width, 56dp-high rounded button whose label is rendered by ButtonLabelContent in
 * the resolved text colour; defaults bits 8, 0x10 and 0x20 substitute the background, the text
 * colour and enabled=true.
 */
fun showTextButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier,
    backgroundColor: Long,
    textColor: Long,
    enabled: Boolean,
    composer: Composer,
    changed: Int,
    defaults: Int
) {
    var resolvedBackground = backgroundColor
    var resolvedTextColor = textColor
    var resolvedEnabled = enabled
    composer.startRestartGroup(10298112)
    // onClick contributes 32 when its instance differs from the last composition and 16 otherwise,
    // so later masks can tell the two cases apart.
    val clickDirty = changed or (if (composer.changedInstance(onClick)) 32 else 16)
    val modifierDirty = clickDirty or 0x180
    val backgroundDefault = defaults and 8
    // With defaults = 8 the background is not compared at all and gets the fixed bits 0xd80;
    // otherwise composer.changed(backgroundColor) adds 2048 or 1024.
    val backgroundDirty = if (backgroundDefault != 0) {
        clickDirty or 0xd80
    } else {
        (if (composer.changed(backgroundColor)) 2048 else 1024) or modifierDirty
    }
    val textColorDefault = defaults and 0x10
    val colorDirty = if (textColorDefault != 0) {
        backgroundDirty or 0x6000
    } else {
        backgroundDirty or (if (composer.changed(textColor)) 16384 else 8192)
    }
    val dirty = colorDirty or 0x1b0000
    val usedModifier: Modifier
    // The body runs only if shouldExecute agrees: the first argument is false when the masked
    // dirty bits equal the no-change pattern, and bit 1 of dirty is passed as the second argument.
    if (composer.shouldExecute((0x92493 and dirty) != 599186, dirty and 1)) {
        val emptyModifier = Modifier
        if (backgroundDefault != 0) {
            // Defaults bits 8 and 0x10 select AuthColors.primaryButton for the background and AuthColors.primaryButtonText for the
            // text colour.
            resolvedBackground = AuthColors.primaryButton
        }
        if (textColorDefault != 0) {
            resolvedTextColor = AuthColors.primaryButtonText
        }
        val widthModifier = emptyModifier.fillMaxWidth(1.0f)
        val heightModifier = widthModifier.height(Dp(56f))
        val shape = RoundedCornerShape(Dp(16f))
        val colors = Composables.buttonColors(resolvedBackground, resolvedTextColor, composer)
        val noElevation = 0f
        if ((defaults and 0x20) != 0) {
            resolvedEnabled = true
        }
        // A disabled button keeps its normal look but gets an empty click handler, so taps do
        // nothing. The flags passed to Button shift the onClick bits right by 3, turning 32/16
        // into 4/2 in the first-parameter slot.
        Composables.Button(if (resolvedEnabled) onClick else ({}), heightModifier, shape, colors,
            noElevation, PaddingValues(horizontal = Dp(20f)),
            composableLambdaInstance(582941424, true, ButtonLabelContent(text, resolvedTextColor)), composer,
            ((dirty shr 3) and 0xe) or 0x30c00180)
        // In the executed branch the restart lambda is given the plain Modifier, not the caller's
        // modifier; only the skipped branch forwards the caller's modifier.
        usedModifier = emptyModifier
    } else {
        composer.skipToGroupEnd()
        usedModifier = modifier
    }
    val scope = composer.endRestartGroup()
    // endRestartGroup returns null when nothing read in this group can trigger a restart, so no
    // re-run lambda is registered then.
    if (scope != null) {
        scope.updateScope(ButtonLambda(text, onClick, usedModifier, resolvedBackground, resolvedTextColor, resolvedEnabled, changed,
            defaults) as (Composer, Int) -> Unit)
    }
}

/**
 * Outlined counterpart of showTextButton: 54dp high with a 1.5dp border in the outline colour, and
 * optional trailing content passed to LabeledButtonContent along with the label.
 */
fun showLabeledButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier,
    textColor: Long,
    outlineColor: Long,
    trailingContent: ((Composer, Int) -> Unit)?,
    composer: Composer,
    changed: Int,
    defaults: Int
) {
    var resolvedTextColor = textColor
    var resolvedOutline = outlineColor
    composer.startRestartGroup(-1109486727)
    val clickDirty = changed or (if (composer.changedInstance(onClick)) 32 else 16)
    val modifierDirty = clickDirty or 0x180
    val textColorDefault = defaults and 8
    val textColorDirty = if (textColorDefault != 0) {
        clickDirty or 0xd80
    } else {
        (if (composer.changed(textColor)) 2048 else 1024) or modifierDirty
    }
    val outlineDefault = defaults and 0x10
    var dirty = if (outlineDefault != 0) {
        textColorDirty or 0x6000
    } else {
        textColorDirty or (if (composer.changed(outlineColor)) 16384 else 8192)
    }
    val trailingDefault = defaults and 0x20
    var resolvedTrailing = trailingContent
    // The trailing lambda is compared only when the caller has not already set its bits (0x30000)
    // in changed; a defaulted trailing argument gets the fixed bits 0x30000.
    if (trailingDefault != 0) {
        dirty = dirty or 0x30000
    } else if ((changed and 0x30000) == 0) {
        dirty = dirty or (if (composer.changedInstance(trailingContent)) 131072 else 65536)
    }
    val usedModifier: Modifier
    if (composer.shouldExecute((0x12493 and dirty) != 74898, dirty and 1)) {
        val emptyModifier = Modifier
        if (textColorDefault != 0) {
            // Defaults bits 8 and 0x10 both select AuthColors.secondaryButton, and 0x20 leaves the trailing content
            // null.
            resolvedTextColor = AuthColors.secondaryButton
        }
        if (outlineDefault != 0) {
            resolvedOutline = AuthColors.secondaryButton
        }
        if (trailingDefault != 0) {
            resolvedTrailing = null
        }
        val widthModifier = emptyModifier.fillMaxWidth(1.0f)
        val heightModifier = widthModifier.height(Dp(54f))
        val shape = RoundedCornerShape(Dp(16f))
        // Colours arrive as Long and are reinterpreted as ULong to build the Compose Color for the
        // border.
        val border = BorderStroke(Dp(1.5f), Color(resolvedOutline.toULong()))
        // The container colour is not a parameter and always comes from
        // AuthColors.secondaryButtonContainer.
        val containerColor = AuthColors.secondaryButtonContainer
        Composables.OutlinedButton(onClick, heightModifier, shape,
            Composables.outlinedButtonColors(containerColor, resolvedTextColor, composer), border,
            PaddingValues(horizontal = Dp(20f)),
            composableLambdaInstance(1990377195, true, LabeledButtonContent(resolvedTrailing, text, resolvedTextColor)), composer,
            ((dirty shr 3) and 0xe) or 0x30c00000)
        usedModifier = emptyModifier
    } else {
        composer.skipToGroupEnd()
        usedModifier = modifier
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.updateScope(ContentLambda(text, onClick, usedModifier, resolvedTextColor, resolvedOutline, resolvedTrailing, changed,
            defaults) as (Composer, Int) -> Unit)
    }
}

/**
 * Draws a 44dp icon button with a 14dp rounded background; IconContent renders the icon in the
 * resolved tint.
 */
fun showIconButton(
    icon: ImageVector,
    onClick: () -> Unit,
    modifier: Modifier,
    backgroundColor: Long,
    tint: Long,
    composer: Composer,
    changed: Int
) {
    var resolvedBackground = backgroundColor
    var resolvedTint = tint
    composer.startRestartGroup(-2027041832)
    // icon adds 4 or 2 and onClick adds 256 or 128; the remaining parameter bits are fixed at
    // 0x36c00.
    val dirty = changed or (if (composer.changed(icon)) 4 else 2) or (if (composer.changedInstance(onClick)) 256 else 128) or 0x36c00
    val usedModifier: Modifier
    if (composer.shouldExecute((0x12493 and dirty) != 74898, dirty and 1)) {
        val emptyModifier = Modifier
        // When the body runs, the passed backgroundColor and tint are both replaced, so callers
        // cannot change either here.
        resolvedBackground = Color(4294047480L).value.toLong()
        resolvedTint = AuthColors.primaryButtonText
        val sizeModifier = emptyModifier.size(Dp(44f))
        val cornerRadius = 14f
        val backgroundModifier = sizeModifier.background(Color(resolvedBackground.toULong()), RoundedCornerShape(Dp(cornerRadius)))
        // The zero-width transparent border keeps the same corner shape as the background.
        // Shifting dirty right by 6 moves the onClick bits 256/128 to 4/2.
        Composables.IconButton(onClick, backgroundModifier.border(Dp(0f), Color.Transparent, RoundedCornerShape(Dp(cornerRadius))),
            composableLambdaInstance(-565610886, true, IconContent(icon, resolvedTint, 0)), composer,
            ((dirty shr 6) and 0xe) or 0x180000)
        usedModifier = emptyModifier
    } else {
        composer.skipToGroupEnd()
        usedModifier = modifier
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.updateScope(InfoLambda(icon, onClick, usedModifier, resolvedBackground, resolvedTint, changed) as (Composer, Int) -> Unit)
    }
}

/**
 * Shows a full-width Card tagged "btn_logout" in the app's dialog shape and surface colour, with
 * CardContentLambda receiving onLogout.
 */
fun showLogoutButton(onLogout: () -> Unit, composer: Composer, changed: Int) {
    composer.startRestartGroup(196751270)
    val dirty = (if (composer.changedInstance(onLogout)) 4 else 2) or changed
    // Worked case: if changed is 0 and onLogout is the same instance, dirty is 2, (2 and 3) equals
    // 2, and shouldExecute gets false as its first argument.
    if (composer.shouldExecute((dirty and 3) != 2, dirty and 1)) {
        val buttonModifier = Modifier.testTag("btn_logout").fillMaxWidth(1.0f)
        val shape = Composables.appShapes(composer).dialogShape
        Composables.Card(buttonModifier, shape, Composables.appColors(composer).colorScheme.surface, 0f,
            { CardContentLambda(2, onLogout)() }, composer)
    } else {
        composer.skipToGroupEnd()
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        // Re-running goes through ComposeEffectFunction with the original changed value rather
        // than a direct call.
        scope.updateScope(ComposeEffectFunction(onLogout, changed, 1) as (Composer, Int) -> Unit)
    }
}

/**
 * Wraps ProfileDialogLambda in a Dialog that is dismissed through onDismiss.
 */
fun showConfirmDialog(onDismiss: () -> Unit, onConfirm: () -> Unit, composer: Composer, changed: Int) {
    composer.startRestartGroup(68815816)
    val dirty = (if (composer.changedInstance(onDismiss)) 4 else 2) or changed or (if (composer.changedInstance(onConfirm)) 32 else 16)
    // With changed = 0 and both callbacks unchanged, dirty is 2 or 16 = 18, which matches the skip
    // pattern under mask 0x13.
    if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
        Composables.Dialog(onDismiss, { ProfileDialogLambda(onConfirm, onDismiss)() }, composer)
    } else {
        composer.skipToGroupEnd()
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        // The re-run call sets bit 1 in the flags before updateChangedFlags, and that bit reaches
        // shouldExecute's second argument.
        scope.updateScope { c, _ -> showConfirmDialog(onDismiss, onConfirm, c, updateChangedFlags(changed or 1)) }
    }
}

/**
 * Both sides are truncated to midnight by the same helper in the default Calendar's time zone, so
 * any time on the current calendar day compares equal.
 */
fun Date.isToday(): Boolean {
    val calendar = Calendar.getInstance()
    calendar.time = this
    clearTimeFields(calendar)
    return calendar.time == Date().truncateToDay()
}

fun Date.truncateToDay(): Date {
    val calendar = Calendar.getInstance()
    calendar.time = this
    clearTimeFields(calendar)
    return calendar.time
}

/**
 * The Calendar is changed in place; DAY_OF_MONTH and larger fields are untouched, so 14:35:12.500
 * becomes 00:00:00.000 on the same date.
 */
fun clearTimeFields(calendar: Calendar) {
    calendar.set(Calendar.HOUR_OF_DAY, 0)
    calendar.set(Calendar.MINUTE, 0)
    calendar.set(Calendar.SECOND, 0)
    calendar.set(Calendar.MILLISECOND, 0)
}
