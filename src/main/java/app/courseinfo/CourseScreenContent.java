/*
 * Draws the paged course info screen on a Composer, in one of two layouts chosen by variant. Both
 * look up the current page's MessageItem in pageList and open nested layout nodes by hand. Each
 * hosts a HorizontalPager whose pages come from a separate Function4, crossfades the current
 * page's content, and shows a page indicator with back and next buttons. A coroutine scope and the
 * two button actions live in remembered slots, created on first composition and reused after that.
 * Slots are read in a fixed order on every pass, so adding or moving a remembered read shifts
 * every later one.
 */
package app.courseinfo;

import androidx.compose.animation.CrossfadeKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import app.compose.bridge.Composables;
import app.message.MessageData;
import app.message.MessageItem;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

/**
 * The composer calls invoke with itself and a changed bitmask. Variant 0 builds the side layout,
 * and every other value builds the inline layout.
 */
public final class CourseScreenContent implements Function2 {
    public final int variant;
    /**
     * Both layouts and both page drawers index its messages directly, so it needs an item for
     * every page index the pager can report.
     */
    public final MessageData pageList;
    public final PagerState pagerState;
    /**
     * Applied to the root ahead of fillMaxSize and the background, so a caller's size or padding
     * comes first in the chain.
     */
    public final Modifier modifier;
    /**
     * Read only when the next action is first created, so the remembered action keeps the
     * onDismiss from the first composition even if a later instance carries another.
     */
    public final Function0 onDismiss;

