/*
 * Depending on which constructor built it, the object either reacts to a chosen profile field or
 * renders that field's content. The picking path turns the field key into an option list held in
 * shared ValueState holders, stores the title and disposes the keyboard handle. It then launches
 * SyncRepository in the given scope with those same holders. The rendering path passes the stored
 * model, config, strings, counter and callbacks, plus the composer from the call, to A_2.c. Both
 * paths share the eight fields, so what a field holds depends on kind.
 */
package app.profile

import androidx.fragment.app.j0_2
import com.google.android.gms.internal.cast.A_2
import com.google.android.gms.internal.cast.Q5_2
import fieldconfig.FieldConfig
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import lazylist.ListPosition
import app.core.async.KoinModuleLambda
import options.LanguageItem
import platform.Disposer
import app.common.LanguageUtils
import profiledata.OptionComparator
import profilemodel.ProfileModel
import runtime.ComposeWriter
import runtime.ValueState
import state.CounterState

// Kind 0 handles a picked profile field: it fills the option list, stores the title,
// hides the keyboard and starts SyncRepository. Kind 1 renders the field content.
class ProfileFieldLoader : (Any?, Any?) -> Any? {
    /**
     * Set only by the constructors, 1 by the first and 0 by the second, and invoke reads it to
     * choose how to cast the shared fields, so a field is never read back as the other kind's
     * type.
     */
    @JvmField val kind: Int
    @JvmField val selectedField: Any?
    @JvmField val fieldOptions: Any?
    @JvmField val fieldTitle: Any?
    @JvmField val selectionState: Any?
    @JvmField val keyboard: Any?
    @JvmField val scope: Any?
    @JvmField val listPosition: Any?
    @JvmField val fieldValues: Any?

    constructor(
        model: ProfileModel,
        config: FieldConfig,
        courseAnalytics: j0_2,
        title: String,
        fieldName: String,
        fieldTitle: CounterState,
        optionsState: (Any?) -> Unit,
        onAction: () -> Unit,
        variant: Int
    ) {
        // The slots are filled crosswise from their names, for instance fieldTitle holds
        // courseAnalytics here, and the kind 1 branch reads each slot back from the same position.
        kind = 1
        this.selectedField = model
        this.fieldOptions = config
        this.fieldTitle = courseAnalytics
        this.selectionState = title
        this.keyboard = fieldName
        this.scope = fieldTitle
        this.listPosition = optionsState
        this.fieldValues = onAction
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                // These casts mirror the second constructor: only keyboard may be null, and a null
                // or wrongly typed value in any other slot makes its cast throw.
                val selectedField = this.selectedField as ValueState
                val keyboard = this.keyboard as Disposer?
                val scope = this.scope as CoroutineScope
                val fieldOptions = this.fieldOptions as ValueState
                val fieldTitle = this.fieldTitle as ValueState
                val listPosition = this.listPosition as ListPosition
                val fieldValues = this.fieldValues as Map<*, *>
                val selectionState = this.selectionState as ValueState
                val field = p1 as String
                val title = p2 as String
                // Only the three keys below change selectedField and fieldOptions. Any other key
                // leaves both as they were, yet the title is still stored, the keyboard disposed
                // and the sync launched.
                when (field) {
                    "year_of_birth" -> {
                        selectedField.setValue("year_of_birth")
                        // The current year comes from the default calendar, and both ends of the
                        // range are included: with year Y the options run Y, Y-1, and so on down
                        // to Y-77, each item holding the year as both of its first two strings and
                        // an empty third.
                        val year = Calendar.getInstance().get(Calendar.YEAR)
                        // Newest year first, covering the last 77 years
                        val years = (year - 77..year).reversed()
                            .map { LanguageItem(it.toString(), it.toString(), "") }
                        fieldOptions.setValue(years.toList())
                    }
                    "country" -> {
                        selectedField.setValue("country")
                        // Mapping and sorting on the sequence are lazy and run once when toList
                        // collects them, so fieldOptions receives one finished, sorted list.
                        val isoCountries = Locale.getISOCountries()
                        fieldOptions.setValue(
                            isoCountries.asSequence()
                                .map(KoinModuleLambda(17))
                                .sortedWith(OptionComparator())
                                .toList()
                        )
                    }
                    "language_proficiencies" -> {
                        selectedField.setValue("language_proficiencies")
                        // The language list is stored as LanguageUtils returns it, with no mapping
                        // or sorting here.
                        fieldOptions.setValue(LanguageUtils.getAvailableLanguages())
                    }
                }
                fieldTitle.setValue(title)
                // With a null handle the dispose call is skipped and the flow goes on.
                keyboard?.dispose()
                // The holders were updated above before this launch, so the coroutine starts with
                // the new field and options; launch does not wait for the block, and the returned
                // Job is dropped.
                scope.launch(block = SyncRepository(listPosition, fieldOptions, selectedField, fieldValues, selectionState, null))
                return Unit
            }
            else -> {
                // Reads back the slots filled by the first constructor, in the same crosswise
                // order.
                val model = this.selectedField as ProfileModel
                val config = this.fieldOptions as FieldConfig
                val courseAnalytics = this.fieldTitle as j0_2
                val title = this.selectionState as String
                val fieldName = this.keyboard as String
                val counter = this.scope as CounterState
                @Suppress("UNCHECKED_CAST")
                val optionsState = this.listPosition as (Any?) -> Unit
                @Suppress("UNCHECKED_CAST")
                val onAction = this.fieldValues as () -> Unit
                val composer = p1 as ComposeWriter
                // The second argument is only type-checked: its value is unused, and a non-Int
                // throws.
                p2 as Int
                // All eight stored values go in constructor order, followed by the composer and
                // Q5_2.V(1).
                A_2.c(model, config, courseAnalytics, title, fieldName, counter, optionsState, onAction, composer, Q5_2.V(1))
                return Unit
            }
        }
    }

    constructor(
        selectedField: ValueState,
        keyboard: Disposer?,
        scope: CoroutineScope,
        fieldOptions: ValueState,
        fieldTitle: ValueState,
        listPosition: ListPosition,
        fieldValues: Map<*, *>,
        selectionState: ValueState
    ) {
        kind = 0
        this.selectedField = selectedField
        this.keyboard = keyboard
        this.scope = scope
        this.fieldOptions = fieldOptions
        this.fieldTitle = fieldTitle
        this.listPosition = listPosition
        this.fieldValues = fieldValues
        this.selectionState = selectionState
    }
}
