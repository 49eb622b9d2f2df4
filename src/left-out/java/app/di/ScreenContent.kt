/*
 * Supplies the branches of a kind-switched one-argument callback and the constructors that fill
 * its six slots. Each constructor fixes a kind and places its own arguments into the shared
 * baseUrl, content, onAction, enabled and baseViewModel fields, whose names often do not match
 * what a kind stores there. invoke casts each field back to the type its kind expects, so a slot
 * holding another type throws ClassCastException. Kind 1 and the else branch add rows to the
 * collection passed as params, kind 2 builds a WebView, and kind 3 sets values on the object
 * passed as params.
 */
package app.di

import H0.N0_2
import H0.x0_2
import J.i_2
import K.j_2
import K.w_2
import android.content.Context
import android.webkit.WebView
import app.calendar.CardContentLambda
import app.grid.GridItemContent
import app.grid.GridItemKey
import app.sync.SyncAccount
import app.ui.compose2.LinkWebViewClient
import app.web.SectionComposables
import app.web.SectionItemKey
import app.web.SectionTabs
import app.web.SectionTabsContent
import cb.E_2
import com.google.android.gms.internal.cast.x_2
import java.nio.charset.StandardCharsets
import n0.F1_2
import n0.l0_2
import ob.a_2
import ob.c_2
import z.P_2
import z.q0_2

// The part of ScreenContent (src/main/java/app/di/ScreenContent.kt) that cannot compile yet: its kinds 1-4 and their
// constructors, over app.web.SectionTabs/SectionTabsContent/SectionComposables/SectionItemKey, app.grid.GridItemContent/
// GridItemKey, app.ui.compose2.LinkWebViewClient, z.P_2/q0_2 and the graphics layer's H0.x0_2, declared nowhere.

        when (kind) {
            // The calls on collectionItems run header first, then one row per item keyed through
            // ItemMapper, then the footer built from enabled, and they keep that order.
            1 -> {
                val baseViewModel = baseViewModel as SectionTabs
                val baseUrl = baseUrl as String
                val content = content as SyncAccount
                val onAction = onAction as c_2
                val collectionItems = params as i_2
                i_2.e(collectionItems, SectionComposables.header)
                val items = (baseViewModel as SectionTabsContent).items
                val keySelector = SectionItemKey
                val itemCount = items.size
                // ItemMapper and ItemRowContent get 1 here where kind 0 passes 0, and both read
                // the same items list, so keys and rows cover the same indices 0 until itemCount.
                val itemKeys = ItemMapper(1, items, keySelector)
                val itemContent = ItemRowContent(items, baseUrl, content, onAction, 1)
                val itemLambda = v0.c_2(itemContent, true, 802480018)
                collectionItems.f(itemCount, itemKeys, itemLambda)
                val footer = Marker(1, enabled)
                val footerLambda = v0.c_2(footer, true, -2048400596)
                i_2.e(collectionItems, footerLambda)
            }
            // The page is the HTML string in content rather than a URL, with baseUrl as the base
            // so relative links and images resolve against it, and a null history URL. JavaScript
            // and DOM storage are on, both scrollbars are hidden, and zoom is supported while the
            // built-in controls stay off.
            2 -> {
                val context = baseViewModel as Context
                val baseUrl = baseUrl as String
                val content = content as String
                val onAction = onAction as a_2
                return WebView(context).apply {
                    // The Context constructor puts context into the baseViewModel slot, which is
                    // why this branch reads it from there.
                    webViewClient = LinkWebViewClient(onAction, context, 1)
                    settings.javaScriptEnabled = true
                    settings.loadWithOverviewMode = true
                    settings.builtInZoomControls = false
                    settings.setSupportZoom(true)
                    settings.loadsImagesAutomatically = true
                    settings.domStorageEnabled = true
                    isVerticalScrollBarEnabled = false
                    isHorizontalScrollBarEnabled = false
                    loadDataWithBaseURL(
                        baseUrl,
                        content,
                        "text/html",
                        StandardCharsets.UTF_8.name(),
                        null
                    )
                    x_2.l(this, enabled)
                }
            }
            // When enabled, the first two values are 1.0 if baseViewModel.c holds true and 0.8
            // otherwise, and the third is 1.0 or 0.0. When disabled, the first two come from
            // content and the third from onAction. For example, enabled with c false gives g(0.8),
            // i(0.8), a(0.0); disabled with content at 0.5 gives g(0.5), i(0.5).
            3 -> {
                val baseViewModel = baseViewModel as P_2
                val baseUrl = baseUrl as l0_2<*>
                val content = content as F1_2<*>
                val onAction = onAction as F1_2<*>
                val graphicsLayer = params as x0_2
                val enabled = enabled
                graphicsLayer.g(
                    if (enabled) {
                        if (baseViewModel.c.value as Boolean) 1.0f else 0.8f
                    } else {
                        (content.value as Number).toFloat()
                    }
                )
                graphicsLayer.i(
                    if (enabled) {
                        if (baseViewModel.c.value as Boolean) 1.0f else 0.8f
                    } else {
                        (content.value as Number).toFloat()
                    }
                )
                graphicsLayer.a(
                    if (enabled) {
                        if (baseViewModel.c.value as Boolean) 1.0f else 0.0f
                    } else {
                        (onAction.value as Number).toFloat()
                    }
                )
                // Set in both states from baseUrl, which the drag constructor fills with
                // dragFraction.
                graphicsLayer.n((baseUrl.value as N0_2).a)
            }
            else -> {
                // Reached by kind 4 and by any kind without its own branch. Rows are keyed by
                // ItemMapper over the list, and the footer holding content, the a_2 callback, is
                // added only when enabled is true.
                val baseViewModel = baseViewModel as List<*>
                val baseUrl = baseUrl as String
                val onAction = onAction as c_2
                val content = content as a_2
                val collectionItems = params as w_2
                val keySelector = GridItemKey
                val itemCount = baseViewModel.size
                val itemKeys = ItemMapper(15, baseViewModel, keySelector)
                val itemContent = GridItemContent(baseViewModel, baseUrl, onAction, 1)
                val itemLambda = v0.c_2(itemContent, true, -1117249557)
                (collectionItems as j_2).e(itemCount, itemKeys, itemLambda)
                if (enabled) {
                    val footer = CardContentLambda(6, content)
                    w_2.a(collectionItems, null, v0.c_2(footer, true, -1517544002), 7)
                }
            }
        }

    /**
     * Kind 2: context goes into the baseViewModel slot, which kind 2 casts to Context.
     */
    constructor(
        context: Context,
        baseUrl: String,
        content: String,
        enabled: Boolean,
        onAction: a_2,
    ) : this(2, baseUrl, content, onAction, enabled, context)

    /**
     * Kind 4: data becomes baseUrl, onBackClick becomes content and navigator becomes onAction,
     * matching the casts in the else branch.
     */
    constructor(
        baseViewModel: List<*>,
        isDiscussionEnabled: Boolean,
        data: String,
        navigator: c_2,
        onBackClick: a_2,
    ) : this(4, data, onBackClick, navigator, isDiscussionEnabled, baseViewModel)

    /**
     * Kind 3: dragFraction fills baseUrl, scale fills content and alpha fills onAction.
     */
    constructor(
        enabled: Boolean,
        baseViewModel: P_2,
        dragFraction: l0_2<*>,
        scale: q0_2,
        alpha: q0_2,
    ) : this(3, dragFraction, scale, alpha, enabled, baseViewModel)
