/*
 * Builds the SSO sign-in screen in Compose, hosting a WebView inside a toolbar-and-surface layout,
 * and offers small standalone helpers. The helpers read a cookie value from CookieManager, check
 * header names, convert between Android's 3x3 Matrix and 4x4 float arrays, work on floats packed
 * into longs, round a float to one decimal place, decode zigzag values and compare view ancestors.
 * The matrix helpers are inverses of each other. Both expect arrays of at least 16 entries and
 * rewrite them in place.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.state

import android.content.Context
import android.graphics.Matrix
import android.view.View
import android.view.ViewParent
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

/**
 * Each parameter that composer.changed or changedInstance reports as changed contributes its
 * 4-style bit and otherwise its 2-style bit. The body is skipped only when bit 0 is clear and the
 * masked bits all read as unchanged. It emits a box, a column inside it, and a toolbar box inside
 * the column, followed by a surface holding the WebView.
 */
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
    var cachedView = composer.rememberedValue()
    // The WebView is created only on the first composition at this position. Its client,
    // JavaScript and DOM storage settings and the loaded URL come from that first call alone, so
    // later url, ssoFinishedUrl or callback values do not reach the view.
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
    // windowSizeValue chooses between a width capped at 560 dp and the full width; the result
    // becomes the column's modifier.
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
    // The compound key hash is written to the node only when the node is being inserted or the
    // remembered hash differs.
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
    // Shifting dirty left by 6 moves onBackClick's slot from bits 13 to 15 into bits 19 to 21, the
    // Toolbar's seventh slot.
    AppComponents.Toolbar(
      null, "", true, false, 0L, 0L, onBackClick, null, composer,
      0x1b0 or ((dirty shl 6) and 0x380000), 185
    )
    // This closes the toolbar box, so the surface becomes the column's second child; the two
    // endNode calls after it close the column and then the outer box.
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
  // The restart lambda passes changed with bit 0 set through updateChangedFlags, so a restarted
  // call recomputes its slots from the same arguments.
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
          // Only the text after the first '=' is returned, so "b=x=y" yields "x=y" and "b=" yields
          // an empty string.
          return entry.substringAfter("=", entry)
        }
        return null
      }
    }
  }
  return null
}

/**
 * Checks that a header name is not empty and only holds US-ASCII characters 0x21..0x7e.
 */
fun checkHeaderName(name: String) {
  // "X-Id" passes, while "X Id" fails at index 1 with code 0x20, since a space is outside the
  // allowed range.
  require(name.isNotEmpty()) { "name is empty" }
  for (index in name.indices) {
    val c = name[index]
    require(c in '!'..'~') {
      "Unexpected char 0x${c.code.toString(16).padStart(2, '0')} at $index in header name: " +
        name
    }
  }
}

fun FloatArray.isIdentityMatrix(): Boolean {
  // Entries past index 15 are ignored. Because the comparisons are plain float equality, -0f
  // counts as 0f and any NaN makes the result false.
  if (size < 16) {
    return false
  }

  return this[0] == 1f &&
    this[1] == 0f &&
    this[2] == 0f &&
    this[3] == 0f &&
    this[4] == 0f &&
    this[5] == 1f &&
    this[6] == 0f &&
    this[7] == 0f &&
    this[8] == 0f &&
    this[9] == 0f &&
    this[10] == 1f &&
    this[11] == 0f &&
    this[12] == 0f &&
    this[13] == 0f &&
    this[14] == 0f &&
    this[15] == 1f
}

/**
 * Writes the 3x3 part of a 4x4 matrix into [matrix], then restores the first nine values.
 */
fun setMatrixFromValuesTransposed(matrix: Matrix, values: FloatArray) {
  val m0 = values[0]
  val m1 = values[1]
  val m2 = values[2]
  val m3 = values[3]
  val m4 = values[4]
  val m5 = values[5]
  val m6 = values[6]
  val m7 = values[7]
  val m8 = values[8]
  val m12 = values[12]
  val m13 = values[13]
  val m15 = values[15]

  // Entries 0, 4, 12, 1, 5, 13, 3, 7 and 15 of the 4x4 array are placed in the nine slots
  // Matrix.setValues reads. A translation held at 12 and 13 therefore lands in Matrix slots 2 and
  // 5. Entries 9 to 15 are never written, and the first nine are restored afterwards, so the
  // caller's array ends unchanged.
  values[0] = m0
  values[1] = m4
  values[2] = m12
  values[3] = m1
  values[4] = m5
  values[5] = m13
  values[6] = m3
  values[7] = m7
  values[8] = m15

  matrix.setValues(values)

  values[0] = m0
  values[1] = m1
  values[2] = m2
  values[3] = m3
  values[4] = m4
  values[5] = m5
  values[6] = m6
  values[7] = m7
  values[8] = m8
}

