/*
 * Routes a one-argument callback to one of many behaviours, chosen by the integer kind fixed at
 * construction, and casts the stored target and the incoming argument to the types that branch
 * expects. Each instance is built once with a kind and a target and is then invoked like a
 * function. A kind whose target has the wrong runtime type fails with a ClassCastException.
 * Branches return Unit for side effects, a Boolean for predicate callers, or a computed value such
 * as a rebuilt range, a request result or a log string. Any kind without its own branch falls to
 * the final PairRouter branch.
 */
package app.dispatch3

import H0.x0_2

import android.app.Application
import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.renderscript.Allocation
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur

import androidx.compose.material3.internal.ParentSemanticsNode
import androidx.lifecycle.viewModelScope

import b1.X1_2
import b1.t1_2

import app.dialog.A0_2
import app.dialog.Y0_2
import app.dialog.g2_2
import app.dialog.m3_2

import java.util.concurrent.CompletableFuture

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import n0.F1_2
import n0.R0_2
import n0.X0_2

import analytics.AnalyticsManager
import auth.AuthProvider
import authanalytics.AuthAnalyticsEvent
import app.course5.CourseViewModel
import courseanalytics.CourseAnalyticsEvent
import courseanalytics.CourseAnalyticsKey
import courseunit.UnitContainerFragment
import destination.DestinationFragment
import downloadanalytics.DownloadAnalyticsEvent
import downloadmodel.DownloadedState
import app.download.CancelDownloading
import app.download.DownloadAction
import app.download.DownloadCourse
import app.download.DownloadFragment
import app.download.OpenCourse
import downloads.OpenDestination
import downloads.Refresh
import app.download.RemoveDownloads
import files.FileViewModel
import header.HeaderImageViewModel
import model.FieldModel
import org.openedx.app.AppRouter
import pairing.PairRouter
import section.LoadedSectionState
import section.SectionFragment
import signup.SignUpFragment
import unitprogress.ProgressViewModel
import youtube.YoutubeVideoFragment

/**
 * kind selects the branch in invoke and target is the object that branch works on. Only kind 11
 * accepts a null target, because it casts to a nullable type.
 */
