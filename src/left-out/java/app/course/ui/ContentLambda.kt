/*
 * Packs many Compose UI bodies and recomposition restarts into one two-argument function object. A
 * constructor stores an index and up to four captured values. invoke, called with a Composer and a
 * changed-flags Int, switches on that index to run one body. Most branches call an existing
 * composable again with the captured arguments and a forced changed mask, which is the shape a
 * recompose scope needs to rerun one call. Branches 4, 5, 9, 10 and 23 instead decide whether to
 * skip, emit layout nodes or call composables, remember callbacks in composer slots and close
 * every node they open. Each branch casts its slots to fixed types, so the value stored in each
 * slot must match, or invoke throws ClassCastException.
 */
package app.course.ui

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import app.account.AccountScreen
import app.account.AccountViewModel
import app.certificates.CertificatesScreen
import app.certificates.CertificatesViewModel
import app.course.content.ContentListState
import app.course.content.CourseActionButton
import app.course.content.CourseContentList
import app.course.content.CourseOutline
import app.course.model.CourseDatesInfo
import app.course.model.CourseProgress
import app.course.model.CourseSection
import app.course.model.EnrolledCourse
import app.course.section.CourseSectionScreen
import app.course.section.CourseSectionViewModel
import app.discovery.DiscoveryScreen
import app.discovery.DiscoveryViewModel
import app.feed.FeedScreen
import app.feed.FeedViewModel
import app.home.HomeScreen
import app.home.HomeViewModel
import app.navigation.NavigationArgs
import app.navigation.Navigator
import app.notifications.NotificationsScreen
import app.notifications.NotificationsViewModel
import app.profile.DialogVisibilityLambda
import app.profile.ProfileActionLambda
import app.profile.ProfileButtonsSection
import app.profile.ProfileFooterSection
import app.profile.ProfileInfoSection
import app.profile.ProfileLoaded
import app.profile.ProfileTopSection
import app.profile.ProfileUiState
import app.search.ConsumeTapHandler
import app.search.OutsideTapHandler
import app.search.QueryChangeLambda
import app.search.SearchContent
import app.search.SearchResultClickLambda
import app.search.SearchViewModel
import app.selection.SelectionLambda
import app.selection.SelectionToolbar
import app.selection.SelectionViewModel
import app.settings.SettingsItem
import app.ui.common.ActionDialog
import app.ui.common.DetailRow
import app.ui.common.DialogStateLambda
import app.ui.common.InfoDialog
import app.ui.common.MessageCard
import app.ui.common.UpgradeDialogButtons
import app.ui.common.pointerHandler
import app.ui.common.resolveImageUrl
import app.ui.common.screenInsets
import app.ui.format.CourseDateFormatter
import app.ui.icons.courseItemIcon
import app.ui.list.ItemList
import app.ui.list.ItemListState
import app.ui.popup.PopupContent
import app.ui.popup.PopupHost
import app.ui.popup.PopupState
import app.ui.sheet.SheetConfig
import app.ui.sheet.SheetLayout
import app.ui.sheet.SheetLayoutState
import app.ui.sheet.SheetStyle
import app.ui.theme.appColors
import app.ui.theme.appShapes
import app.ui.theme.appTypography
import app.upgrade.BlockTapHandler
import app.upgrade.DismissTapHandler
import app.web.WebContentScreen
import coil.compose.AsyncImage
import coil.request.ImageRequest
import java.util.Date

/**
 * Composable content bodies and recomposition callbacks sharing one class; [index] selects the body.
 */
class ContentLambda : (Any?, Any?) -> Any? {
    /**
     * Picks the branch of invoke. It is assigned once by a constructor and never reassigned, so a
     * given instance always runs the same body on every call.
     */
    private val index: Int
    /**
     * p1 to p4 hold the captured values untyped, and their meaning depends on index. For example,
     * branch 3 casts p1 to Navigator, p2 to HomeViewModel, p3 to the back callback and p4 to
     * NavigationArgs.
     */
    private val p1: Any?
    private val p2: Any?
    private val p3: Any?
    private val p4: Any?

