/*
 * Collects modifier extensions and composition helpers. crop wraps a layout modifier that trims
 * offsetY from the top and bottom, and the pad helpers differ only in the kind number passed to
 * the factory. shouldLoadMore compares the first visible index against a remembered value, and
 * rememberMap builds a saver from cached save and restore lambdas before remembering a map. Each
 * cached lambda or factory is created only when the composer returns the empty marker.
 */
package app.ui.compose2

import J.j_2
import J.s_2
import J.w_2
import account.viewmodel.CallbackRouter
import app.calendar.ModifierFactory
import app.core.async.KoinModuleLambda
import app.ui.panel.SaverFunction
import app.ui3.InitProvider
import n0.l0_2
import n0.u_2

/**
 * offsetX is 0, so only the height shrinks, by twice offsetY, while the width is unchanged.
 */
fun A0.w_2.crop(offsetY: Float): A0.w_2 =
    androidx.compose.ui.layout.f_2.b(this, CropModifierLambda(0f, offsetY, 0))

fun A0.w_2.padToEdges(): A0.w_2 =
    N7.g_2.a0(this, ModifierFactory(12))

fun A0.w_2.padToBounds(): A0.w_2 =
    N7.g_2.a0(this, ModifierFactory(11))

fun A0.w_2.padToSize(): A0.w_2 =
    N7.g_2.a0(this, ModifierFactory(13))

// Reports true when the first visible index has changed and the last visible item is within five items of the end.
fun shouldLoadMore(listState: w_2, rememberedIndex: l0_2<Int>): Boolean {
    val first = listState.e.a.e()
    var needFetch = false
    // Storing the new index right away means the same first index never triggers the check twice
    // in a row.
    if (rememberedIndex.value != first) {
        rememberedIndex.value = first
        // When no item is visible the index counts as 0, so the check passes only if the list has
        // at most five items.
        val lastVisible = db.E_2.J(listState.h().k) as j_2?
        if ((if (lastVisible != null) (lastVisible as s_2).a else 0) >= listState.h().n - 5) {
            needFetch = true
        }
    }
    return needFetch
}

fun rememberMap(init: Function0<Any?>, composer: u_2, i: Int): Map<*, *> {
    val keyInputs = arrayOfNulls<Any>(0)
    var init1 = composer.P()
    val empty = n0.p_2.b
    if (init1 === empty) {
        init1 = ComposeLambdaDispatcher(6)
        composer.m0(init1)
    }
    val saveLambda = init1 as Function2<Any?, Any?, Any?>
    var restoreLambda = composer.P()
    if (restoreLambda === empty) {
        restoreLambda = KoinModuleLambda(12)
        composer.m0(restoreLambda)
    }
    val saver = x0.m.b(
        SaverFunction(saveLambda, 3, 0.toByte()),
        CallbackRouter(8, restoreLambda as Function1<Any?, Any?>)
    )
    // The initializer is recreated when [init] changed since the last composition.
    val shouldRebuild = ((i and 14) xor 6) > 4 && composer.f(init) || (i and 6) == 4
    var factory = composer.P()
    if (shouldRebuild || factory === empty) {
        factory = InitProvider(12, init)
        composer.m0(factory)
    }
    // The key array is empty, and the result is cast to a map, so init must produce one.
    val memoizedValue = x0.m.f(keyInputs, saver, factory as Function0<Any?>, composer, 0)
    return memoizedValue as Map<*, *>
}
