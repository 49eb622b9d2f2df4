/*
 * Runs as a zero-argument callback that turns a payload into a result chosen by an integer kind.
 * Only kind 8 does work: it copies a ProfileForm's account fields into a new observable
 * SnapshotStateMap. Every other kind returns Unit.
 */
package app.dispatch2

import androidx.compose.runtime.snapshots.SnapshotStateMap
import profile.ProfileForm

class ActionRunner(
    val kind: Int,
    val payload: Any?
) : () -> Any? {

    override fun invoke(): Any? {
        val p = payload
        // Kinds whose body is not in the build (src/left-out) fall to the default, which does nothing.
        return when (kind) {
            // The payload must be a ProfileForm or the cast throws. A null year of birth becomes
            // an empty string, and the privacy enum's name is lowercased, so a constant named
            // PUBLIC would give public.
            8 -> {
                val form = p as ProfileForm
                SnapshotStateMap<String, Any?>().apply {
                    putAll(
                        listOf<kotlin.Pair<String, Any?>>(
                            "year_of_birth" to (form.account.yearOfBirth?.toString() ?: ""),
                            "language_proficiencies" to form.account.languageProficiencies,
                            "country" to form.account.country,
                            "bio" to form.account.bio,
                            "account_privacy" to form.account.accountPrivacy.name.lowercase()
                        ).toMap()
                    )
                }
            }
            else -> Unit
        }
    }
}