class LambdaDispatcher(
    val kind: Int,
    val target: Any?,
) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? = when (kind) {
        0 -> (target as app.dispatch3.C_2).h(o as h4.d_2)
        1 -> {
            val self = target as SignUpFragment
            val authType = o as AuthProvider
            when (authType) {
                // Only the three social providers do any work. Any other AuthProvider value
                // matches nothing, and the branch still returns Unit.
                AuthProvider.GOOGLE, AuthProvider.FACEBOOK, AuthProvider.MICROSOFT -> {
                    val vm = self.viewModel
                    // The loading flag is set before launching, so the UI shows the pending
                    // sign-in at once. socialAuth runs in viewModelScope and is cancelled when the
                    // view model is cleared.
                    vm._uiState.update {
                        it.copy(
                            isSocialAuthLoading = true,
                        )
                    }
                    vm.viewModelScope.launch { vm.socialAuth(self, authType) }
                }
            }
            Unit
        }

        2 -> {
            // The lower 32 bits of the packed value hold the float.
            (target as Ref.FloatRef).element = java.lang.Float.intBitsToFloat(((o as U0.w_2).c and 0xffffffffL).toInt())
            Unit
        }
        4 -> run { val self = target as z.c_2; val scope = o as x0_2
            val totalDistance = (self.d() as Number).toFloat()
            val dragDistance = Y0_2.d(scope, totalDistance)
            val progress = Y0_2.e(scope, totalDistance)

            // Guards the division so it cannot produce NaN or infinity: a progress of 0 gives a
            // fraction of 1f. For example, dragDistance 30 with progress 60 gives 0.5f.
            val fraction =
                if (progress != 0f) {
                    dragDistance / progress
                } else {
                    1f
                }
            scope.i(fraction)
            scope.n(Y0_2.c)
            Unit }
        5 -> run { val self: Dialog = target as A0_2
            self.show()
            B1.b_2(10, self) }
        // Works as a predicate: it returns true only when the argument's a equals the target.
        6 -> run { val self = target as g2_2
            (o as app.dialog.Z_2).a == self }
        7 -> run { val self = target as l1.U_2; val range = o as l1.h_2<l1.c_2>
            // Only q_2 and p_2 annotations whose b is still null are rebuilt with the target
            // filled in. Any other range is returned as it is, so running a range through twice
            // changes nothing more.
            val annotation = range.a
            if (annotation is l1.q_2 && annotation.b == null) {
                range.copy(l1.q_2(annotation.a, self))
            } else if (annotation is l1.p_2 && annotation.b == null) {
                range.copy(l1.p_2(annotation.a, self))
            } else {
                range
            } }
        8 -> run { val self = target as m3_2
            B1.b_2(11, self) }
        9 -> run { val self = target as i1.p_2
            val node = o as ParentSemanticsNode
            // The flag is set and o is invoked with the target before B receives the node. This
            // branch always returns false.
            node.p = true
            node.o.invoke(self)
            a9.b_2.B(node)
            false }
        10 -> { (o as x0_2).a(((target as F1_2<*>).value as Number).toFloat()); Unit }
        11 -> {
            val self = target as X1_2?
            val fm = o as F0.k_2

            // This call runs whether or not a target was given. The t1_2 call runs only for a
            // non-null target.
            F0.k_2.a(fm)
            if (self != null) {
                (self as t1_2).a()
            }

            Unit
        }

        // The cause may be null. Both values are passed through as they are, and the call's result
        // is returned.
        12 -> kotlinx.coroutines.future.a(target as CompletableFuture<*>, o as Throwable?)
        13 -> kotlinx.coroutines.tasks.c(target as m8.b_2<*>, o as Throwable?)
        14 -> {
            val self = target as app.ui.compose4.U_2
            val receiver = o as i1.p_2
            // self.invoke() is evaluated twice, once for the check and once for the value. Zero or
            // negative values add nothing.
            if (self.invoke() > 0f) {
                i1.C_2.d(receiver, i1.i_2(self.invoke(), tb.f_2(1f)))
            }
            Unit
        }

        15 -> run { val self = target as FileViewModel
            // The directory path is resolved on every call and passed with config and the incoming
            // string. Kinds 15, 16 and the fallback branch differ only in the target type.
            val path: String = self.storage.getDirectory().path
            self.processFile(path, self.config, o as String)
            Unit }
        16 -> run { val self = target as CourseViewModel
            val path: String = self.storage.getDirectory().path
            self.processFile(path, self.config, o as String)
            Unit }
        17 -> run {
            (target as n0.B_2).z(o)
            Unit
        }

        18 -> run {
            val self = target as X0_2; val cause = o as Throwable?

            val cancellation = CancellationException("Recomposer effect job completed", cause)

            // Holding self.b makes the job check and the state change one step. With a live job,
            // the state becomes ShuttingDown, the job is cancelled, q is cleared and a completion
            // handler is registered with the cause. Without a job, the cancellation is stored in d
            // and the state goes straight to ShutDown.
            synchronized(self.b) {
                val job = self.c

                if (job != null) {
                    self.t.value = R0_2.ShuttingDown
                    job.cancel(cancellation)
                    self.q = null

                    job.invokeOnCompletion(Se.z_2(29, self, cause))
                } else {
                    self.d = cancellation
                    self.t.value = R0_2.ShutDown
                }
            }

            Unit
        }

        19 -> {
            val self = target as w.P_2
            // Only a y0.E_2 argument gets the extra d(4) call. Every argument then goes to the
            // target's d.
            if (o is y0.E_2) {
                o.d(4)
            }

            self.d(o)
            Unit
        }

        20 -> run {
            val self = target as n2.T_2; val cause = o as Throwable?

            if (cause != null) {
                self.h.b(n2.h0_2(cause))
            }

            // Only close the connection if it was ever opened.
            if (self.j.isInitialized()) {
                (self.j.value as n2.d0).close()
            }

            Unit
        }

        21 -> run { val self = target as p1.s_2; val request = o as p1.X_2
            // Rebuilds the request with its first field set to null and the other four copied,
            // then returns the value of the target's result.
            self.a(p1.X_2(null, request.b, request.c, request.d, request.e)).value }
        // Formats one command for a log listing. The command identical to the target gets " > "
        // and every other line gets three spaces, so the columns stay aligned. Text-carrying
        // commands print only their text length.
        23 -> run { val command = o as q1.k_2
            (if (target === command) " > " else "   ") + when (command) {
                is q1.b_2 -> "CommitTextCommand(text.length=${command.a.b.length}, newCursorPosition=${command.b})"
                is q1.I_2 -> "SetComposingTextCommand(text.length=${command.a.b.length}, newCursorPosition=${command.b})"
                is q1.H_2 -> command.toString()
                is q1.i_2 -> command.toString()
                is q1.j_2 -> command.toString()
                is q1.J_2 -> command.toString()
                is q1.o_2 -> "FinishComposingTextCommand()"
                is q1.a_2 -> "BackspaceCommand()"
                is q1.h_2 -> "DeleteAllCommand()"
                else ->
                    "Unknown EditCommand: ${
                    command::class.simpleName ?: "{anonymous EditCommand}"
                    }"
            } }
        24 -> run { val self = target as Context; val module = o as Ac.a_2
            // For an Application, a singleton is defined under Application and Context is added as
            // a secondary type. An extra mapping key lets lookups by Context reach the same
            // factory. Any other context is registered as a singleton under Context directly.
            if (self is Application) {
                val definitionBlock = rc.a_2(self, 0)
                val qualifier = Ec.c_2.f
                val definition = wc.a_2(qualifier, Application::class, null, definitionBlock, wc.b_2.Singleton, emptyList())
                val factory = yc.e_2(definition, 0)
                module.a(factory)
                val secondaryType = Context::class
                definition.f = definition.f + secondaryType
                // The key is the type's name string from Hc.a_2.a joined to the qualifier by "::".
                val mapping = Hc.a_2.a(secondaryType) + "::" + qualifier
                module.c[mapping] = factory
            } else {
                val definitionBlock = rc.a_2(self, 1)
                val qualifier = Ec.c_2.f
                val definition = wc.a_2(qualifier, Context::class, null, definitionBlock, wc.b_2.Singleton, emptyList())
                module.a(yc.e_2(definition, 0))
            }

            Unit }
        25 -> run { val self = target as DownloadFragment; val action = o as DownloadAction
            when (action) {
                OpenDestination -> {
                    val viewModel = self.viewModel
                    // requireActivity throws IllegalStateException when the fragment is not
                    // attached to an activity.
                    val supportFragmentManager = self.requireActivity().supportFragmentManager
                    (viewModel.router as AppRouter).replaceFragment(supportFragmentManager, DestinationFragment())
                }
                // The other actions of kind 25 are in src/main/java/app/dispatch3/LambdaDispatcher.kt.
                else -> {}
            }

            Unit }
        28 -> run { val self = target as YoutubeVideoFragment
            val caption = o as ig.a_2

            val player = self.youTubePlayer
            // Nothing happens until the player exists. The caption value is divided by 1000 before
            // seekTo; for example, 90500 becomes 90.5f. Playback then starts right after the seek.
            if (player != null) {
                val seconds = caption.a.b / 1000f
                val webPlayer = player as Da.i_2
                val webView = webPlayer.a
                webPlayer.c(webView, "seekTo", seconds)
                webPlayer.c(webView, "playVideo")
            }

            Unit }
        else -> (target as PairRouter).let { self ->
            val path: String = self.storage.getDirectory().path
            self.processFile(path, self.config, o as String)
            Unit
        }
    }

    /**
     * Builds the kind-23 formatter, with the given command as the one marked in the listing.
     */
    constructor(command: q1.k_2, processor: q1.l_2) : this(23, command)
}
