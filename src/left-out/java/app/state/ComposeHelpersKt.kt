/*
 * Gathers top-level helpers used around Compose UI: header character checks, autofill and
 * collection-info population from semantics configurations, hit and bounds tests, extracted-text
 * and text-menu conversions, a lazily created lifecycle coroutine scope, and a SharedPreferences
 * instance cached in the preferences field. The composable functions for the calendar sync screen,
 * the download dialog row and the horizontal pager share one calling pattern. Each opens a restart
 * group, packs a three-bit change slot per parameter into a dirty mask, then runs or skips its
 * body. Finally it stores a restart lambda in the scope that composer.u() returns. They must run
 * inside a composition with the composer they are given, and the layout nodes they emit are opened
 * and closed in strict nesting order.
 */
package app.state

import B.F0_2
import B.P_2
import D.q0_2
import H.B0_2
import H.O0_2
import H.s0_2
import H.x0_2
import H0.K0_2
import H0.u0_2
import a1.H_2
import a1.J0_2
import a1.M0_2
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.ResolveInfo
import android.graphics.Matrix
import android.graphics.Rect
import android.os.Build
import android.view.View
import android.view.ViewParent
import android.view.ViewStructure
import android.view.autofill.AutofillId
import android.view.autofill.AutofillValue
import android.view.inputmethod.ExtractedText
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.compose.foundation.layout.c_2
import b1.D_2
import b1.n0_2
import b1.s1_2
import b1.x1_2
import calendar.CalendarData
import calendarsync.CalendarSyncState
import calendarsyncui.CalendarSyncUIState
import com.google.android.gms.internal.cast.A_2
import com.google.android.gms.internal.cast.G_2
import com.google.android.gms.internal.cast.Q5_2
import com.google.android.gms.internal.cast.x_2
import com.google.android.gms.internal.cast.y7_2
import app.settings.ui.DownloadDialogItem
import components.AppComponents
import components.SsoWebViewClient
import db.E_2
import i1.F_2
import i1.z_2
import app.dialog.A1_2
import app.dialog.L1_2
import app.dialog.Z2_2
import app.dialog.h0_2
import app.dialog.k0_2
import app.dialog.l0_2
import app.dialog.w2_2
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import l1.T_2
import l1.X_2
import theme.ThemeColors
import theme.ThemeTypography
import w.K_2
import w1.O_2
import window.WindowSize
import y.C0_2

@JvmField
var preferences: SharedPreferences? = null

/**
 * Checks that a header value only holds tabs and US-ASCII characters 0x20..0x7e.
 */
fun checkHeaderValue(value: String, name: String) {
  // Every character is checked; the message shows the offending code as two hex digits, so a
  // character with code 1 reads "0x01". The value itself is left out of the message when
  // Nb.d_2.j(name) returns true.
  for (index in value.indices) {
    val c = value[index]
    require(c == '\t' || c in ' '..'~') {
      "Unexpected char 0x${c.code.toString(16).padStart(2, '0')} at $index in $name value" + if (Nb.d_2.j(name)) "" else ": $value"
    }
  }
}

/**
 * The M0_2 observer is created once, by casting node to J0_2, and cached in node.g, so repeated
 * calls reuse the same observer; a node that is not a J0_2 makes the cast throw
 * ClassCastException. The block is then registered with the D_2 that q2.j_2.j0(node) returns,
 * together with M0_2.c.
 */
fun observeSnapshotChanges(node: A0.v_2, block: ob.a_2) {
  var observer = node.g
  if (observer == null) {
    observer = M0_2(node as J0_2)
    node.g = observer
  }
  val snapshotObserver = (q2.j_2.j0(node) as D_2).getSnapshotObserver()
  snapshotObserver.a(observer, M0_2.c, block)
}

/**
 * Fills the ViewStructure in two passes. The first pass reads the node's own configuration into
 * locals or straight into the structure; the second reads a configuration that may include merged
 * descendants, for the enabled flag and the text. Later steps then settle the autofill type,
 * hints, checkable state, class name and autofill value from those locals.
 */