    constructor(modifier: Modifier, onDismiss: () -> Unit, imageModifier: Modifier, onUpgrade: () -> Unit) {
        // Hard-wires branch 5, the upgrade dialog. onDismiss is stored in p3 and imageModifier in
        // p2, which are the slots branch 5 reads them from, not the order they are passed in.
        index = 5
        p1 = modifier
        p3 = onDismiss
        p2 = imageModifier
        p4 = onUpgrade
    }

    /**
     * Stores the four arguments in order, first to p1 through fourth to p4. Branch 0
     * (ActionDialog) and the final NotificationsScreen branch read their slots in exactly this
     * order, so their composable's argument order matches this call.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, flags: Int, index: Int) {
        this.index = index
        p1 = first
        p2 = second
        p3 = third
        p4 = fourth
    }

    /**
     * Rotates the first three arguments: first goes to p3, second to p1, third to p2, and fourth
     * stays in p4. Branches 6 and 12 fit it. For example, calling it with (modifier, label, value,
     * hint) gives branch 12 the DetailRow argument order. The reordered flag is not kept and only
     * selects this overload.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, flags: Int, index: Int, reordered: Boolean) {
        this.index = index
        p3 = first
        p1 = second
        p2 = third
        p4 = fourth
    }
    /**
     * Stores the callback in p3 and the third argument in p4. A call like (navigator, viewModel,
     * args, onBack) therefore lines up with branches 2, 3, 13, 14, 16, 20, 21 and 24, which all
     * read their callback from p3 and their third composable argument from p4.
     */
    constructor(first: Any?, second: Any?, fourth: Any?, callback: () -> Unit, flags: Int, index: Int) {
        this.index = index
        p1 = first
        p2 = second
        p4 = fourth
        p3 = callback
    }

    /**
     * Stores the first argument in p4, the two strings in p1 and p2 and the callback in p3.
     * Branches 11 (MessageCard with the modifier first) and 22 (WebContentScreen with the
     * navigator first) read this layout in their composable's own argument order.
     */
    constructor(fourth: Any?, text: String, secondText: String, callback: () -> Unit, flags: Int, index: Int) {
        this.index = index
        p4 = fourth
        p1 = text
        p2 = secondText
        p3 = callback
    }

    /**
     * Hard-wires index 1, with the course in p2, the base URL in p1, the width state in p3 and the
     * Context in p4.
     */
    constructor(enrollment: EnrolledCourse, baseUrl: String, imageWidth: MutableState<Dp>, context: Context) {
        index = 1
        p2 = enrollment
        p1 = baseUrl
        p3 = imageWidth
        p4 = context
    }

