package app.courseinfo;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.ZIndexModifierKt;

import app.compose.bridge.Composables;
import app.message.MessageData;
import app.message.MessageItem;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function4;

/**
 * Pager item renderer. Variant 0 draws a page image shifted by scroll position. Any other variant
 * looks up a key for the page index and renders entryContent only when a key exists.
 */
public final class PagerItemContent implements Function4 {
    public final int variant;
    public final Object pages;
    public final Object pagerDriver;

    public PagerItemContent(int variant, Object pages, Object pagerDriver) {
        this.variant = variant;
        this.pages = pages;
        this.pagerDriver = pagerDriver;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third, Object fourth) {
        switch (this.variant) {
            case 0:
                {
                    MessageData pageList = (MessageData) this.pages;
                    PagerState pagerState = (PagerState) this.pagerDriver;
                    int page = (Integer) second;
                    Composer composer = (Composer) third;
                    // page indexes the messages directly, so the pager's page count must not exceed
                    // that list's size.
                    int imageRes = pageList.getMessages().get(page).getImage();
                    // depends on how far this page is from the current scroll position
                    float pageOffset = pagerState.getCurrentPage() - page;
                    // Example: with the current page 2, page = 2 and an offset fraction of 0.1,
                    // offsetFactor = (0.1 + 0 + 0.2) * 10 = 3.0. Each page further from the current
                    // one moves it by 10.
                    float offsetFactor = (pagerState.getCurrentPageOffsetFraction() + pageOffset + 0.2F) * 10;
                    Modifier modifier = SizeKt.fillMaxHeight(ZIndexModifierKt.zIndex(Modifier.Companion, offsetFactor), 1.0F);
                    Modifier paddedModifier = Composables.INSTANCE.padding(Composables.INSTANCE.padding(modifier,
                            0.0F, 24), 140, 0.0F, 0.0F, 0.0F);
                    Composables.INSTANCE.Image(Composables.INSTANCE.painterResource(imageRes, composer), null, paddedModifier, null, null, 0.0F, null, composer, 48, 120);
                    return Unit.INSTANCE;
                }
            default:
                {
                    ArrayList keys = (ArrayList) this.pages;
                    ComposableLambda entryContent = (ComposableLambda) this.pagerDriver;
                    int page = (Integer) second;
                    Composer composer = (Composer) third;
                    Object key = CollectionsKt.getOrNull(keys, page);
                    if (key == null) {
                        // A missing key renders nothing. Each branch starts its own replace group,
                        // and both branches reach the endReplaceGroup below.
                        composer.startReplaceGroup(261401082);
                    } else {
                        composer.startReplaceGroup(261401083);
                        entryContent.invoke(key, composer, Integer.valueOf(0));
                    }
                    composer.endReplaceGroup();
                    return Unit.INSTANCE;
                }
        }
    }
}
