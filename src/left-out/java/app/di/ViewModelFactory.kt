/*
 * Runs one of many no-argument actions chosen by kind, with first and second meaning something
 * different in each kind. Most kinds call h_2.R with a view model class, the store of an owner
 * reached through second, and creation extras and a Q5_2.C result both taken from first. The other
 * kinds forward second to a callback held in first, write into a state holder held in second, or
 * call a on Q5_2.C of a scoped object. Every branch casts, so an object of the wrong type for the
 * kind throws ClassCastException.
 */
package app.di

import account.viewmodel.CalendarFragment
import account.viewmodel.CalendarViewModel
import app.dashboard.DashboardFragmentRef
import app.compose.state.DashboardViewModel
import app.download.DownloadFragment
import app.download.DownloadViewModel
import app.downloads.DownloadFragmentRef
import app.downloads.DownloadsViewModel
import app.feedback.AppScope
import app.feedback.OwnerRef
import app.items.ItemsFragment
import app.items.ItemsOwnerRef
import app.ui.ItemsState
import app.login.LoginFragmentRef
import app.login.LoginViewModel
import app.notification.NotificationViewModel
import app.notification.NotificationViewModelHolder
import app.scope.ScopedDialog
import app.scope.ScopedDialogParams
import app.scope.ScopedPage
import app.scope.ScopedPageParams
import app.scope.ScopedScreen
import app.scope.ScopedScreenParams
import app.scope.ScopedSheet
import app.scope.ScopedSheetParams
import app.search.SearchFragmentRef
import app.ui.screen.SearchViewModel
import app.selection.SelectedItem
import app.settings.SettingsFragmentRef
import app.settings.SettingsViewModel
import app.ui.components.DescriptionState
import app.ui.components.FieldModel
import app.ui.components.LanguageItem
import app.ui.deleteaccount.CourseViewModel
import app.ui.deleteaccount.DeleteAccountFragment
import app.ui.deleteaccount.DeleteAccountState
import app.web.WebFragmentRef
import app.web.WebHolder
import app.ui3.WebViewModel
import cb.E_2
import com.google.android.gms.internal.cast.Q5_2
import n0.l0_2
import ob.a_2
import ob.c_2
import ob.e_2
import org.openedx.app.MainFragment
import u7.h_2

/**
 * Shared body for several no-argument callbacks; [kind] selects which one runs.
 * Most kinds resolve a view model for a fragment from its view model store.
 */
