/*
 * For every mode, invoke draws the shared options sheet with the three image callbacks, passing
 * Q5_2.V(1) as its changed argument.
 */
package app.profile

import com.google.android.gms.internal.cast.Q5_2
import runtime.Composer
import shared.SharedComposables

// The primary constructor is in src/main/java/app/profile/DialogContent.kt.
class DialogContent : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        when (mode) {
            else -> SharedComposables.optionsSheet(onEditImage, onRemoveImage, onCancel, composer, Q5_2.V(1))
        }
    }
}