    public CourseScreenContent(MessageData pageList, PagerState pagerState, Modifier modifier, Function0 onDismiss, int variant) {
        this.variant = variant;
        this.pageList = pageList;
        this.pagerState = pagerState;
        this.modifier = modifier;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Function0 onDismiss = this.onDismiss;
        Modifier modifier = this.modifier;
        MessageData pageList = this.pageList;
        switch (this.variant) {
            case 0:
                {
                    // layout with the page indicator beside the pager
                    Composer composer = (Composer) composerObject;
                    int changed = (Integer) changedObject;
                    // The body is skipped through skipToGroupEnd() only when shouldExecute returns false. Example:
                    // changed = 2 passes false as the first argument, while changed = 3 passes true.
                    if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                        // The remembered slot equals Composer.Empty only on first composition. The scope
                        // is created once then and reused on every recomposition.
                        Object rememberedScope = composer.rememberedValue();
                        Object empty = Composer.Companion.getEmpty();
                        if (rememberedScope == empty) {
                            // This scope is tied to the composition, so scroll coroutines launched
                            // by the button actions are cancelled when this content leaves it.
                            rememberedScope = EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composer);
                            composer.updateRememberedValue(rememberedScope);
                        }
                        CoroutineScope scope = (CoroutineScope) rememberedScope;
                        PagerState pagerState = this.pagerState;
                        // The current page must be a valid index into the messages, so the list must hold at
                        // least one item.
                        MessageItem currentPage = pageList.getMessages().get(pagerState.getCurrentPage());
                        // Chain order: the caller's modifier, then fillMaxSize, then a rectangular
                        // background. The background therefore covers the full size.
                        Modifier rootModifier = Composables.INSTANCE.background(modifier.then(SizeKt.fillMaxSize(Modifier.Companion, 1.0F)),
                                Composables.INSTANCE.backgroundColor(composer), RectangleShapeKt.getRectangleShape());
                        Alignment.Horizontal centerHorizontally = Alignment.Companion.getCenterHorizontally();
                        // The root column stacks its children from the top and centres them
                        // horizontally. It holds only the pager box and the indicator, and both
                        // are weighted.
                        MeasurePolicy rootPolicy = Composables.INSTANCE.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), centerHorizontally, composer);
                        int rootKey = composer.getCompoundKeyHash();
                        CompositionLocalMap rootLocals = composer.getCurrentCompositionLocalMap();
                        Modifier rootNodeModifier = ComposedModifierKt.materializeModifier(composer, rootModifier);
                        Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
                        // Every node follows the same order: f0, then k on insert or p0 on reuse,
                        // then policy, locals, key and modifier. The later set calls depend on
                        // this order.
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        Function2 setPolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
                        Composables.INSTANCE.set(composer, rootPolicy, setPolicy);
                        Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                        Composables.INSTANCE.set(composer, rootLocals, setLocals);
                        Function2 setKey = ComposeUiNode.Companion.getSetCompositeKeyHash();
                        // The key is written only on insert or when it differs from the remembered
                        // copy, so an unchanged key is not reapplied. The check also uses up one
                        // remembered slot per node.
                        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(rootKey))) {
                            composer.updateRememberedValue(Integer.valueOf(rootKey));
                            composer.apply(Integer.valueOf(rootKey), setKey);
                        }
                        Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
                        Composables.INSTANCE.set(composer, rootNodeModifier, setModifier);
                        ColumnScope columnScope = Composables.INSTANCE.getColumnScope();
                        Modifier baseModifier = Modifier.Companion;
                        // Weight 1 with fill, against 0.25 for the indicator, splits the root's
                        // height 1 : 0.25. Example: 1000 px of height gives the pager box 800 and
                        // the indicator 200.
                        Modifier pagerBoxModifier = columnScope.weight(baseModifier, 1.0F, true);
                        Alignment center = Alignment.Companion.getCenterEnd();
                        // CenterEnd places every child of this box at the end edge, centred
                        // vertically. The pager and the controls box are both children, and the
                        // controls come second, so they are drawn over the pager.
                        MeasurePolicy pagerBoxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(center, false);
                        int pagerBoxKey = composer.getCompoundKeyHash();
                        CompositionLocalMap pagerBoxLocals = composer.getCurrentCompositionLocalMap();
                        Modifier pagerBoxNodeModifier = ComposedModifierKt.materializeModifier(composer, pagerBoxModifier);
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        Composables.INSTANCE.set(composer, pagerBoxPolicy, setPolicy);
                        Composables.INSTANCE.set(composer, pagerBoxLocals, setLocals);
                        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(pagerBoxKey))) {
                            composer.updateRememberedValue(Integer.valueOf(pagerBoxKey));
                            composer.apply(Integer.valueOf(pagerBoxKey), setKey);
                        }
                        Composables.INSTANCE.set(composer, pagerBoxNodeModifier, setModifier);
                        // The pager gets no modifier. Each page is drawn by PagerItemContent
                        // variant 0, which is given pageList and pagerState and called with the
                        // page index.
                        Composables.INSTANCE.HorizontalPager(pagerState, null, Alignment.Companion.getCenterVertically(),
                                Composables.INSTANCE.rememberComposableLambda(-914174464, new PagerItemContent(0, pageList, pagerState), composer), composer, 1572864);
                        Modifier fillSize = SizeKt.fillMaxHeight(baseModifier, 1.0F);
                        // The controls box fills the pager box's height, is 400 wide and carries a
                        // padding of 140. The CenterEnd alignment keeps it at the end of the pager
                        // area.
                        Modifier controlsModifier = Composables.INSTANCE.padding(Composables.INSTANCE.width(fillSize,
                                400), 0.0F, 0.0F, 140, 0.0F);
                        MeasurePolicy controlsPolicy = BoxKt.maybeCachedBoxMeasurePolicy(center, false);
                        int controlsKey = composer.getCompoundKeyHash();
                        CompositionLocalMap controlsLocals = composer.getCurrentCompositionLocalMap();
                        Modifier controlsNodeModifier = ComposedModifierKt.materializeModifier(composer, controlsModifier);
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        Composables.INSTANCE.set(composer, controlsPolicy, setPolicy);
                        Composables.INSTANCE.set(composer, controlsLocals, setLocals);
                        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(controlsKey))) {
                            composer.updateRememberedValue(Integer.valueOf(controlsKey));
                            composer.apply(Integer.valueOf(controlsKey), setKey);
                        }
                        Composables.INSTANCE.set(composer, controlsNodeModifier, setModifier);
                        // The buttons column holds the crossfaded page content and then the
                        // buttons, 20 apart and centred horizontally.
                        MeasurePolicy buttonsPolicy = Composables.INSTANCE.columnMeasurePolicy(Composables.INSTANCE.spacedBy(20), centerHorizontally, composer);
                        int buttonsKey = composer.getCompoundKeyHash();
                        CompositionLocalMap buttonsLocals = composer.getCurrentCompositionLocalMap();
                        Modifier buttonsNodeModifier = ComposedModifierKt.materializeModifier(composer, baseModifier);
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        Composables.INSTANCE.set(composer, buttonsPolicy, setPolicy);
                        Composables.INSTANCE.set(composer, buttonsLocals, setLocals);
                        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(buttonsKey))) {
                            composer.updateRememberedValue(Integer.valueOf(buttonsKey));
                            composer.apply(Integer.valueOf(buttonsKey), setKey);
                        }
                        Composables.INSTANCE.set(composer, buttonsNodeModifier, setModifier);
                        Modifier pageModifier = SizeKt.fillMaxWidth(baseModifier, 1.0F);
                        // The page content follows the current page, not the page being
                        // drawn by the pager.
                        CrossfadeKt.Crossfade(currentPage, pageModifier, null, "", CourseInfoSingletons.sideLayoutPageContent, composer, 27696, 4);
                        // Back needs both a backward scroll and a non-zero page. On page 0 it stays
                        // disabled even when the pager could scroll back.
                        boolean canGoBack = pagerState.getCanScrollBackward() && pagerState.getCurrentPage() != 0;
                        // Forward has no page check. On the last page it is false, and a tap on
                        // next then runs onDismiss instead of scrolling.
                        boolean canGoForward = pagerState.getCanScrollForward();
                        // The two action slots come after the scope slot and the four key slots.
                        // Each action is built once and keeps the scope, pagerState and onDismiss
                        // it was given then.
                        Object backAction = composer.rememberedValue();
                        if (backAction == empty) {
                            // This layout uses variant 0 of PreviousPageAction and
                            // ScopedLaunchAction, and the inline layout uses variant 1 of each.
                            backAction = new PreviousPageAction(scope, pagerState, 0);
                            composer.updateRememberedValue(backAction);
                        }
                        Object nextAction = composer.rememberedValue();
                        if (nextAction == empty) {
                            nextAction = new ScopedLaunchAction(pagerState, scope, onDismiss, 0);
                            composer.updateRememberedValue(nextAction);
                        }
                        WhatsNewComposables.PageButtons(canGoBack, canGoForward, (Function0) backAction, (Function0) nextAction, composer, 3456);
                        // Four nodes are opened above: root, pager box, controls and buttons. These
                        // three endNode calls and the one below close them, so the indicator after it
                        // lands in the root column.
                        composer.endNode();
                        composer.endNode();
                        composer.endNode();
                        // The indicator reads the page count and current page on every pass, so it
                        // moves as soon as the pager's current page changes.
                        Modifier indicatorModifier = columnScope.weight(baseModifier, 0.25F, true);
                        WhatsNewComposables.PageIndicator(pagerState.getPageCount(), indicatorModifier, pagerState.getCurrentPage(), 0L, 0L, 0L, 12, 24, 4, 500, composer, 920125440, 56);
                        composer.endNode();
                    } else {
                        // Skipping leaves the existing nodes and remembered slots as they were.
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    // layout with the page indicator inline with the controls
                    Composer composer = (Composer) composerObject;
                    int changed = (Integer) changedObject;
                    // Same skip rule as variant 0. The slot order here is scope, three node keys,
                    // then the two actions.
                    if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                        Object rememberedScope = composer.rememberedValue();
                        Object empty = Composer.Companion.getEmpty();
                        if (rememberedScope == empty) {
                            rememberedScope = EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composer);
                            composer.updateRememberedValue(rememberedScope);
                        }
                        CoroutineScope scope = (CoroutineScope) rememberedScope;
                        PagerState pagerState = this.pagerState;
                        MessageItem currentPage = pageList.getMessages().get(pagerState.getCurrentPage());
                        Modifier rootModifier = Composables.INSTANCE.background(modifier.then(SizeKt.fillMaxSize(Modifier.Companion, 1.0F)),
                                Composables.INSTANCE.backgroundColor(composer), RectangleShapeKt.getRectangleShape());
                        // The root box places its single child, the content column, at the top
                        // centre.
                        MeasurePolicy rootPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopCenter(), false);
                        int rootKey = composer.getCompoundKeyHash();
                        CompositionLocalMap rootLocals = composer.getCurrentCompositionLocalMap();
                        Modifier rootNodeModifier = ComposedModifierKt.materializeModifier(composer, rootModifier);
                        Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        Function2 setPolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
                        Composables.INSTANCE.set(composer, rootPolicy, setPolicy);
                        Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                        Composables.INSTANCE.set(composer, rootLocals, setLocals);
                        Function2 setKey = ComposeUiNode.Companion.getSetCompositeKeyHash();
                        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(rootKey))) {
                            composer.updateRememberedValue(Integer.valueOf(rootKey));
                            composer.apply(Integer.valueOf(rootKey), setKey);
                        }
                        Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
                        Composables.INSTANCE.set(composer, rootNodeModifier, setModifier);
                        Modifier baseModifier = Modifier.Companion;
                        // spacing feeds the first padding value, the gap between the column's
                        // children and a PageIndicator argument, so changing it moves all three.
                        float spacing = 24;
                        Modifier contentModifier = Composables.INSTANCE.padding(baseModifier, spacing, 36);
                        // The content column holds the pager and then the buttons column, 24 apart
                        // and aligned to the start.
                        MeasurePolicy contentPolicy = Composables.INSTANCE.columnMeasurePolicy(Composables.INSTANCE.spacedBy(spacing), Alignment.Companion.getStart(), composer);
                        int contentKey = composer.getCompoundKeyHash();
                        CompositionLocalMap contentLocals = composer.getCurrentCompositionLocalMap();
                        Modifier contentNodeModifier = ComposedModifierKt.materializeModifier(composer, contentModifier);
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        Composables.INSTANCE.set(composer, contentPolicy, setPolicy);
                        Composables.INSTANCE.set(composer, contentLocals, setLocals);
                        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(contentKey))) {
                            composer.updateRememberedValue(Integer.valueOf(contentKey));
                            composer.apply(Integer.valueOf(contentKey), setKey);
                        }
                        Composables.INSTANCE.set(composer, contentNodeModifier, setModifier);
                        // Weight 1 with fill gives the pager all the height left after the buttons
                        // column is measured. fillMaxWidth makes it span the column.
                        Composables.INSTANCE.HorizontalPager(pagerState, Composables.INSTANCE.getColumnScope().weight(SizeKt.fillMaxWidth(baseModifier, 1.0F), 1.0F, true),
                                Alignment.Companion.getTop(),
                                Composables.INSTANCE.rememberComposableLambda(1734102572, new PagerResourceLoader(0, pageList), composer), composer, 1572864);
                        Alignment.Horizontal centerHorizontally = Alignment.Companion.getCenterHorizontally();
                        MeasurePolicy buttonsPolicy = Composables.INSTANCE.columnMeasurePolicy(Composables.INSTANCE.spacedBy(20), centerHorizontally, composer);
                        int buttonsKey = composer.getCompoundKeyHash();
                        CompositionLocalMap buttonsLocals = composer.getCurrentCompositionLocalMap();
                        Modifier buttonsNodeModifier = ComposedModifierKt.materializeModifier(composer, baseModifier);
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        Composables.INSTANCE.set(composer, buttonsPolicy, setPolicy);
                        Composables.INSTANCE.set(composer, buttonsLocals, setLocals);
                        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(buttonsKey))) {
                            composer.updateRememberedValue(Integer.valueOf(buttonsKey));
                            composer.apply(Integer.valueOf(buttonsKey), setKey);
                        }
                        Composables.INSTANCE.set(composer, buttonsNodeModifier, setModifier);
                        // Here the indicator comes first in the buttons column, above the content
                        // and buttons, and gets a null modifier instead of a weight.
                        WhatsNewComposables.PageIndicator(pagerState.getPageCount(), null, pagerState.getCurrentPage(), 0L, 0L, 0L, 12, spacing, 4, 500, composer, 920125440, 58);
                        Modifier pageModifier = SizeKt.fillMaxWidth(baseModifier, 1.0F);
                        // Crossfades to the current item through inlineLayoutPageContent, the
                        // counterpart of the side layout's content.
                        CrossfadeKt.Crossfade(currentPage, pageModifier, null, "", CourseInfoSingletons.inlineLayoutPageContent, composer, 27696, 4);
                        // Same back rule as the side layout: page 0 keeps back disabled.
                        boolean canGoBack = pagerState.getCanScrollBackward() && pagerState.getCurrentPage() != 0;
                        boolean canGoForward = pagerState.getCanScrollForward();
                        Object backAction = composer.rememberedValue();
                        if (backAction == empty) {
                            backAction = new PreviousPageAction(scope, pagerState, 1);
                            composer.updateRememberedValue(backAction);
                        }
                        Object nextAction = composer.rememberedValue();
                        if (nextAction == empty) {
                            nextAction = new ScopedLaunchAction(pagerState, scope, onDismiss, 1);
                            composer.updateRememberedValue(nextAction);
                        }
                        WhatsNewComposables.PageButtons(canGoBack, canGoForward, (Function0) backAction, (Function0) nextAction, composer, 3456);
                        // Three nodes were opened here (root box, content column and buttons
                        // column), and these calls close them, innermost first.
                        composer.endNode();
                        composer.endNode();
                        composer.endNode();
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
