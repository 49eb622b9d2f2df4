/*
 * A single callback class whose kind selects the behaviour. Kind 0 loads HTML and/or a URL into a
 * WebView, kind 1 forwards to a static method on the JavaScript interface with the user, and kind
 * 2 draws a path with a brush when a condition holds, optionally mirrored. Kind 3 builds a
 * text-field object, and every other kind stores edited text and reports it. The secondary
 * constructors fix kind at 0, 1 and 3, so kind 2 and the remaining kinds come only from the full
 * constructor.
 */
package app.ui.compose2

import android.webkit.WebView
import com.braze.BrazeUser
import com.braze.ui.UserJavascriptInterfaceBase
import com.google.android.gms.internal.cast.Q5_2
import app.dialog.Y1_2
import app.dialog.Z1_2
import java.nio.charset.StandardCharsets
import n0.l0_2
import vd.N0_2

class WebViewLambda : Function1<Any?, Any?> {
    /**
     * Selects the branch in invoke. The untyped fields are cast to a different type for each kind,
     * so a kind that does not match its arguments fails with a cast error.
     */
    @JvmField val kind: Int
    @JvmField val first: Any?
    @JvmField val second: Any?
    @JvmField val flag: Boolean
    @JvmField val third: Any?

    constructor(first: String?, second: String?, flag: Boolean, third: String?) : this(
        0,
        first,
        second,
        third,
        flag
    )

    /**
     * The interface is stored in third, so the field order differs from the parameter order.
     */
    constructor(third: UserJavascriptInterfaceBase, first: String?, second: String?, flag: Boolean) : this(
        1,
        first,
        second,
        third,
        flag
    )

    constructor(flag: Boolean, first: Function0<*>, second: Function0<*>, third: Function1<*, *>) : this(
        3,
        first,
        second,
        third,
        flag
    )

    constructor(kind: Int, first: Any?, second: Any?, third: Any?, flag: Boolean) {
        this.kind = kind
        this.first = first
        this.flag = flag
        this.second = second
        this.third = third
    }

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val htmlContent = first as String?
                val urlToLoad = second as String?
                val baseUrl = third as String?
                val webView = p1 as WebView
                // Both loads can run; when both values are set, the URL load follows the HTML
                // load.
                if (htmlContent != null) {
                    webView.loadDataWithBaseURL(
                        baseUrl,
                        Q5_2.L(htmlContent, flag),
                        "text/html",
                        StandardCharsets.UTF_8.name(),
                        null,
                    )
                }
                if (urlToLoad != null) {
                    webView.loadUrl(urlToLoad)
                }
                return Unit
            }
            1 -> {
                val user = p1 as BrazeUser
                return UserJavascriptInterfaceBase.f(
                    third as UserJavascriptInterfaceBase,
                    first as String?,
                    second as String?,
                    flag,
                    user
                )
            }
            2 -> {
                val shouldDraw = first as Function0<*>
                val path = second as H0.X_2
                val brush = third as H0.t_2
                val contentDrawScope = (p1 as J0.c_2) as a1.N_2
                contentDrawScope.a()
                val cache = contentDrawScope.a
                // The condition is evaluated on every draw, so it can change without this object
                // being rebuilt.
                val skyBoost = shouldDraw.invoke() as Boolean
                if (skyBoost) {
                    if (flag) {
                        // Mirror horizontally around the center while drawing.
                        val pivot = cache.c0()
                        val pdf = cache.b
                        val saveInfo = pdf.D()
                        pdf.C().d()
                        // The finally block runs the cleanup with the saved info even when drawing
                        // throws, so the mirroring does not carry into later drawing.
                        try {
                            (pdf.b as p7.m).x(-1.0f, 1.0f, pivot)
                            J0.f_2.S(contentDrawScope, path, brush)
                        } finally {
                            app.dispatch.MiscUtils.x(pdf, saveInfo)
                        }
                    } else {
                        J0.f_2.S(contentDrawScope, path, brush)
                    }
                }
                return Unit
            }
            3 -> {
                val textFieldState = p1 as Z1_2
                return Y1_2(
                    flag,
                    first as Function0<*>,
                    second as Function0<*>,
                    textFieldState,
                    third as Function1<*, *>
                )
            }
            else -> {
                val fieldModel = first as N0_2
                val onFieldEvent = second as Function3<Any?, Any?, Any?, Any?>
                val value = third as l0_2<String>
                val text = p1 as String
                // The raw text is stored, while the callback receives the string produced by
                // wb.y_2.O.
                value.setValue(text)
                // The last argument is false only when fieldModel.j is not empty and flag is set;
                // in every other case it is true.
                if (fieldModel.j.isNotEmpty() && flag) {
                    onFieldEvent.invoke(fieldModel.a, wb.y_2.O(text).toString(), false)
                } else {
                    onFieldEvent.invoke(fieldModel.a, wb.y_2.O(text).toString(), true)
                }
                return Unit
            }
        }
    }
}
