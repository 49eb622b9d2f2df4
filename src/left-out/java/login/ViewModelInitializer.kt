/*
 * Creates on demand the view model one screen needs: the constructor takes three untyped values
 * and a kind number, and invoke switches on kind to decide what to cast them to. Most branches
 * cast receiver to a fragment, take the store owner out of ownerHolder, and pass ViewModelResolver
 * the view model class, that owner's store, the fragment's default creation extras, Q5_2.C of the
 * fragment and the typed parameters. Kind 2 resolves nothing and only writes two l0_2 values. All
 * casts use as, not as?, so a kind paired with the wrong arguments throws ClassCastException only
 * when invoke runs.
 */
package login

import app.profile.AccountPhotoFragment
import account.AccountPhotoViewModel
import account.PhotoHolder
import app.profile.PickerActions
import appui.AppUiFragment
import appui.AppUiViewModel
import appui.AppUiViewModelAssistedFactory
import com.google.android.gms.internal.cast.Q5_2
import comments.CommentsFragment
import app.discussion.sync.CommentsViewModel
import comments.CommentsViewModelCreator
import comments.DiscussionSyncHolder
import commentslist.CommentsHolder
import commentslist.CommentsListFragment
import commentslist.CommentsListViewModel
import commentslist.CommentsListViewModelCreator
import course.CourseFragment
import course.CourseStoreOwner
import course.CourseViewModel
import course.CourseViewModelCreator
import courseheader.CourseHeaderFragment
import courseheader.CourseHeaderViewModel
import app.ui.webview.CourseInfoCallbacks
import courseinfo.CourseInfoFragment
import courseinfo.WebViewModel
import courselist.CourseDetailFragment
import courselist.CourseDetailListViewModelCreator
import courselist.CourseDetailScreenFragment
import courselist.CourseDetailViewModel
import courselist.CourseDetailViewModelCreator
import courselist.CourseHolder
import courselist.CourseListFragment
import courselist.CourseListViewModel
import courselist.CourseListViewModelCreator
import courselist.CoursePageFragment
import courselist.CoursePageHolder
import courselist.CoursePageViewModel
import courselist.CoursePageViewModelCreator
import coursescreen.CourseScreenFragment
import coursescreen.CourseScreenViewModel
import coursescreen.CourseScreenViewModelCreator
import app.dispatch3.ErrorHandlerSupplier
import feedback.FeedbackHolder
import filechooser.FileChooserController
import filechooser.FileChooserViewModel
import host.HostFragment
import host.HostViewModel
import host.HostViewModelCreator
import main.FragmentOwnerHolder
import main.MainFragment
import main.MainViewModel
import main.MainViewModelCreator
import n0.l0_2
import playback.PlaybackFragment
import playback.PlaybackHolder
import playback.PlaybackViewModel
import playback.PlaybackViewModelCreator
import screen.ScreenFragment
import screen.ScreenViewModel
import screen.ScreenViewModelFactory
import search.SearchFragment
import search.SearchHolder
import app.search.SearchViewModel
import search.SearchViewModelCreator
import service.ServiceFragment
import app.playback.ServiceProvider
import service.ServiceViewModel
import service.ServiceViewModelCreator
import signin.SignInFragment
import app.auth.signin.SignInViewModel
import signin.SignInViewModelFactory
import signup.SignUpFragment
import signup.SignUpHolder
import signup.SignUpViewModel
import signup.SignUpViewModelFactory
import tabs.TabsFragment
import app.catalog.TabsViewModel
import tabs.TabsViewModelCreator
import threads.DownloadFragment
import threads.DownloadViewModel
import threads.Marker
import app.discussion.ui.SettingsFragment
import threads.ThreadFactory
import threads.ThreadListViewModel
import threads.ThreadsHolder2
import viewmodel.ViewModelResolver

/**
 * Resolves the view model chosen by [kind] for its fragment; kind 2 raises two state flags instead.
 */
