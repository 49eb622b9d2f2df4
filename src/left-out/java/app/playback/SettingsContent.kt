/*
 * Each call casts p1 to Composer and p2 to Int in every branch, then runs only the block for
 * caseIndex. Most blocks read values and settings from the view model's model() and pass texts,
 * indexes, colors and actions to AlertDialogs, Spacers or the view model's own content methods.
 * Actions are small function objects (UnitSwitchAction, StateSetter, SettingsFn, PreferenceKeys,
 * UnitCallbacks). They are kept with rememberedValue/updateRememberedValue until the view model
 * instance or a state they read changes. Cases 10, 11 and the fallback nest new SettingsContent
 * instances for indexes 4, 5 and 3 inside AppTheme.theme, so one instance supplies the theme and
 * another the content.
 */
package app.playback

import androidx.compose.foundation.layout.c_2
import app.callbacks.UnitCallbacks
import app.components.AlertDialogs
import app.composed.ComposedModifier
import app.core.Alignment
import app.core.Modifier
import app.course.ui.ContentLambda
import app.data.CourseItem
import app.functions.Composer
import app.functions.MutableState
import app.hash.CompositeKeys
import app.lambdas.ComposableContent
import app.layout.Arrangement
import app.layout.ColumnLayout
import app.layout.Spacers
import app.material.MaterialTheme
import app.node.UiNode
import app.saveable.SaveableState
import app.spacing.LayoutEnds
import app.theme.AppTheme
import ui.compose.ComposeDispatchLambda
import com.google.android.gms.internal.cast.Q5_2
import com.google.android.gms.internal.cast.x_2
import com.google.android.gms.internal.cast.y7_2

/**
 * Composable content blocks of the playback screen; [caseIndex] selects which block runs.
 */
