/*
 * Routes a two-argument call to one receiver chosen by dispatchId, casting both arguments and the
 * stored receiver to the types that case expects. Case 0 reacts to a BrowserSession focus change
 * by updating its lease, tab focus, layout and bus listener registration. Case 5 opens a file
 * picker for a WebView file chooser request and keeps its ValueCallback as the
 * FileChooserController's pendingCallback. The remaining cases forward two strings to an onMessage
 * method, and a mismatched receiver or argument makes the casts throw ClassCastException.
 */
package app.sync.tasks

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.webkit.ValueCallback
import android.webkit.WebChromeClient.FileChooserParams
import app.course4.MessageSink
import app.course5.CourseViewModel
import app.dispatch.SwitchInvocable
import app.download.DownloadViewModel
import app.events.ListenerRegistration
import app.events.ListenerWrapper
import app.focus.FocusStatus
import app.focus.FocusStatusImpl
import app.lambda.PairSender
import app.lease.Subscription
import app.routing.PairRouter
import app.state.observeSnapshotChanges
import app.text.StringUtils
import app.ui.helpers.invalidateNodeLayout
import app.web.ChooserIntents
import app.web.FileChooserController
import com.google.android.gms.internal.cast.Q5_2
import db.ArrayUtils
import kotlin.jvm.internal.F_2
import kotlin.jvm.internal.l_2
import kotlinx.coroutines.launch

// dispatchId selects which bound function this reference forwards to
class WebChromeCallbackAdapter(arity: Int, receiver: Any?, delegate: Class<*>, first: String, second: String, flags: Int, val dispatchId: Int)
  : l_2(arity, flags, delegate, receiver, first, second), (Any?, Any?) -> Any? {

  /**
   * Every case returns Unit except 5, which returns whether the picker activity launched.
   */
  override operator fun invoke(p1: Any?, p2: Any?): Any? {
    when (dispatchId) {
      0 -> {
        val p1c = p1 as FocusStatus
        val p2c = p2 as FocusStatus
        val receiver = this.receiver as BrowserSession
        // Nothing happens when the session is disabled or both statuses report the same focus.
        if (receiver.isEnabled) {
          val curr = (p2c as FocusStatusImpl).hasFocus()
          val prev = (p1c as FocusStatusImpl).hasFocus()
          if (curr != prev) {
            val handler = receiver.onChange

            if (handler != null) {
              handler(curr)
            }

            if (curr) {
              receiver.scope.launch {
                Q5_2.t(receiver, null)
              }

              // The value left in ref after observeSnapshotChanges runs is read as the
              // Subscription kept as the lease.
              val ref = F_2()
              val watcher = SwitchInvocable(5, ref, receiver)
              observeSnapshotChanges(receiver, watcher)

              val existing = ref.a as Subscription?

              if (existing != null) {
                existing.acquire()
              }

              receiver.lease = existing
              // A null tab or root node counts as not attached, so no tab is focused.
              if (receiver.tab?.rootNode()?.isAttached == true) {
                val tabHost = receiver.tabHost()
                if (tabHost != null) {
                  tabHost.focusTab(receiver.tab)
                }
              }
            } else {
              // Nulling after release keeps a later loss from releasing the same lease again.
              val l = receiver.lease

              if (l != null) {
                l.release()
              }

              receiver.lease = null

              val tabHost = receiver.tabHost()

              if (tabHost != null) {
                tabHost.focusTab(null)
              }
            }
            invalidateNodeLayout(receiver)

            val bus = receiver.bus

            if (bus != null) {
              if (curr) {
                // An earlier registration goes to registerListener wrapped in ListenerWrapper and
                // is cleared before a fresh one is stored, so registration holds at most one
                // value; without a bus it is left untouched.
                val old = receiver.registration

                if (old != null) {
                  receiver.registerListener(bus, ListenerWrapper(old))
                  receiver.registration = null
                }

                val inserted = ListenerRegistration()
                receiver.registerListener(bus, inserted)
                receiver.registration = inserted
              } else {
                val reg = receiver.registration
                if (reg != null) {
                  receiver.registerListener(bus, ListenerWrapper(reg))
                  receiver.registration = null
                }
              }
            }
          }
        }
        return Unit
      }

      1 -> {
        val p1c = p1 as String
        val p2c = p2 as String
        (receiver as MessageSink).onMessage(p1c, p2c)
        return Unit
      }

      2 -> {
        val p1c = p1 as String
        val p2c = p2 as String
        (receiver as CourseViewModel).onMessage(p1c, p2c)
        return Unit
      }

      3 -> {
        val p1c = p1 as String
        val p2c = p2 as String
        (receiver as PairSender).onMessage(p1c, p2c)
        return Unit
      }

      4 -> {
        val p1c = p1 as String
        val p2c = p2 as String
        (receiver as DownloadViewModel).onMessage(p1c, p2c)
        return Unit
      }

      5 -> {
        val p1c = p1 as ValueCallback<Array<Uri>>
        val p2c = p2 as FileChooserParams?
        val receiver = this.receiver as FileChooserController

        // An unanswered earlier callback gets null before being replaced, so that request is not
        // left waiting.
        val prev = receiver.pendingCallback
        if (prev != null) {
          prev.onReceiveValue(null)
        }

        receiver.pendingCallback = p1c
        // Null params or an exception from createIntent both lead to the fallback intent.
        var intent: Intent? = try {
          if (p2c != null) {
            p2c.createIntent()
          } else null
        } catch (_: Exception) {
          null
        }
        if (intent == null) {
          intent = Intent(Intent.ACTION_GET_CONTENT)
          intent.addCategory(Intent.CATEGORY_OPENABLE)

          val mimes: Array<String>? = p2c?.acceptTypes?.filter { !StringUtils.isBlank(it) }?.toTypedArray()
          if (mimes != null && mimes.isNotEmpty()) {
            intent.type = ArrayUtils.first(mimes)
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimes)
          } else {
            intent.type = "*/*"
          }
          // False whenever params are null, since a null mode never equals MODE_OPEN_MULTIPLE.
          intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, p2c?.mode == FileChooserParams.MODE_OPEN_MULTIPLE)
        }

        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

        // A chooser wrapper also grants read access on its inner intent, read via ChooserIntents
        // on API 33 and up.
        if (intent.action == Intent.ACTION_CHOOSER) {
          val inner = if (Build.VERSION.SDK_INT >= 33) {
            ChooserIntents.extraIntent(intent)
          } else {
            intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)
          }

          inner?.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }

        return try {
          receiver.launcher.launch(intent)
          true
        } catch (_: ActivityNotFoundException) {
          // When no activity handles the intent, the callback is answered with null and cleared,
          // and false is returned.
          val cb = receiver.pendingCallback
          if (cb != null) {
            cb.onReceiveValue(null)
          }

          receiver.pendingCallback = null
          false
        }
      }

      else -> {
        // Any dispatchId other than 0 to 5 lands here.
        val p1c = p1 as String
        val p2c = p2 as String
        (receiver as PairRouter).onMessage(p1c, p2c)
        return Unit
      }
    }
  }
}
