/*
 * Draws an enrolled-course card and a profile screen from one two-argument function object. A
 * constructor captures an index plus up to four values, and invoke, given a Composer and changed
 * flags, runs the body that index selects. Both bodies build nested box, row and column nodes
 * directly through the Composer and take colors, shapes and typography from the theme helpers.
 * Callbacks handed to child composables are remembered in composer slots, and reading state values
 * inside a body ties its reruns to those states. Every other index returns at once without
 * emitting anything, and the file-level suppressions allow the internal Compose calls and
 * unchecked slot casts used throughout.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST")

package app.course.ui

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.mutableStateOf
import app.compose.bridge.Composables
import app.enrollment.CourseEnrollment
import app.theme.appColors
import app.theme.appShapes
import app.theme.appTypography
import app.ui.common.resolveImageUrl
import app.common.DateFormatter as CourseDateFormatter
import app.ui.icons.courseItemIcon
import coil.request.ImageRequest
import java.util.Date
import androidx.compose.foundation.verticalScroll
import app.feedback.ScreenLambda
import app.compose.bridge.Composables.Spacer
import app.compose.bridge.Composables.rememberScrollState
import app.profile.DialogVisibilityLambda
import app.profile.ProfileActionLambda
import app.profile.ProfileButtonsSection
import app.profile.ProfileInfoSection
import app.profile.ProfileLoaded
import app.profile.ProfileTopSection
import app.profile.ProfileUiState
import app.settings.ui2.showLogoutButton
import components.ModifierExtensions
import org.openedx.app.R

/**
 * Composable content bodies and recomposition callbacks sharing one class; [index] selects the body.
 */
class ContentLambda : (Any?, Any?) -> Any? {
    /**
     * Chooses the body that invoke runs. It is set once per instance by a constructor.
     */
    private val index: Int
    /**
     * p1 to p4 hold the captured values untyped, and their meaning depends on index. For example,
     * branch 1 reads the base URL from p1, while branch 7 reads the profile state from p1.
     */
    private val p1: Any?
    private val p2: Any?
    private val p3: Any?
    private val p4: Any?

    constructor(modifier: Modifier, onDismiss: () -> Unit, imageModifier: Modifier, onUpgrade: () -> Unit) {
        // Hard-wires index 5 with the arguments spread over p1, p3, p2 and p4. invoke here has no
        // branch for 5, so an instance built this way emits nothing.
        index = 5
        p1 = modifier
        p3 = onDismiss
        p2 = imageModifier
        p4 = onUpgrade
    }

    /**
     * Stores the four arguments in order, first to p1 through fourth to p4.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, flags: Int, index: Int) {
        this.index = index
        p1 = first
        p2 = second
        p3 = third
        p4 = fourth
    }

    /**
     * Rotates the arguments: first goes to p3, second to p1, third to p2 and fourth stays in p4.
     * The reordered flag only selects this overload.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, flags: Int, index: Int, reordered: Boolean) {
        this.index = index
        p3 = first
        p1 = second
        p2 = third
        p4 = fourth
    }

    /**
     * Stores the arguments in order with the fourth typed as a MutableState. Branch 7 fits this
     * layout, reading its dialog-visibility state from p4.
     */
    constructor(first: Any?, second: Any?, third: Any?, state: MutableState<*>, index: Int) {
        this.index = index
        p1 = first
        p2 = second
        p3 = third
        p4 = state
    }

    /**
     * Puts the callback in p3 and the third argument in p4, so a call in (a, b, c, callback) order
     * still leaves the callback in p3.
     */
    constructor(first: Any?, second: Any?, fourth: Any?, callback: () -> Unit, flags: Int, index: Int) {
        this.index = index
        p1 = first
        p2 = second
        p4 = fourth
        p3 = callback
    }

    /**
     * Places the first argument in p4, the two strings in p1 and p2 and the callback in p3.
     */
    constructor(fourth: Any?, text: String, secondText: String, callback: () -> Unit, flags: Int, index: Int) {
        this.index = index
        p4 = fourth
        p1 = text
        p2 = secondText
        p3 = callback
    }

    /**
     * Hard-wires index 1, the course card. baseUrl goes to p1 and the enrollment to p2, the
     * reverse of the parameter order, because that is where branch 1 reads them.
     */
    constructor(enrollment: CourseEnrollment, baseUrl: String, imageWidth: MutableState<Dp>, context: Context) {
        index = 1
        p2 = enrollment
        p1 = baseUrl
        p3 = imageWidth
        p4 = context
    }

