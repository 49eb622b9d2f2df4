/*
 * Draws one enrolment row in a lazy list: a checkbox for the course's sync choice, a spacer, and
 * the course name, plus a styled label when the course is inactive. The checked state comes from
 * the CoursesToSyncUIState in state, matched by course id. The callback is built from the
 * Function2 in extra and passed to the Checkbox bridge in Composables. The row node is emitted
 * straight through the Composer: create or reuse it, then set the measure policy, the locals, the
 * key hash and the modifier. Private theme extensions at the end map the row's colour and text
 * names onto theme values.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST")

package app.calendar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.bridge.Composables
import app.theme.AppColors
import app.theme.AppTypography
import pd.RemoteItem as Enrollment
import org.openedx.app.R

class CoursesToSyncContentLambda(
    val items: List<*>,
    val state: Any?,
    val extra: Any?,
    val kind: Int,
) : (LazyItemScope, Int, Composer, Int) -> Unit {

    /**
     * Draws one list item, chosen by kind: 0 is an enrollment checkbox row, 1 a section header or
     * row, 2 a course entry, and any other value an event with progress. items[index] must have
     * the type that kind expects, or the cast throws. Kinds 1, 2 and the others stay in the file of the same
     * name under src/left-out (see the README); here they draw nothing.
     */
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        when (kind) {
            0 -> {
                // This cast runs on every call, even when the row is skipped, so extra must be a
                // Function2 whenever kind is 0.
                val onCheckedChange = extra as Function2<*, *, *>
                // Scope is checked only when bits 2 and 4 of changed are both clear:
                // composer.changed(scope) true adds 4 and false adds 2.
                var dirty = if ((changed and 6) == 0) changed or (if (!composer.changed(scope)) 2 else 4) else changed
                if ((changed and 0x30) == 0) {
                    // The same rule applies to index with bits 16 and 32: changed adds 32 and
                    // unchanged adds 16.
                    dirty = dirty or (if (composer.changed(index)) 32 else 16)
                }
                // shouldExecute gets false only when the masked bits equal 146 (128 + 16 + 2). The
                // row is then skipped through skipToGroupEnd. With changed = 0 and both checks
                // false, dirty is 18, which differs from 146, so the row is drawn.
                if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
                    val server = items[index] as Enrollment
                    composer.startReplaceGroup(561415189)
                    val courseId = server.id
                    val markNotForSyncEnrollment =
                        (state as CoursesToSyncUIState).coursesCalendarState.firstOrNull { it.courseId == courseId }
                    // isNotForSync holds the entry's isSynced value, or false when no entry
                    // matches. It becomes the checkbox's checked state.
                    val isNotForSync = markNotForSyncEnrollment?.isSynced ?: false
                    composer.startReplaceGroup(-1367357643)
                    val builder = AnnotatedString.Builder()
                    builder.append(server.name)
                    // Active courses show the name alone. Inactive ones get a space and the
                    // courses_to_sync_inactive string at 10.sp, normal weight, zero letter spacing
                    // and the inactiveLabel colour.
                    if (!server.isActive) {
                        // Inactive courses get a smaller styled label after the name
                        composer.startReplaceGroup(-1189113123)
                        builder.append(" ")
                        val fontSize = 10.sp
                        val fontWeight = FontWeight.Normal
                        val letterSpacing = 0.sp
                        val fontFamily = Composables.appTypography(composer).fontFamily
                        val labelColor = Composables.appColors(composer).inactiveLabel
                        val styleIndex = builder.pushStyle(
                            SpanStyle(
                                labelColor, fontSize, fontWeight, fontFamily = fontFamily, letterSpacing = letterSpacing
                            )
                        )
                        // Popping in finally keeps the style stack balanced if stringResource
                        // throws, so text appended later is not left styled.
                        try {
                            builder.append(Composables.stringResource(R.string.courses_to_sync_inactive, composer))
                        } finally {
                            builder.pop(styleIndex)
                        }
                    } else {
                        composer.startReplaceGroup(-1201046480)
                    }
                    // This closes whichever replace group either branch opened. The one after
                    // toAnnotatedString closes the group started just before the builder.
                    composer.endReplaceGroup()
                    val text0 = builder.toAnnotatedString()
                    composer.endReplaceGroup()

                    // Row with the checkbox, a spacer and the course name
                    val companion = Modifier
                    val fullWidth = companion.fillMaxWidth(1.0f)
                    val spacing = 8f
                    val rowModifier = Composables.padding(fullWidth, 0.0f, spacing)
                    val verticalAlignment = Alignment.CenterVertically
                    val measurePolicy = Composables.rowMeasurePolicy(Arrangement.Start, verticalAlignment, composer)
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materializedModifier = composer.materialize(rowModifier)
                    val factory = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    // A new node is created only while the composer is inserting. On recomposition
                    // the existing node is reused.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is applied on insert or when it differs from the remembered
                    // value, so an unchanged hash is not set again.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        composer.updateRememberedValue(compositeKeyHash)
                        composer.apply(compositeKeyHash, setCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(materializedModifier, ComposeUiNode.SetModifier)

                    val checkboxModifier = companion.size(24f.dp)
                    // The bridge takes colours as Long values taken from Color.value.
                    // inactiveLabel stays a Color because SpanStyle needs one.
                    val checkedColor = Composables.appColors(composer).colorScheme.primary.value.toLong()
                    val uncheckedColor = Composables.appColors(composer).uncheckedBox
                    val checkboxColors = Composables.checkboxColors(checkedColor, uncheckedColor, composer)
                    // The checkbox's enabled flag follows isActive, so inactive courses get a
                    // disabled box.
                    val enabled = server.isActive
                    val invalid = composer.changed(onCheckedChange) or composer.changedInstance(server)
                    var onChecked = composer.rememberedValue()
                    // The callback is rebuilt only when onCheckedChange or server changed, or the
                    // stored value is Composer.Empty. Otherwise the stored instance is reused.
                    if (invalid || onChecked == Composer.Empty) {
                        onChecked = CoursesToSyncCheckedLambda(0, onCheckedChange, server)
                        composer.updateRememberedValue(onChecked)
                    }
                    Composables.Checkbox(
                        isNotForSync,
                        onChecked as (Any?) -> Any?,
                        checkboxModifier,
                        enabled,
                        checkboxColors,
                        composer,
                        384,
                        32
                    )
                    Composables.Spacer(companion.width(spacing.dp), composer)
                    val textStyle = Composables.appTypography(composer).itemText
                    Composables.Text(
                        text0, null, Composables.appColors(composer).itemText,
                        textStyle, composer
                    )
                    // endNode closes the node opened by startReusableNode. The endReplaceGroup
                    // below closes the group this branch opened first.
                    composer.endNode()
                    composer.endReplaceGroup()
                } else {
                    composer.skipToGroupEnd()
                }
            }

            else -> Unit
        }
    }
}

// The theme's names that this row reads (the same colours as the discussions' checkbox row in `SettingsContent`).
private val AppColors.inactiveLabel get() = textSecondary
private val AppColors.uncheckedBox get() = textSecondary.value.toLong()
private val AppColors.itemText get() = textPrimary.value.toLong()
private val AppTypography.itemText get() = bodyMedium