fun populateAutofillStructure(
  structure: ViewStructure,
  semanticsNode: i1.r_2,
  autofillId: AutofillId,
  packageName: String,
  autofillTree: j1.b_2
) {
  // Autofill type defaults to text (1).
  var autofillType: Int? = 1
  val structureCompat = B0.g_2.a
  val node = semanticsNode as H_2

  var contentDataType: B0.o_2? = null
  var isEditable = false
  var toggleableState: k1.a_2? = null
  var contentType: B0.q_2? = null
  var isSelected: Boolean? = null
  var role: i1.k_2? = null
  var isPasswordInputType = false
  var maxTextLength: Int? = null
  var editableText: l1.j_2? = null

  // The configuration map keeps its keys and values in flat arrays and its slot flags in map.a,
  // one long per group of eight slots; a flag byte below 128 marks a filled slot whose entry sits
  // at index group * 8 + slot.
  val config = node.y()
  if (config != null) {
    val map = config.a
    if (map != null) {
      val keys = map.b
      val values = map.c
      val metadata = map.a
      // An array of one long gives -1 here, so the scan is skipped and every local keeps its
      // default.
      val lastGroup = metadata.size - 2
      if (lastGroup >= 0) {
        var group = 0
        while (true) {
          var slots = metadata[group]
          // Skip groups whose eight slots are all empty or deleted.
          if ((slots.inv() shl 7 and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
            // For groups before the last, group - lastGroup is negative, its inverse is
            // non-negative and the shift gives 0, so eight slots are scanned. For the last group
            // the difference is 0, its inverse is -1, the shift gives 1, and only seven slots are
            // scanned.
            val slotCount = 8 - ((group - lastGroup).inv() ushr 31)
            for (slot in 0 until slotCount) {
              if ((slots and 0xffL) < 128L) {
                val index = (group shl 3) + slot
                val key = keys[index] as F_2
                val value = values[index]
                // Each recognised key either stores its value in a local for later steps or writes
                // straight to the structure; keys that match none of the branches are ignored.
                if (key == z_2.s) {
                  contentDataType = value as B0.o_2
                } else if (key == z_2.b_4) {
                  @Suppress("UNCHECKED_CAST")
                  val contentDescription = E_2.D(value as List<Any?>) as String?
                  if (contentDescription != null) {
                    structure.setContentDescription(contentDescription)
                  }
                } else if (key == z_2.r) {
                  contentType = value as B0.q_2
                } else if (key == z_2.F) {
                  editableText = value as l1.j_2
                } else if (key == z_2.l_3) {
                  val isFocused = value as Boolean
                  structure.setFocused(isFocused)
                } else if (key == z_2.O) {
                  maxTextLength = value as Int
                } else if (key == z_2.K) {
                  // Only the presence of this key counts; its value is never read.
                  isPasswordInputType = true
                } else if (key == z_2.y) {
                  role = value as i1.k_2
                } else if (key == z_2.I) {
                  isSelected = value as Boolean
                } else if (key == z_2.J) {
                  toggleableState = value as k1.a_2
                } else if (key == i1.o_2.c) {
                  structure.setClickable(true)
                } else if (key == i1.o_2.d) {
                  structure.setLongClickable(true)
                } else if (key == i1.o_2.w) {
                  structure.setFocusable(true)
                } else if (key == i1.o_2.k) {
                  isEditable = true
                }
              }
              slots = slots shr 8
            }
            // Only the last group has slotCount 7, so this break ends the scan after the last
            // group has been read.
            if (slotCount != 8) {
              break
            }
          }
          if (group == lastGroup) {
            break
          }
          group++
        }
      }
    }
  }

  // Merge the configurations of unmerged descendants.
  var mergedConfig = node.y()
  // Merging happens only when the configuration's c flag is true and its d flag is false. It works
  // on the copy from i() and walks the descendants with a stack: a child configuration with c
  // false is merged in, and that child's own children are pushed only when its d flag is false.
  if (mergedConfig != null && mergedConfig.c && !mergedConfig.d) {
    mergedConfig = mergedConfig.i()
    val stack = K_2(((node.o() as p0.b_2).b as p0.e_2).c)
    stack.b(node.o())
    while (stack.h()) {
      // Children are popped from the end of the stack, so the walk is depth-first; a child whose
      // configuration is null or has c true is neither merged nor descended into.
      val child = stack.j(stack.b - 1) as H_2
      val childConfig = child.y()
      if (childConfig != null && !childConfig.c) {
        mergedConfig.o(childConfig)
        if (!childConfig.d) {
          stack.b(child.o())
        }
      }
    }
  }

  // The second scan reads only two keys: z_2.j_3 disables the structure, and z_2.B supplies the
  // list that becomes the text below.
  var textList: List<*>? = null
  if (mergedConfig != null) {
    val map = mergedConfig.a
    if (map != null) {
      val keys = map.b
      val values = map.c
      val metadata = map.a
      val lastGroup = metadata.size - 2
      if (lastGroup >= 0) {
        var group = 0
        while (true) {
          var slots = metadata[group]
          if ((slots.inv() shl 7 and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
            val slotCount = 8 - ((group - lastGroup).inv() ushr 31)
            for (slot in 0 until slotCount) {
              if ((slots and 0xffL) < 128L) {
                val index = (group shl 3) + slot
                val key = keys[index] as F_2
                val value = values[index]
                if (key == z_2.j_3) {
                  structure.setEnabled(false)
                } else if (key == z_2.B) {
                  textList = value as List<*>
                }
              }
              slots = slots shr 8
            }
            if (slotCount != 8) {
              break
            }
          }
          if (group == lastGroup) {
            break
          }
          group++
        }
      }
    }
  }

  // The virtual id is node.b, or -1 when node.w() is null.
  var semanticsId: Int? = node.b
  if (node.w() == null) {
    semanticsId = null
  }
  val virtualId = semanticsId ?: -1

  structure.setAutofillId(autofillId, virtualId)
  structure.setId(virtualId, packageName, null, null)

  // The type starts at 1. A content data type keeps 1, but its value is cast to B0.d_2 and any
  // other type throws ClassCastException. Otherwise a non-editable node gets 2 when it has a
  // toggleable state and null when it has none, so a plain non-editable label gets no autofill
  // type at all, while an editable node keeps 1.
  if (contentDataType != null) {
    contentDataType as B0.d_2
  } else if (!isEditable) {
    autofillType = if (toggleableState != null) 2 else null
  }
  if (autofillType != null) {
    structure.setAutofillType(autofillType)
  }

  // Set the autofillHints to populate the autofill values.
  if (contentType != null) {
    // A null result from S0.f_2.N leaves the hints unset.
    val autofillHints = S0.f_2.N(contentType)
    if (autofillHints != null) {
      structure.setAutofillHints(autofillHints)
    }
  }

  // The structure is registered in autofillTree.a under node.b, after the id and type are set but
  // before the checkable, text and class name steps below.
  autofillTree.a.b(node.b, B0.b_2(1, structureCompat, structure))

  if (isSelected != null) {
    structure.setSelected(isSelected)
  }

  // A toggleable state takes precedence: the node is checkable and checked only when the state
  // equals k1.a_2.On. A selection-only node becomes checkable unless its role's a equals i1.k_2.f.
  if (toggleableState != null) {
    structure.setCheckable(true)
    structure.setChecked(toggleableState == k1.a_2.On)
  } else if (isSelected != null) {
    val tabRole = i1.k_2.f
    if (role == null || role.a != tabRole) {
      structure.setCheckable(true)
      structure.setChecked(isSelected)
    }
  }

  // Sets as important for autofill if the view needs to be autofilled.
  val emailAddressValue = db.t_2.s(S0.f_2.N(B0.p_2.b)) as String?
  val contentTypeHints = if (contentType != null) S0.f_2.N(contentType) else null
  // The flag is true only when the node has content-type hints and db.t_2.q accepts them together
  // with the value from db.t_2.s; without a content type it stays false. Either this flag or the
  // password key sets needsAutofill.
  val hasEmailAddressHint = contentTypeHints != null && db.t_2.q(emailAddressValue, contentTypeHints)
  val needsAutofill = isPasswordInputType || hasEmailAddressHint

  if (needsAutofill) {
    A4.w_2.y(structure)
  }
  // The structure is marked INVISIBLE whenever node.E.d.S0() is true and VISIBLE otherwise.
  structure.setVisibility(if (node.E.d.S0()) View.INVISIBLE else View.VISIBLE)

  // Each element's string b is folded into the running text through a0.j_2.t with a newline
  // character. An empty list still sets the class name, with the text left as the empty start
  // value.
  if (textList != null) {
    var text = ""
    for (index in 0 until textList.size) {
      val annotated = textList[index] as l1.j_2
      text = a0.j_2.t(A5.k_2.m(text), annotated.b, '\n')
    }
    structure.setText(text)
    structure.setClassName("android.widget.TextView")
  }

  // A role-derived class name is applied only to nodes with no children; a null from x1_2.B keeps
  // whatever class name was set above.
  if ((node.o() as p0.b_2).isEmpty() && role != null) {
    val className = x1_2.B(role.a)
    if (className != null) {
      structure.setClassName(className)
    }
  }

  // Editable nodes always end with the EditText class name, replacing any TextView or role-based
  // name set earlier.
  if (isEditable) {
    structure.setClassName("android.widget.EditText")

    // ViewStructure.setMaxTextLength exists only from API 28, so older devices skip the length
    // limit.
    if (Build.VERSION.SDK_INT >= 28 && maxTextLength != null) {
      structure.setMaxTextLength(maxTextLength)
    }

    // Put existing text in autofill value.
    if (editableText != null) {
      structure.setAutofillValue(AutofillValue.forText(editableText.b))
    }

    if (needsAutofill) {
      A4.w_2.m(structure)
    }
  }
}

/**
 * Fills the collection item info of a selectable child from its position among its selectable siblings.
 */
fun addScrollAnchors(info: Z1.k_2, child: i1.v_2) {
  val configuration = child.k()
  // A non-null z_2.h_3 entry makes the method throw ClassCastException at once.
  if (A_2.s(configuration, z_2.h_3) != null) {
    throw ClassCastException()
  }
  val parent = child.l()
  // Item info is set only when the parent has a z_2.f_4 entry and either has no z_2.g_3 value or
  // has one with both a and b non-negative; a negative count in either field leaves info
  // untouched.
  if (parent != null && A_2.s(parent.k(), z_2.f_4) != null) {
    val collectionInfo = A_2.s(parent.k(), z_2.g_3) as i1.b_2?
    if (collectionInfo == null || collectionInfo.a >= 0 && collectionInfo.b >= 0) {
      if (child.k().a.b(z_2.I)) {
        val selectableSiblings = ArrayList<i1.v_2>()
        val siblings = i1.v_2.j(4, parent)
        var columnIndex = 0
        var itemsBefore = 0
        // Only siblings that carry z_2.I are collected. itemsBefore counts those whose c.x() is
        // smaller than the child's own, so the child's position is its rank among selectable
        // siblings.
        for (index in 0 until siblings.size) {
          val sibling = siblings[index] as i1.v_2
          if (sibling.k().a.b(z_2.I)) {
            selectableSiblings.add(sibling)
            if (sibling.c.x() < child.c.x()) {
              itemsBefore++
            }
          }
        }
        if (!selectableSiblings.isEmpty()) {
          // When isNearlyVerticalRow returns true, the child goes to row 0 and column itemsBefore;
          // otherwise it goes to row itemsBefore and column 0. For three side-by-side chips where
          // the child is third, itemsBefore is 2, which gives row 0, column 2.
          val isHorizontal = selectableSiblings.isNearlyVerticalRow()
          val rowIndex = if (isHorizontal) 0 else itemsBefore
          if (isHorizontal) {
            columnIndex = itemsBefore
          }
          // A missing or null z_2.I value counts as not selected.
          var selected = child.k().a.d(z_2.I)
          if (selected == null) {
            selected = false
          }
          info.k(Z1.j_2.b(selected as Boolean, rowIndex, 1, columnIndex, 1))
        }
      }
    }
  }
}

/**
 * Sums m_2 over the items in k, divides with integer division and adds q. Widths 100, 120 and 140
 * with q of 8 give 360 / 3 + 8 = 128, and 100 and 101 give 201 / 2 = 100, so the remainder is
 * dropped. An empty k makes the division throw ArithmeticException.
 */
fun J.r_2.averageItemWidth(): Int {
  val items = k
  var totalWidth = 0
  for (index in 0 until items.size) {
    totalWidth += (items[index] as J.s_2).m_2
  }
  return totalWidth / items.size + q
}

/**
 * Reads q for the vertical axis and r otherwise; an index outside layoutInfo.m throws from the
 * list access.
 */
fun getItemSizeForAxis(isVertical: Boolean, layoutInfo: K.t_2, index: Int): Int {
  return if (isVertical) {
    (layoutInfo.m[index] as K.u_2).q
  } else {
    (layoutInfo.m[index] as K.u_2).r
  }
}

/**
 * The B7.l_2 instance created first is not kept. The builder's a field is set to the request from
 * B7.m(-1, -1, 0, true), and that request alone is passed to the B7.j_2 constructor.
 */
fun createDefaultCalendarItem(): B7.j_2 {
  B7.l_2()
  val request = B7.m(-1, -1, 0, true)
  val builder = B7.i_2()
  builder.a = request
  return B7.j_2(builder.a)
}

/**
 * The lock on the SharedPreferences class object makes concurrent first calls create a single
 * instance. Later calls return the cached instance whatever Context they are called on. If y7_2.a0
 * throws, preferences stays null and the next call tries again.
 */
@Throws(Exception::class)
fun Context.getSharedPreferences(): SharedPreferences? {
  synchronized(SharedPreferences::class.java) {
    if (preferences == null) {
      preferences = y7_2.a0(H2.b_2(1, this)) as SharedPreferences?
    }
    return preferences
  }
}

/**
 * Each of the seven parameters takes a three-bit slot starting at bit 1. A slot whose low two bits
 * are 0 in changed is filled with 4 or 2 from the composer's answer, and bit 3 of the slot chooses
 * between composer.f and composer.h for the first two parameters. The mask 0x92493 keeps bit 0
 * plus the 2-bit of every slot, and 599186 is that mask without bit 0. So the body is skipped only
 * when bit 0 is clear and every slot holds just its 2 value.
 */
fun CalendarSyncScreen(
  windowSize: WindowSize?,
  uiState: CalendarSyncUIState,
  onCalendarSyncSwitchClick: ob.c_2,
  onRelativeDateSwitchClick: ob.c_2,
  onChangeSyncOptionClick: ob.a_2,
  onCourseToSyncClick: ob.a_2,
  onBackClick: ob.a_2,
  composer: n0.u_2,
  changed: Int
) {
  composer.d0(275247972)
  var dirty: Int
  if ((changed and 6) == 0) {
    dirty = (if (if ((changed and 8) == 0) composer.f(windowSize) else composer.h(windowSize)) 4 else 2) or changed
  } else {
    dirty = changed
  }
  if ((changed and 0x30) == 0) {
    dirty = dirty or (if (if ((changed and 0x40) == 0) composer.f(uiState) else composer.h(uiState)) 32 else 16)
  }
  if ((changed and 0x180) == 0) {
    dirty = dirty or (if (composer.h(onCalendarSyncSwitchClick)) 256 else 128)
  }
  if ((changed and 0xc00) == 0) {
    dirty = dirty or (if (composer.h(onRelativeDateSwitchClick)) 2048 else 1024)
  }
  if ((changed and 0x6000) == 0) {
    dirty = dirty or (if (composer.h(onChangeSyncOptionClick)) 16384 else 8192)
  }
  if ((0x30000 and changed) == 0) {
    dirty = dirty or (if (composer.h(onCourseToSyncClick)) 131072 else 65536)
  }
  if ((0x180000 and changed) == 0) {
    dirty = dirty or (if (composer.h(onBackClick)) 1048576 else 524288)
  }
  if (composer.S(dirty and 1, (0x92493 and dirty) != 599186)) {
    // The value from composer.P() is replaced and stored with composer.m0 only when it is the
    // n0.p_2.b sentinel, so passes that get a stored value skip building the Ae.c_2 block again.
    val scaffoldState = u7.h_2.P(composer)
    val fillMaxSize = c_2.c
    var semanticsBlock = composer.P()
    if (semanticsBlock === n0.p_2.b) {
      semanticsBlock = Ae.c_2(22)
      composer.m0(semanticsBlock)
    }
    L1_2.a(
      i1.t_2.a(fillMaxSize, false, semanticsBlock as ob.c_2), null, null, null, null, 0, 0L, 0L, O0_2.a,
      v0.j_2.e(
        -1463628429,
        calendarsyncui.n_2(
          windowSize,
          onBackClick,
          scaffoldState,
          uiState,
          onCalendarSyncSwitchClick,
          onChangeSyncOptionClick,
          onCourseToSyncClick,
          onRelativeDateSwitchClick
        ),
        composer
      ),
      composer, 805306368, 254
    )
  } else {
    composer.V()
  }
  val scope = composer.u()
  if (scope != null) {
    // The restart lambda gets the original changed, not dirty, so a restarted call recomputes
    // every slot from its own arguments.
    scope.d = calendarsyncui.o_2(
      windowSize,
      uiState,
      onCalendarSyncSwitchClick,
      onRelativeDateSwitchClick,
      onChangeSyncOptionClick,
      onCourseToSyncClick,
      onBackClick,
      changed
    )
  }
}

/**
 * Uses the same slot layout as CalendarSyncScreen for five parameters, so 0x2493 and 9362 play the
 * roles of 0x92493 and 599186. The body emits a column holding a title, a card row (colour dot, a
 * column with the calendar and state titles, then a progress or state icon), a switch row, a
 * description and the sync option button.
 */
fun CalendarSyncContent(
  isSyncEnabled: Boolean,
  calendarData: CalendarData,
  calendarSyncState: CalendarSyncState,
  onCalendarSyncSwitchClick: ob.c_2,
  onChangeSyncOptionClick: ob.a_2,
  composer: n0.u_2,
  changed: Int
) {
  composer.d0(-981244407)
  var dirty: Int
  if ((changed and 6) == 0) {
    dirty = (if (composer.g(isSyncEnabled)) 4 else 2) or changed
  } else {
    dirty = changed
  }
  if ((changed and 0x30) == 0) {
    dirty = dirty or (if (if ((changed and 0x40) == 0) composer.f(calendarData) else composer.h(calendarData)) 32 else 16)
  }
  if ((changed and 0x180) == 0) {
    // The state is compared by ordinal, so only which enum constant is passed matters for this
    // slot.
    dirty = dirty or (if (composer.d(calendarSyncState.ordinal)) 256 else 128)
  }
  if ((changed and 0xc00) == 0) {
    dirty = dirty or (if (composer.h(onCalendarSyncSwitchClick)) 2048 else 1024)
  }
  if ((changed and 0x6000) == 0) {
    dirty = dirty or (if (composer.h(onChangeSyncOptionClick)) 16384 else 8192)
  }
  if (composer.S(dirty and 1, (dirty and 0x2493) != 9362)) {
    val modifier = A0.w_2.N
    val topArrangement = H.b_2.c
    val startAlignment = A0.d_2.n
    val columnPolicy = H.r_2.a(topArrangement, startAlignment, composer, 0)
    val columnHash = composer.T.hashCode()
    val columnLocals = composer.l()
    val columnModifier = N7.g_2.A0(modifier, composer)
    val constructor = a1.i_2.b_4
    // The same six-step node emission recurs four times below: open with composer.f0(), create or
    // reuse the node depending on composer.S, then set measure policy, composition locals,
    // compound key hash (only when inserting or when the stored hash differs) and finally the
    // modifier. The four f0 blocks are closed by the four composer.q(true) calls in reverse order,
    // so moving a child across one of those calls changes which container it lands in.
    composer.f0()
    if (composer.S) {
      composer.k(constructor)
    } else {
      composer.p0()
    }
    val setMeasurePolicy = a1.i_2.f
    x_2.I(columnPolicy, composer, setMeasurePolicy)
    val setLocals = a1.i_2.e_4
    x_2.I(columnLocals, composer, setLocals)
    val setCompositeKeyHash = a1.i_2.g
    if (composer.S || composer.P() != columnHash) {
      o.c_2.q(columnHash, composer, columnHash, setCompositeKeyHash)
    }
    val setModifier = a1.i_2.d_4
    x_2.I(columnModifier, composer, setModifier)
    SyncTitle(A_2.F(2131886982, composer), composer, 0)
    val smallSpacing = 8f
    O0_2.b(c_2.f(modifier, smallSpacing), composer)
    val centerVertically = A0.d_2.l
    val rowModifier = c_2.d(modifier, 1.0f)
    val materialTheme = l0_2.a
    val clippedRow = a9.b_2.q(rowModifier, N7.g_2.i0(materialTheme, composer).f)
    val rowBackground = ThemeColors.appColors(materialTheme, composer).cardBackground
    val rectangleShape = u0_2.a
    val backgroundRow = androidx.compose.foundation.a_2.b(clippedRow, rowBackground, rectangleShape)
    val largeSpacing = 16f
    val paddedRow = androidx.compose.foundation.layout.a_2.n(backgroundRow, largeSpacing, smallSpacing)
    val rowPolicy = x0_2.a(H.b_2.g(largeSpacing), centerVertically, composer, 54)
    val rowHash = composer.T.hashCode()
    val rowLocals = composer.l()
    val rowMaterialized = N7.g_2.A0(paddedRow, composer)
    composer.f0()
    if (composer.S) {
      composer.k(constructor)
    } else {
      composer.p0()
    }
    x_2.I(rowPolicy, composer, setMeasurePolicy)
    x_2.I(rowLocals, composer, setLocals)
    if (composer.S || composer.P() != rowHash) {
      o.c_2.q(rowHash, composer, rowHash, setCompositeKeyHash)
    }
    x_2.I(rowMaterialized, composer, setModifier)
    val rowScope = B0_2.a
    // Calendar color dot.
    H.k_2.a(
      androidx.compose.foundation.a_2.b(
        a9.b_2.q(c_2.l(modifier, 18f), P.g_2.a),
        N7.g_2.o(calendarData.color),
        rectangleShape
      ),
      composer,
      0
    )
    val titleColumnModifier = rowScope.a(modifier, 1.0f)
    val tinySpacing = 4f
    val titleColumnPolicy = H.r_2.a(H.b_2.g(tinySpacing), startAlignment, composer, 6)
    val titleColumnHash = composer.T.hashCode()
    val titleColumnLocals = composer.l()
    val titleColumnMaterialized = N7.g_2.A0(titleColumnModifier, composer)
    composer.f0()
    if (composer.S) {
      composer.k(constructor)
    } else {
      composer.p0()
    }
    x_2.I(titleColumnPolicy, composer, setMeasurePolicy)
    x_2.I(titleColumnLocals, composer, setLocals)
    if (composer.S || composer.P() != titleColumnHash) {
      o.c_2.q(titleColumnHash, composer, titleColumnHash, setCompositeKeyHash)
    }
    x_2.I(titleColumnMaterialized, composer, setModifier)
    val calendarTitle = calendarData.title
    val calendarTitleStyle = ThemeTypography.appTypography(materialTheme, composer).titleMedium
    Z2_2.b(
      calendarTitle, null, ThemeColors.appColors(materialTheme, composer).textPrimary, 0L, null, 0L, null, 0L, 0,
      false, 0, 0, null, calendarTitleStyle, composer, 0, 0, 131066
    )
    val stateTitle = A_2.F(calendarSyncState.title, composer)
    val stateTitleStyle = ThemeTypography.appTypography(materialTheme, composer).labelMedium
    Z2_2.b(
      stateTitle, null, ThemeColors.appColors(materialTheme, composer).textSecondary, 0L, null, 0L, null, 0L, 0,
      false, 0, 0, null, stateTitleStyle, composer, 0, 0, 131066
    )
    composer.q(true)
    // The two branches open groups with different keys, so switching between the progress
    // indicator and the state icon replaces one group with the other.
    if (calendarSyncState == CalendarSyncState.SYNCHRONIZATION) {
      composer.b0(-406141522)
      A1_2.a(
        c_2.l(modifier, 20f), ThemeColors.appColors(materialTheme, composer).material.a, 2f, 0L, 0, 0.0f,
        composer, 390, 56
      )
      composer.q(false)
    } else {
      composer.b0(-405908991)
      h0_2.b(calendarSyncState.icon, null, null, calendarSyncState.tint(composer), composer, 48, 4)
      composer.q(false)
    }
    composer.q(true)
    O0_2.b(c_2.f(modifier, largeSpacing), composer)
    val switchRowPolicy = x0_2.a(H.b_2.b, centerVertically, composer, 48)
    val switchRowHash = composer.T.hashCode()
    val switchRowLocals = composer.l()
    val switchRowMaterialized = N7.g_2.A0(modifier, composer)
    composer.f0()
    if (composer.S) {
      composer.k(constructor)
    } else {
      composer.p0()
    }
    x_2.I(switchRowPolicy, composer, setMeasurePolicy)
    x_2.I(switchRowLocals, composer, setLocals)
    if (composer.S || composer.P() != switchRowHash) {
      o.c_2.q(switchRowHash, composer, switchRowHash, setCompositeKeyHash)
    }
    x_2.I(switchRowMaterialized, composer, setModifier)
    val switchLabelModifier = rowScope.a(modifier, 1.0f)
    val switchLabel = A_2.F(2131886991, composer)
    val switchLabelStyle = ThemeTypography.appTypography(materialTheme, composer).bodyMedium
    Z2_2.b(
      switchLabel, switchLabelModifier, ThemeColors.appColors(materialTheme, composer).textPrimary, 0L, null, 0L,
      null, 0L, 0, false, 0, 0, null, switchLabelStyle, composer, 0, 0, 131064
    )
    val minimumTouchSize = k0_2.c
    val unspecifiedSize = x1.h_2.d
    A_2.a(
      minimumTouchSize.a(x1.h_2(unspecifiedSize)),
      v0.j_2.e(-570777000, calendarsyncui.r_2(0, onCalendarSyncSwitchClick, isSyncEnabled), composer),
      composer,
      56
    )
    composer.q(true)
    O0_2.b(c_2.f(modifier, tinySpacing), composer)
    val description = A_2.F(2131886995, composer)
    val descriptionStyle = ThemeTypography.appTypography(materialTheme, composer).labelSmall
    Z2_2.b(
      description, null, ThemeColors.appColors(materialTheme, composer).textAccent, 0L, null, 0L, null, 0L, 0,
      false, 0, 0, null, descriptionStyle, composer, 0, 0, 131066
    )
    O0_2.b(c_2.f(modifier, largeSpacing), composer)
    // Shifting right by 12 moves onChangeSyncOptionClick's slot from bits 13 to 15 down to bits 1
    // to 3, the first slot of SyncOptionButton.
    SyncOptionButton(onChangeSyncOptionClick, composer, (dirty shr 12) and 0xe)
    composer.q(true)
  } else {
    composer.V()
  }
  val scope = composer.u()
  if (scope != null) {
    scope.d = Fd.l_2(
      isSyncEnabled,
      calendarData,
      calendarSyncState,
      onCalendarSyncSwitchClick,
      onChangeSyncOptionClick,
      changed
    )
  }
}

/**
 * Both parameters are always queried, whatever changed holds. The mask 0x13 keeps bit 0 and the
 * 2-bits of the two slots, so the body is skipped only when bit 0 is clear and both slots hold 2.
 */
fun CourseToSyncButton(
  coursesCount: Int,
  onCourseToSyncClick: ob.a_2,
  composer: n0.u_2,
  changed: Int
) {
  composer.d0(-505331642)
  val dirty = (if (composer.d(coursesCount)) 4 else 2) or changed or (if (composer.h(onCourseToSyncClick)) 32 else 16)
  if (composer.S(dirty and 1, (dirty and 0x13) != 18)) {
    val modifier = A0.w_2.N
    val columnPolicy = H.r_2.a(H.b_2.c, A0.d_2.n, composer, 0)
    val columnHash = composer.T.hashCode()
    val columnLocals = composer.l()
    val columnModifier = N7.g_2.A0(modifier, composer)
    val constructor = a1.i_2.b_4
    composer.f0()
    if (composer.S) {
      composer.k(constructor)
    } else {
      composer.p0()
    }
    x_2.I(columnPolicy, composer, a1.i_2.f)
    x_2.I(columnLocals, composer, a1.i_2.e_4)
    val setCompositeKeyHash = a1.i_2.g
    if (composer.S || composer.P() != columnHash) {
      o.c_2.q(columnHash, composer, columnHash, setCompositeKeyHash)
    }
    x_2.I(columnModifier, composer, a1.i_2.d_4)
    SyncTitle(A_2.F(2131886993, composer), composer, 0)
    O0_2.b(c_2.f(modifier, 8f), composer)
    val materialTheme = l0_2.a
    val shape = N7.g_2.i0(materialTheme, composer).f
    val elevation = j0.s_2.b(62, 0)
    G_2.e(
      modifier, shape,
      j0.s_2.a(ThemeColors.appColors(materialTheme, composer).cardBackground, composer, 0),
      elevation, null,
      v0.j_2.e(2138620254, calendarsyncui.p_2(coursesCount, onCourseToSyncClick), composer),
      composer, 196614, 16
    )
    composer.q(true)
  } else {
    composer.V()
  }
  val scope = composer.u()
  if (scope != null) {
    scope.d = calendarsyncui.q_2(coursesCount, onCourseToSyncClick, changed)
  }
}

fun DownloadDialogItemRow(
  modifier: A0.w_2?,
  downloadDialogItem: DownloadDialogItem,
  composer: n0.u_2,
  changed: Int
) {
  val icon = downloadDialogItem.icon
  composer.d0(1907680132)
  // The modifier slot is forced to 6, so it never asks the composer. When the body runs, the
  // restart lambda receives A0.w_2.N as the modifier; when the body is skipped, it receives the
  // modifier that was passed in.
  val dirty = changed or 6 or (if (composer.f(downloadDialogItem)) 32 else 16)
  val actualModifier: A0.w_2?
  if (composer.S(dirty and 1, (dirty and 0x13) != 18)) {
    val defaultModifier = A0.w_2.N
    val painter: M0.b_2
    // Without an item icon, the painter comes from the packaged drawable resource; both cases open
    // their own group so switching between them is tracked.
    if (icon != null) {
      composer.b0(691723296)
      painter = N0.b_2.c(icon, composer)
      composer.q(false)
    } else {
      composer.b0(691790969)
      painter = x_2.B(2131231001, 0, composer)
      composer.q(false)
    }
    val verticalPadding = 6f
    val paddedModifier = androidx.compose.foundation.layout.a_2.o(defaultModifier, 0.0f, verticalPadding, 1)
    val centerVertically = A0.d_2.l
    val rowPolicy = x0_2.a(H.b_2.g(8f), centerVertically, composer, 54)
    val rowHash = composer.T.hashCode()
    val rowLocals = composer.l()
    val rowModifier = N7.g_2.A0(paddedModifier, composer)
    val constructor = a1.i_2.b_4
    composer.f0()
    if (composer.S) {
      composer.k(constructor)
    } else {
      composer.p0()
    }
    x_2.I(rowPolicy, composer, a1.i_2.f)
    x_2.I(rowLocals, composer, a1.i_2.e_4)
    val setCompositeKeyHash = a1.i_2.g
    if (composer.S || composer.P() != rowHash) {
      o.c_2.q(rowHash, composer, rowHash, setCompositeKeyHash)
    }
    x_2.I(rowModifier, composer, a1.i_2.d_4)
    val rowScope = B0_2.a
    val iconModifier = rowScope.b(c_2.l(defaultModifier, 24f), A0.d_2.k)
    val materialTheme = l0_2.a
    h0_2.a(painter, null, iconModifier, ThemeColors.appColors(materialTheme, composer).textPrimary, composer, 48, 0)
    val titleModifier = rowScope.a(defaultModifier, 1.0f)
    val title = downloadDialogItem.title
    val titleStyle = ThemeTypography.appTypography(materialTheme, composer).labelLarge
    val titleColor = ThemeColors.appColors(materialTheme, composer).textPrimary
    // The title is given a limit of 2 and O_2.c, while the size line below uses the defaults.
    Z2_2.b(
      title, titleModifier, titleColor, 0L, null, 0L, null, 0L, O_2.c, false, 2, 0, null, titleStyle, composer,
      0, 24960, 110584
    )
    val size = G_2.b0(1, downloadDialogItem.size, false)
    val sizeStyle = ThemeTypography.appTypography(materialTheme, composer).bodySmall
    Z2_2.b(
      size, null, ThemeColors.appColors(materialTheme, composer).textSecondary, 0L, null, 0L, null, 0L, 0, false,
      0, 0, null, sizeStyle, composer, 0, 0, 131066
    )
    composer.q(true)
    actualModifier = defaultModifier
  } else {
    composer.V()
    actualModifier = modifier
  }
  val scope = composer.u()
  if (scope != null) {
    scope.d = C.i_2(actualModifier, downloadDialogItem, changed, 4)
  }
}

/**
 * The defaults mask marks parameters the caller left out: 2 for the modifier, 4 for the padding,
 * 0x10 for the page count, 0x20 for the spacing, 0x40 for the vertical alignment and 0x100 for the
 * scroll flag. A defaulted parameter gets a fixed slot value instead of a composer query. The
 * pageSize slot is always forced by 0xc00, the flingBehavior slot is filled with 0x400000 only
 * when the caller left it empty, and 0x30000000 fills the slots after the scroll flag.
 */
fun HorizontalPager(
  state: M.K_2?,
  modifier: A0.w_2?,
  contentPadding: s0_2?,
  pageSize: M.k_2?,
  beyondViewportPageCount: Int,
  pageSpacing: Float,
  verticalAlignment: A0.j_2?,
  flingBehavior: E.i_2?,
  userScrollEnabled: Boolean,
  pageNestedScrollConnection: T0.a_2?,
  snapPosition: E.o_2?,
  overscrollEffect: B.v_2?,
  pageContent: ob.g_2?,
  composer: n0.u_2,
  changed: Int,
  defaults: Int
) {
  composer.d0(1860873769)
  var dirty: Int
  if ((changed and 6) == 0) {
    dirty = (if (composer.f(state)) 4 else 2) or changed
  } else {
    dirty = changed
  }
  val modifierDefault = defaults and 2
  var actualModifier = modifier
  if (modifierDefault != 0) {
    dirty = dirty or 0x30
  } else if ((changed and 0x30) == 0) {
    dirty = dirty or (if (composer.f(modifier)) 32 else 16)
  }
  val paddingDefault = defaults and 4
  var actualPadding = contentPadding
  if (paddingDefault != 0) {
    dirty = dirty or 0x180
  } else if ((changed and 0x180) == 0) {
    dirty = dirty or (if (composer.f(contentPadding)) 256 else 128)
  }
  var dirtyAll = dirty or 0xc00
  val pageCountDefault = defaults and 0x10
  if (pageCountDefault != 0) {
    dirtyAll = dirty or 0x6c00
  } else if ((changed and 0x6000) == 0) {
    dirtyAll = dirtyAll or (if (composer.d(beyondViewportPageCount)) 16384 else 8192)
  }
  val spacingDefault = defaults and 0x20
  if (spacingDefault != 0) {
    dirtyAll = dirtyAll or 0x30000
  } else if ((changed and 0x30000) == 0) {
    dirtyAll = dirtyAll or (if (composer.c(pageSpacing)) 131072 else 65536)
  }
  val alignmentDefault = defaults and 0x40
  var actualAlignment = verticalAlignment
  if (alignmentDefault != 0) {
    dirtyAll = dirtyAll or 0x180000
  } else if ((changed and 0x180000) == 0) {
    dirtyAll = dirtyAll or (if (composer.f(verticalAlignment)) 1048576 else 524288)
  }
  if ((changed and 0xc00000) == 0) {
    dirtyAll = dirtyAll or 0x400000
  }
  val enabledDefault = defaults and 0x100
  if (enabledDefault != 0) {
    dirtyAll = dirtyAll or 0x6000000
  } else if ((changed and 0x6000000) == 0) {
    dirtyAll = dirtyAll or (if (composer.g(userScrollEnabled)) 67108864 else 33554432)
  }
  val finalDirty = dirtyAll or 0x30000000
  var actualPageCount = beyondViewportPageCount
  var actualSpacing = pageSpacing
  var actualEnabled = userScrollEnabled
  val resultConnection: T0.a_2?
  val resultFling: E.i_2?
  val resultPageSize: M.k_2?
  val resultOverscroll: B.v_2?
  val resultSnap: E.o_2?
  if (composer.S(finalDirty and 1, (finalDirty and 0x12492493) != 306783378)) {
    composer.X()
    val dirtyDefaults: Int
    // With bit 0 of changed set and composer.B() false, the caller's values are used as given and
    // no defaults are computed.
    if ((changed and 1) != 0 && !composer.B()) {
      composer.V()
      resultPageSize = pageSize
      resultFling = flingBehavior
      resultConnection = pageNestedScrollConnection
      // -0x1c00001 clears bits 22 to 24, the flingBehavior slot, because the fling value may be
      // replaced below.
      dirtyDefaults = finalDirty and -0x1c00001
      resultSnap = snapPosition
      resultOverscroll = overscrollEffect
    } else {
      actualModifier = if (modifierDefault != 0) A0.w_2.N else actualModifier
      if (paddingDefault != 0) {
        val zero = 0f
        actualPadding = H.t0_2(zero, zero, zero, zero)
      }
      val fillPageSize = M.j_2.a
      actualPageCount = if (pageCountDefault != 0) 0 else actualPageCount
      if (spacingDefault != 0) {
        actualSpacing = 0f
      }
      if (alignmentDefault != 0) {
        actualAlignment = A0.d_2.l
      }
      val flingDirty = (finalDirty and 0xe) or 0x30000
      val snapLayoutInfoProvider = M.D_2()
      val decayAnimationSpec = C0_2.a(composer)
      val snapAnimationSpec = z.v_2.g(0.0f, 400.0f, 1, 1f)
      val density = composer.j(s1_2.h) as x1.d_2
      val layoutDirection = composer.j(s1_2.n) as x1.u_2
      // The state part follows the slot value. A slot of 4 counts as changed without a query, a
      // slot of 2 gives 2 xor 6 = 4, which is not above 4, so it counts as unchanged, and a slot
      // of 0 gives 6, so composer.f(state) decides. Any changed dependency, or the sentinel,
      // rebuilds the fling behaviour.
      val flingInvalid = (((flingDirty and 0xe) xor 6) > 4 && composer.f(state) || (flingDirty and 6) == 4) or
        composer.f(decayAnimationSpec) or composer.f(snapAnimationSpec) or composer.f(snapLayoutInfoProvider) or
        composer.f(density) or composer.d(layoutDirection.ordinal)
      var cachedFling = composer.P()
      if (flingInvalid || cachedFling === n0.p_2.b) {
        val snapLayout = D.D_2(3, state, layoutDirection)
        val snapLayoutInfo = Z.u_2(state, snapLayout, snapLayoutInfoProvider)
        val fling = E.i_2(snapLayoutInfo, decayAnimationSpec, snapAnimationSpec)
        composer.m0(fling)
        cachedFling = fling
      }
      resultFling = cachedFling as E.i_2
      dirtyDefaults = finalDirty and -0x1c00001
      actualEnabled = if (enabledDefault != 0) true else actualEnabled
      val orientation = q0_2.Horizontal
      // Only the state slot is live in connectionDirty, so the nested scroll connection is rebuilt
      // only when the state changes or nothing has been stored yet.
      val connectionDirty = (finalDirty and 0xe) or 0x1b0
      val connectionInvalid = ((connectionDirty and 0xe) xor 6) > 4 && composer.f(state) || (connectionDirty and 6) == 4
      var cachedConnection = composer.P()
      if (connectionInvalid || cachedConnection === n0.p_2.b) {
        cachedConnection = M.a_2(state, orientation)
        composer.m0(cachedConnection)
      }
      val connection = cachedConnection as M.a_2
      val startSnap = E.n_2.a
      resultOverscroll = F0_2.a(composer)
      resultPageSize = fillPageSize
      resultSnap = startSnap
      resultConnection = connection
    }
    composer.r()
    val orientation = q0_2.Horizontal
    val horizontalAlignment = A0.d_2.o
    // The resolved slots are repacked into the callee's layout. Shifting right by 3 moves the
    // modifier slot from bits 4 to 6 into bits 1 to 3. Shifting left by 3 moves the state slot
    // into bits 4 to 6, and the padding slot stays at bits 7 to 9.
    val shiftedRight = dirtyDefaults shr 6
    val shiftedLeft = dirtyDefaults shl 12
    S0.f_2.w(
      actualModifier, state, actualPadding, orientation, resultFling, actualEnabled, resultOverscroll,
      actualPageCount, actualSpacing, resultPageSize, resultConnection, horizontalAlignment, actualAlignment,
      resultSnap, pageContent, composer,
      ((dirtyDefaults shr 3) and 0xe) or 0x6000 or ((dirtyDefaults shl 3) and 0x70) or (dirtyDefaults and 0x380) or
        ((dirtyDefaults shr 18) and 0x1c00) or (shiftedRight and 0x380000) or (shiftedLeft and 0xe000000) or
        (shiftedLeft and 0x70000000),
      ((dirtyDefaults shr 9) and 0xe) or 0xd80 or (shiftedRight and 0xe000) or 0x1b0000
    )
  } else {
    composer.V()
    resultPageSize = pageSize
    resultConnection = pageNestedScrollConnection
    resultSnap = snapPosition
    resultFling = flingBehavior
    resultOverscroll = overscrollEffect
  }
  val scope = composer.u()
  if (scope != null) {
    // The restart lambda receives the resolved values, such as the filled-in modifier, padding and
    // fling behaviour, together with the original changed and defaults.
    scope.d = M.q_2(
      state, actualModifier, actualPadding, resultPageSize, actualPageCount, actualSpacing, actualAlignment,
      resultFling, actualEnabled, resultConnection, resultSnap, resultOverscroll, pageContent, changed, defaults
    )
  }
}

fun SyncTitle(title: String, composer: n0.u_2, changed: Int) {
  composer.d0(159456390)
  // The title is always queried. dirty and 0xe forwards its slot as the first slot of Z2_2.b, so
  // the text call sees the same change state.
  val dirty = changed or (if (composer.f(title)) 4 else 2)
  if (composer.S(dirty and 1, (dirty and 3) != 2)) {
    val materialTheme = l0_2.a
    val style = ThemeTypography.appTypography(materialTheme, composer).titleMedium
    Z2_2.b(
      title, null, ThemeColors.appColors(materialTheme, composer).textDark, 0L, null, 0L, null, 0L, 0, false, 0, 0,
      null, style, composer, dirty and 0xe, 0, 131066
    )
  } else {
    composer.V()
  }
  val scope = composer.u()
  if (scope != null) {
    scope.d = calendarsyncui.s_2(title, changed, 0)
  }
}

fun SyncOptionButton(
  onChangeSyncOptionClick: ob.a_2,
  composer: n0.u_2,
  changed: Int
) {
  composer.d0(132319845)
  val dirty: Int
  if ((changed and 6) == 0) {
    dirty = (if (composer.h(onChangeSyncOptionClick)) 4 else 2) or changed
  } else {
    dirty = changed
  }
  if (composer.S(dirty and 1, (dirty and 3) != 2)) {
    val modifier = c_2.d(A0.w_2.N, 1.0f)
    val text = A_2.F(2131886986, composer)
    val materialTheme = l0_2.a
    val backgroundColor = ThemeColors.appColors(materialTheme, composer).material.n
    val borderColor = ThemeColors.appColors(materialTheme, composer).buttonContent
    val textColor = ThemeColors.appColors(materialTheme, composer).buttonContent
    // The click wrapper from C.p_2 is rebuilt only when the callback's slot is exactly 4 or
    // nothing has been stored yet; a slot of 2 reuses the stored wrapper.
    val invalid = (dirty and 0xe) == 4
    var onClick = composer.P()
    if (invalid || onClick === n0.p_2.b) {
      onClick = C.p_2(9, onChangeSyncOptionClick)
      composer.m0(onClick)
    }
    AppComponents.OutlinedTextButton(
      modifier, backgroundColor, borderColor, textColor, text, false, onClick as ob.a_2, null, composer, 6, 160
    )
  } else {
    composer.V()
  }
  val scope = composer.u()
  if (scope != null) {
    scope.d = calendarsyncui.q_2(onChangeSyncOptionClick, changed, 1)
  }
}

/** Returns whether [offset] lies inside the node's bounds in the root. */
fun isPointInsideBounds(node: D0.d_2, offset: Long): Boolean {
  if (node.a.n) {
    val coordinator = q2.j_2.i0(node).E.c
    if (coordinator.Z.n) {
      val position = N7.g_2.C0(coordinator)
      val left = Float.fromBits((position shr 32).toInt())
      val top = Float.fromBits((position and 0xffffffffL).toInt())
      val size = node.r
      val bottom = (size and 0xffffffffL).toInt() + top
      val x = Float.fromBits((offset shr 32).toInt())
      if (left <= x && x <= (size shr 32).toInt() + left) {
        val y = Float.fromBits((offset and 0xffffffffL).toInt())
        if (top <= y && y <= bottom) {
          return true
        }
      }
    }
  }
  return false
}

/**
 * Root bounds are shifted by the difference between the two views' screen locations. With the
 * wrapper at y 100, the original view at y 40 and a root top of 10, the result's top is 70. Each
 * float edge is truncated by toInt, and null is returned when no layout node or no bounds are
 * found.
 */
fun getBoundsInWindow(focusTarget: F0.k_2, wrapperView: View, origView: View): Rect? {
  val wrapperWindowRect = IntArray(2)
  wrapperView.getLocationOnScreen(wrapperWindowRect)
  val origViewWindowRect = IntArray(2)
  origView.getLocationOnScreen(origViewWindowRect)

  val layoutNode = F0.F_2.a((focusTarget as F0.o_2).c)
  val boundsInRoot = if (layoutNode != null) F0.F_2.b(layoutNode) else null
  if (boundsInRoot == null) {
    return null
  }
  val wrapperX = wrapperWindowRect[0]
  val origX = origViewWindowRect[0]
  val wrapperY = wrapperWindowRect[1]
  val origY = origViewWindowRect[1]
  return Rect(
    boundsInRoot.a.toInt() + wrapperX - origX,
    boundsInRoot.b.toInt() + wrapperY - origY,
    boundsInRoot.c.toInt() + wrapperX - origX,
    boundsInRoot.d.toInt() + wrapperY - origY
  )
}

/**
 * Get the interop view for this node.
 */
fun getInteropView(node: A0.v_2): View {
  // Throws IllegalStateException both when the owner is null and when it has no interop view.
  val owner = q2.j_2.i0(node.a).n
  val interopView = owner?.getInteropView()
  if (interopView == null) {
    throw IllegalStateException("Could not fetch interop view")
  }
  return interopView
}

/**
 * The whole text is reported as one block. A partialStartOffset of -1 marks a full-text report in
 * ExtractedText, and FLAG_SINGLE_LINE is set only when wb.y_2.q(text, '\n') is false.
 */
fun q1.L_2.toExtractedText(): ExtractedText {
  val extracted = ExtractedText()
  val content = a.b
  extracted.text = content
  extracted.startOffset = 0
  extracted.partialEndOffset = content.length
  extracted.partialStartOffset = -1
  val selection = b
  extracted.selectionStart = X_2.f(selection)
  extracted.selectionEnd = X_2.e(selection)
  extracted.flags = if (!wb.y_2.q(a.b, '\n')) ExtractedText.FLAG_SINGLE_LINE else 0
  return extracted
}

/** Adds an entry for every app that can process the selected text, framed by separators. */
fun queryAndAddLaunchers(
  menu: S.a_2,
  context: Context,
  isInTextField: Boolean,
  currentText: String,
  currentSelection: Long
) {
  // Nothing is added unless P_2.d is true, X_2.c(currentSelection) is false and the text is
  // non-empty. When no app is found, no separators are added either.
  if (P_2.d && !X_2.c(currentSelection) && currentText.length != 0) {
    val pm = context.packageManager
    val apps = R.b_2.b.invoke(context) as List<*>
    if (!apps.isEmpty()) {
      val items = menu.a
      items.a(T.g_2.b)
      for (i in 0 until apps.size) {
        val appInfo = apps[i] as ResolveInfo
        // Each entry's id is its index in the list, and the label comes from PackageManager
        // through ResolveInfo.loadLabel.
        val appData = T.a_2(i)
        val appLabel = appInfo.loadLabel(pm).toString()
        val appAction = R.c_2(context, appInfo, isInTextField, currentText, currentSelection)
        items.a(T.e_2(appData, appLabel, 0, appAction))
      }
      items.a(T.g_2.b)
    }
  }
}

/**
 * A non-null E0.c_2.b turns clipping on with layer flag 0; otherwise the flag is K0_2.d and
 * clipping stays off. The layer is added when elevation compares above 0 or clipping is on, and
 * the receiver is returned unchanged otherwise. Float.compareTo ranks NaN above everything and -0f
 * below 0f, so a NaN elevation adds the layer while -0f does not.
 */
fun A0.w_2.paddingIfPositive(elevation: Float): A0.w_2 {
  val shape = E0.c_2.b
  val layerFlag: Int
  val clip: Boolean
  if (shape != null) {
    layerFlag = 0
    clip = true
  } else {
    layerFlag = K0_2.d
    clip = false
  }
  val zero = 0f
  return if (elevation.compareTo(zero) > 0 && elevation.compareTo(zero) > 0 || clip) {
    androidx.compose.ui.graphics.a_2.a(this, E0.a_2(elevation, elevation, layerFlag, shape, clip))
  } else {
    this
  }
}

/**
 * Sums the distances between neighbouring nodes and returns whether the vertical sum is smaller than the
 * horizontal one.
 */
fun ArrayList<i1.v_2>.isNearlyVerticalRow(): Boolean {
  // With fewer than two nodes the answer is true. Otherwise each neighbouring pair yields absolute
  // x and y gaps, packed as float bits in one long. The gaps are folded together with G0.e_2.e,
  // and the result is true only when the low (y) half is below the high (x) half. For two nodes at
  // (0, 0) and (100, 10), the single gap gives y 10 and x 100, so the answer is true; a NaN half
  // gives false.
  if (size >= 2) {
    val deltas: List<*>
    if (size <= 1) {
      deltas = db.G_2.a
    } else {
      val list = ArrayList<G0.e_2>()
      var previous: Any? = get(0)
      val lastIndex = db.w_2.g(this)
      var index = 0
      while (index < lastIndex) {
        index++
        val current = get(index)
        val previousNode = previous as i1.v_2
        val dx = Math.abs(
          Float.fromBits((previousNode.g().b() shr 32).toInt()) - Float.fromBits((current.g().b() shr 32).toInt())
        )
        val dy = Math.abs(
          Float.fromBits((previousNode.g().b() and 0xffffffffL).toInt()) -
            Float.fromBits((current.g().b() and 0xffffffffL).toInt())
        )
        val packed = (dx.toRawBits().toLong() shl 32) or (dy.toRawBits().toLong() and 0xffffffffL)
        list.add(G0.e_2(packed))
        previous = current
      }
      deltas = list
    }

    val total: Long
    if (deltas.size == 1) {
      total = (E_2.B(deltas) as G0.e_2).a
    } else {
      if (deltas.isEmpty()) {
        z1.a_2.c("Empty collection can't be reduced.")
      }
      var accumulator: Any? = E_2.B(deltas)
      val lastIndex = db.w_2.g(deltas)
      if (1 <= lastIndex) {
        var index = 1
        while (true) {
          val delta = (deltas[index] as G0.e_2).a
          accumulator = G0.e_2(G0.e_2.e((accumulator as G0.e_2).a, delta))
          if (index == lastIndex) {
            break
          }
          index++
        }
      }
      total = (accumulator as G0.e_2).a
    }

    val totalX = Float.fromBits((total shr 32).toInt())
    if (!(Float.fromBits((0xffffffffL and total).toInt()) < totalX)) {
      return false
    }
  }

  return true
}

fun checkScrollableConstraints(
  constraints: Long,
  orientation: q0_2
) {
  // Vertical orientation checks x1.b_2.g of the constraints, and any other orientation checks
  // x1.b_2.h. A result equal to Int.MAX_VALUE is reported through G.c_2.c with the matching
  // message.
  if (orientation == q0_2.Vertical) {
    if (x1.b_2.g(constraints) == Int.MAX_VALUE) {
      G.c_2.c(
        "Vertically scrollable component was measured with an infinity maximum " +
          "height constraints, which is disallowed. One of the common reasons is " +
          "nesting layouts like LazyColumn and Column(Modifier.verticalScroll()). " +
          "If you want to add a header before the list of items please add a header " +
          "as a separate item() before the main items() inside the LazyColumn scope. " +
          "There could be other reasons for this to happen: your ComposeView was " +
          "added into a LinearLayout with some weight, you applied " +
          "Modifier.wrapContentSize(unbounded = true) or wrote a custom layout. " +
          "Please try to remove the source of infinite constraints in the hierarchy " +
          "above the scrolling container."
      )
      return
    }
  } else if (x1.b_2.h(constraints) == Int.MAX_VALUE) {
    G.c_2.c(
      "Horizontally scrollable component was measured with an infinity maximum width " +
        "constraints, which is disallowed. One of the common reasons is nesting layouts " +
        "like LazyRow and Row(Modifier.horizontalScroll()). " +
        "If you want to add a header before the list of items please add a header as a " +
        "separate item() before the main items() inside the LazyRow scope. " +
        "There could be other reasons for this to happen: your ComposeView was added " +
        "into a LinearLayout with some weight, you applied Modifier.wrapContentSize(" +
        "unbounded = true) or wrote a custom layout. Please try to remove the source of " +
        "infinite constraints in the hierarchy above the scrolling " +
        "container."
    )
  }
}

/**
 * Remembers a boolean state that starts as false and is updated by an effect keyed on [interactionSource].
 */
fun rememberCheckedState(
  interactionSource: F.k_2,
  composer: n0.u_2,
  changed: Int
): n0.l0_2 {
  // The state starts as y7_2.H(false) and is stored once. The effect from F.g_2 is rebuilt only
  // when the interactionSource slot counts as changed, following the same 4, 2 and 0 rules as
  // HorizontalPager, or when nothing has been stored yet. It is then handed to n0.P_2.e keyed on
  // interactionSource.
  var cachedState = composer.P()
  val empty = n0.p_2.b
  if (cachedState === empty) {
    cachedState = y7_2.H(false)
    composer.m0(cachedState)
  }
  val checkedState = cachedState as n0.l0_2
  val invalid = ((changed and 0xe) xor 6) > 4 && composer.f(interactionSource) || (changed and 6) == 4
  var effect = composer.P()
  if (invalid || effect === empty) {
    effect = F.g_2(interactionSource, checkedState, null)
    composer.m0(effect)
  }
  n0.P_2.e(interactionSource, composer, effect as ob.e_2)
  return checkedState
}

fun Mb.K_2.addHeaderPair(name: String, value: String) {
  // Names and values sit side by side in one list, the name first and then the value passed
  // through wb.y_2.O; the name is not checked here.
  val namesAndValues = a
  namesAndValues.add(name)
  namesAndValues.add(wb.y_2.O(value).toString())
}

fun StateEntity.toSummary(): StateSummary {
  return StateSummary(id, value)
}

fun androidx.lifecycle.x_2.getLifecycleCoroutineScope(): androidx.lifecycle.t_2 {
  val lifecycle = lifecycle
  val scopeHolder = lifecycle.a
  // The scope is created lazily and without locks. A candidate scope on a SupervisorJob with the
  // immediate main dispatcher is offered to the reference through compareAndSet(null, ...). Only
  // the winning candidate launches the androidx.lifecycle.s_2 block. A losing candidate is
  // dropped, and the outer loop then reads and returns the winner.
  while (true) {
    val existing = (scopeHolder.b as AtomicReference<*>).get() as androidx.lifecycle.t_2?
    if (existing != null) {
      return existing
    }
    val newScope = androidx.lifecycle.t_2(
      lifecycle,
      SupervisorJob(null).plus(Dispatchers.Main.immediate)
    )
    @Suppress("UNCHECKED_CAST")
    val scopeRef = scopeHolder.b as AtomicReference<Any?>
    // The compareAndSet is retried while the reference still reads null; once another thread has
    // stored a scope, control leaves this loop.
    do {
      if (scopeRef.compareAndSet(null, newScope)) {
        newScope.launch(
          Dispatchers.Main.immediate,
          block = androidx.lifecycle.s_2(newScope, null) as suspend CoroutineScope.() -> Unit
        )
        return newScope
      }
    } while (scopeRef.get() == null)
  }
}

fun getOffsetMappingResult(layoutResult: T_2, offset: Int): w1.w_2 {
  val layoutInput = layoutResult.a
  val multiParagraph = layoutResult.b
  // For non-empty text, layoutResult.a is used when the offset shares a line with the previous or
  // the next offset. An offset at 0 checks only the next one, and one at the text's end checks
  // only the previous one. Empty text, or an offset alone on its line, goes to layoutResult.g.
  if (layoutInput.a.b.length != 0) {
    val line = multiParagraph.d(offset)
    if (offset != 0 && line == multiParagraph.d(offset - 1) ||
      offset != layoutInput.a.b.length && line == multiParagraph.d(offset + 1)
    ) {
      return layoutResult.a(offset)
    }
  }
  return layoutResult.g(offset)
}

/**
 * True when the configuration holds either a z_2.g_3 or a z_2.f_4 entry.
 */
fun i1.v_2.hasEditableRole(): Boolean {
  return A_2.s(this.k(), z_2.g_3) != null ||
    A_2.s(this.k(), z_2.f_4) != null
}

/**
 * Return whether this [l1.j_2] has a link annotation whose range meets the text content.
 */
fun l1.j_2.hasLinkAnnotations(): Boolean {
  val end = b.length
  val annotations = a
  // A null annotation list gives false. Otherwise the first annotation whose value is an l1.r_2
  // and whose range passes l1.l_2.b against 0 until the text length gives true.
  if (annotations != null) {
    for (i in 0 until annotations.size) {
      val range = annotations[i] as l1.h_2
      if (range.a is l1.r_2 && l1.l_2.b(0, end, range.b, range.c)) {
        return true
      }
    }
  }
  return false
}