class ViewModelInitializer(
    val receiver: Any,
    val ownerHolder: Any,
    val parameters: Any,
    val kind: Int
) : () -> Any? {
    /**
     * Nothing is cached here: each call reruns the matching branch, and whether repeated calls
     * give the same instance is left to ViewModelResolver and the store it receives.
     */
    override fun invoke(): Any? {
        // The branches skip kinds 7, 9 and 11, so those, like any negative number or any number
        // above 25, fall to the else branch and must come with a TabsFragment receiver.
        when(kind){
            0->{
                // The receiver supplies the creation extras and the Q5_2.C argument, while the
                // store comes from the owner on the next line; the code does not require the two
                // to be one object.
                val fragment = receiver as LoginFragment
                // FeedbackHolder.owner is cast to the receiver's own class in kinds 0, 1, 3, 4, 6,
                // 8, 12, 15, 16, 20, 21 and 23, so the holder must contain a fragment of that type
                // or the cast throws.
                val owner = (ownerHolder as FeedbackHolder).owner as LoginFragment
                // Every resolving branch passes the same five arguments in this order: view model
                // class, owner's store, receiver's default extras, Q5_2.C(receiver), and
                // parameters cast to that branch's creator type.
                return ViewModelResolver.resolve(
                    LoginViewModel::class,
                    owner.getViewModelStore(),
                    fragment.getDefaultViewModelCreationExtras(),
                    Q5_2.C(fragment),
                    parameters as LoginViewModelCreator
                )
            }
            // Kind 1 resolves the AccountPhotoViewModel imported from the account package, with
            // PickerActions as its parameters.
            1->{
                val fragment = receiver as AccountPhotoFragment
                val owner = (ownerHolder as FeedbackHolder).owner as AccountPhotoFragment
                return ViewModelResolver.resolve(
                    AccountPhotoViewModel::class,
                    owner.getViewModelStore(),
                    fragment.getDefaultViewModelCreationExtras(),
                    Q5_2.C(fragment),
                    parameters as PickerActions
                )
            }
            // Kind 2 reads the constructor values differently: ownerHolder and parameters must be
            // l0_2<Boolean>, receiver must be a PhotoHolder, and no view model is resolved.
            2->{
                (ownerHolder as l0_2<Boolean>).value = true
                // The ownerHolder value is set on every call; parameters is set only when the
                // PhotoHolder's condition is not met, and neither is ever set back to false here.
                // Example: with the condition met, ownerHolder becomes true and parameters keeps
                // its previous value.
                if(!(receiver as PhotoHolder).condition.isMet())
                (parameters as l0_2<Boolean>).value = true
                // Unit is returned so this branch, like the others, still yields a value for the
                // Any? result.
                return Unit
            }
            // An assisted factory takes the parameters slot that other branches fill with a
            // creator; ViewModelResolver receives it the same way.
            3->{
                val fragment = receiver as AppUiFragment
                val owner = (ownerHolder as FeedbackHolder).owner as AppUiFragment
                return ViewModelResolver.resolve(
                    AppUiViewModel::class,
                    owner.getViewModelStore(),
                    fragment.getDefaultViewModelCreationExtras(),
                    Q5_2.C(fragment),
                    parameters as AppUiViewModelAssistedFactory
                )
            }
            4->{
                val fragment = receiver as ScreenFragment
                val owner = (ownerHolder as FeedbackHolder).owner as ScreenFragment
                return ViewModelResolver.resolve(
                    ScreenViewModel::class,
                    owner.getViewModelStore(),
                    fragment.getDefaultViewModelCreationExtras(),
                    Q5_2.C(fragment),
                    parameters as ScreenViewModelFactory
                )
            }
            5->{
                val fragment = receiver as CourseFragment
                // CourseStoreOwner.owner is used with no cast to CourseFragment, so only its
                // getViewModelStore matters; kinds 10, 13, 14, 17, 18, 19, 22 and 24 take their
                // owner from a dedicated holder in the same way.
                val owner = (ownerHolder as CourseStoreOwner).owner
                return ViewModelResolver.resolve(
                    CourseViewModel::class,
                    owner.getViewModelStore(),
                    fragment.getDefaultViewModelCreationExtras(),
                    Q5_2.C(fragment),
                    parameters as CourseViewModelCreator
                )
            }

            // The view model class cannot be read from the fragment name: kind 6 gives
            // CourseInfoFragment a WebViewModel with CourseInfoCallbacks as parameters.
            6->{
                val fragment = receiver as CourseInfoFragment
                val owner = (ownerHolder as FeedbackHolder).owner as CourseInfoFragment
                return ViewModelResolver.resolve(
                    WebViewModel::class,
                    owner.getViewModelStore(),
                    fragment.getDefaultViewModelCreationExtras(),
                    Q5_2.C(fragment),
                    parameters as CourseInfoCallbacks
                )
            }
            // Kind 8 follows the FeedbackHolder pattern with a HostViewModelCreator; kind 7,
            // between this branch and kind 6, has no branch here.
            8->{
                val fragment = receiver as HostFragment
                val owner = (ownerHolder as FeedbackHolder).owner as HostFragment
                return ViewModelResolver.resolve(
                    HostViewModel::class,
                    owner.getViewModelStore(),
                    fragment.getDefaultViewModelCreationExtras(),
                    Q5_2.C(fragment),
                    parameters as HostViewModelCreator
                )
            }
            // The CommentsViewModel class comes from app.discussion.sync, while the fragment,
            // holder and creator come from the comments package.
            10->{
                val fragment = receiver as CommentsFragment
                val owner = (ownerHolder as DiscussionSyncHolder).owner
                return ViewModelResolver.resolve(
                    CommentsViewModel::class,
                    owner.getViewModelStore(),
                    fragment.getDefaultViewModelCreationExtras(),
                    Q5_2.C(fragment),
                    parameters as CommentsViewModelCreator
                )
            }
            // Kinds 12 and 20 both take an ErrorHandlerSupplier, so one supplier type feeds two
            // different view models, CourseHeaderViewModel and FileChooserViewModel.
            12->{
                val fragment = receiver as CourseHeaderFragment
                val owner = (ownerHolder as FeedbackHolder).owner as CourseHeaderFragment
                return ViewModelResolver.resolve(
                    CourseHeaderViewModel::class,
                    owner.getViewModelStore(),
                    fragment.getDefaultViewModelCreationExtras(),
                    Q5_2.C(fragment),
                    parameters as ErrorHandlerSupplier
                )
            }
            // Kind 13's owner comes from CommentsHolder, distinct from the DiscussionSyncHolder of
            // kind 10, so the two comment view models may use different stores.
            13->{
                val fragment = receiver as CommentsListFragment
                val owner = (ownerHolder as CommentsHolder).owner
                return ViewModelResolver.resolve(
                    CommentsListViewModel::class,
                    owner.getViewModelStore(),
                    fragment.getDefaultViewModelCreationExtras(),
                    Q5_2.C(fragment),
                    parameters as CommentsListViewModelCreator
                )
            }
            14->{
                val fragment = receiver as SearchFragment
                val owner = (ownerHolder as SearchHolder).owner
                return ViewModelResolver.resolve(
                    SearchViewModel::class,
                    owner.getViewModelStore(),
                    fragment.getDefaultViewModelCreationExtras(),
                    Q5_2.C(fragment),
                    parameters as SearchViewModelCreator
                )
            }
            15->{
                val fragment = receiver as CourseScreenFragment
                val owner = (ownerHolder as FeedbackHolder).owner as CourseScreenFragment
                return ViewModelResolver.resolve(
                    CourseScreenViewModel::class,
                    owner.getViewModelStore(),
                    fragment.getDefaultViewModelCreationExtras(),
                    Q5_2.C(fragment),
                    parameters as CourseScreenViewModelCreator
                )
            }
            // SettingsFragment resolves ThreadListViewModel with a ThreadFactory, another case
            // where fragment and view model names do not match.
            16->{
                val fragment = receiver as SettingsFragment
                val owner = (ownerHolder as FeedbackHolder).owner as SettingsFragment
                return ViewModelResolver.resolve(
                    ThreadListViewModel::class,
                    owner.getViewModelStore(),
                    fragment.getDefaultViewModelCreationExtras(),
                    Q5_2.C(fragment),
                    parameters as ThreadFactory
                )
            }
            // Kind 17, like kind 1 with PickerActions, passes a parameters object whose type is
            // not named as a creator or factory: a Marker.
            17->{
                val fragment = receiver as DownloadFragment
                val owner = (ownerHolder as ThreadsHolder2).owner
                return ViewModelResolver.resolve(
                    DownloadViewModel::class,
                    owner.getViewModelStore(),
                    fragment.getDefaultViewModelCreationExtras(),
                    Q5_2.C(fragment),
                    parameters as Marker
                )
            }
            18->{
                val fragment = receiver as PlaybackFragment
                val owner = (ownerHolder as PlaybackHolder).owner
                return ViewModelResolver.resolve(
                    PlaybackViewModel::class,
                    owner.getViewModelStore(),
                    fragment.getDefaultViewModelCreationExtras(),
                    Q5_2.C(fragment),
                    parameters as PlaybackViewModelCreator
                )
            }
            // ServiceProvider is imported from app.playback but here only supplies the owner whose
            // store is passed for ServiceViewModel.
            19->{
                val fragment = receiver as ServiceFragment
                val owner = (ownerHolder as ServiceProvider).owner
                return ViewModelResolver.resolve(
                    ServiceViewModel::class,
                    owner.getViewModelStore(),
                    fragment.getDefaultViewModelCreationExtras(),
                    Q5_2.C(fragment),
                    parameters as ServiceViewModelCreator
                )
            }
            // FileChooserController is the receiver type here, and the owner cast requires the
            // FeedbackHolder to hold a FileChooserController too.
            20->{
                val fragment = receiver as FileChooserController
                val owner = (ownerHolder as FeedbackHolder).owner as FileChooserController
                return ViewModelResolver.resolve(
                    FileChooserViewModel::class,
                    owner.getViewModelStore(),
                    fragment.getDefaultViewModelCreationExtras(),
                    Q5_2.C(fragment),
                    parameters as ErrorHandlerSupplier
                )
            }
            21->{
                val fragment = receiver as CourseListFragment
                val owner = (ownerHolder as FeedbackHolder).owner as CourseListFragment
                return ViewModelResolver.resolve(
                    CourseListViewModel::class,
                    owner.getViewModelStore(),
                    fragment.getDefaultViewModelCreationExtras(),
                    Q5_2.C(fragment),
                    parameters as CourseListViewModelCreator
                )
            }
            22->{
                val fragment = receiver as CourseDetailScreenFragment
                val owner = (ownerHolder as CourseHolder).owner
                return ViewModelResolver.resolve(
                    CourseDetailViewModel::class,
                    owner.getViewModelStore(),
                    fragment.getDefaultViewModelCreationExtras(),
                    Q5_2.C(fragment),
                    parameters as CourseDetailViewModelCreator
                )
            }
            // Kind 23 asks for the same CourseListViewModel class as kind 21 but from a
            // CourseDetailFragment with a CourseDetailListViewModelCreator; whether the two kinds
            // end up sharing an instance depends on the stores their owners provide and on
            // ViewModelResolver.
            23->{
                val fragment = receiver as CourseDetailFragment
                val owner = (ownerHolder as FeedbackHolder).owner as CourseDetailFragment
                return ViewModelResolver.resolve(
                    CourseListViewModel::class,
                    owner.getViewModelStore(),
                    fragment.getDefaultViewModelCreationExtras(),
                    Q5_2.C(fragment),
                    parameters as CourseDetailListViewModelCreator
                )
            }
            24->{
                val fragment = receiver as CoursePageFragment
                val owner = (ownerHolder as CoursePageHolder).owner
                return ViewModelResolver.resolve(
                    CoursePageViewModel::class,
                    owner.getViewModelStore(),
                    fragment.getDefaultViewModelCreationExtras(),
                    Q5_2.C(fragment),
                    parameters as CoursePageViewModelCreator
                )
            }
            // Kind 25 and the else branch read FragmentOwnerHolder rather than FeedbackHolder,
            // still casting its owner to the receiver's fragment class.
            25->{
                val fragment = receiver as MainFragment
                val owner = (ownerHolder as FragmentOwnerHolder).owner as MainFragment
                return ViewModelResolver.resolve(
                    MainViewModel::class,
                    owner.getViewModelStore(),
                    fragment.getDefaultViewModelCreationExtras(),
                    Q5_2.C(fragment),
                    parameters as MainViewModelCreator
                )
            }
            else->{
                // Every kind that matched no branch lands here, so this TabsFragment cast is the
                // first check a stray kind meets.
                val fragment = receiver as TabsFragment
                val owner = (ownerHolder as FragmentOwnerHolder).owner as TabsFragment
                // TabsViewModel comes from app.catalog while its fragment and creator come from
                // the tabs package.
                return ViewModelResolver.resolve(
                    TabsViewModel::class,
                    owner.getViewModelStore(),
                    fragment.getDefaultViewModelCreationExtras(),
                    Q5_2.C(fragment),
                    parameters as TabsViewModelCreator
                )
            }
        }
    }
}