fun getMatrixValuesAsMatrix4(matrix: Matrix, matrix4Values: FloatArray) {
  // We get the 3x3 values from the Matrix[View]
  matrix.getValues(matrix4Values)
  val m0 = matrix4Values[0]
  val m1 = matrix4Values[1]
  val m2 = matrix4Values[2]
  val m3 = matrix4Values[3]
  val m4 = matrix4Values[4]
  val m5 = matrix4Values[5]
  val m6 = matrix4Values[6]
  val m7 = matrix4Values[7]
  val m8 = matrix4Values[8]
  // Row 1
  matrix4Values[0] = m0
  matrix4Values[1] = m3
  matrix4Values[2] = 0f
  matrix4Values[3] = m6
  // Row 2
  matrix4Values[4] = m1
  matrix4Values[5] = m4
  matrix4Values[6] = 0f
  matrix4Values[7] = m7
  // Row 3
  matrix4Values[8] = 0f
  matrix4Values[9] = 0f
  matrix4Values[10] = 1f
  matrix4Values[11] = 0f
  // Row 4
  matrix4Values[12] = m2
  matrix4Values[13] = m5
  matrix4Values[14] = 0f
  matrix4Values[15] = m8
}

/** Multiplies two vectors packed as two floats in a long, component by component. */
fun multiplyPackedVectors(v1: Long, v2: Long): Long {
  // Components are multiplied pairwise, so (2, 3) times (4, 5) packs (8, 15), with x in the high
  // half and y in the low half.
  val packedVX = Float.fromBits((v2 shr 32).toInt()) * Float.fromBits((v1 shr 32).toInt())
  val packedVY = Float.fromBits((v2 and 0xffffffffL).toInt()) * Float.fromBits((v1 and 0xffffffffL).toInt())

  val resultX = packedVX.toRawBits().toLong()
  return (packedVY.toRawBits().toLong() and 0xffffffffL) or (resultX shl 32)
}

/** Formats the value rounded half up to one decimal place. */
fun Float.formatFloatRounded(): String {
  if (isNaN()) return "NaN"
  if (isInfinite()) return if (this < 0f) "-Infinity" else "Infinity"
  val decimalPlaces = Math.max(1, 0)
  val divisor = Math.pow(10.0, decimalPlaces.toDouble()).toFloat()
  val scaled = this * divisor
  val truncated = Math.floor(scaled.toDouble()).toInt()
  // 1.25f scales to 12.5, truncates to 12, has a fraction of 0.5 and becomes 1.3. The floor
  // is taken, so -1.26f scales to -12.6, floors to -13, has a fraction of 0.4 and returns -1.3.
  val rounded = (if (scaled - truncated >= 0.5f) truncated + 1 else truncated) / divisor
  // The result goes through Float.toString, so 2f prints "2.0", and values of 1e7 or more print in
  // exponent form.
  return if (decimalPlaces > 0) rounded.toString() else rounded.toInt().toString()
}

fun decodeZigZag(packed: Long): Long {
  // The shift drops the sign bit, and the low bit chooses whether all bits are flipped: 4 decodes
  // to 2 and 3 decodes to 1 xor -1 = -2.
  return (packed ushr 1) xor -(1L and packed)
}

/** Packs a float into the high 32 bits and two flags into the low bits. */
fun packFloatWithFlags(value: Float, first: Boolean, second: Boolean): Long {
  // The flags take bits 0 and 1, and the float's raw bits fill the high 32; 1f with only the first
  // flag set packs to 0x3F80000000000001.
  return (((if (first) 1L else 0L) or (if (second) 2L else 0L)) and 0xffffffffL) or
    (value.toRawBits().toLong() shl 32)
}

fun hasCommonParent(view: View, other: View): Boolean {
  // Walks every ancestor of other, starting with its direct parent, and compares each by identity
  // to view's parent. So siblings match, and a view with no parent never matches.
  var parent: ViewParent? = other.parent
  while (parent != null) {
    if (parent === view.parent) {
      return true
    }
    parent = parent.parent
  }
  return false
}
