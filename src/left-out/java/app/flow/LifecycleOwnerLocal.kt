package app.flow

import androidx.lifecycle.x_2
import app.dispatch.DefaultValueInvoker
import n0.G1_2
import n0.L0_2

object LifecycleOwnerLocal {
    // Uses the local from Compose UI when it can be loaded and is not marked; otherwise a fallback local
    val LocalLifecycleOwner: L0_2<*> =
        (try {
            val classLoader = x_2::class.java.classLoader
            checkNotNull(classLoader)
            val clazz = classLoader.loadClass("androidx.compose.ui.platform.AndroidCompositionLocals_androidKt")
            val getter = clazz.getMethod("getLocalLifecycleOwner")
            // A getter carrying a cb.b_2 annotation is not invoked; the fallback is used instead.
            val isJvmSynthetic = getter.annotations.any { it is cb.b_2 }
            if (isJvmSynthetic) null else getter.invoke(null) as? L0_2<*>
        } catch (_: Throwable) {
            null
        }) ?: G1_2(DefaultValueInvoker(24))
}
