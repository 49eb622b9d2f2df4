/*
 * Renders one of two Compose bodies, chosen by kind. Kind 0 builds a full-screen scrolling column
 * with a 360dp header box and a rounded card that holds a heading, body text, feature chips, and
 * the create-account, sign-in and close buttons. Kind 1 may emit a course tabs row wired to a view
 * model's tab click handler. The three action fields are untyped, and each branch casts them to
 * its own types, so constructor arguments must match the kind. Layout nodes are emitted by hand
 * through the composer, so each start must be matched by an end in the same order.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST")

package app.ui.compose3

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import app.compose.bridge.Composables
import collapsing.CourseTabsRow
import container.CourseContainerTabs
import container.CourseContainerViewModel
import app.settings.ui2.showLabeledButton
import app.settings.ui2.showTextButton

class CourseInfoLambda(
    val kind: Int,
    val primaryAction: Any?,
    val secondaryAction: Any?,
    val tertiaryAction: Any?,
    val showCreateAccount: Boolean,
) : (Any?, Any?, Any?) -> Any? {

    /**
     * Kinds other than 0 and 1 return Unit without touching the composer. In both branches p2 must
     * be the Composer and p3 the Int change flags.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (kind) {
        0 -> renderCreateAccount(p1, p2 as Composer, p3 as Int)
        1 -> renderCollapsing(p1, p2 as Composer, p3 as Int)
        else -> Unit
    }

    /**
     * Expects primaryAction, secondaryAction and tertiaryAction to be no-argument functions for
     * create account, sign in and close. A non-function value fails at the cast.
     */
    private fun renderCreateAccount(p1: Any?, composer: Composer, p3: Int): Any {
        val createAccountAction = primaryAction as Function0<*>
        val signInAction = secondaryAction as Function0<*>
        val closeAction = tertiaryAction as Function0<*>
        val scope = p1 as BoxWithConstraintsScope
        var changed = p3
        // When the caller leaves these flag bits empty, they are filled in by asking the composer
        // whether scope changed: 4 if it did, 2 if not. The skip test below then reads the
        // completed flags.
        if ((changed and 6) == 0) {
            changed = changed or if (composer.changed(scope)) 4 else 2
        }
        // When shouldExecute is false, skipToGroupEnd keeps the output from the previous
        // composition and nothing below runs.
        if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
            val density = composer.consume(LocalDensity) as Density
            val constraints = scope.constraints
            val maxHeight: Float
            // With bounded constraints, maxHeight is the maximum in dp. Otherwise Dp.Infinity is used
            // instead.
            if (constraints.hasBoundedHeight) {
                // Pixels are turned into dp with the current density. For example, a maximum of
                // 2400px at density 3 gives 800dp.
                maxHeight = with(density) { constraints.maxHeight.toDp() }.value
            } else {
                maxHeight = Dp.Infinity.value
            }
            WindowInsets
            val systemBars = Composables.systemBars(composer)
            // The system bars' top inset, in dp. It is taken off the space left for the card.
            val topInset = with(composer.consume(LocalDensity) as Density) { systemBars.getTop(this).toDp() }.value
            val modifier = Modifier
            val fillMaxSize = Modifier.fillMaxSize()
            modifier.then(fillMaxSize)
            val scrollable = fillMaxSize.verticalScroll(Composables.rememberScrollState(composer))
            val top = Arrangement.Top
            val start = Alignment.Start
            // The outer column stacks children from the top and aligns them to the start edge.
            val columnPolicy = Composables.columnMeasurePolicy(top, start, composer)
            val compositeKey = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val materialized = composer.materialize(scrollable)
            val constructor = ComposeUiNode.Constructor
            // Opens the outer layout node. It stays open until the second endNode at the bottom,
            // so the header and card become its children.
            composer.startReusableNode()
            // While composer.inserting is set, a new node is created with `constructor`. Otherwise the
            // existing node is reused.
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            // The measure policy and composition locals are written through the Updater, which
            // applies each value to the current node.
            Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
            val setLocalMap = ComposeUiNode.SetResolvedCompositionLocals
            Updater<ComposeUiNode>(composer).set(localMap, setLocalMap)
            val setCompositeKey = ComposeUiNode.SetCompositeKeyHash
            // The composite key hash is remembered and reapplied only when the node is new or the
            // stored hash differs. This avoids re-setting it on every recomposition.
            if (composer.inserting || composer.rememberedValue() != compositeKey) {
                composer.updateRememberedValue(compositeKey)
                composer.apply(compositeKey, setCompositeKey)
            }
            val setModifier = ComposeUiNode.SetModifier
            // The modifier is materialized with this composer before it is set, so
            // composition-local reads inside it resolve here.
            Updater<ComposeUiNode>(composer).set(materialized, setModifier)
            val column = Composables.columnScope
            val header = modifier.fillMaxWidth(1.0F).statusBarsPadding()
            val headerHeight = 360f
            val headerModifier = header.height(Dp(headerHeight))
            // The header is full width, padded below the status bar and fixed at 360dp.
            // headerHeight must match this value because the card's minimum height subtracts it.
            Composables.Box(headerModifier, LandingLambdas.header, composer, 6)
            val fullWidth = modifier.fillMaxWidth(1.0F)
            // The card is at least 420dp tall, or fills the space left below the header.
            val minHeight = Dp(420f)
            // For example, a maxHeight of 800dp with a 24dp inset leaves 800 - 24 - 360 = 416dp.
            val available = Dp(maxHeight - topInset - headerHeight)
            // The larger of 420dp and the available space becomes the minimum height. In the 416dp
            // case the minimum stays 420dp; with 900dp and a 24dp inset, 516dp is used.
            val card = fullWidth.heightIn(min = if (minHeight.compareTo(available) < 0) available else minHeight)
            val styles = CourseInfoStyles.instance
            val cardColor = CourseInfoStyles.cardColor
            val corner = 32f
            // Only the top two corners are rounded (32dp). The bottom corners stay square so the
            // card sits flush against the screen edge, and navigation bar padding is applied after
            // the background.
            val cardBackground = card.background(
                Color(cardColor.toULong()), RoundedCornerShape(Dp(corner), Dp(corner), Dp(0.0F), Dp(0.0F))
            ).navigationBarsPadding()
            val horizontal = 24f
            // The content is inset 24dp on the left and right, 28dp at the top and 20dp at the
            // bottom.
            val cardContent = cardBackground.padding(Dp(horizontal), Dp(28f), Dp(horizontal), Dp(20f))
            // Every child of the card is separated by 16dp, which is added on top of the explicit
            // 8dp Spacer after the chips.
            val contentPolicy = Composables.columnMeasurePolicy(Arrangement.spacedBy(Dp(16f)), start, composer)
            val contentKey = composer.compoundKeyHash
            val contentLocalMap = composer.currentCompositionLocalMap
            val contentModifier = composer.materialize(cardContent)
            // Opens the card's inner node inside the outer one. It reuses the outer constructor
            // and setters with the card's own policy, locals and key.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(contentPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(contentLocalMap, setLocalMap)
            if (composer.inserting || composer.rememberedValue() != contentKey) {
                composer.updateRememberedValue(contentKey)
                composer.apply(contentKey, setCompositeKey)
            }
            Updater<ComposeUiNode>(composer).set(contentModifier, setModifier)
            Composables.Text("Comida é direito. Aprenda a defendê-lo.", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, CourseInfoStyles.heading(styles, 30, 0L, 6), composer, 6, 0, 131070)
            Composables.Text("Cursos gratuitos da ACME sobre Segurança Alimentar e Nutricional, no seu ritmo e com certificado.", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, CourseInfoStyles.body(styles, 15, 0L, 6), composer, 6, 0, 131070)
            val spacing = 8f
            // The feature chips wrap onto new lines, with 8dp gaps both horizontally and
            // vertically.
            Composables.FlowRow(null, Arrangement.spacedBy(Dp(spacing)), Arrangement.spacedBy(Dp(spacing)), LandingLambdas.features, composer, 0)
            Composables.Spacer(modifier.height(Dp(spacing)), composer)
            // Both branches open a replace group with different keys, so the composer can tell the
            // two shapes apart. The single endReplaceGroup below closes whichever one was opened.
            if (showCreateAccount) {
                composer.startReplaceGroup(-1489995605)
                showTextButton("Criar conta grátis", createAccountAction as () -> Unit, Modifier, 0L, 0L, false, composer, 6, 124)
            } else {
                composer.startReplaceGroup(-1495652485)
            }
            composer.endReplaceGroup()
            // The sign-in button is shown whatever the value of showCreateAccount.
            showLabeledButton("Já tenho conta", signInAction as () -> Unit, Modifier, 0L, 0L, null, composer, 6, 60)
            // The close button is centered horizontally by aligning it within the column scope.
            Composables.TextButton(closeAction as () -> Unit, with(column) { modifier.align(Alignment.CenterHorizontally) }, LandingLambdas.closeIcon, composer, 0)
            // The first endNode closes the card node and the second closes the outer column node.
            // This matches the two startReusableNode calls in reverse order.
            composer.endNode()
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Expects primaryAction to be a CourseContainerViewModel, secondaryAction a PagerState and
     * tertiaryAction a LazyListState. p1 must be a BoxScope.
     */
    private fun renderCollapsing(p1: Any?, composer: Composer, changed: Int): Any {
        val viewModel = primaryAction as CourseContainerViewModel
        val pagerState = secondaryAction as PagerState
        val listState = tertiaryAction as LazyListState
        p1 as BoxScope
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            // showCreateAccount only decides whether the tab row is emitted. Both branches open a
            // group, and the single endReplaceGroup below closes it.
            if (showCreateAccount) {
                composer.startReplaceGroup(89107330)
                val tabs = CourseContainerTabs.all()
                val horizontal = 12f
                val vertical = 16f
                val padding = PaddingValues(Dp(horizontal), Dp(vertical), Dp(horizontal), Dp(vertical))
                // The click handler is built again only when the view model instance changes or
                // nothing is stored yet. Otherwise the remembered method reference is reused.
                val viewModelChanged = composer.changedInstance(viewModel)
                var onTabClick = composer.rememberedValue()
                if (viewModelChanged || onTabClick === Composer.Empty) {
                    onTabClick = viewModel::courseContainerTabClickedEvent
                    composer.updateRememberedValue(onTabClick)
                }
                // The tabs row gets every tab, 12dp horizontal and 16dp vertical padding, and
                // shares the pager and list states, so tab selection follows the pager.
                CourseTabsRow(null, tabs, pagerState, padding, true, listState, onTabClick as (Int) -> Unit, composer, 27648, 1)
            } else {
                composer.startReplaceGroup(73462994)
            }
            composer.endReplaceGroup()
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