    /**
     * The parameters p1 and p2 are the Composer and changed flags. Inside, this.p1 to this.p4
     * refer to the captured slots, and confusing the two spellings casts the wrong objects.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (index) {
            1 -> {
                // Enrolled course card: thumbnail, organization, name, dates and trailing icon
                val enrollment = this.p2 as CourseEnrollment
                val baseUrl = this.p1 as String
                val imageWidth = this.p3 as MutableState<Dp>
                val context = this.p4 as Context
                val composer = p1 as Composer
                val changed = p2 as Int
                // shouldExecute decides from the changed bits and the low force bit whether to
                // run. When it says no, skipToGroupEnd keeps every node of the card from the
                // previous run.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The outer row spans the width on the theme background, spaces its two
                    // children 10 dp apart and centres them vertically. The children are the
                    // thumbnail and the details column.
                    val cardModifier = Modifier.fillMaxWidth(1.0f)
                        .background(appColors(MaterialTheme, composer).colorScheme.background, RectangleShape)
                    val rowPolicy = Composables.rowMeasurePolicy(Arrangement.spacedBy(10.dp), Alignment.CenterVertically, composer)
                    // compoundKeyHash identifies this node's position. It is pushed to the node
                    // only on insertion or when it differs from the copy kept in the next
                    // remembered slot.
                    val rowHash = composer.compoundKeyHash
                    val rowLocals = composer.currentCompositionLocalMap
                    val rowModifier = composer.materialize(cardModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(ComposeUiNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(rowPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(rowLocals, ComposeUiNode.SetResolvedCompositionLocals)
                    if (composer.inserting || composer.rememberedValue() != rowHash) {
                        composer.updateRememberedValue(rowHash)
                        composer.apply(rowHash, ComposeUiNode.SetCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(rowModifier, ComposeUiNode.SetModifier)

                    // The image request takes its Context from LocalContext through the composer.
                    // The Context captured in p4 is used only for date formatting further down.
                    val requestBuilder = ImageRequest.Builder(composer.consume(LocalContext))
                    val course = enrollment.course
                    // resolveImageUrl combines the course's image path with baseUrl. The same
                    // placeholder drawable appears while loading and when loading fails.
                    requestBuilder.data(resolveImageUrl(course.courseImage, baseUrl))
                    requestBuilder.placeholder(R.drawable.course_image_placeholder)
                    requestBuilder.error(R.drawable.course_image_placeholder)
                    val imageRequest = requestBuilder.build()
                    // The 105 dp height is shared by the thumbnail and the details column, so both
                    // sides of the row have equal height.
                    val imageHeight = 105.dp
                    // The thumbnail's width comes from imageWidth.value, so changing that state
                    // reruns this body and resizes the image. The image is clipped to smallShape
                    // and cropped to fill its box.
                    Composables.AsyncImage(
                        imageRequest,
                        null,
                        Modifier.height(imageHeight).width(imageWidth.value)
                            .clip(appShapes(MaterialTheme, composer).smallShape),
                        ContentScale.Crop,
                        composer,
                        1572912,
                        4024
                    )

                    // The details column is held to the thumbnail's 105 dp height and stacks its
                    // children from the top.
                    val detailsModifier = Modifier.fillMaxWidth(1.0f).height(imageHeight)
                        .background(appColors(MaterialTheme, composer).colorScheme.background, RectangleShape)
                    val detailsPolicy = Composables.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer)
                    val detailsHash = composer.compoundKeyHash
                    val detailsLocals = composer.currentCompositionLocalMap
                    val detailsMaterialized = composer.materialize(detailsModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(ComposeUiNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(detailsPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(detailsLocals, ComposeUiNode.SetResolvedCompositionLocals)
                    if (composer.inserting || composer.rememberedValue() != detailsHash) {
                        composer.updateRememberedValue(detailsHash)
                        composer.apply(detailsHash, ComposeUiNode.SetCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(detailsMaterialized, ComposeUiNode.SetModifier)

                    // The organization line uses the secondary text color and the small body
                    // style, and carries a test tag for UI tests.
                    Composables.Text(
                        course.org, Modifier.testTag("txt_course_org"),
                        appColors(MaterialTheme, composer).textSecondary.value.toLong(), 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                        appTypography(MaterialTheme, composer).bodySmall, composer, 48, 0, 131064
                    )
                    // 4 dp of space separates the organization line from the title block below.
                    Composables.Spacer(Modifier.height(4.dp), composer)

                    // The title block fills the remaining height of the details column and centres
                    // the name and the dates row vertically in it.
                    val titleBlockModifier = Modifier.fillMaxSize()
                        .background(appColors(MaterialTheme, composer).colorScheme.background, RectangleShape)
                    val titleBlockPolicy = Composables.columnMeasurePolicy(Arrangement.Center, Alignment.Start, composer)
                    val titleBlockHash = composer.compoundKeyHash
                    val titleBlockLocals = composer.currentCompositionLocalMap
                    val titleBlockMaterialized = composer.materialize(titleBlockModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(ComposeUiNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(titleBlockPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(titleBlockLocals, ComposeUiNode.SetResolvedCompositionLocals)
                    if (composer.inserting || composer.rememberedValue() != titleBlockHash) {
                        composer.updateRememberedValue(titleBlockHash)
                        composer.apply(titleBlockHash, ComposeUiNode.SetCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(titleBlockMaterialized, ComposeUiNode.SetModifier)

                    // The course name uses the primary text color and the titleSmall style.
                    val nameModifier = Modifier.testTag("txt_course_name")
                    val courseName = course.name
                    val nameColor = appColors(MaterialTheme, composer).textPrimary.value.toLong()
                    val nameStyle = appTypography(MaterialTheme, composer).titleSmall
                    Composables.Text(
                        courseName, nameModifier, nameColor, 0L, null, 0L, null, 0L, 2, false, 2, 0,
                        null, nameStyle, composer, 48, 24960, 110584
                    )

                    // The dates row spans the width and centres its children both ways. It holds
                    // the date text and the round icon box.
                    val datesRowModifier = Modifier.fillMaxWidth(1.0f)
                        .background(appColors(MaterialTheme, composer).colorScheme.background, RectangleShape)
                    val datesRowPolicy = Composables.rowMeasurePolicy(Arrangement.Center, Alignment.CenterVertically, composer)
                    val datesRowHash = composer.compoundKeyHash
                    val datesRowLocals = composer.currentCompositionLocalMap
                    val datesRowMaterialized = composer.materialize(datesRowModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(ComposeUiNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(datesRowPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(datesRowLocals, ComposeUiNode.SetResolvedCompositionLocals)
                    if (composer.inserting || composer.rememberedValue() != datesRowHash) {
                        composer.updateRememberedValue(datesRowHash)
                        composer.apply(datesRowHash, ComposeUiNode.SetCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(datesRowMaterialized, ComposeUiNode.SetModifier)

                    val dateModifier = Modifier.testTag("txt_course_date")
                    // The date text is computed from the current time (a new Date on each run),
                    // the enrollment's creation date, the course start and end, and the course's
                    // startType and startDisplay. The text is only recomputed when this body
                    // reruns.
                    Composables.Text(
                        CourseDateFormatter.formatDateRange(
                            context, Date(), CourseDateFormatter.parseDate(enrollment.created), CourseDateFormatter.parseDate(course.start),
                            CourseDateFormatter.parseDate(course.end), course.startType, course.startDisplay
                        ),
                        dateModifier, appColors(MaterialTheme, composer).textSecondary.value.toLong(), 0L, null, 0L, null, 0L, 0, false,
                        0, 0, null, appTypography(MaterialTheme, composer).bodySmall, composer, 48, 0, 131064
                    )

                    // A 32 dp box clipped to a circle centres the course icon.
                    val iconBoxModifier = Modifier.size(32.dp).clip(CircleShape)
                    val iconBoxPolicy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
                    val iconBoxHash = composer.compoundKeyHash
                    val iconBoxLocals = composer.currentCompositionLocalMap
                    val iconBoxMaterialized = composer.materialize(iconBoxModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(ComposeUiNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(iconBoxPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(iconBoxLocals, ComposeUiNode.SetResolvedCompositionLocals)
                    if (composer.inserting || composer.rememberedValue() != iconBoxHash) {
                        composer.updateRememberedValue(iconBoxHash)
                        composer.apply(iconBoxHash, ComposeUiNode.SetCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(iconBoxMaterialized, ComposeUiNode.SetModifier)

                    val iconModifier = Modifier.testTag("ic_course_item").size(15.dp)
                    // The 15 dp icon is tinted with the theme's primary color and has no content
                    // description.
                    Composables.Icon(courseItemIcon(), null, iconModifier, appColors(MaterialTheme, composer).colorScheme.primary.value.toLong(), composer, 432, 0)
                    // Five endNode calls close, innermost first, the icon box, the dates row, the
                    // title block, the details column and the outer row. Every added
                    // startReusableNode needs one more endNode here.
                    composer.endNode()
                    composer.endNode()
                    composer.endNode()
                    composer.endNode()
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // The other bodies are in src/left-out until their screens come in.
            7 -> {
                // Profile screen: loading indicator or scrollable sections
                val uiState = this.p1 as ProfileUiState
                // The content modifier arrives wrapped in a MutableState, so replacing it reruns
                // the body. onAction feeds the section callbacks, and the boolean state is toggled
                // through the footer callback.
                val contentModifier = this.p2 as MutableState<Modifier>
                val onAction = this.p3 as (Any?) -> Unit
                val dialogVisible = this.p4 as MutableState<Boolean>
                val composer = p1 as Composer
                val changed = p2 as Int
                // Same skip test as branch 1. When skipped, the whole profile tree keeps its
                // previous nodes and slots.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The root box aligns top-centre and uses a bare Modifier. materialize still
                    // runs, so the node always receives a modifier value.
                    val rootPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopCenter, false)
                    val rootHash = composer.compoundKeyHash
                    val rootLocals = composer.currentCompositionLocalMap
                    val rootModifier = composer.materialize(Modifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(ComposeUiNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(rootPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(rootLocals, ComposeUiNode.SetResolvedCompositionLocals)
                    if (composer.inserting || composer.rememberedValue() != rootHash) {
                        composer.updateRememberedValue(rootHash)
                        composer.apply(rootHash, ComposeUiNode.SetCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(rootModifier, ComposeUiNode.SetModifier)

                    // screenPadding from ModifierExtensions is applied to a full-width modifier
                    // for the column that holds either the spinner or the sections.
                    val columnModifier = ModifierExtensions.screenPadding(Modifier.fillMaxWidth(1.0f))
                    val columnPolicy = Composables.columnMeasurePolicy(Arrangement.Top, Alignment.CenterHorizontally, composer)
                    val columnHash = composer.compoundKeyHash
                    val columnLocals = composer.currentCompositionLocalMap
                    val columnMaterialized = composer.materialize(columnModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(ComposeUiNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(columnLocals, ComposeUiNode.SetResolvedCompositionLocals)
                    if (composer.inserting || composer.rememberedValue() != columnHash) {
                        composer.updateRememberedValue(columnHash)
                        composer.apply(columnHash, ComposeUiNode.SetCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(columnMaterialized, ComposeUiNode.SetModifier)

                    // Loading and loaded content sit in replace groups with different keys.
                    // Switching between them drops the other branch's nodes and remembered slots
                    // instead of reusing them.
                    if (uiState is ProfileUiState.Loading) {
                        composer.startReplaceGroup(2131125320)
                        // While loading, a box fills the column and centres a progress indicator
                        // in the theme's primary color.
                        val loadingPolicy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
                        val loadingHash = composer.compoundKeyHash
                        val loadingLocals = composer.currentCompositionLocalMap
                        val loadingModifier = composer.materialize(Modifier.fillMaxSize())
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(ComposeUiNode.Constructor)
                        } else {
                            composer.useNode()
                        }
                        Updater<ComposeUiNode>(composer).set(loadingPolicy, ComposeUiNode.SetMeasurePolicy)
                        Updater<ComposeUiNode>(composer).set(loadingLocals, ComposeUiNode.SetResolvedCompositionLocals)
                        if (composer.inserting || composer.rememberedValue() != loadingHash) {
                            composer.updateRememberedValue(loadingHash)
                            composer.apply(loadingHash, ComposeUiNode.SetCompositeKeyHash)
                        }
                        Updater<ComposeUiNode>(composer).set(loadingModifier, ComposeUiNode.SetModifier)
                        Composables.CircularProgressIndicator(
                            null, appColors(MaterialTheme, composer).colorScheme.primary.value.toLong(), 0.0f, 0L, 0, 0.0f, composer, 0, 61
                        )
                        composer.endNode()
                        composer.endReplaceGroup()
                    } else {
                        // A state that is neither Loading nor ProfileLoaded opens and closes an
                        // empty group, then throws NoWhenBranchMatchedException.
                        if (uiState !is ProfileLoaded) {
                            composer.startReplaceGroup(68745673)
                            composer.endReplaceGroup()
                            throw NoWhenBranchMatchedException()
                        }
                        composer.startReplaceGroup(2131610935)
                        // The captured modifier is applied after fillMaxSize and before
                        // verticalScroll. rememberScrollState keeps the scroll position in a slot
                        // across reruns.
                        val sectionsModifier = Modifier.fillMaxSize(1.0f).then(contentModifier.value)
                            .verticalScroll(rememberScrollState(composer))
                        val sectionsPolicy = Composables.columnMeasurePolicy(Arrangement.Top, Alignment.CenterHorizontally, composer)
                        val sectionsHash = composer.compoundKeyHash
                        val sectionsLocals = composer.currentCompositionLocalMap
                        val sectionsMaterialized = composer.materialize(sectionsModifier)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(ComposeUiNode.Constructor)
                        } else {
                            composer.useNode()
                        }
                        Updater<ComposeUiNode>(composer).set(sectionsPolicy, ComposeUiNode.SetMeasurePolicy)
                        Updater<ComposeUiNode>(composer).set(sectionsLocals, ComposeUiNode.SetResolvedCompositionLocals)
                        if (composer.inserting || composer.rememberedValue() != sectionsHash) {
                            composer.updateRememberedValue(sectionsHash)
                            composer.apply(sectionsHash, ComposeUiNode.SetCompositeKeyHash)
                        }
                        Updater<ComposeUiNode>(composer).set(sectionsMaterialized, ComposeUiNode.SetModifier)

                        // 30 dp spacers open and close the section list, and 24 dp separates the
                        // sections from each other.
                        val outerSpacing = 30.dp
                        Spacer(Modifier.height(outerSpacing), composer)
                        // Each of the three ProfileActionLambda wrappers is built from onAction
                        // and its own number and kept in its own slot. Each is rebuilt whenever a
                        // different onAction arrives.
                        val topChanged = composer.changed(onAction)
                        var onTopAction = composer.rememberedValue()
                        if (topChanged || onTopAction === Composer.Empty) {
                            onTopAction = ProfileActionLambda(17, onAction)
                            composer.updateRememberedValue(onTopAction)
                        }
                        ProfileTopSection(onTopAction as () -> Unit, composer, 0)
                        val sectionSpacing = 24.dp
                        Spacer(Modifier.height(sectionSpacing), composer)
                        val firstButtonChanged = composer.changed(onAction)
                        var onFirstButton = composer.rememberedValue()
                        if (firstButtonChanged || onFirstButton === Composer.Empty) {
                            onFirstButton = ProfileActionLambda(18, onAction)
                            composer.updateRememberedValue(onFirstButton)
                        }
                        // The second and third wrappers go to ProfileButtonsSection in that order.
                        val firstButtonAction = onFirstButton as () -> Unit
                        val secondButtonChanged = composer.changed(onAction)
                        var onSecondButton = composer.rememberedValue()
                        if (secondButtonChanged || onSecondButton === Composer.Empty) {
                            onSecondButton = ProfileActionLambda(19, onAction)
                            composer.updateRememberedValue(onSecondButton)
                        }
                        ProfileButtonsSection(firstButtonAction, onSecondButton as () -> Unit, composer, 0)
                        Spacer(Modifier.height(sectionSpacing), composer)
                        // uiState is smart-cast to ProfileLoaded here, and onAction is passed
                        // through unwrapped.
                        ProfileInfoSection(uiState, onAction, composer, 8)
                        Spacer(Modifier.height(sectionSpacing), composer)
                        // The footer callback wraps dialogVisible and is rebuilt only when a
                        // different state holder arrives or the slot is empty.
                        val dialogChanged = composer.changed(dialogVisible)
                        var onFooterAction = composer.rememberedValue()
                        if (dialogChanged || onFooterAction === Composer.Empty) {
                            onFooterAction = DialogVisibilityLambda(dialogVisible, 14)
                            composer.updateRememberedValue(onFooterAction)
                        }
                        // The remembered callback is passed to showLogoutButton as its only
                        // action.
                        showLogoutButton(onFooterAction as () -> Unit, composer, 0)
                        Spacer(Modifier.height(outerSpacing), composer)
                        // This closes the scroll column and then the loaded branch's replace
                        // group, mirroring the start order above.
                        composer.endNode()
                        composer.endReplaceGroup()
                    }
                    // These close the padded column and the root box, which are common to both
                    // branches.
                    composer.endNode()
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> return Unit
        }
    }
}
