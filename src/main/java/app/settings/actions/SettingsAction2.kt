package app.settings.actions

/** What the settings screen asks its fragment for (app.course.cache.LambdaDispatcher2's default branch). */
enum class SettingsAction2 { EditAccount, Retry, Back, DeleteAccount }