class ViewModelFactory(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : a_2 {
    /**
     * Action kinds return E_2.a as their result because invoke must return Any.
     */
    override fun invoke(): Any {
        return when (kind) {
            // Unlike the OwnerRef kinds, this takes the owner straight off second without casting
            // it again to a fragment type.
            0 -> h_2.R(
                SyncState::class,
                (second as TabSessionHost).owner.viewModelStore,
                (first as SyncFragment).getDefaultViewModelCreationExtras(),
                Q5_2.C(first as SyncFragment),
                null,
            )
            1 -> h_2.R(
                ItemsState::class,
                (second as ItemsOwnerRef).owner.viewModelStore,
                (first as ItemsFragment).getDefaultViewModelCreationExtras(),
                Q5_2.C(first as ItemsFragment),
                null,
            )
            // Kinds 2 and 3 read the same fragment and owner store but pass different classes,
            // CourseViewModel here and DashboardViewModel in kind 3.
            2 -> h_2.R(
                CourseViewModel::class,
                (second as DeleteAccountState).owner.viewModelStore,
                (first as DeleteAccountFragment).getDefaultViewModelCreationExtras(),
                Q5_2.C(first as DeleteAccountFragment),
                null,
            )
            3 -> h_2.R(
                DashboardViewModel::class,
                (second as DeleteAccountState).owner.viewModelStore,
                (first as DeleteAccountFragment).getDefaultViewModelCreationExtras(),
                Q5_2.C(first as DeleteAccountFragment),
                null,
            )
            // Here and in kinds 6, 8, 10, 14 and 20, the owner behind OwnerRef is cast to the
            // fragment type before its store is read, and an owner of another type throws
            // ClassCastException.
            5 -> h_2.R(
                SettingsViewModel::class,
                ((second as OwnerRef).owner as SettingsFragmentRef).viewModelStore,
                (first as SettingsFragmentRef).getDefaultViewModelCreationExtras(),
                Q5_2.C(first as SettingsFragmentRef),
                null,
            )
            6 -> h_2.R(
                DownloadsViewModel::class,
                ((second as OwnerRef).owner as DownloadFragmentRef).viewModelStore,
                (first as DownloadFragmentRef).getDefaultViewModelCreationExtras(),
                Q5_2.C(first as DownloadFragmentRef),
                null,
            )
            // The store comes from the holder's owner while the extras come from MainFragment, so
            // the two can be different objects.
            7 -> h_2.R(
                NotificationViewModel::class,
                (second as NotificationViewModelHolder).owner.viewModelStore,
                (first as MainFragment).getDefaultViewModelCreationExtras(),
                Q5_2.C(first as MainFragment),
                null,
            )
            8 -> h_2.R(
                DashboardViewModel::class,
                ((second as OwnerRef).owner as DashboardFragmentRef).viewModelStore,
                (first as DashboardFragmentRef).getDefaultViewModelCreationExtras(),
                Q5_2.C(first as DashboardFragmentRef),
                null,
            )
            // first runs before second's value is replaced, so anything first reads still sees the
            // old value.
            9 -> {
                (first as a_2).invoke()
                (second as C.m).a.value = C.m.a_2.a_3.a
                E_2.a
            }
            10 -> h_2.R(
                SearchViewModel::class,
                ((second as OwnerRef).owner as SearchFragmentRef).viewModelStore,
                (first as SearchFragmentRef).getDefaultViewModelCreationExtras(),
                Q5_2.C(first as SearchFragmentRef),
                null,
            )
            11 -> h_2.R(
                WebViewModel::class,
                (second as WebHolder).owner.viewModelStore,
                (first as WebFragmentRef).getDefaultViewModelCreationExtras(),
                Q5_2.C(first as WebFragmentRef),
                null,
            )
            // Kind 12 checks that second is a LanguageItem before passing it on, while kind 13
            // passes second unchecked, null included.
            12 -> {
                (first as c_2).invoke(second as LanguageItem)
                E_2.a
            }
            13 -> {
                (first as c_2).invoke(second)
                E_2.a
            }
            14 -> h_2.R(
                LoginViewModel::class,
                ((second as OwnerRef).owner as LoginFragmentRef).viewModelStore,
                (first as LoginFragmentRef).getDefaultViewModelCreationExtras(),
                Q5_2.C(first as LoginFragmentRef),
                null,
            )
            // Copies the description into the holder in second and replaces its value each time
            // this runs.
            17 -> {
                val descriptionMarkdown = (first as DescriptionState).description
                (second as l0_2<Any?>).value = descriptionMarkdown
                E_2.a
            }
            // The model is split into name and value, and both are passed to first in that order.
            18 -> {
                val fieldModel = second as FieldModel
                (first as e_2).invoke(fieldModel.name, fieldModel.value)
                E_2.a
            }
            // The !! makes a null second throw NullPointerException instead of reaching first.
            19 -> {
                (first as c_2).invoke((second as SelectedItem?)!!)
                E_2.a
            }
            20 -> h_2.R(
                DownloadViewModel::class,
                ((second as OwnerRef).owner as DownloadFragment).viewModelStore,
                (first as DownloadFragment).getDefaultViewModelCreationExtras(),
                Q5_2.C(first as DownloadFragment),
                null,
            )
            // Kinds 21 to 23 and the else branch share one shape: Q5_2.C on the scoped object,
            // then a with AppScope, null and the params class paired with that object's type.
            21 -> Q5_2.C(first as ScopedScreen).a(AppScope::class, null, second as ScopedScreenParams)
            22 -> Q5_2.C(first as ScopedDialog).a(AppScope::class, null, second as ScopedDialogParams)
            // Kinds 4, 15 and 16, which this when does not list, fall to the else below along with
            // any kind above 23, and first is cast to ScopedPage there.
            23 -> Q5_2.C(first as ScopedSheet).a(AppScope::class, null, second as ScopedSheetParams)
            else -> Q5_2.C(first as ScopedPage).a(AppScope::class, null, second as ScopedPageParams)
        }
    }
}
