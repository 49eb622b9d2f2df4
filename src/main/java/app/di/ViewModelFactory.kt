package app.di

import app.courses.CourseFragment
import app.courses.CourseSearchViewModel
import account.viewmodel.CalendarFragment
import account.viewmodel.CalendarViewModel
import app.dashboard.DashboardFragmentRef
import app.feedback.OwnerRef
import app.forgotpassword.ForgotPasswordFragment
import app.forgotpassword.ProgressViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.viewmodel.resolveViewModel
import mycourses.DashboardViewModel
import app.notification.NotificationViewModel
import org.openedx.app.MainFragment

/**
 * Shared body for several no-argument callbacks; [kind] selects which one runs.
 * Most kinds resolve a view model for a fragment from its view model store.
 */
class ViewModelFactory(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : () -> Any {
    /**
     * first and second are cast according to kind. A kind paired with the wrong objects throws
     * ClassCastException only when invoked, not when the factory is built.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): Any {
        return when (kind) {
            // In each view model kind the store comes from the owner held by second, while the
            // creation extras and the Koin scope come from first. The two objects need not be
            // the same, and the trailing argument is null in every kind.
            16 -> resolveViewModel(
                ProgressViewModel::class,
                ((second as OwnerRef).owner as ForgotPasswordFragment).viewModelStore,
                null,
                (first as ForgotPasswordFragment).defaultViewModelCreationExtras,
                null,
                (first as ForgotPasswordFragment).getKoinScope(),
                null,
            )
            8 -> resolveViewModel(
                DashboardViewModel::class,
                ((second as OwnerRef).owner as DashboardFragmentRef).viewModelStore,
                null,
                (first as DashboardFragmentRef).defaultViewModelCreationExtras,
                null,
                (first as DashboardFragmentRef).getKoinScope(),
                null,
            )
            15 -> resolveViewModel(
                CourseSearchViewModel::class,
                ((second as () -> Any)() as CourseFragment).viewModelStore,
                null,
                (first as CourseFragment).defaultViewModelCreationExtras,
                null,
                (first as CourseFragment).getKoinScope(),
                null,
            )
            7 -> resolveViewModel(
                NotificationViewModel::class,
                ((second as OwnerRef).owner as MainFragment).viewModelStore,
                null,
                (first as MainFragment).defaultViewModelCreationExtras,
                null,
                (first as MainFragment).getKoinScope(),
                null,
            )
            4 -> resolveViewModel(
                CalendarViewModel::class,
                ((second as OwnerRef).owner as CalendarFragment).viewModelStore,
                null,
                (first as CalendarFragment).defaultViewModelCreationExtras,
                null,
                (first as CalendarFragment).getKoinScope(),
                null,
            )
            20 -> resolveViewModel(
                app.download.DownloadViewModel::class,
                ((second as OwnerRef).owner as app.download.DownloadFragment).viewModelStore,
                null,
                (first as app.download.DownloadFragment).defaultViewModelCreationExtras,
                null,
                (first as app.download.DownloadFragment).getKoinScope(),
                null,
            )
            // The other kinds are in src/left-out until their screens come in.
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