    /**
     * Inside this method, bare p1 and p2 are the call's Composer and changed-flags Int, while
     * this.p1 to this.p4 are the captured slots. Mixing the two spellings casts the wrong object.
     * Every branch returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (index) {
            // Restart branches such as this one do no skipping of their own. They hand the
            // captured arguments back to the composable, which makes its own skip decision.
            0 -> {
                // Recomposition restart for ActionDialog
                val title = this.p1 as String
                val message = this.p2 as String
                val onConfirm = this.p3 as () -> Unit
                val onDismiss = this.p4 as () -> Unit
                val composer = p1 as Composer
                // The value 1 sets the low bit that the full bodies below pass to shouldExecute as
                // the force flag, so the restarted ActionDialog runs instead of skipping.
                // updateChangedFlags adjusts the mask for the restarted call.
                ActionDialog(title, message, onConfirm, onDismiss, composer, updateChangedFlags(1))
                return Unit
            }
            2 -> {
                // Recomposition restart for CourseSectionScreen
                val modifier = this.p1 as Modifier
                // The view model comes from p2 and the section from p4, while onBack is read from
                // p3 even though it is CourseSectionScreen's fourth argument.
                val viewModel = this.p2 as CourseSectionViewModel
                val section = this.p4 as CourseSection
                val onBack = this.p3 as () -> Unit
                val composer = p1 as Composer
                CourseSectionScreen(modifier, viewModel, section, onBack, composer, updateChangedFlags(1))
                return Unit
            }
            3 -> {
                // Recomposition restart for HomeScreen
                val navigator = this.p1 as Navigator
                // As in branch 2, the third composable argument (NavigationArgs) sits in p4 and
                // the back callback in p3.
                val viewModel = this.p2 as HomeViewModel
                val args = this.p4 as NavigationArgs
                val onBack = this.p3 as () -> Unit
                val composer = p1 as Composer
                HomeScreen(navigator, viewModel, args, onBack, composer, updateChangedFlags(1))
                return Unit
            }
            4 -> {
                // Search sheet over a tap-to-dismiss scrim
                val viewModel = this.p1 as SearchViewModel
                // The IME flag, list state and query are all state holders captured once. Only
                // reading their values inside the body ties reruns to their changes.
                val imeVisible = this.p2 as State<Boolean>
                val listState = this.p3 as LazyListState
                val query = this.p4 as MutableState<TextFieldValue>
                val composer = p1 as Composer
                val changed = p2 as Int
                // shouldExecute receives whether the changed bits are other than 2, plus the low
                // force bit, and decides whether the body runs. When it says no, skipToGroupEnd
                // keeps the previous nodes and remembered slots unchanged.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The scrim fills the screen and places its single child, the sheet, at bottom
                    // centre. OutsideTapHandler, built with the view model, is attached to the
                    // scrim node itself.
                    val scrimModifier = Modifier.fillMaxSize().pointerHandler(OutsideTapHandler(2, viewModel))
                    val scrimPolicy = maybeCachedBoxMeasurePolicy(Alignment.BottomCenter, false)
                    // The composite key hash names this node's position in the tree. It is written
                    // to the node only on insertion or when the remembered copy differs, and that
                    // check uses one remembered slot.
                    val scrimHash = composer.compositeKeyHashCode.hashCode()
                    val scrimLocals = composer.currentCompositionLocalMap
                    val scrimMaterialized = composer.materializeModifier(scrimModifier)
                    // Emission follows a fixed order: start a reusable node, create it on first
                    // composition or reuse the existing one, then set measure policy, composition
                    // locals, key hash and modifier. Each startReusableNode needs a matching
                    // endNode further down.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(ComposeUiNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(scrimPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(scrimLocals, ComposeUiNode.SetResolvedCompositionLocals)
                    if (composer.inserting || composer.rememberedValue() != scrimHash) {
                        composer.updateRememberedValue(scrimHash)
                        composer.apply(scrimHash, ComposeUiNode.SetCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(scrimMaterialized, ComposeUiNode.SetModifier)

                    // The sheet is capped at 640 dp high and spans the width. Its background is
                    // drawn in sheetShape and it is clipped to that shape before padding is
                    // applied. While imeVisible.value is true it gains 120 dp of bottom padding,
                    // and reading that value makes this body rerun whenever the flag flips.
                    val sheetModifier = Modifier.heightIn(max = 640.dp).fillMaxWidth(1.0f)
                        .background(MaterialTheme.appColors(composer).palette.background, MaterialTheme.appShapes(composer).sheetShape)
                        .clip(MaterialTheme.appShapes(composer).sheetShape)
                        .padding(bottom = if (imeVisible.value) 120.dp else 0.dp)
                        .pointerHandler(ConsumeTapHandler())
                    // The sheet box puts SearchContent at its top start.
                    val sheetPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val sheetHash = composer.compositeKeyHashCode.hashCode()
                    val sheetLocals = composer.currentCompositionLocalMap
                    val sheetMaterialized = composer.materializeModifier(sheetModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(ComposeUiNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(sheetPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(sheetLocals, ComposeUiNode.SetResolvedCompositionLocals)
                    if (composer.inserting || composer.rememberedValue() != sheetHash) {
                        composer.updateRememberedValue(sheetHash)
                        composer.apply(sheetHash, ComposeUiNode.SetCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(sheetMaterialized, ComposeUiNode.SetModifier)

                    // Reading query.value and the view model's uiState results here subscribes
                    // this body to both, so each new query text or result list reruns it.
                    val queryValue = query.value
                    val results = viewModel.uiState.value.results
                    // changedInstance compares the view model by identity. A different instance,
                    // or the empty slot on first composition, creates a new
                    // SearchResultClickLambda. Otherwise the remembered one is reused, so
                    // SearchContent receives the same callback object between runs.
                    val viewModelChanged = composer.changedInstance(viewModel)
                    // Each rememberedValue call reads the next slot in sequence. These remember
                    // blocks must keep the same order and count on every run, or values land in
                    // the wrong slots.
                    var onResultClick = composer.rememberedValue()
                    if (viewModelChanged || onResultClick === Composer.Empty) {
                        onResultClick = SearchResultClickLambda(12, viewModel)
                        composer.updateRememberedValue(onResultClick)
                    }
                    // changed compares the query state holder with the one passed last time, not
                    // its text. The QueryChangeLambda is rebuilt only when a different holder
                    // arrives, while typing leaves it in place.
                    val queryChanged = composer.changed(query)
                    var onQueryChange = composer.rememberedValue()
                    if (queryChanged || onQueryChange === Composer.Empty) {
                        onQueryChange = QueryChangeLambda(query, 2)
                        composer.updateRememberedValue(onQueryChange)
                    }
                    // SearchContent gets the current text, null as its second argument, the result
                    // list, both remembered callbacks and the shared LazyListState, so scroll
                    // position survives reruns.
                    SearchContent(
                        queryValue, null, results, onResultClick as (Any?) -> Unit, listState,
                        onQueryChange as (TextFieldValue) -> Unit, composer, 0, 2
                    )
                    // The first endNode closes the sheet box and the second closes the scrim.
                    // Removing either leaves the node stack unbalanced for whatever the caller
                    // emits next.
                    composer.endNode()
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            5 -> {
                // App upgrade dialog
                val modifier = this.p1 as Modifier
                // The fields are read in p1, p3, p2, p4 order, matching the hard-wired constructor
                // that fills this branch.
                val onDismiss = this.p3 as () -> Unit
                val imageModifier = this.p2 as Modifier
                val onUpgrade = this.p4 as () -> Unit
                val composer = p1 as Composer
                val changed = p2 as Int
                // Same skip decision as branch 4. When skipping, no node of the dialog is touched.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The caller's modifier comes first. testTag and fillMaxSize come before the 4
                    // dp horizontal padding, so the tag covers the whole overlay.
                    // DismissTapHandler with onDismiss is added after the padding and so covers
                    // the area inside it.
                    val overlayModifier = modifier.testTag("btn_upgrade_dialog_not_now").then(Modifier.fillMaxSize())
                        .padding(horizontal = 4.dp)
                        .pointerHandler(DismissTapHandler(2, onDismiss))
                    // The overlay centres the dialog card both ways.
                    val overlayPolicy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
                    val overlayHash = composer.compositeKeyHashCode.hashCode()
                    val overlayLocals = composer.currentCompositionLocalMap
                    val overlayMaterialized = composer.materializeModifier(overlayModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(ComposeUiNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(overlayPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(overlayLocals, ComposeUiNode.SetResolvedCompositionLocals)
                    if (composer.inserting || composer.rememberedValue() != overlayHash) {
                        composer.updateRememberedValue(overlayHash)
                        composer.apply(overlayHash, ComposeUiNode.SetCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(overlayMaterialized, ComposeUiNode.SetModifier)

                    // The card is capped at 640 dp high and spans the padded width. It is clipped
                    // to dialogShape first, then carries BlockTapHandler, then draws its
                    // background in the same shape. The card is a child of the overlay node, so it
                    // sits above the overlay's own handler area.
                    val dialogModifier = Modifier.heightIn(max = 640.dp).fillMaxWidth(1.0f)
                        .clip(MaterialTheme.appShapes(composer).dialogShape)
                        .pointerHandler(BlockTapHandler())
                        .background(MaterialTheme.appColors(composer).palette.background, MaterialTheme.appShapes(composer).dialogShape)
                    val dialogPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val dialogHash = composer.compositeKeyHashCode.hashCode()
                    val dialogLocals = composer.currentCompositionLocalMap
                    val dialogMaterialized = composer.materializeModifier(dialogModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(ComposeUiNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(dialogPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(dialogLocals, ComposeUiNode.SetResolvedCompositionLocals)
                    if (composer.inserting || composer.rememberedValue() != dialogHash) {
                        composer.updateRememberedValue(dialogHash)
                        composer.apply(dialogHash, ComposeUiNode.SetCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(dialogMaterialized, ComposeUiNode.SetModifier)

                    // The content column pads 32 dp on every side, spaces its children 20 dp apart
                    // and centres them horizontally. Its children are the image, the title, the
                    // description and the buttons.
                    val contentModifier = Modifier.fillMaxWidth(1.0f).padding(32.dp)
                    val contentPolicy = columnMeasurePolicy(Arrangement.spacedBy(20.dp), Alignment.CenterHorizontally, composer, 54)
                    val contentHash = composer.compositeKeyHashCode.hashCode()
                    val contentLocals = composer.currentCompositionLocalMap
                    val contentMaterialized = composer.materializeModifier(contentModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(ComposeUiNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(contentPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(contentLocals, ComposeUiNode.SetResolvedCompositionLocals)
                    if (composer.inserting || composer.rememberedValue() != contentHash) {
                        composer.updateRememberedValue(contentHash)
                        composer.apply(contentHash, ComposeUiNode.SetCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(contentMaterialized, ComposeUiNode.SetModifier)

                    // imageModifier from p2 alone controls the image's size and placement. No
                    // content description is given.
                    Image(painterResource(2131231009, composer, 0), null, imageModifier, null, null, 0.0f, null, composer, 48, 120)
                    val titleModifier = Modifier.testTag("txt_app_upgrade_title")
                    Text(
                        stringResource(2131886314, composer), titleModifier, MaterialTheme.appColors(composer).textPrimary,
                        0L, null, 0L, null, 0L, 0, false, 0, 0, null, MaterialTheme.appTypography(composer).dialogTitle,
                        composer, 48, 0, 131064
                    )
                    // Only the description sets TextAlign.Center. The title relies on the column's
                    // horizontal centring instead.
                    val descriptionModifier = Modifier.testTag("txt_app_upgrade_description")
                    val description = stringResource(2131886313, composer)
                    val descriptionColor = MaterialTheme.appColors(composer).textPrimary
                    val descriptionStyle = MaterialTheme.appTypography(composer).body
                    Text(
                        description, descriptionModifier, descriptionColor, 0L, null, 0L, TextAlign.Center, 0L, 0, false,
                        0, 0, null, descriptionStyle, composer, 48, 0, 130040
                    )
                    // Both callbacks go to UpgradeDialogButtons, so the same onDismiss instance is
                    // shared with the overlay's DismissTapHandler.
                    UpgradeDialogButtons(onDismiss, onUpgrade, composer, 0)
                    // Three endNode calls close, in order, the content column, the dialog card and
                    // the overlay, matching the three startReusableNode calls above.
                    composer.endNode()
                    composer.endNode()
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            6 -> {
                // Recomposition restart for PopupHost
                val onDismiss = this.p3 as () -> Unit
                // onDismiss, read from p3, is PopupHost's first argument. With the rotating
                // constructor, passing (onDismiss, modifier, popupState, popupContent) gives
                // exactly this layout.
                val modifier = this.p1 as Modifier
                val popupState = this.p2 as PopupState
                val popupContent = this.p4 as PopupContent
                val composer = p1 as Composer
                PopupHost(onDismiss, modifier, popupState, popupContent, composer, updateChangedFlags(1))
                return Unit
            }
            8 -> {
                // Recomposition restart for InfoDialog
                val title = this.p1 as String
                val message = this.p2 as String
                val buttonText = this.p4 as String
                val onDismiss = this.p3 as () -> Unit
                val composer = p1 as Composer
                InfoDialog(title, message, buttonText, onDismiss, composer, updateChangedFlags(1))
                return Unit
            }
            // Wraps InfoDialog so its dismiss action updates dialogState. Title, message and
            // button text come from p1 to p3, and the MutableIntState from p4.
            9 -> {
                val title = this.p1 as String
                val message = this.p2 as String
                val buttonText = this.p3 as String
                val dialogState = this.p4 as MutableIntState
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The DialogStateLambda is rebuilt only when a different dialogState holder
                    // arrives or the slot is still empty. Otherwise InfoDialog keeps getting the
                    // same callback object.
                    val stateChanged = composer.changed(dialogState)
                    var onDismiss = composer.rememberedValue()
                    if (stateChanged || onDismiss === Composer.Empty) {
                        onDismiss = DialogStateLambda(dialogState, 0)
                        composer.updateRememberedValue(onDismiss)
                    }
                    InfoDialog(title, message, buttonText, onDismiss as () -> Unit, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            10 -> {
                val title = this.p1 as String
                val message = this.p2 as String
                val modifierState = this.p3 as MutableState<Modifier>
                val dialogState = this.p4 as MutableIntState
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Reading modifierState.value subscribes this body, so storing a new modifier
                    // in that state reruns it and passes the new modifier to MessageCard.
                    val modifier = modifierState.value
                    // This callback has no key. It is created once, when the slot is empty, and
                    // reused on every later run with the dialogState captured at that first
                    // creation.
                    var onDismiss = composer.rememberedValue()
                    if (onDismiss === Composer.Empty) {
                        onDismiss = DialogStateLambda(dialogState, 1)
                        composer.updateRememberedValue(onDismiss)
                    }
                    MessageCard(modifier, title, message, onDismiss as () -> Unit, composer, 3072)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            11 -> {
                // Recomposition restart for MessageCard
                val modifier = this.p4 as Modifier
                // The modifier comes from p4 and the strings from p1 and p2. The 3073 passed to
                // updateChangedFlags is odd, so it also carries the force bit.
                val title = this.p1 as String
                val message = this.p2 as String
                val onDismiss = this.p3 as () -> Unit
                val composer = p1 as Composer
                MessageCard(modifier, title, message, onDismiss, composer, updateChangedFlags(3073))
                return Unit
            }
            12 -> {
                // Recomposition restart for DetailRow
                val modifier = this.p3 as Modifier
                val label = this.p1 as String
                val value = this.p2 as String
                val hint = this.p4 as String
                val composer = p1 as Composer
                DetailRow(modifier, label, value, hint, composer, updateChangedFlags(7))
                return Unit
            }
            13 -> {
                // Recomposition restart for FeedScreen
                val navigator = this.p1 as Navigator
                val viewModel = this.p2 as FeedViewModel
                // The action callback is read from p4 and the back callback from p3, although
                // FeedScreen takes them in the opposite order.
                val onAction = this.p4 as (Any?) -> Unit
                val onBack = this.p3 as () -> Unit
                val composer = p1 as Composer
                FeedScreen(navigator, viewModel, onAction, onBack, composer, updateChangedFlags(1))
                return Unit
            }
            14 -> {
                // Recomposition restart for AccountScreen
                val navigator = this.p1 as Navigator
                val viewModel = this.p2 as AccountViewModel
                // The FragmentManager is taken from p4 and handed to AccountScreen as its third
                // argument.
                val fragmentManager = this.p4 as FragmentManager
                val onBack = this.p3 as () -> Unit
                val composer = p1 as Composer
                AccountScreen(navigator, viewModel, fragmentManager, onBack, composer, updateChangedFlags(1))
                return Unit
            }
            15 -> {
                // Recomposition restart for SheetLayout
                val config = this.p1 as SheetConfig
                // The sheet's content is a ComposableLambda in p4, passed back unchanged so the
                // restarted SheetLayout composes the same content.
                val layoutState = this.p2 as SheetLayoutState
                val style = this.p3 as SheetStyle
                val content = this.p4 as ComposableLambda
                val composer = p1 as Composer
                SheetLayout(config, layoutState, style, content, composer, updateChangedFlags(3073))
                return Unit
            }
            16 -> {
                // Recomposition restart for SettingsItem
                val title = this.p1 as String
                val subtitle = this.p2 as String
                val icon = this.p4 as ImageVector
                val onClick = this.p3 as () -> Unit
                val composer = p1 as Composer
                SettingsItem(title, subtitle, icon, onClick, composer, updateChangedFlags(1))
                return Unit
            }
            17 -> {
                // Recomposition restart for ItemList
                val modifier = this.p1 as Modifier
                // The items slot is cast to ArrayList, so a captured list of any other List type
                // fails here.
                val items = this.p2 as ArrayList<*>
                val listState = this.p3 as ItemListState
                val itemContent = this.p4 as ComposableLambda
                val composer = p1 as Composer
                ItemList(modifier, items, listState, itemContent, composer, updateChangedFlags(3079))
                return Unit
            }
            18 -> {
                // Recomposition restart for CourseOutline
                val items = this.p1 as List<*>
                // The outline restarts with the list in p1, the section ArrayList in p2, the
                // progress in p3 and the dates info in p4. The flags value 4609 is odd, so it
                // includes the force bit.
                val sections = this.p2 as ArrayList<*>
                val progress = this.p3 as CourseProgress
                val datesInfo = this.p4 as CourseDatesInfo
                val composer = p1 as Composer
                CourseOutline(items, sections, progress, datesInfo, composer, updateChangedFlags(4609))
                return Unit
            }
            19 -> {
                // Recomposition restart for CourseContentList
                val modifier = this.p1 as Modifier
                // The item content is a plain two-argument function in p3 rather than a
                // ComposableLambda, and the click callback sits in p4.
                val listState = this.p2 as ContentListState
                val itemContent = this.p3 as (Any?, Any?) -> Any?
                val onItemClick = this.p4 as (Any?) -> Unit
                val composer = p1 as Composer
                CourseContentList(modifier, listState, itemContent, onItemClick, composer, updateChangedFlags(1))
                return Unit
            }
            20 -> {
                // Recomposition restart for CourseActionButton
                val text = this.p1 as String
                // CourseActionButton gets its modifier from p4 and onClick from p3, the layout the
                // callback-third constructor produces for (text, icon, modifier, onClick).
                val icon = this.p2 as ImageVector
                val modifier = this.p4 as Modifier
                val onClick = this.p3 as () -> Unit
                val composer = p1 as Composer
                CourseActionButton(text, icon, modifier, onClick, composer, updateChangedFlags(1))
                return Unit
            }
            21 -> {
                // Recomposition restart for DiscoveryScreen
                val navigator = this.p1 as Navigator
                val viewModel = this.p2 as DiscoveryViewModel
                val fragmentManager = this.p4 as FragmentManager
                val onBack = this.p3 as () -> Unit
                val composer = p1 as Composer
                DiscoveryScreen(navigator, viewModel, fragmentManager, onBack, composer, updateChangedFlags(1))
                return Unit
            }
            22 -> {
                // Recomposition restart for WebContentScreen
                val navigator = this.p4 as Navigator
                // The navigator is read from p4, while title and url come from p1 and p2.
                val title = this.p1 as String
                val url = this.p2 as String
                val onBack = this.p3 as () -> Unit
                val composer = p1 as Composer
                WebContentScreen(navigator, title, url, onBack, composer, updateChangedFlags(1))
                return Unit
            }
            23 -> {
                val title = this.p1 as String
                val viewModel = this.p2 as SelectionViewModel
                val selectedItems = this.p3 as MutableState<List<*>>
                // The enabled flag is a read-only State, and the selection is a MutableState
                // holding a list.
                val enabled = this.p4 as State<Boolean>
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Reading the list size and enabled value subscribes this body. Selecting or
                    // clearing items, or toggling enabled, reruns it with the new count.
                    val count = selectedItems.value.size
                    val isEnabled = enabled.value
                    // The clear callback is tied to the view model's identity. A new view model
                    // instance gets a new SelectionLambda, and otherwise the remembered one is
                    // reused.
                    val viewModelChanged = composer.changedInstance(viewModel)
                    var onClear = composer.rememberedValue()
                    if (viewModelChanged || onClear === Composer.Empty) {
                        onClear = SelectionLambda(viewModel, 1)
                        composer.updateRememberedValue(onClear)
                    }
                    // Arguments follow SelectionToolbar's own parameter order, with the composer
                    // in fourth position and the enabled flag last.
                    SelectionToolbar(count, 0, title, composer, onClear as () -> Unit, isEnabled)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            24 -> {
                // Recomposition restart for CertificatesScreen
                val navigator = this.p1 as Navigator
                val viewModel = this.p2 as CertificatesViewModel
                val fragmentManager = this.p4 as FragmentManager
                val onBack = this.p3 as () -> Unit
                val composer = p1 as Composer
                CertificatesScreen(navigator, viewModel, fragmentManager, onBack, composer, updateChangedFlags(1))
                return Unit
            }
            else -> {
                // Recomposition restart for NotificationsScreen
                val navigator = this.p1 as Navigator
                // Every index not matched above lands here, so the slots must hold a Navigator, a
                // NotificationsViewModel and two callbacks, with onBack in p3 and onAction in p4.
                val viewModel = this.p2 as NotificationsViewModel
                val onBack = this.p3 as () -> Unit
                val onAction = this.p4 as (Any?) -> Unit
                val composer = p1 as Composer
                NotificationsScreen(navigator, viewModel, onBack, onAction, composer, updateChangedFlags(1))
                return Unit
            }
        }
    }
}
