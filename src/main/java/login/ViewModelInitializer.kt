/*
 * Resolves, through Koin, the view model for one of five fragment types: invoke switches on kind,
 * casts receiver to the fragment, takes the store owner from a holder and calls resolveViewModel
 * with that owner's store, the fragment's default creation extras, its Koin scope and the
 * parameters. Only kinds 1, 7, 9 and 11 have branches of their own.
 */
package login

import org.koin.android.ext.android.getKoinScope
import org.koin.viewmodel.resolveViewModel
import app.auth.signin.SignInViewModel
import app.catalog.CatalogFragment
import app.catalog.TabsViewModel
import tabs.TabsViewModelCreator
import feedback.FeedbackHolder
import signin.SignInFragment
import signin.SignInViewModelFactory
import signup.SignUpFragment
import signup.SignUpHolder
import signup.SignUpViewModel
import signup.SignUpViewModelFactory
import app.courseinfo.CourseInfoFragment
import app.courseinfo.CourseInfoViewModel
import app.courseinfo.FragmentAction
import app.profile.AccountPhotoFragment
import app.profile.AccountPhotoViewModel

/**
 * Resolves the view model chosen by [kind] for its fragment; kind 2 raises two state flags instead.
 */
class ViewModelInitializer(
    val receiver: Any,
    val ownerHolder: Any,
    val parameters: Any,
    val kind: Int
) : () -> Any? {
    override fun invoke(): Any? {
        // Kinds whose fragments are not in the build yet stay in src/left-out.
        when(kind){
            // FeedbackHolder.owner is cast to SignInFragment, so for kind 9 the holder must hold
            // that fragment type.
            9->{
                val fragment = receiver as SignInFragment
                val owner = (ownerHolder as FeedbackHolder).owner as SignInFragment
                // Koin's resolveViewModel returns the view model already in the owner's store for
                // this class, or creates it from the fragment's scope with the parameters and
                // keeps it there.
                return resolveViewModel(
                    SignInViewModel::class,
                    owner.viewModelStore,
                    extras = fragment.defaultViewModelCreationExtras,
                    scope = fragment.getKoinScope(),
                    parameters = parameters as SignInViewModelFactory
                )
            }
            11->{
                val fragment = receiver as SignUpFragment
                // SignUpHolder.owner is used without a cast; only its viewModelStore is read.
                val owner = (ownerHolder as SignUpHolder).owner
                return resolveViewModel(
                    SignUpViewModel::class,
                    owner.viewModelStore,
                    extras = fragment.defaultViewModelCreationExtras,
                    scope = fragment.getKoinScope(),
                    parameters = parameters as SignUpViewModelFactory
                )
            }
            7->{
                val fragment = receiver as CourseInfoFragment
                val owner = (ownerHolder as FeedbackHolder).owner as CourseInfoFragment
                // FragmentAction is checked first; the cast to the function type then checks only
                // that it is a zero-argument function, because the ParametersHolder return type is
                // erased at run time.
                return resolveViewModel(
                    CourseInfoViewModel::class,
                    owner.viewModelStore,
                    extras = fragment.defaultViewModelCreationExtras,
                    scope = fragment.getKoinScope(),
                    parameters = (parameters as FragmentAction) as () -> org.koin.core.parameter.ParametersHolder
                )
            }
            1->{
                val fragment = receiver as AccountPhotoFragment
                val owner = (ownerHolder as FeedbackHolder).owner as AccountPhotoFragment
                // Kind 1 casts parameters straight to the Koin parameters function type, with no
                // named creator type between.
                return resolveViewModel(
                    AccountPhotoViewModel::class,
                    owner.viewModelStore,
                    extras = fragment.defaultViewModelCreationExtras,
                    scope = fragment.getKoinScope(),
                    parameters = parameters as () -> org.koin.core.parameter.ParametersHolder
                )
            }
            else->{
                // Any unmatched kind arrives here, so an out-of-range value surfaces as a cast
                // failure on the Learn tab's fragment, not as a missing-branch error.
                val fragment = receiver as CatalogFragment
                val owner = (ownerHolder as FeedbackHolder).owner as CatalogFragment
                // The store comes from the holder's CatalogFragment, while extras and scope come
                // from receiver; both are cast to CatalogFragment but need not be the same
                // instance.
                return resolveViewModel(
                    TabsViewModel::class,
                    owner.viewModelStore,
                    extras = fragment.defaultViewModelCreationExtras,
                    scope = fragment.getKoinScope(),
                    parameters = parameters as TabsViewModelCreator
                )
            }
        }
    }
}