class SettingsContent constructor(
    @JvmField val viewModel: SignUpUiState,
    @JvmField val caseIndex: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // s and o3 are declared for the whole when, but only case 6 writes s and only case 7
        // writes o3.
        var s = ""
        var o3: Any? = null
        when (caseIndex) {
            0 -> {
                val composer = p1 as Composer
                val flags = p2 as Int
                // shouldExecute gets bit 0 of flags and whether the low two bits differ from 2.
                // When it returns false the body is skipped and skipToGroupEnd is called instead.
                // Every case below except 2 and 8 follows this shape.
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    val titleState = y7_2.u(viewModel.model().navigationUnits, composer)
                    val unitsState = y7_2.u(viewModel.model().selectedUnit, composer)
                    // titleState holds the navigationUnits list, and its last entry is compared by
                    // id with the selected unit in unitsState. If the list is empty and nothing is
                    // selected, both ids are null, so same is true.
                    val currentUnit = (titleState.value as List<*>).lastOrNull() as CourseItem?
                    val s1 = currentUnit?.id
                    val selected = unitsState.value as CourseItem?
                    val same = s1 == selected?.id
                    val different = !same
                    // Example: navigationUnits [A, B, C] with C selected gives same true,
                    // different false and the string for 2131886549. With B selected, different is
                    // true and the string for 2131886550 is used.
                    val label = if (!same) viewModel.getString(2131886550) else viewModel.getString(2131886549)
                    val first = (titleState.value as List<*>).firstOrNull() as CourseItem?
                    val s2 = first?.id
                    val selected1 = unitsState.value as CourseItem?
                    val differentFirst = !(s2 == selected1?.id)
                    val z2 = composer.changedInstance(viewModel) or composer.changed(titleState) or composer.changed(unitsState)
                    // Cached across recompositions unless one of the inputs changed
                    var onPrevious = composer.rememberedValue()
                    if (z2 || onPrevious === Composer.Empty) {
                        onPrevious = UnitSwitchAction(viewModel, titleState, unitsState, 0)
                        composer.updateRememberedValue(onPrevious)
                    }
                    // onNext is remembered like onPrevious but built with kind 1. This second
                    // rememberedValue call returns its own stored action, not the one just stored
                    // for onPrevious.
                    val z3 = composer.changedInstance(viewModel) or composer.changed(titleState) or composer.changed(unitsState)
                    var onNext = composer.rememberedValue()
                    if (z3 || onNext === Composer.Empty) {
                        onNext = UnitSwitchAction(viewModel, titleState, unitsState, 1)
                        composer.updateRememberedValue(onNext)
                    }
                    // differentFirst and different become the second and third arguments, so they
                    // are false when the selection sits at the first or last navigation unit
                    // respectively.
                    AlertDialogs.unitNavigator(
                        label,
                        differentFirst,
                        different,
                        false,
                        false,
                        onPrevious as Function0<Unit>,
                        onNext as Function0<Unit>,
                        composer,
                        27648,
                        0,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit;
            }
            1 -> {
                val composer = p1 as Composer
                val flags = p2 as Int
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    // Three saved states are built the same way: an empty key array plus an
                    // initializer PreferenceKeys(viewModel, n) with n = 2, 3 and 4. Each
                    // initializer is remembered until the viewModel instance changes.
                    val keys = arrayOfNulls<Any>(0)
                    var o4 = composer.rememberedValue()
                    if (composer.changedInstance(viewModel) || o4 === Composer.Empty) {
                        o4 = PreferenceKeys(viewModel, 2)
                        composer.updateRememberedValue(o4)
                    }
                    val titleState = SaveableState.rememberSaveable(keys, o4 as Function0<Any?>, composer, 0) as MutableState
                    val keys1 = arrayOfNulls<Any>(0)
                    var o5 = composer.rememberedValue()
                    if (composer.changedInstance(viewModel) || o5 === Composer.Empty) {
                        o5 = PreferenceKeys(viewModel, 3)
                        composer.updateRememberedValue(o5)
                    }
                    val unitState = SaveableState.rememberSaveable(keys1, o5 as Function0<Any?>, composer, 0) as MutableState
                    val keys2 = arrayOfNulls<Any>(0)
                    var o6 = composer.rememberedValue()
                    if (composer.changedInstance(viewModel) || o6 === Composer.Empty) {
                        o6 = PreferenceKeys(viewModel, 4)
                        composer.updateRememberedValue(o6)
                    }
                    val flagState = SaveableState.rememberSaveable(keys2, o6 as Function0<Any?>, composer, 0) as MutableState
                    // As the casts below show, titleState holds the text, flagState the first
                    // Boolean and unitState the second Boolean.
                    val z = composer.changed(titleState) or composer.changed(flagState) or composer.changed(unitState)
                    var o7 = composer.rememberedValue()
                    if (z || o7 === Composer.Empty) {
                        // StateSetter takes flagState before unitState, so a listener call with
                        // text t and flags a, b writes t to titleState, a to flagState and b to
                        // unitState.
                        o7 = StateSetter(
                            titleState,
                            flagState,
                            unitState,
                            0,
                        )
                        composer.updateRememberedValue(o7)
                    }
                    // setStateListener is called on every executed pass but receives the same
                    // remembered setter until one of the three states changes.
                    viewModel.setStateListener(o7 as Function3<String, Boolean, Boolean, Unit>)
                    val flag1 = flagState.value as Boolean
                    val value = titleState.value as String
                    val flag2 = unitState.value as Boolean
                    // z1 is true while the current settings are not locked, and it goes to
                    // unitNavigator as its fifth argument.
                    val z1 = !viewModel.model().settings.current().isLocked()
                    val z2 = composer.changedInstance(viewModel) or composer.changed(titleState) or composer.changed(flagState) or composer.changed(unitState)
                    var a = composer.rememberedValue()
                    if (z2 || a === Composer.Empty) {
                        // SettingsFn kinds 0 and 1 become the two actions, rebuilt whenever the
                        // viewModel instance or any of the three states changes.
                        val f_ = SettingsFn(viewModel, titleState, flagState, unitState, 0)
                        composer.updateRememberedValue(f_)
                        a = f_
                    }
                    val z3 = composer.changedInstance(viewModel) or composer.changed(titleState) or composer.changed(flagState) or composer.changed(unitState)
                    var b = composer.rememberedValue()
                    if (z3 || b === Composer.Empty) {
                        val f_ = SettingsFn(viewModel, titleState, flagState, unitState, 1)
                        composer.updateRememberedValue(f_)
                        b = f_
                    }
                    AlertDialogs.unitNavigator(value, flag1, flag2, false, z1, a as Function0<Unit>, b as Function0<Unit>, composer, 0, 8)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit;
            }
            2 -> {
                val composer = p1 as Composer
                // p2 is cast but not used here: this case has no shouldExecute check and always
                // calls content with Q5_2.V(1).
                p2 as Int
                viewModel.content(Q5_2.V(1), composer)
                return Unit;
            }
            3 -> {
                val composer = p1 as Composer
                val flags = p2 as Int
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    // The same Modifier value is materialized for the column node and reused for
                    // each spacer and for endColumnWithSpacer.
                    val modifier = Modifier
                    val measurePolicy = ColumnLayout.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    // The key hash, composition locals and materialized modifier are captured
                    // before the node starts and written into it by the setters below.
                    val hashCode = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentCompositionLocalMap()
                    val materialized = ComposedModifier.materialize(modifier, composer)
                    val factory = UiNode.Constructor
                    // Column node: create it on first composition, reuse it afterwards
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // These setters run after createNode or useNode, so they act on the node that
                    // was just created or reused.
                    x_2.I(measurePolicy, composer, UiNode.SetMeasurePolicy)
                    x_2.I(localMap, composer, UiNode.SetResolvedCompositionLocals)
                    val setHash = UiNode.SetCompositeKeyHash
                    // The key hash is written on the first insert, and afterwards only when the
                    // remembered value no longer equals hashCode.
                    if (composer.inserting || composer.rememberedValue() != hashCode) {
                        CompositeKeys.setCompositeKeyHash(hashCode, composer, hashCode, setHash)
                    }
                    x_2.I(materialized, composer, UiNode.SetModifier)
                    var onHeaderAction = composer.rememberedValue()
                    if (composer.changedInstance(viewModel) || onHeaderAction === Composer.Empty) {
                        // UnitCallbacks(26, viewModel) is remembered until the viewModel instance
                        // changes and is handed to unitHeader.
                        onHeaderAction = UnitCallbacks(26, viewModel)
                        composer.updateRememberedValue(onHeaderAction)
                    }
                    viewModel.unitHeader(onHeaderAction as Function1<Any?, Unit>, composer, 0)
                    val spacing = 8f
                    // spacing is 8, used for this spacer and again when endColumnWithSpacer is
                    // called at the end.
                    Spacers.spacer(c_2.f(modifier, spacing), composer)
                    Q5_2.n(null, 0.0f, 0L, composer, 0, 7)
                    // The two branches open groups with different keys, and the single endGroup
                    // after the if closes whichever one was opened. Only VIDEOS mode adds a 16
                    // spacer and videosSection.
                    if (viewModel.model().mode == ContentMode.VIDEOS) {
                        composer.startReplaceGroup(-1571976033)
                        Spacers.spacer(c_2.f(modifier, 16f), composer)
                        viewModel.videosSection(0, composer)
                    } else {
                        composer.startReplaceGroup(-1586370108)
                    }
                    composer.endGroup(false)
                    // endColumnWithSpacer is called last, after all children, with the same
                    // modifier and spacing as the first spacer.
                    LayoutEnds.endColumnWithSpacer(modifier, spacing, composer, true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit;
            }
            4 -> {
                val composer = p1 as Composer
                val flags = p2 as Int
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    // currentPage is read through y7_2.J with 0 as its second argument. Its value
                    // is cast to Number and converted with toInt, so any numeric type is accepted.
                    val intState = y7_2.J(viewModel.model().currentPage, 0, composer, 48)
                    val value = y7_2.u(viewModel.model().pages, composer).value as List<*>
                    val intValue1 = (intState.value as Number).toInt()
                    val a3 = MaterialTheme
                    // pageTabs gets the page list, the current index and four tab colors, each
                    // read from a separate AppTheme.colors call.
                    AlertDialogs.pageTabs(
                        null,
                        value,
                        intValue1,
                        AppTheme.colors(a3, composer).tabContainer,
                        AppTheme.colors(a3, composer).tabSelected,
                        AppTheme.colors(a3, composer).tabUnselected,
                        AppTheme.colors(a3, composer).tabIndicator,
                        composer,
                        0,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit;
            }
            5 -> {
                val composer = p1 as Composer
                val flags = p2 as Int
                val zero = 0
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    val intState = y7_2.J(viewModel.model().currentPage, zero, composer, 48)
                    // pageCount is read the same way as currentPage, both with 0 as their second
                    // argument.
                    val intValue1 = (y7_2.J(viewModel.model().pageCount, zero, composer, 48).value as Number).toInt()
                    val a3 = MaterialTheme
                    // The primary color is passed as its value, while outline is passed as it
                    // comes from AppTheme.colors.
                    val a4 = AppTheme.colors(a3, composer).primary.value
                    val l = AppTheme.colors(a3, composer).outline
                    val intValue2 = (intState.value as Number).toInt()
                    AlertDialogs.pageIndicator(
                        c_2.p(Modifier, 24f),
                        intValue1,
                        intValue2,
                        a4,
                        l,
                        3,
                        5,
                        0.0f,
                        composer,
                        1769478,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit;
            }
            6 -> {
                val composer = p1 as Composer
                val flags = p2 as Int
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    // When grouped by unit, the text is the title of the course holding the first
                    // active unit. Otherwise it is the title of the item at the current page.
                    if (viewModel.model().settings.current().groupedByUnit()) {
                        composer.startReplaceGroup(-877705892)
                        // With no active units, current is null and s keeps its initial empty
                        // string.
                        val current = (y7_2.u(viewModel.model().activeUnits, composer).value as List<*>).firstOrNull() as CourseItem?
                        if (current != null) {
                            val vm = viewModel.model()
                            val unitId = current.id
                            // The course whose units contain the first active unit
                            val items = vm.courses
                            val size = items.size
                            var i1 = 0
                            var found: CourseItem
                            // Courses are scanned in order until the first one whose unitIds
                            // contains unitId. Example: first active unit U2 and courses [C1 with
                            // U1, C2 with U2 and U3] stops at C2, so s becomes C2's title.
                            do {
                                // If no course contains unitId, i1 reaches size and
                                // NoSuchElementException propagates out of invoke.
                                if (i1 >= size) throw NoSuchElementException("Collection contains no element matching the predicate.")
                                val o4 = items[i1]
                                i1++
                                found = o4 as CourseItem
                            } while (!found.unitIds.contains(unitId))
                            val g1 = found.title
                            // A null title leaves s as the empty string.
                            if (g1 != null) s = g1
                        }
                        composer.endGroup(false)
                    } else {
                        composer.startReplaceGroup(-877464588)
                        val intState = y7_2.J(viewModel.model().currentPage, 0, composer, 48)
                        val value = y7_2.u(viewModel.model().pages, composer).value as List<*>
                        // getOrNull yields null for an index outside pages, e.g. currentPage 5
                        // with three pages, so s stays empty.
                        val current = value.getOrNull((intState.value as Number).toInt()) as CourseItem?
                        if (current != null) {
                            val g1 = current.title
                            if (g1 != null) s = g1
                        }
                        composer.endGroup(false)
                    }
                    val h = composer.changedInstance(viewModel)
                    var o4 = composer.rememberedValue()
                    if (h || o4 === Composer.Empty) {
                        o4 = PreferenceKeys(viewModel, 0)
                        composer.updateRememberedValue(o4)
                    }
                    // descriptionRow gets the text and PreferenceKeys(viewModel, 0), which is
                    // remembered until the viewModel instance changes.
                    AlertDialogs.descriptionRow(s, o4 as Function0<Unit>, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit;
            }
            7 -> {
                val composer = p1 as Composer
                val flags = p2 as Int
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    val vm = viewModel
                    val unitsState = y7_2.u(vm.model().activeUnits, composer)
                    // The first active unit whose id equals currentId is stored in o3. If none
                    // matches, o3 stays null and the title below falls back to an empty string.
                    // Example: active [A, B] with currentId B gives B's title.
                    for (o4 in unitsState.value as List<*>) {
                        val o5 = o4
                        val o6 = o5
                        if ((o5 as CourseItem).id == vm.model().currentId) { o3 = o6; break }
                    }
                    val current = o3 as CourseItem?
                    var g1: String? = current?.title
                    if (g1 == null) g1 = ""
                    // expanded is read through y7_2.J with Boolean.FALSE as its second argument.
                    val flagState = y7_2.J(vm.model().expanded, java.lang.Boolean.FALSE, composer, 48)
                    // The title, view model, units state and expanded state go to ContentLambda
                    // with 23, remembered under key 1812298641 inside AppTheme.theme.
                    AppTheme.theme(
                        false,
                        ComposableContent.rememberLambda(
                            1812298641,
                            ContentLambda(g1, vm, unitsState, flagState, 23),
                            composer,
                        ),
                        composer,
                        48,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit;
            }
            8 -> {
                val composer = p1 as Composer
                // Like case 2, this case has no shouldExecute check, but it passes Q5_2.V(1) to
                // videosSection rather than to content.
                p2 as Int
                viewModel.videosSection(Q5_2.V(1), composer)
                return Unit;
            }
            9 -> {
                val composer = p1 as Composer
                val flags = p2 as Int
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    val listState = y7_2.u(viewModel.model().activeUnits, composer)
                    // The themed block appears only with two or more active units. With zero or
                    // one, an empty replace group is opened and then closed.
                    if ((listState.value as List<*>).size > 1) {
                        composer.startReplaceGroup(-1367622547)
                        val iterator = (listState.value as List<*>).iterator()
                        var i1 = 0
                        // i1 counts the units before the first one whose id equals currentId, or
                        // becomes -1 if none matches. Example: [A, B, C] with currentId B gives 1.
                        // The loop renders once, then breaks.
                        while (true) {
                            if (iterator.hasNext()) {
                                if (!((iterator.next() as CourseItem).id == viewModel.model().currentId)) { i1++; continue }
                            } else i1 = -1
                            AppTheme.theme(
                                false,
                                ComposableContent.rememberLambda(
                                    1840829667,
                                    ComposeDispatchLambda(i1, viewModel, listState),
                                    composer,
                                ),
                                composer,
                                48,
                            )
                            break
                        }
                    } else {
                        composer.startReplaceGroup(-1379970622)
                    }
                    composer.endGroup(false)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit;
            }
            10 -> {
                val composer = p1 as Composer
                val flags = p2 as Int
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    // Case 4 runs as a new SettingsContent inside AppTheme.theme, with the lambda
                    // remembered under key -281368290.
                    AppTheme.theme(
                        false,
                        ComposableContent.rememberLambda(
                            -281368290,
                            SettingsContent(viewModel, 4),
                            composer,
                        ),
                        composer,
                        48,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit;
            }
            11 -> {
                val composer = p1 as Composer
                val flags = p2 as Int
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    // The same wrapping is used for case 5, remembered under key 1298393973.
                    AppTheme.theme(
                        false,
                        ComposableContent.rememberLambda(
                            1298393973,
                            SettingsContent(viewModel, 5),
                            composer,
                        ),
                        composer,
                        48,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit;
            }
            12 -> {
                val composer = p1 as Composer
                val flags = p2 as Int
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    // Unlike case 2, this call is guarded by shouldExecute and passes 0 to
                    // content.
                    viewModel.content(0, composer)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit;
            }
            else -> {
                val composer = p1 as Composer
                val flags = p2 as Int
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    // Any caseIndex outside 0 to 12, negatives included, lands here and wraps case
                    // 3 in AppTheme.theme.
                    AppTheme.theme(
                        false,
                        ComposableContent.rememberLambda(
                            -1513110392,
                            SettingsContent(viewModel, 3),
                            composer,
                        ),
                        composer,
                        48,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit;
            }
        }
    }

    /**
     * The middle argument is ignored; only viewModel and caseIndex are kept.
     */
    constructor(viewModel: SignUpUiState, unused: Int, caseIndex: Int) : this(viewModel, caseIndex)
}
