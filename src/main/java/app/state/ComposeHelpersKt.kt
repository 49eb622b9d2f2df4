@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.state

import android.content.Context
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.displayCutoutPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import window.WindowSize
import window.windowSizeValue
import app.compose.bridge.Composables
import app.theme.appColors
import components.AppComponents
import components.SsoWebViewClient

fun SsoWebView(
  windowSize: WindowSize,
  url: String,
  ssoFinishedUrl: String,
  onBackClick: () -> Unit,
  onWebPageLoaded: () -> Unit,
  onSsoFinished: ((String) -> Unit)?,
  composer: Composer,
  changed: Int
) {
  composer.startRestartGroup(775422261)
  val dirty = changed or (if (composer.changed(windowSize)) 4 else 2) or (if (composer.changed(url)) 32 else 16) or
    (if (composer.changed(ssoFinishedUrl)) 2048 else 1024) or (if (composer.changedInstance(onBackClick)) 16384 else 8192) or
    (if (composer.changedInstance(onSsoFinished)) 1048576 else 524288)
  if (composer.shouldExecute((0x92493 and dirty) != 599186, dirty and 1)) {
    val context = composer.consume(LocalContext) as Context
    // The WebView is created, configured and loaded once per slot; later url, ssoFinishedUrl or
    // callback values do not reach the stored view or its client.
    var cachedView = composer.rememberedValue()
    if (cachedView === Composer.Empty) {
      val view = WebView(context)
      cachedView = view
      view.setWebViewClient(SsoWebViewClient(ssoFinishedUrl, onSsoFinished, onWebPageLoaded))
      val settings = view.getSettings()
      settings.setJavaScriptEnabled(true)
      settings.setDomStorageEnabled(true)
      view.loadUrl(url)
      composer.updateRememberedValue(cachedView)
    }
    val webView = cachedView as WebView
    val modifier = Modifier
    val contentModifier = windowSize.windowSizeValue(modifier.widthIn(Dp.Unspecified, Dp(560f)),
      modifier.fillMaxWidth(1.0f)
    )
    // The insets paddings of the box and of the toolbar are read as the status bars and the display cutout.
    val boxModifier = modifier.fillMaxWidth(1.0f).statusBarsPadding()
    val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopCenter, false)
    val boxHash = composer.compoundKeyHash
    val boxLocals = composer.currentCompositionLocalMap
    val boxMaterialized = composer.materialize(boxModifier)
    val constructor = ComposeUiNode.Constructor
    composer.startReusableNode()
    if (composer.inserting) {
      composer.createNode(constructor)
    } else {
      composer.useNode()
    }
    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
    Updater<ComposeUiNode>(composer).set(boxPolicy, setMeasurePolicy)
    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
    Updater<ComposeUiNode>(composer).set(boxLocals, setLocals)
    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
    if (composer.inserting || composer.rememberedValue() != boxHash) {
      composer.updateRememberedValue(boxHash)
      composer.apply(boxHash, setCompositeKeyHash)
    }
    val setModifier = ComposeUiNode.SetModifier
    Updater<ComposeUiNode>(composer).set(boxMaterialized, setModifier)
    val columnPolicy = Composables.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer)
    val columnHash = composer.compoundKeyHash
    val columnLocals = composer.currentCompositionLocalMap
    val columnMaterialized = composer.materialize(contentModifier)
    composer.startReusableNode()
    if (composer.inserting) {
      composer.createNode(constructor)
    } else {
      composer.useNode()
    }
    Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
    Updater<ComposeUiNode>(composer).set(columnLocals, setLocals)
    if (composer.inserting || composer.rememberedValue() != columnHash) {
      composer.updateRememberedValue(columnHash)
      composer.apply(columnHash, setCompositeKeyHash)
    }
    Updater<ComposeUiNode>(composer).set(columnMaterialized, setModifier)
    val toolbarModifier = modifier.fillMaxWidth(1.0f).displayCutoutPadding()
    val toolbarPolicy = maybeCachedBoxMeasurePolicy(Alignment.CenterStart, false)
    val toolbarHash = composer.compoundKeyHash
    val toolbarLocals = composer.currentCompositionLocalMap
    val toolbarMaterialized = composer.materialize(toolbarModifier)
    composer.startReusableNode()
    if (composer.inserting) {
      composer.createNode(constructor)
    } else {
      composer.useNode()
    }
    Updater<ComposeUiNode>(composer).set(toolbarPolicy, setMeasurePolicy)
    Updater<ComposeUiNode>(composer).set(toolbarLocals, setLocals)
    if (composer.inserting || composer.rememberedValue() != toolbarHash) {
      composer.updateRememberedValue(toolbarHash)
      composer.apply(toolbarHash, setCompositeKeyHash)
    }
    Updater<ComposeUiNode>(composer).set(toolbarMaterialized, setModifier)
    AppComponents.Toolbar(
      null, "", true, false, 0L, 0L, onBackClick, null, composer,
      0x1b0 or ((dirty shl 6) and 0x380000), 185
    )
    composer.endNode()
    Composables.Surface(
      modifier.fillMaxSize(), null, appColors(MaterialTheme, composer).colorScheme.background.value.toLong(), 0L, 0.0f, 0.0f, null,
      Composables.rememberComposableLambda(1240201022, { c: Composer, _: Int -> Composables.AndroidView(webView, c) }, composer), composer, 12582918, 122
    )
    composer.endNode()
    composer.endNode()
  } else {
    composer.skipToGroupEnd()
  }
  composer.endRestartGroup()?.updateScope { c, _ ->
    SsoWebView(windowSize, url, ssoFinishedUrl, onBackClick, onWebPageLoaded, onSsoFinished, c, updateChangedFlags(changed or 1))
  }
}


/**
 * Returns the value of the cookie named [name] that is stored for [url], or null.
 */
fun getCookieValue(url: String, name: String): String? {
  // An empty url or name returns null without touching CookieManager.
  val cookieUrl = if (url.length <= 0) null else url
  if (cookieUrl != null) {
    val cookieName = if (name.length <= 0) null else name
    if (cookieName != null) {
      val cookie = CookieManager.getInstance().getCookie(cookieUrl)
      if (cookie != null) {
        // Entries are split on ';' and compared after trimming, so for "a=1; b=2" and name
        // "b" the second entry matches.
        val iterator = cookie.split(";").iterator()
        var match: Any?
        do {
          if (!iterator.hasNext()) {
            match = null
            break
          }
          match = iterator.next()
        } while (!(match as String).trim().startsWith(cookieName + "=", false))
        val entry = match as String?
        if (entry != null) {
          return entry.substringAfter("=", entry)
        }
        return null
      }
    }
  }
  return null
}
