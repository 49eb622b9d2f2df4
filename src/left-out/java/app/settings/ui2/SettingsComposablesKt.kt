/*
 * Builds Compose UI for settings, sync, update status and support content, and supplies helpers
 * for walking modifier node chains, for 3x3 color matrix math and for rectangle conversions. Each
 * UI function folds its arguments into a dirty bit word and asks composer.S whether to emit. It
 * then either emits nested layout nodes through a fixed f0, k-or-p0, x_2.I, q(true) sequence or
 * calls composer.V(), and finally hands a rebuilt call object to the scope from composer.u().
 * Callers pass callees shifted dirty slots so each argument's bits land on the matching parameter.
 * The traversals share requireLayoutNode, addChildrenTo and popLast, and adaptColorSpace chains
 * the matrix helpers.
 */
package app.settings.ui2

import A0.w_2
import B.o0_2
import B.p0_2
import B.q0_2
import H.O0_2
import H.x0_2
import I0.B_2
import If.I_2
import If.v0_2
import If.z_2
import J.C_2
import Kf.o_2
import M.K_2
import Pf.r_2
import U0.M_2
import Ud.Q_2
import Ud.b0_2
import a1.E0_2
import a1.F0_2
import a1.H_2
import a1.O_2
import a1.S0_2
import a1.l_2
import a1.o1_2
import a1.p1_2
import android.content.res.Configuration
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import app.links.DebugLog
import b1.X1_2
import b1.n0_2
import b1.s1_2
import com.google.android.gms.internal.cast.A_2
import com.google.android.gms.internal.cast.G_2
import com.google.android.gms.internal.cast.Q5_2
import com.google.android.gms.internal.cast.x_2
import com.google.android.gms.internal.cast.y7_2
import app.dialog.A1_2
import app.dialog.L1_2
import app.dialog.Z2_2
import app.dialog.j2_2
import app.dialog.k0_2
import app.dialog.l0_2
import app.dialog.s_2
import app.dialog.w2_2
import java.util.Calendar
import java.util.Date
import l1.X_2
import n0.F1_2
import n0.p_2
import n0.u_2
import w1.y_2

/**
 * Emits a column holding a tagged title, a 14f gap and a G_2.e card whose content comes from
 * D.D_2(4, state, onAction), so everything inside depends only on state and onAction.
 */
fun showSupportSection(state: r_2, onAction: ob.c_2, composer: u_2, changed: Int) {
    composer.d0(1211773845)
    // dirty gives each parameter a three-bit slot: state in bits 1 to 3 (4 when composer.h(state)
    // is true, else 2) and onAction in bits 4 to 6 (32 or 16). Bits from changed are OR-ed over
    // them.
    val dirty = changed or (if (composer.h(state)) 4 else 2) or (if (composer.h(onAction)) 32 else 16)
    // Mask 0x13 keeps bit 0 and the low bit of both slots, and the result is 18 only when bit 0 is
    // clear and the slots hold 2 and 16. Example: 2 or 16 gives 18, so the second argument is
    // false; 4 or 16 gives 20, masked to 16, so it is true.
    if (composer.S(dirty and 1, (dirty and 0x13) != 18)) {
        val emptyModifier = w_2.N
        val measurePolicy = H.r_2.a(H.b_2.c, A0.d_2.n, composer, 0)
        // keyHash is taken from composer.T on every pass. It is compared below with the value from
        // composer.P(), and o.c_2.q runs only when composer.S is set or the two differ.
        val keyHash = composer.T.hashCode()
        val localMap = composer.l()
        val materialized = N7.g_2.A0(emptyModifier, composer)
        // f0 opens the node, and composer.S selects between k with a1.i_2.b_4 and p0. The x_2.I
        // calls then pair the measure policy, local map and materialized modifier with the a1.i_2
        // keys f, e_4 and d_4. The matching composer.q(true) comes after the children, so new
        // children must go between them.
        composer.f0()
        if (composer.S) {
            composer.k(a1.i_2.b_4)
        } else {
            composer.p0()
        }
        x_2.I(measurePolicy, composer, a1.i_2.f)
        x_2.I(localMap, composer, a1.i_2.e_4)
        if (composer.S || composer.P() != keyHash) {
            o.c_2.q(keyHash, composer, keyHash, a1.i_2.g)
        }
        x_2.I(materialized, composer, a1.i_2.d_4)
        val titleModifier = androidx.compose.ui.platform.a_2.a(emptyModifier, "txt_support_info")
        val title = A_2.F(2131887037, composer)
        val theme = l0_2.a
        val titleStyle = Wd.d_2.a(theme, composer).o
        Z2_2.b(title, titleModifier, Wd.g_2.b(theme, composer).f, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
            titleStyle, composer, 48, 0, 131064)
        O0_2.b(androidx.compose.foundation.layout.c_2.f(emptyModifier, 14f), composer)
        // The card shape and the s_2.b(62, 0f) value match those used by showSettingsSection and
        // showActionButton.
        val shape = N7.g_2.i0(theme, composer).f
        val elevation = s_2.b(62, 0f)
        G_2.e(emptyModifier, shape, s_2.a(Wd.g_2.b(theme, composer).x, composer, 0), elevation, null,
            v0.j_2.e(-309566595, D.D_2(4, state, onAction), composer), composer, 196614, 16)
        // Closes the column opened by f0 and must stay after the card call.
        composer.q(true)
    } else {
        composer.V()
    }
    val scope = composer.u()
    if (scope != null) {
        // The object in scope.d is built from the original arguments and the caller's changed
        // rather than dirty, the same rule every function here follows.
        scope.d = C.i_2(state, onAction, changed, 13)
    }
}

/**
 * Shows a G_2.q selector over the v0_2 modes and, under it, showSyncStatusItem for whichever mode
 * the remembered holder contains.
 */
fun showSyncTabs(state: I_2, onAction: ob.e_2, composer: u_2, changed: Int) {
    composer.d0(515155072)
    val dirty = (if (composer.h(state)) 4 else 2) or changed or (if (composer.h(onAction)) 32 else 16)
    if (composer.S(dirty and 1, (dirty and 0x13) != 18)) {
        // When composer.P() returns p_2.b, a new holder starting at v0_2.SYNCED is made and passed
        // to m0. Otherwise the returned object is used as the holder.
        var rememberedMode = composer.P()
        if (rememberedMode === p_2.b) {
            rememberedMode = y7_2.H(v0_2.SYNCED)
            composer.m0(rememberedMode)
        }
        val selectedMode: F1_2 = rememberedMode as n0.l0_2
        // selectedIndex is the mode's position in v0_2.a(), or -1 if that list lacks the value.
        // The same index is captured by the Cd.f_2 content.
        val selectedIndex = v0_2.a().indexOf(selectedMode.getValue() as v0_2)
        val emptyModifier = w_2.N
        val measurePolicy = H.r_2.a(H.b_2.c, A0.d_2.n, composer, 0)
        val keyHash = composer.T.hashCode()
        val localMap = composer.l()
        val materialized = N7.g_2.A0(emptyModifier, composer)
        composer.f0()
        if (composer.S) {
            composer.k(a1.i_2.b_4)
        } else {
            composer.p0()
        }
        x_2.I(measurePolicy, composer, a1.i_2.f)
        x_2.I(localMap, composer, a1.i_2.e_4)
        if (composer.S || composer.P() != keyHash) {
            o.c_2.q(keyHash, composer, keyHash, a1.i_2.g)
        }
        x_2.I(materialized, composer, a1.i_2.d_4)
        val theme = l0_2.a
        val shapedModifier = a9.b_2.q(emptyModifier, N7.g_2.i0(theme, composer).b)
        val borderedModifier = u7.h_2.y(shapedModifier, 1f, Wd.g_2.b(theme, composer).h, N7.g_2.i0(theme, composer).b)
        val containerColor = Wd.g_2.b(theme, composer).a.n
        G_2.q(selectedIndex, borderedModifier, containerColor, 0L, z_2.b, null,
            v0.j_2.e(-14847822, Cd.f_2(selectedIndex, selectedMode, 1), composer), composer, 1597440, 40)
        // (dirty shl 3) and 0x3f0 moves the state slot from bits 1 to 3 into bits 4 to 6 and
        // onAction into bits 7 to 9, matching showSyncStatusItem's second and third parameters.
        // Bits 1 to 3 stay zero, so the callee checks selectedMode itself. Example: 4 or 32 = 36
        // becomes 288.
        showSyncStatusItem(selectedMode.getValue() as v0_2, state, onAction, composer, (dirty shl 3) and 0x3f0)
        composer.q(true)
    } else {
        composer.V()
    }
    val scope = composer.u()
    if (scope != null) {
        scope.d = C.i_2(state, onAction, changed, 7)
    }
}

/**
 * Draws one selection handle for the manager's current range. It picks the start or end offset,
 * measures the height of that offset's line, and hands both, with remembered drag objects, to
 * u7.h_2.p.
 */
fun drawCursorHandle(isStartHandle: Boolean, handleRef: w1.w_2, manager: b0.r0_2, composer: u_2, changed: Int) {
    composer.d0(-1344558920)
    // A slot is filled from the composer only when the caller left it zero, tested with changed
    // and 6, 0x30 and 0x180. Otherwise the caller's bits are kept as they are.
    var dirty = if ((changed and 6) == 0) {
        (if (composer.g(isStartHandle)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.d(handleRef.ordinal)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.h(manager)) 256 else 128)
    }
    if (composer.S(dirty and 1, (dirty and 0x93) != 146)) {
        // startBits equal to 4 means the isStartHandle slot holds 4, so the observer and provider
        // are rebuilt just as when the manager check reports true.
        val startBits = dirty and 0xe
        val observerInvalid = (startBits == 4) or composer.f(manager)
        var rememberedObserver = composer.P()
        if (observerInvalid || rememberedObserver === p_2.b) {
            rememberedObserver = b0.h0_2(manager, isStartHandle)
            composer.m0(rememberedObserver)
        }
        val dragObserver = rememberedObserver as Q.v0_2
        val providerInvalid = (startBits == 4) or composer.h(manager)
        var rememberedProvider = composer.P()
        if (providerInvalid || rememberedProvider === p_2.b) {
            rememberedProvider = b0.s0_2(manager, isStartHandle)
            composer.m0(rememberedProvider)
        }
        val offsetProvider = rememberedProvider as b0.m
        val collapsed = X_2.g(manager.r().b)
        // r().b packs two Int offsets: the start handle reads the high 32 bits and the end handle
        // the low 32. Example: b = (3L shl 32) or 7 gives 3 for the start handle and 7 for the end
        // handle.
        val offset = (if (isStartHandle) manager.r().b shr 32 else manager.r().b and 0xffffffffL).toInt()
        val textState = manager.d
        // lineHeight stays 0 unless there is a text state, a layout result, a non-negative offset
        // and non-empty input text.
        var lineHeight = 0.0f
        if (textState != null) {
            val layoutResult = textState.d()
            if (layoutResult != null) {
                val textLayout = layoutResult.a
                if (offset >= 0) {
                    val layoutInput = textLayout.a
                    val multiParagraph = textLayout.b
                    if (layoutInput.a.b.length != 0) {
                        // The line index from d(offset) is capped at both b - 1 and f - 1 before
                        // it is used.
                        val line = Math.min(multiParagraph.d(offset), Math.min(multiParagraph.b - 1, multiParagraph.f - 1))
                        // The height is measured only when the offset is not past the value
                        // c(line, false) returns for that line.
                        if (offset <= multiParagraph.c(line, false)) {
                            multiParagraph.m(line)
                            val paragraphs = multiParagraph.h
                            // G_2.F(line, paragraphs) gives the index of the paragraph entry used,
                            // and line minus its d is the local line passed to e and g, whose
                            // difference is the height.
                            val paragraphInfo = paragraphs.get(G_2.F(line, paragraphs)) as l1.v_2
                            val paragraph = paragraphInfo.a
                            val localLine = line - paragraphInfo.d
                            val paragraphLayout = paragraph.d
                            lineHeight = paragraphLayout.e(localLine) - paragraphLayout.g(localLine)
                        }
                    }
                }
            }
        }
        val emptyModifier = w_2.N
        // The pointer handler B.u_2(6, dragObserver) is rebuilt whenever composer.h reports the
        // observer as changed, so it always wraps the current observer.
        val handlerInvalid = composer.h(dragObserver)
        var rememberedHandler = composer.P()
        if (handlerInvalid || rememberedHandler === p_2.b) {
            rememberedHandler = B.u_2(6, dragObserver)
            composer.m0(rememberedHandler)
        }
        // (dirty shl 3) and 0x3f0 moves isStartHandle and handleRef one slot up, onto u7.h_2.p's
        // second and third parameters. The offsetProvider slot is left zero.
        u7.h_2.p(offsetProvider, isStartHandle, handleRef, collapsed, 0L, lineHeight,
            M_2.b(emptyModifier, dragObserver, rememberedHandler as PointerInputEventHandler), composer,
            (dirty shl 3) and 0x3f0)
    } else {
        composer.V()
    }
    val scope = composer.u()
    if (scope != null) {
        scope.d = Kd.b_2(isStartHandle, handleRef, manager, changed, 1)
    }
}

// Pushes the children of the node's layout node onto the stack, last child first.
fun addChildrenTo(stack: p0.e_2, node: A0.v_2) {
    // Children come from A() on the layout node that owns the modifier node. c is the count used
    // and a is the backing array.
    val children = requireLayoutNode(node).A()
    var index = children.c - 1
    val content = children.a
    // If c exceeds the array length, nothing is pushed. With c of 0 the index starts at -1 and the
    // loop does not run.
    if (index < content.size) {
        while (index >= 0) {
            // Pushing from the last child down means popping from the end yields the first child
            // first, which gives visitSubtreeIf its depth-first order.
            stack.b((content[index] as H_2).E.f)
            index--
        }
    }
}

// Waits for a press event in which every change is pressed and none is consumed.
suspend fun AwaitPointerEventScope.awaitAllPressed(): Any? {
    // The loop ends only by returning, so it suspends across as many events as it takes.
    while (true) {
        val event = awaitPointerEvent() as U0.m
        val changes = event.a
        // Events whose d has neither bit of 0x42 set are ignored without checking their changes.
        if ((event.d and 0x42) != 0) {
            var allPressed = true
            for (index in 0 until changes.size) {
                val change = changes.get(index) as U0.w_2
                // One change with b() true, h true or d false rejects the whole event, and the
                // scan stops at that change.
                if (change.b() || change.h || !change.d) {
                    allPressed = false
                    break
                }
            }
            if (allPressed) {
                // The first change of the accepted event is returned, not the full list.
                return changes.get(0)
            }
        }
    }
}

/**
 * Removes and returns the last entry through m(size - 1). A null or empty stack gives null, which
 * ends the candidate loops in the traversal helpers.
 */
fun popLast(stack: p0.e_2?): A0.v_2? {
    if (stack != null) {
        val size = stack.c
        if (size != 0) {
            return stack.m(size - 1) as A0.v_2
        }
    }
    return null
}

/**
 * Returns a copy of an RGB-model color space re-expressed for another white point, or the input
 * instance when no adaptation applies.
 */
fun adaptColorSpace(colorSpace: I0.f_2, whitePoint: B_2): I0.f_2 {
    val adaptation = I0.a_2.c
    // Only spaces whose model b equals I0.d_2.b take this path, and the code then casts them to
    // I0.z_2. Any other model is returned as is.
    if (I0.d_2.a(colorSpace.b, I0.d_2.b)) {
        val rgb = colorSpace as I0.z_2
        val sourceWhitePoint = rgb.d
        // isSameWhitePoint treats points within 0.001 on both coordinates as equal, so
        // near-identical white points also return the original instance.
        if (!isSameWhitePoint(sourceWhitePoint, whitePoint)) {
            val target = whitePoint.a()
            // The new transform is the adaptation times rgb.i, so on a vector the space's own i
            // matrix acts first. Swapping the operands of multiplyMatrix3 would change the result.
            val transform = multiplyMatrix3(chromaticAdaptation(adaptation.a, sourceWhitePoint.a(), target), rgb.i)
            // Every other constructor argument comes from rgb unchanged; only the white point and
            // the transform differ.
            return I0.z_2(rgb.a, rgb.h, whitePoint, transform, rgb.k, rgb.n, rgb.e, rgb.f, rgb.g, -1)
        }
    }
    return colorSpace
}

/**
 * Moves a date by whole days after passing the calendar through clearTimeFields. Negative days
 * move backwards.
 */
fun addDays(date: Date, days: Int): Date {
    // Calendar.getInstance uses the default time zone and locale, so the same Date can land on a
    // different day on another device.
    val calendar = Calendar.getInstance()
    calendar.time = date
    clearTimeFields(calendar)
    // Calendar.add on DAY_OF_MONTH carries into the month and year, so adding 1 to the last day of
    // a month gives the first day of the next.
    calendar.add(Calendar.DAY_OF_MONTH, days)
    return calendar.time
}

/**
 * Maps value against the range from start to end. The reversed flag selects a different set of
 * cases, traced in the examples below.
 */
fun offsetWithinRange(value: Int, start: Int, end: Int, reversed: Boolean): Int {
    // An empty or inverted range gives 0 when reversed and end - start, which is zero or negative,
    // otherwise. Start 5, end 5 gives 0 either way.
    if (start >= end) {
        if (reversed) {
            return 0
        }
        return end - start
    }
    // Not reversed: a value at or above start gives value - start, e.g. start 10, end 20, value 15
    // gives 5. Below start it gives 0 if end - start <= value, otherwise value itself, e.g. value
    // 5 gives 5.
    if (if (!reversed) start <= value else end - start > value) {
        if (!reversed) {
            return value - start
        }
    } else {
        // Reversed: a value below end - start comes back unchanged. Otherwise a value below start
        // gives end - start, and the rest give value - start. With start 10, end 20: value 3 gives
        // 3 and value 12 gives 2. With start 30, end 35: value 20 gives 5.
        if (if (reversed) start > value else end - start <= value) {
            if (!reversed) {
                return 0
            }
            return end - start
        }
        if (reversed) {
            return value - start
        }
    }
    return value
}

/**
 * Finds the a1.D_2 for a modifier node: the node itself, or the first a1.D_2 in its delegate
 * chain. Returns null when bit 2 of c is clear or none is found.
 */
fun findLayoutNode(node: A0.v_2): a1.D_2? {
    if ((node.c and 2) != 0) {
        if (node is a1.D_2) {
            return node
        }
        if (node is a1.m) {
            // The walk moves down into p of a delegating a1.m whose c has bit 2, and otherwise
            // across to f. After moving down it does not return to that delegate's later siblings.
            var delegate = node.p
            while (delegate != null) {
                if (delegate is a1.D_2) {
                    return delegate
                }
                if (delegate is a1.m && (delegate.c and 2) != 0) {
                    delegate = delegate.p
                    continue
                }
                delegate = delegate.f
            }
        }
    }
    return null
}

/**
 * Each call builds a new NamedKey. Nothing is cached here, so repeated calls with one name give
 * separate instances; the same holds for createNamedLabel and createNamedTag.
 */
fun createNamedKey(name: String): NamedKey {
    return NamedKey(name)
}

/**
 * Builds M^-1 · diag(t / s) · M, where s and t are the white points after M is applied to them.
 * With M the identity, s (0.95, 1, 1.09) and t (0.96, 1, 0.82), the result is the diagonal (about
 * 1.0105, 1, 0.7523).
 */
fun chromaticAdaptation(matrix: FloatArray, sourceWhitePoint: FloatArray, targetWhitePoint: FloatArray): FloatArray {
    // multiplyMatrixVector writes into both white point arrays, so after these calls they hold
    // transformed values rather than the ones passed in.
    multiplyMatrixVector(matrix, sourceWhitePoint)
    multiplyMatrixVector(matrix, targetWhitePoint)
    // A zero component in the transformed source white point divides by zero. That ratio becomes
    // infinite or NaN, and the value spreads through the product.
    val ratios = floatArrayOf(
        targetWhitePoint[0] / sourceWhitePoint[0],
        targetWhitePoint[1] / sourceWhitePoint[1],
        targetWhitePoint[2] / sourceWhitePoint[2]
    )
    // multiplyDiagonal scales the rows of matrix by the ratios, and the inverse is applied last,
    // on the left.
    return multiplyMatrix3(invertMatrix3(matrix), multiplyDiagonal(ratios, matrix))
}

fun isClassAvailable(className: String): Boolean {
    // Class.forName with one argument also initializes the class, so static initializers run. Only
    // ClassNotFoundException is caught; errors raised while linking or initializing propagate.
    try {
        Class.forName(className)
        return true
    } catch (e: ClassNotFoundException) {
        // The miss is reported through DebugLog.verbose, and the method returns false.
        DebugLog.verbose("Could not find $className. If expected, import the dependency into your app.")
        return false
    }
}

/**
 * Equal when the same instance, or when a and b each differ by less than 0.001. (0.31, 0.33) and
 * (0.3105, 0.3302) match; (0.31, 0.33) and (0.312, 0.33) do not. A NaN coordinate never matches.
 */
fun isSameWhitePoint(first: B_2, second: B_2): Boolean {
    if (first === second) {
        return true
    }
    return Math.abs(first.a - second.a) < 0.001f && Math.abs(first.b - second.b) < 0.001f
}

/**
 * Chooses a converter between two color spaces: I0.h_2 with I0.t_2.b for the very same instance,
 * I0.j_2 when both share the I0.d_2.b model, and I0.k_2 otherwise.
 */
fun createConnector(source: I0.f_2, destination: I0.f_2): I0.k_2 {
    // The test is by reference, so two equal but distinct instances skip this branch.
    if (source === destination) {
        return I0.h_2(source, source, I0.t_2.b)
    }
    val rgbModel = I0.d_2.b
    if (I0.d_2.a(source.b, rgbModel) && I0.d_2.a(destination.b, rgbModel)) {
        // The casts to I0.z_2 rely on the model check just above, the same assumption
        // adaptColorSpace makes.
        return I0.j_2(source as I0.z_2, destination as I0.z_2)
    }
    return I0.k_2(source, destination, 0)
}

/**
 * Wraps the throwable in cb.u_2. throwIfFailure rethrows the a field of such a wrapper.
 */
fun failureOf(exception: Throwable): cb.u_2 {
    return cb.u_2(exception)
}

fun absoluteScrollOffset(state: K_2): Long {
    // k() is widened to Long before multiplying by o(), so large counts do not overflow Int.
    val pageOffset = state.k().toLong() * state.o()
    // The fractional part, e() from state.d.d times o(), is turned into a Long by qb.c_2.c and
    // then added. With k() 3, o() 1000 and e() 0.25, the result is 3000 plus c(250f).
    return qb.c_2.c((state.d.d as n0.s0_2).e() * state.o()) + pageOffset
}

// Returns the closest ancestor traversable node with the same key and class, or null.
fun findNearestAncestor(node: p1_2): p1_2? {
    // The node must be attached: if a.n is false, the message goes to X0.a_2.b before the walk
    // starts.
    val self = node as A0.v_2
    if (!self.a.n) {
        X0.a_2.b("visitAncestors called on an unattached node")
    }
    // The walk starts at a.e, so the node itself is never a candidate.
    var current = self.a.e
    var layoutNode: H_2? = requireLayoutNode(node)
    while (layoutNode != null) {
        // When E.f.d lacks bit 0x40000, no node in this layout node's chain is inspected, and the
        // walk moves on to w().
        if ((layoutNode.E.f.d and 0x40000) != 0) {
            while (current != null) {
                // Only nodes whose c has bit 0x40000 are examined. A p1_2 matches when o() is
                // equal and the runtime class is the same.
                if ((current.c and 0x40000) != 0) {
                    var candidate: A0.v_2? = current
                    var stack: p0.e_2? = null
                    while (candidate != null) {
                        if (candidate is p1_2) {
                            if (node.o() == candidate.o() && node.javaClass == candidate.javaClass) {
                                return candidate
                            }
                        } else if ((candidate.c and 0x40000) != 0 && candidate is a1.m) {
                            var delegate = candidate.p
                            var count = 0
                            while (delegate != null) {
                                if ((delegate.c and 0x40000) != 0) {
                                    count++
                                    if (count == 1) {
                                        candidate = delegate
                                    } else {
                                        if (stack == null) {
                                            stack = p0.e_2(arrayOfNulls<A0.v_2>(16))
                                        }
                                        if (candidate != null) {
                                            stack.b(candidate)
                                            candidate = null
                                        }
                                        stack.b(delegate)
                                    }
                                }
                                delegate = delegate.f
                            }
                            // With exactly one qualifying delegate, the loop restarts on it
                            // without touching the stack.
                            if (count == 1) {
                                continue
                            }
                        }
                        candidate = popLast(stack)
                    }
                }
                current = current.e
            }
        }
        // After the layout node's chain is done, the walk moves to w() and restarts from E.e of
        // that node. It ends with null when w() returns null.
        layoutNode = layoutNode.w()
        current = layoutNode?.E?.e
    }
    return null
}

/**
 * Walks from this view up through N7.g_2.m0 parents and returns the first r0_2 stored under tag
 * key 2131362746, the key setViewLifecycleOwner writes.
 */
fun View.findViewLifecycleOwner(): androidx.lifecycle.r0_2? {
    var view: View? = this
    while (view != null) {
        val tag = view.getTag(2131362746)
        // Tags of another type are skipped rather than ending the search.
        val owner = tag as? androidx.lifecycle.r0_2
        if (owner != null) {
            return owner
        }
        val parent = N7.g_2.m0(view)
        // The walk ends with null once the parent is not a View.
        view = parent as? View
    }
    return null
}

fun invalidateNode(node: a1.D_2) {
    // Calls G() on the layout node that owns the modifier node; requireLayoutNode throws if the
    // node has no coordinator.
    requireLayoutNode(node).G()
}

fun invertMatrix3(matrix: FloatArray): FloatArray {
    // Entries are read column-major: matrix[3] is row 0, column 1. This matches multiplyMatrix3
    // and multiplyMatrixVector.
    val m00 = matrix[0]
    val m01 = matrix[3]
    val m02 = matrix[6]
    val m10 = matrix[1]
    val m11 = matrix[4]
    val m12 = matrix[7]
    val m20 = matrix[2]
    val m21 = matrix[5]
    val m22 = matrix[8]
    // These are the cofactors of row 0's entries. Divided by det, they form column 0 of the
    // inverse, and det is their dot product with row 0.
    val cofactor0 = m11 * m22 - m12 * m21
    val cofactor1 = m12 * m20 - m10 * m22
    val cofactor2 = m10 * m21 - m11 * m20
    // There is no check for zero: a singular matrix makes det 0 and every entry infinite or NaN.
    // Example: diag(2, 4, 5) gives det 40 and the inverse diag(0.5, 0.25, 0.2).
    val det = m02 * cofactor2 + (m01 * cofactor1 + m00 * cofactor0)
    // The output has matrix.size entries, and only the first nine are written. An input shorter
    // than nine throws on the reads above.
    val inverse = FloatArray(matrix.size)
    inverse[0] = cofactor0 / det
    inverse[1] = cofactor1 / det
    inverse[2] = cofactor2 / det
    inverse[3] = (m02 * m21 - m01 * m22) / det
    inverse[4] = (m22 * m00 - m02 * m20) / det
    inverse[5] = (m20 * m01 - m21 * m00) / det
    inverse[6] = (m01 * m12 - m02 * m11) / det
    inverse[7] = (m02 * m10 - m12 * m00) / det
    inverse[8] = (m00 * m11 - m01 * m10) / det
    return inverse
}

fun isKeyboardTypeText(value: Int): Boolean {
    // True only for the two constants F0.e_2.c and F0.e_2.d; every other value gives false.
    return value == F0.e_2.c || value == F0.e_2.d
}

/**
 * Checks whether the manager's handle position for the given side lies inside the bounds from
 * P_2.a of the text coordinates, edges included. A missing text state or missing coordinates gives
 * false.
 */
fun isPointInBounds(manager: b0.r0_2, isStartHandle: Boolean): Boolean {
    val textState = manager.d
    if (textState != null) {
        val coordinates = textState.c()
        if (coordinates != null) {
            val bounds = app.dordalio.P_2.a(coordinates)
            val position = manager.p(isStartHandle)
            // p() packs x in the high 32 bits and y in the low 32 as float bits. A NaN coordinate
            // fails every comparison and yields false.
            val x = Float.fromBits((position shr 32).toInt())
            if (bounds.a <= x && x <= bounds.c) {
                val y = Float.fromBits((position and 0xffffffffL).toInt())
                if (bounds.b <= y && y <= bounds.d) {
                    return true
                }
            }
        }
    }
    return false
}

fun isUniformCornerRadius(rect: G0.i_2): Boolean {
    // True when e's two packed halves are bit-identical and f, g and h equal e. The comparison is
    // on raw bits, so 0.0 and -0.0 count as different.
    val radius = rect.e
    return (radius ushr 32) == (radius and 0xffffffffL) && radius == rect.f && radius == rect.g && radius == rect.h
}

/**
 * Pads a box by 20f and fills it with one of three views, chosen by the runtime type of
 * updateStatus.
 */
fun showUpdateStatus(versionName: String, updateStatus: Sd.d_2, onDismiss: ob.a_2, composer: u_2, changed: Int) {
    composer.d0(1464320108)
    // versionName's slot is always taken from composer.f. updateStatus and onDismiss are checked
    // only when the caller left their slots zero.
    var dirty = (if (composer.f(versionName)) 4 else 2) or changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.f(updateStatus)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.h(onDismiss)) 256 else 128)
    }
    if (composer.S(dirty and 1, (dirty and 0x93) != 146)) {
        val emptyModifier = w_2.N
        val paddedModifier = androidx.compose.foundation.layout.a_2.m(emptyModifier, 20f)
        val measurePolicy = H.k_2.d(A0.d_2.b, false)
        val keyHash = composer.T.hashCode()
        val localMap = composer.l()
        val materialized = N7.g_2.A0(paddedModifier, composer)
        composer.f0()
        if (composer.S) {
            composer.k(a1.i_2.b_4)
        } else {
            composer.p0()
        }
        x_2.I(measurePolicy, composer, a1.i_2.f)
        x_2.I(localMap, composer, a1.i_2.e_4)
        if (composer.S || composer.P() != keyHash) {
            o.c_2.q(keyHash, composer, keyHash, a1.i_2.g)
        }
        x_2.I(materialized, composer, a1.i_2.d_4)
        // Each branch is wrapped by b0 with its own key and closed by q(false), which keeps the
        // three branches apart in the composer.
        if (updateStatus is Sd.c_2) {
            composer.b0(1837382961)
            // dirty and 0x38e forwards the versionName and onDismiss slots and drops the
            // updateStatus slot, which showUpgradeRecommended recomputes itself.
            showUpgradeRecommended(versionName, updateStatus, onDismiss, composer, dirty and 0x38e)
            composer.q(false)
        } else if (updateStatus is Sd.d_2.a_2) {
            composer.b0(1837658923)
            // ((dirty shr 3) and 0x70) moves onDismiss from bits 7 to 9 to bits 4 to 6, the
            // callee's second parameter. Example: 256 becomes 32.
            showUpgradeRequired(versionName, onDismiss, composer, ((dirty shr 3) and 0x70) or (dirty and 0xe))
            composer.q(false)
        } else {
            composer.b0(1837843032)
            // Any other status shows only the version and passes just the versionName slot.
            showAppVersion(versionName, composer, dirty and 0xe)
            composer.q(false)
        }
        composer.q(true)
    } else {
        composer.V()
    }
    val scope = composer.u()
    if (scope != null) {
        scope.d = C.r_2(versionName, updateStatus, onDismiss, changed, 7)
    }
}

fun showAppVersion(versionName: String, composer: u_2, changed: Int) {
    composer.d0(296305619)
    val dirty = changed or (if (composer.f(versionName)) 4 else 2)
    // With one parameter the mask is 3. A slot value of 2 with bit 0 clear gives 2, the skip case;
    // a slot of 4 gives 0.
    if (composer.S(dirty and 1, (dirty and 3) != 2)) {
        val emptyModifier = w_2.N
        val columnModifier = androidx.compose.foundation.layout.c_2.d(emptyModifier, 1.0f)
        val spacing = 4f
        // The same 4f spacing sets the column gap, the row gap and the extra width of the icon.
        val arrangement = H.b_2.g(spacing)
        val measurePolicy = H.r_2.a(arrangement, A0.d_2.n, composer, 6)
        val keyHash = composer.T.hashCode()
        val localMap = composer.l()
        val materialized = N7.g_2.A0(columnModifier, composer)
        composer.f0()
        if (composer.S) {
            composer.k(a1.i_2.b_4)
        } else {
            composer.p0()
        }
        x_2.I(measurePolicy, composer, a1.i_2.f)
        x_2.I(localMap, composer, a1.i_2.e_4)
        if (composer.S || composer.P() != keyHash) {
            o.c_2.q(keyHash, composer, keyHash, a1.i_2.g)
        }
        x_2.I(materialized, composer, a1.i_2.d_4)
        val versionModifier = androidx.compose.ui.platform.a_2.a(emptyModifier, "txt_app_version_code")
        val versionText = A_2.G(2131886476, arrayOf<Any?>(versionName), composer)
        val theme = l0_2.a
        val versionStyle = Wd.d_2.a(theme, composer).j
        Z2_2.b(versionText, versionModifier, Wd.g_2.b(theme, composer).b, 0L, null, 0L, null, 0L, 0, false, 0, 0,
            null, versionStyle, composer, 48, 0, 131064)
        // A row nested in the column holds the icon and the second text. It needs its own f0 and
        // q(true) pair, so two closing calls follow.
        val rowPolicy = x0_2.a(H.b_2.g(spacing), A0.d_2.l, composer, 54)
        val rowKeyHash = composer.T.hashCode()
        val rowLocalMap = composer.l()
        val rowMaterialized = N7.g_2.A0(emptyModifier, composer)
        composer.f0()
        if (composer.S) {
            composer.k(a1.i_2.b_4)
        } else {
            composer.p0()
        }
        x_2.I(rowPolicy, composer, a1.i_2.f)
        x_2.I(rowLocalMap, composer, a1.i_2.e_4)
        if (composer.S || composer.P() != rowKeyHash) {
            o.c_2.q(rowKeyHash, composer, rowKeyHash, a1.i_2.g)
        }
        x_2.I(rowMaterialized, composer, a1.i_2.d_4)
        // The icon size is x1.x_2.c of the o style's a.b plus 4f, so it follows that style's
        // setting.
        val iconModifier = androidx.compose.foundation.layout.c_2.l(emptyModifier,
            x1.x_2.c(Wd.d_2.a(theme, composer).o.a.b) + spacing)
        j0.h0_2.a(x_2.B(2131231002, 0, composer), null, iconModifier, Wd.g_2.b(theme, composer).K, composer, 48, 0)
        val upToDateModifier = androidx.compose.ui.platform.a_2.a(emptyModifier, "txt_up_to_date")
        Z2_2.b(A_2.F(2131886472, composer), upToDateModifier, Wd.g_2.b(theme, composer).f, 0L, null, 0L, null, 0L, 0,
            false, 0, 0, null, Wd.d_2.a(theme, composer).o, composer, 48, 0, 131064)
        composer.q(true)
        composer.q(true)
    } else {
        composer.V()
    }
    val scope = composer.u()
    if (scope != null) {
        scope.d = If.s_2(versionName, changed, 3)
    }
}

fun createNamedLabel(name: String): NamedKey {
    return NamedKey(name)
}

/**
 * Builds a clickable full-width row: a column with the version and a text formatted with
 * updateStatus.a, then a 28f icon.
 */
fun showUpgradeRecommended(versionName: String, updateStatus: Sd.c_2, onDismiss: ob.a_2, composer: u_2, changed: Int) {
    composer.d0(1215046569)
    var dirty = (if (composer.f(versionName)) 4 else 2) or changed or (if (composer.f(updateStatus)) 32 else 16)
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.h(onDismiss)) 256 else 128)
    }
    if (composer.S(dirty and 1, (dirty and 0x93) != 146)) {
        val emptyModifier = w_2.N
        val buttonModifier = androidx.compose.foundation.layout.c_2.d(
            androidx.compose.ui.platform.a_2.a(emptyModifier, "btn_upgrade_recommended"), 1.0f)
        // The click wrapper C.p_2(21, onDismiss) is rebuilt when the onDismiss slot holds 256,
        // that is, when composer.h reported true or the caller passed that value.
        val dismissChanged = (dirty and 0x380) == 256
        var rememberedClick = composer.P()
        if (dismissChanged || rememberedClick === p_2.b) {
            rememberedClick = C.p_2(21, onDismiss)
            composer.m0(rememberedClick)
        }
        val clickableModifier = androidx.compose.foundation.a_2.f(15, buttonModifier, null, rememberedClick as ob.a_2, false)
        val rowPolicy = x0_2.a(H.b_2.e, A0.d_2.l, composer, 54)
        val keyHash = composer.T.hashCode()
        val localMap = composer.l()
        val materialized = N7.g_2.A0(clickableModifier, composer)
        composer.f0()
        if (composer.S) {
            composer.k(a1.i_2.b_4)
        } else {
            composer.p0()
        }
        x_2.I(rowPolicy, composer, a1.i_2.f)
        x_2.I(localMap, composer, a1.i_2.e_4)
        if (composer.S || composer.P() != keyHash) {
            o.c_2.q(keyHash, composer, keyHash, a1.i_2.g)
        }
        x_2.I(materialized, composer, a1.i_2.d_4)
        val columnPolicy = H.r_2.a(H.b_2.g(4f), A0.d_2.n, composer, 6)
        val columnKeyHash = composer.T.hashCode()
        val columnLocalMap = composer.l()
        val columnMaterialized = N7.g_2.A0(emptyModifier, composer)
        composer.f0()
        if (composer.S) {
            composer.k(a1.i_2.b_4)
        } else {
            composer.p0()
        }
        x_2.I(columnPolicy, composer, a1.i_2.f)
        x_2.I(columnLocalMap, composer, a1.i_2.e_4)
        if (composer.S || composer.P() != columnKeyHash) {
            o.c_2.q(columnKeyHash, composer, columnKeyHash, a1.i_2.g)
        }
        x_2.I(columnMaterialized, composer, a1.i_2.d_4)
        val versionModifier = androidx.compose.ui.platform.a_2.a(emptyModifier, "txt_app_version_code")
        val versionText = A_2.G(2131886476, arrayOf<Any?>(versionName), composer)
        val theme = l0_2.a
        val versionStyle = Wd.d_2.a(theme, composer).j
        Z2_2.b(versionText, versionModifier, Wd.g_2.b(theme, composer).b, 0L, null, 0L, null, 0L, 0, false, 0, 0,
            null, versionStyle, composer, 48, 0, 131064)
        val recommendedModifier = androidx.compose.ui.platform.a_2.a(emptyModifier, "txt_upgrade_recommended")
        Z2_2.b(A_2.G(2131886460, arrayOf<Any?>(updateStatus.a), composer), recommendedModifier,
            Wd.g_2.b(theme, composer).h, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, Wd.d_2.a(theme, composer).o,
            composer, 48, 0, 131064)
        // Closes the inner column; the icon then joins the row, which the final q(true) closes.
        composer.q(true)
        val iconModifier = androidx.compose.foundation.layout.c_2.l(emptyModifier, 28f)
        j0.h0_2.a(x_2.B(2131231009, 0, composer), null, iconModifier, Wd.g_2.b(theme, composer).a.a, composer, 432, 0)
        composer.q(true)
    } else {
        composer.V()
    }
    val scope = composer.u()
    if (scope != null) {
        scope.d = C.r_2(versionName, updateStatus, onDismiss, changed, 8)
    }
}

/**
 * Returns lhs times rhs for column-major 3x3 matrices, so on a vector rhs acts first. If either
 * array has fewer than nine entries, an all-zero matrix comes back instead of an error.
 */
fun multiplyMatrix3(lhs: FloatArray, rhs: FloatArray): FloatArray {
    val result = FloatArray(9)
    if (lhs.size < 9 || rhs.size < 9) {
        return result
    }
    // result[0] is row 0 of lhs (indices 0, 3, 6) dotted with column 0 of rhs (indices 0, 1, 2).
    // Each later entry follows the same index pattern.
    result[0] = lhs[6] * rhs[2] + (lhs[3] * rhs[1] + lhs[0] * rhs[0])
    result[1] = lhs[7] * rhs[2] + (rhs[1] * lhs[4] + lhs[1] * rhs[0])
    result[2] = rhs[2] * lhs[8] + (rhs[1] * lhs[5] + lhs[2] * rhs[0])
    result[3] = lhs[6] * rhs[5] + (lhs[3] * rhs[4] + rhs[3] * lhs[0])
    result[4] = lhs[7] * rhs[5] + (lhs[4] * rhs[4] + lhs[1] * rhs[3])
    result[5] = rhs[5] * lhs[8] + (lhs[5] * rhs[4] + rhs[3] * lhs[2])
    result[6] = lhs[6] * rhs[8] + (lhs[3] * rhs[7] + lhs[0] * rhs[6])
    result[7] = lhs[7] * rhs[8] + (lhs[4] * rhs[7] + lhs[1] * rhs[6])
    result[8] = lhs[8] * rhs[8] + (lhs[5] * rhs[7] + lhs[2] * rhs[6])
    return result
}

/**
 * Like showUpgradeRecommended but with a fixed message. A clickable row holds a column (an inner
 * row of image and version, then the message) and a trailing 28f icon.
 */
fun showUpgradeRequired(versionName: String, onClick: ob.a_2, composer: u_2, changed: Int) {
    composer.d0(2143771054)
    var dirty = changed or (if (composer.f(versionName)) 4 else 2)
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.h(onClick)) 32 else 16)
    }
    if (composer.S(dirty and 1, (dirty and 0x13) != 18)) {
        val emptyModifier = w_2.N
        val buttonModifier = androidx.compose.foundation.layout.c_2.d(
            androidx.compose.ui.platform.a_2.a(emptyModifier, "btn_upgrade_required"), 1.0f)
        // The click wrapper C.p_2(22, onClick) is rebuilt when the onClick slot, bits 4 to 6,
        // holds 32.
        val clickChanged = (dirty and 0x70) == 32
        var rememberedClick = composer.P()
        if (clickChanged || rememberedClick === p_2.b) {
            rememberedClick = C.p_2(22, onClick)
            composer.m0(rememberedClick)
        }
        val clickableModifier = androidx.compose.foundation.a_2.f(15, buttonModifier, null, rememberedClick as ob.a_2, false)
        val rowPolicy = x0_2.a(H.b_2.e, A0.d_2.l, composer, 54)
        val keyHash = composer.T.hashCode()
        val localMap = composer.l()
        val materialized = N7.g_2.A0(clickableModifier, composer)
        composer.f0()
        if (composer.S) {
            composer.k(a1.i_2.b_4)
        } else {
            composer.p0()
        }
        x_2.I(rowPolicy, composer, a1.i_2.f)
        x_2.I(localMap, composer, a1.i_2.e_4)
        if (composer.S || composer.P() != keyHash) {
            o.c_2.q(keyHash, composer, keyHash, a1.i_2.g)
        }
        x_2.I(materialized, composer, a1.i_2.d_4)
        val spacing = 4f
        val columnPolicy = H.r_2.a(H.b_2.g(spacing), A0.d_2.n, composer, 6)
        val columnKeyHash = composer.T.hashCode()
        val columnLocalMap = composer.l()
        val columnMaterialized = N7.g_2.A0(emptyModifier, composer)
        composer.f0()
        if (composer.S) {
            composer.k(a1.i_2.b_4)
        } else {
            composer.p0()
        }
        x_2.I(columnPolicy, composer, a1.i_2.f)
        x_2.I(columnLocalMap, composer, a1.i_2.e_4)
        if (composer.S || composer.P() != columnKeyHash) {
            o.c_2.q(columnKeyHash, composer, columnKeyHash, a1.i_2.g)
        }
        x_2.I(columnMaterialized, composer, a1.i_2.d_4)
        val innerRowPolicy = x0_2.a(H.b_2.g(spacing), A0.d_2.k, composer, 6)
        val innerKeyHash = composer.T.hashCode()
        val innerLocalMap = composer.l()
        val innerMaterialized = N7.g_2.A0(emptyModifier, composer)
        composer.f0()
        if (composer.S) {
            composer.k(a1.i_2.b_4)
        } else {
            composer.p0()
        }
        x_2.I(innerRowPolicy, composer, a1.i_2.f)
        x_2.I(innerLocalMap, composer, a1.i_2.e_4)
        if (composer.S || composer.P() != innerKeyHash) {
            o.c_2.q(innerKeyHash, composer, innerKeyHash, a1.i_2.g)
        }
        x_2.I(innerMaterialized, composer, a1.i_2.d_4)
        val theme = l0_2.a
        // The image size is x1.x_2.c of the o style's a.b plus 8. It is drawn through
        // showPainterImage with defaults mask 120 (8 + 0x10 + 0x20 + 0x40), which covers
        // alignment, scale, alpha and filter.
        val iconModifier = androidx.compose.foundation.layout.c_2.l(emptyModifier,
            x1.x_2.c(Wd.d_2.a(theme, composer).o.a.b) + 8)
        showPainterImage(x_2.B(2131231023, 0, composer), null, iconModifier, null, null, 0.0f, null, composer, 48, 120)
        val versionModifier = androidx.compose.ui.platform.a_2.a(emptyModifier, "txt_app_version_code")
        val versionText = A_2.G(2131886476, arrayOf<Any?>(versionName), composer)
        val versionStyle = Wd.d_2.a(theme, composer).j
        Z2_2.b(versionText, versionModifier, Wd.g_2.b(theme, composer).b, 0L, null, 0L, null, 0L, 0, false, 0, 0,
            null, versionStyle, composer, 48, 0, 131064)
        // Three q(true) calls close, in order, the inner row, the column and the outer row. Each
        // must follow the last child of its level.
        composer.q(true)
        val requiredModifier = androidx.compose.ui.platform.a_2.a(emptyModifier, "txt_upgrade_required")
        Z2_2.b(A_2.F(2131886459, composer), requiredModifier, Wd.g_2.b(theme, composer).h, 0L, null, 0L, null, 0L, 0,
            false, 0, 0, null, Wd.d_2.a(theme, composer).o, composer, 48, 0, 131064)
        composer.q(true)
        val arrowModifier = androidx.compose.foundation.layout.c_2.l(emptyModifier, 28f)
        j0.h0_2.a(x_2.B(2131231009, 0, composer), null, arrowModifier, Wd.g_2.b(theme, composer).a.a, composer, 432, 0)
        composer.q(true)
    } else {
        composer.V()
    }
    val scope = composer.u()
    if (scope != null) {
        scope.d = Kd.c_2(versionName, onClick, changed, 2)
    }
}

// Scales the rows of a column-major 3x3 matrix by the given diagonal.
fun multiplyDiagonal(diagonal: FloatArray, matrix: FloatArray): FloatArray {
    // Entry i is multiplied by diagonal[i % 3]. Example: diagonal (2, 1, 0.5) applied to the
    // identity gives diag(2, 1, 0.5).
    val x = diagonal[0]
    val y = diagonal[1]
    val z = diagonal[2]
    return floatArrayOf(
        matrix[0] * x, matrix[1] * y, matrix[2] * z,
        matrix[3] * x, matrix[4] * y, matrix[5] * z,
        x * matrix[6], y * matrix[7], z * matrix[8]
    )
}

/**
 * Builds a full-width G_2.e card clipped to the theme's i shape. showScaledCard is the same at
 * 0.95 width, and showResponsiveCard picks between the two.
 */
fun showFullWidthCard(onPositiveClick: ob.a_2, onNegativeClick: ob.a_2, onNeutralClick: ob.a_2, composer: u_2, changed: Int) {
    composer.d0(1405540526)
    var dirty = if ((changed and 6) == 0) {
        (if (composer.h(onPositiveClick)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.h(onNegativeClick)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.h(onNeutralClick)) 256 else 128)
    }
    if (composer.S(dirty and 1, (dirty and 0x93) != 146)) {
        val widthModifier = androidx.compose.foundation.layout.c_2.d(w_2.N, 1.0f)
        val theme = l0_2.a
        val clippedModifier = a9.b_2.q(widthModifier, N7.g_2.i0(theme, composer).i)
        val containerColor = Wd.g_2.b(theme, composer).a.n
        val colors = s_2.a(containerColor, composer, 0)
        // Ue.d_2 receives the callbacks as neutral, negative, positive, the reverse of this
        // method's parameter order, plus 0 where showScaledCard passes 1.
        G_2.e(clippedModifier, N7.g_2.i0(theme, composer).i, colors, null, null,
            v0.j_2.e(-739861472, Ue.d_2(onNeutralClick, onNegativeClick, onPositiveClick, 0), composer), composer,
            196608, 24)
    } else {
        composer.V()
    }
    val scope = composer.u()
    if (scope != null) {
        scope.d = Ue.e_2(onPositiveClick, onNegativeClick, onNeutralClick, changed, 0)
    }
}

// Multiplies the vector in place by a column-major 3x3 matrix.
fun multiplyMatrixVector(matrix: FloatArray, vector: FloatArray): FloatArray {
    // Too-short inputs come back unchanged instead of failing.
    if (matrix.size < 9 || vector.size < 3) {
        return vector
    }
    // x, y and z are copied first because the writes below overwrite the same array. Example: a
    // matrix with 2 at indices 0, 4 and 8 turns (1, 2, 3) into (2, 4, 6).
    val x = vector[0]
    val y = vector[1]
    val z = vector[2]
    vector[0] = matrix[6] * z + (matrix[3] * y + matrix[0] * x)
    vector[1] = matrix[7] * z + (matrix[4] * y + matrix[1] * x)
    vector[2] = matrix[8] * z + (matrix[5] * y + matrix[2] * x)
    return vector
}

fun showScaledCard(onPositiveClick: ob.a_2, onNegativeClick: ob.a_2, onNeutralClick: ob.a_2, composer: u_2, changed: Int) {
    composer.d0(-979741880)
    var dirty = if ((changed and 6) == 0) {
        (if (composer.h(onPositiveClick)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.h(onNegativeClick)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.h(onNeutralClick)) 256 else 128)
    }
    if (composer.S(dirty and 1, (dirty and 0x93) != 146)) {
        // 0.95f is the only sizing difference from showFullWidthCard; the content and restart
        // objects use 1 instead of 0.
        val widthModifier = androidx.compose.foundation.layout.c_2.d(w_2.N, 0.95f)
        val theme = l0_2.a
        val clippedModifier = a9.b_2.q(widthModifier, N7.g_2.i0(theme, composer).i)
        val containerColor = Wd.g_2.b(theme, composer).a.n
        val colors = s_2.a(containerColor, composer, 0)
        G_2.e(clippedModifier, N7.g_2.i0(theme, composer).i, colors, null, null,
            v0.j_2.e(1167808918, Ue.d_2(onNeutralClick, onNegativeClick, onPositiveClick, 1), composer), composer,
            196608, 24)
    } else {
        composer.V()
    }
    val scope = composer.u()
    if (scope != null) {
        scope.d = Ue.e_2(onPositiveClick, onNegativeClick, onNeutralClick, changed, 1)
    }
}

fun invalidateDrawCache(node: l_2) {
    val layoutNode = requireLayoutNode(node)
    // Nothing happens when layoutNode.s is true. The work also needs both b1.D_2.h() and A0.n_2.b
    // to hold, and the owner to have a non-null F.
    if (!layoutNode.s) {
        // The owner from O_2.a is cast to b1.D_2, so any other owner type throws
        // ClassCastException.
        val owner = O_2.a(layoutNode) as b1.D_2
        if (b1.D_2.h() && A0.n_2.b) {
            val manager = owner.F
            if (manager != null) {
                // The work is registered under layoutNode.b with B0.b_2(0, manager, layoutNode).
                manager.d.a.b(layoutNode.b, B0.b_2(0, manager, layoutNode))
            }
        }
    }
}

fun showResponsiveCard(onPositiveClick: ob.a_2, onNegativeClick: ob.a_2, onNeutralClick: ob.a_2, composer: u_2, changed: Int) {
    composer.d0(998331299)
    val dirty = (if (composer.h(onPositiveClick)) 4 else 2) or changed or
        (if (composer.h(onNegativeClick)) 32 else 16) or (if (composer.h(onNeutralClick)) 256 else 128)
    if (composer.S(dirty and 1, (dirty and 0x93) != 146)) {
        // Portrait gives showScaledCard; any other orientation value, landscape or undefined,
        // gives showFullWidthCard.
        if ((composer.j(n0_2.a) as Configuration).orientation == Configuration.ORIENTATION_PORTRAIT) {
            composer.b0(-1360502595)
            // dirty and 0x3fe forwards all three callback slots unchanged and clears bit 0.
            showScaledCard(onPositiveClick, onNegativeClick, onNeutralClick, composer, dirty and 0x3fe)
            composer.q(false)
        } else {
            composer.b0(-1360272420)
            showFullWidthCard(onPositiveClick, onNegativeClick, onNeutralClick, composer, dirty and 0x3fe)
            composer.q(false)
        }
    } else {
        composer.V()
    }
    val scope = composer.u()
    if (scope != null) {
        scope.d = Kf.f_2(onPositiveClick, onNegativeClick, onNeutralClick, changed, 2)
    }
}

/**
 * Returns the node's coordinator, or that coordinator's q when its K0() is this node and
 * F0_2.g(kind) is true. Either !! throws if its value is null.
 */
fun findLayoutCoordinates(node: l_2, kind: Int): E0_2 {
    val coordinator = (node as A0.v_2).a.h!!
    if (coordinator.K0() !== node || !F0_2.g(kind)) {
        return coordinator
    }
    return coordinator.q!!
}

fun showSyncStatusItem(selectedMode: v0_2, state: I_2, onAction: ob.e_2, composer: u_2, changed: Int) {
    composer.d0(-2051519660)
    var dirty = if ((changed and 6) == 0) {
        (if (composer.d(selectedMode.ordinal)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.h(state)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.h(onAction)) 256 else 128)
    }
    if (composer.S(dirty and 1, (dirty and 0x93) != 146)) {
        // When state.d is true, only A1_2.a is shown in a box. Otherwise a padded N7.g_2.v lists
        // content built from state, mode and onAction.
        if (state.d) {
            composer.b0(562633669)
            val emptyModifier = w_2.N
            val fillModifier = androidx.compose.foundation.layout.c_2.c
            emptyModifier.h(fillModifier)
            val measurePolicy = H.k_2.d(A0.d_2.f, false)
            val keyHash = composer.T.hashCode()
            val localMap = composer.l()
            val materialized = N7.g_2.A0(fillModifier, composer)
            composer.f0()
            if (composer.S) {
                composer.k(a1.i_2.b_4)
            } else {
                composer.p0()
            }
            x_2.I(measurePolicy, composer, a1.i_2.f)
            x_2.I(localMap, composer, a1.i_2.e_4)
            if (composer.S || composer.P() != keyHash) {
                o.c_2.q(keyHash, composer, keyHash, a1.i_2.g)
            }
            x_2.I(materialized, composer, a1.i_2.d_4)
            A1_2.a(null, Wd.g_2.b(l0_2.a, composer).a.a, 0.0f, 0L, 0, 0.0f, composer, 0, 61)
            composer.q(true)
            composer.q(false)
        } else {
            composer.b0(562965648)
            val emptyModifier = w_2.N
            val paddedModifier = androidx.compose.foundation.layout.a_2.m(emptyModifier, 8f)
            // The content lambda is rebuilt when composer.h reports state changed, when the
            // selectedMode slot holds 4, or when the onAction slot holds 256.
            val contentInvalid = composer.h(state) or ((dirty and 0xe) == 4) or ((dirty and 0x380) == 256)
            var rememberedContent = composer.P()
            if (contentInvalid || rememberedContent === p_2.b) {
                rememberedContent = D.h_2(state, selectedMode, onAction, 4)
                composer.m0(rememberedContent)
            }
            N7.g_2.v(paddedModifier, null, null, null, null, null, false, null, rememberedContent as ob.c_2, composer, 6, 510)
            composer.q(false)
        }
    } else {
        composer.V()
    }
    val scope = composer.u()
    if (scope != null) {
        scope.d = C.r_2(selectedMode, state, onAction, changed, 4)
    }
}

/**
 * Gets the coordinator for kind 2 through findLayoutCoordinates. A message goes to X0.a_2.b first
 * if the node is not attached, and again if the coordinator's K0() is not attached.
 */
fun requireLayoutCoordinates(node: l_2): E0_2 {
    if (!(node as A0.v_2).a.n) {
        X0.a_2.b("Cannot get LayoutCoordinates, Modifier.Node is not attached.")
    }
    val coordinator = findLayoutCoordinates(node, 2)
    if (!coordinator.K0().n) {
        X0.a_2.b("LayoutCoordinates is not attached.")
    }
    return coordinator
}

/**
 * Assembles the main screen. It tracks a list state, a saved query, and keyboard and focus
 * objects, then places L1_2.a with top content, a host slot, and body content that receives most
 * of the parameters.
 */
fun showMainContent(
    windowSizeClass: vf.g_2,
    state: Xe.n_2,
    layoutInfo: vf.f_2,
    title: String,
    enabled: Boolean,
    expanded: Boolean,
    query: String,
    showBackButton: Boolean,
    showActionButton: Boolean,
    onClick: ob.a_2,
    onQueryChange: ob.c_2,
    onSecondaryClick: ob.a_2,
    onDismiss: ob.a_2,
    onItemSelected: ob.c_2,
    onBackClick: ob.a_2,
    onActionClick: ob.a_2,
    composer: u_2,
    changed: Int,
    changedHigh: Int
) {
    composer.d0(751843895)
    // Sixteen parameters need two dirty words. dirty holds ten slots, windowSizeClass through
    // onClick; dirtyHigh holds six, onQueryChange through onActionClick. Each slot is three bits,
    // starting at bit 1.
    var dirty = (if (composer.f(windowSizeClass)) 4 else 2) or changed or (if (composer.f(state)) 32 else 16)
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.f(layoutInfo)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.f(title)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.g(enabled)) 16384 else 8192)
    }
    if ((changed and 0x30000) == 0) {
        dirty = dirty or (if (composer.g(expanded)) 131072 else 65536)
    }
    if ((changed and 0x180000) == 0) {
        dirty = dirty or (if (composer.f(query)) 1048576 else 524288)
    }
    if ((changed and 0xc00000) == 0) {
        dirty = dirty or (if (composer.g(showBackButton)) 8388608 else 4194304)
    }
    if ((changed and 0x6000000) == 0) {
        dirty = dirty or (if (composer.g(showActionButton)) 67108864 else 33554432)
    }
    if ((changed and 0x30000000) == 0) {
        dirty = dirty or (if (composer.h(onClick)) 536870912 else 268435456)
    }
    var dirtyHigh = if ((changedHigh and 6) == 0) {
        changedHigh or (if (composer.h(onQueryChange)) 4 else 2)
    } else {
        changedHigh
    }
    if ((changedHigh and 0x30) == 0) {
        dirtyHigh = dirtyHigh or (if (composer.h(onSecondaryClick)) 32 else 16)
    }
    if ((changedHigh and 0x180) == 0) {
        dirtyHigh = dirtyHigh or (if (composer.h(onDismiss)) 256 else 128)
    }
    if ((changedHigh and 0xc00) == 0) {
        dirtyHigh = dirtyHigh or (if (composer.h(onItemSelected)) 2048 else 1024)
    }
    if ((changedHigh and 0x6000) == 0) {
        dirtyHigh = dirtyHigh or (if (composer.h(onBackClick)) 16384 else 8192)
    }
    if ((changedHigh and 0x30000) == 0) {
        dirtyHigh = dirtyHigh or (if (composer.h(onActionClick)) 131072 else 65536)
    }
    // 0x12492493 keeps bit 0 and the low bit of all ten slots, and 306783378 is that mask without
    // bit 0. 0x12493 and 74898 do the same for six slots, so any slot away from its 2 pattern in
    // either word forces emission.
    if (composer.S(dirty and 1, (dirty and 0x12492493) != 306783378 || (dirtyHigh and 0x12493) != 74898)) {
        val listState = C_2.a(composer)
        val empty = p_2.b
        var rememberedPosition = composer.P()
        if (rememberedPosition === empty) {
            // positionState is seeded from listState.e.a.e() only when composer.P() returns p_2.b;
            // otherwise the returned object is used.
            rememberedPosition = y7_2.H(listState.e.a.e())
            composer.m0(rememberedPosition)
        }
        val positionState = rememberedPosition as n0.l0_2
        val controller = l0.k_2.d(composer)
        val rememberedHost = composer.P()
        val hostState = (if (rememberedHost === empty) a0.j_2.k(composer) else rememberedHost) as j2_2
        val noInputs = arrayOf<Any?>()
        val saver = q1.L_2.e
        val queryBits = dirty and 0x380000
        // The query slot is bits 19 to 21 (0x380000). The value 1048576 means composer.f(query)
        // was true, which rebuilds the W5.e_2 initializer passed to x0.m.e.
        val queryChanged = queryBits == 1048576
        var rememberedInitial = composer.P()
        if (queryChanged || rememberedInitial === empty) {
            rememberedInitial = W5.e_2(query, 7)
            composer.m0(rememberedInitial)
        }
        val queryState = x0.m.e(noInputs, saver, rememberedInitial as ob.a_2, composer, 0)
        val keyboardController = composer.j(s1_2.p) as X1_2
        val focusManager = composer.j(s1_2.i) as F0.k_2
        val effectKey = listState.i.a()
        // The Xe.j_2 effect, keyed by listState.i.a(), is rebuilt when the keyboard controller or
        // the focus manager is reported changed.
        val effectInvalid = composer.f(keyboardController) or composer.h(focusManager)
        var rememberedEffect = composer.P()
        if (effectInvalid || rememberedEffect === empty) {
            rememberedEffect = Xe.j_2(keyboardController, focusManager, null)
            composer.m0(rememberedEffect)
        }
        n0.P_2.e(effectKey, composer, rememberedEffect as ob.e_2)
        val fillModifier = androidx.compose.foundation.layout.c_2.c
        val insetModifier = O0_2.h(fillModifier)
        var rememberedSemantics = composer.P()
        if (rememberedSemantics === empty) {
            rememberedSemantics = Q.P0_2(16)
            composer.m0(rememberedSemantics)
        }
        val semanticsModifier = i1.t_2.a(insetModifier, false, rememberedSemantics as ob.c_2)
        val containerColor = Wd.g_2.b(l0_2.a, composer).a.n
        val insets = O0_2.a
        L1_2.a(semanticsModifier, null,
            v0.j_2.e(2032693180, Se.q_2(3, onBackClick, onActionClick, showBackButton, showActionButton), composer),
            v0.j_2.e(-6770307, Hf.e_2(hostState, 11), composer), null, 0, containerColor, 0L, insets,
            v0.j_2.e(-1950689786,
                Xe.h_2(windowSizeClass, layoutInfo, hostState, focusManager, queryState, onQueryChange, onClick, state,
                    expanded, onSecondaryClick, controller, listState, title, onItemSelected, enabled, onDismiss,
                    positionState), composer), composer,
            805309824, 178)
        val noKeyInputs = arrayOf<Any?>()
        var rememberedKeyFactory = composer.P()
        if (rememberedKeyFactory === empty) {
            rememberedKeyFactory = b0_2(21)
            composer.m0(rememberedKeyFactory)
        }
        val savedKey = x0.m.c(noKeyInputs, rememberedKeyFactory as ob.a_2, composer, 48)
        // The query effect is rebuilt when the onQueryChange slot of dirtyHigh holds 4 or the
        // query slot holds 1048576. It is keyed by savedKey from x0.m.c.
        val queryEffectInvalid = ((dirtyHigh and 0xe) == 4) or (queryBits == 1048576)
        var rememberedQueryEffect = composer.P()
        if (queryEffectInvalid || rememberedQueryEffect === empty) {
            rememberedQueryEffect = Xe.k_2(onQueryChange, query, null)
            composer.m0(rememberedQueryEffect)
        }
        n0.P_2.e(savedKey, composer, rememberedQueryEffect as ob.e_2)
    } else {
        composer.V()
    }
    val scope = composer.u()
    if (scope != null) {
        scope.d = Xe.i_2(windowSizeClass, state, layoutInfo, title, enabled, expanded, query, showBackButton,
            showActionButton, onClick, onQueryChange, onSecondaryClick, onDismiss, onItemSelected, onBackClick,
            onActionClick, changed, changedHigh)
    }
}

/**
 * Returns p of the node's coordinator a.h, the layout node the other helpers traverse. A null
 * coordinator throws the value A5.k_2.d builds instead.
 */
fun requireLayoutNode(node: l_2): H_2 {
    val coordinator = (node as A0.v_2).a.h
        ?: throw A5.k_2.d("Cannot obtain node coordinator. Is the Modifier.Node attached?")
    return coordinator.p
}

fun showSyncScreen(
    windowSizeClass: vf.g_2,
    onBackClick: ob.a_2,
    state: I_2,
    layoutInfo: vf.f_2,
    onAction: ob.c_2,
    onModeAction: ob.e_2,
    composer: u_2,
    changed: Int
) {
    composer.d0(916760191)
    val firstDirty = (if (composer.f(windowSizeClass)) 4 else 2) or changed
    // The onBackClick slot is checked only when the caller left it zero, but the state slot is
    // always recomputed with composer.h.
    var dirty = (if ((changed and 0x30) == 0) firstDirty or (if (composer.h(onBackClick)) 32 else 16) else firstDirty) or
        (if (composer.h(state)) 256 else 128)
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.f(layoutInfo)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.h(onAction)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (composer.h(onModeAction)) 131072 else 65536)
    }
    if (composer.S(dirty and 1, (0x12493 and dirty) != 74898)) {
        val rememberedHost = composer.P()
        val hostState = (if (rememberedHost === p_2.b) a0.j_2.k(composer) else rememberedHost) as j2_2
        val emptyModifier = w_2.N
        val fillModifier = androidx.compose.foundation.layout.c_2.c
        emptyModifier.h(fillModifier)
        // The body Hd.e_2 gets the layout inputs, hostState and all callbacks; hostState also
        // feeds the Hf.e_2 slot.
        L1_2.a(fillModifier, null, null, v0.j_2.e(-242860167, Hf.e_2(hostState, 1), composer), null, 0, 0L, 0L,
            O0_2.a,
            v0.j_2.e(-1609666736,
                Hd.e_2(windowSizeClass, layoutInfo, hostState, onBackClick, state, onAction, onModeAction, 2), composer),
            composer, 805309446, 246)
    } else {
        composer.V()
    }
    val scope = composer.u()
    if (scope != null) {
        scope.d = H.J_2(windowSizeClass, onBackClick, state, layoutInfo, onAction, onModeAction, changed, 1)
    }
}

fun requireOwner(node: l_2): S0_2 {
    // Returns m_2 of the layout node, throwing the A5.k_2.d value when it is null.
    return requireLayoutNode(node).m_2 ?: throw A5.k_2.d("This node does not have an owner.")
}

fun showDismissableSurface(modifier: w_2, onDismissClick: ob.a_2, content: v0.c_2, composer: u_2, changed: Int) {
    composer.d0(-113593659)
    var dirty = if ((changed and 6) == 0) {
        (if (composer.f(modifier)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.h(onDismissClick)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.h(content)) 256 else 128)
    }
    if (composer.S(dirty and 1, (dirty and 0x93) != 146)) {
        // dirty and 0xe forwards the modifier slot to w2_2.a's first parameter, combined with
        // fixed bits. C.i_2(2, onDismissClick, content) supplies the body.
        w2_2.a(modifier, null, H0.H_2.h, 0L, 0.0f, 0.0f, null,
            v0.j_2.e(-1604732662, C.i_2(2, onDismissClick, content), composer), composer,
            (dirty and 0xe) or 0xc00180, 122)
    } else {
        composer.V()
    }
    val scope = composer.u()
    if (scope != null) {
        scope.d = C.r_2(modifier, onDismissClick, content, changed, 2)
    }
}

fun graphicsLayerIfNonZero(modifier: w_2, value: Float): w_2 {
    // A zero value, including -0.0f, returns the modifier untouched. NaN and every other value
    // wrap it through a_2.c, with the value as the second float.
    if (value == 0.0f) {
        return modifier
    }
    return androidx.compose.ui.graphics.a_2.c(modifier, 0.0f, value, null, 524031)
}

fun showEmptyState(modifier: w_2, mode: v0_2, composer: u_2, changed: Int) {
    composer.d0(1313793310)
    // The modifier slot is fixed at 6, so only mode, through its ordinal, and bit 0 decide whether
    // to emit.
    val dirty = changed or 6 or (if (composer.d(mode.ordinal)) 32 else 16)
    val usedModifier: w_2
    if (composer.S(dirty and 1, (dirty and 0x13) != 18)) {
        val emptyModifier = w_2.N
        val groupKey: Int
        val messageId: Int
        // SYNCED selects one message resource and group key; every other mode selects the other
        // pair.
        if (mode == v0_2.SYNCED) {
            groupKey = -820295489
            messageId = 2131887025
        } else {
            groupKey = -820220624
            messageId = 2131887023
        }
        val message = a0.j_2.w(composer, groupKey, messageId, composer, false)
        val widthModifier = androidx.compose.foundation.layout.c_2.d(emptyModifier, 1.0f)
        val paddedModifier = androidx.compose.foundation.layout.a_2.n(widthModifier, 40f, 60f)
        val measurePolicy = H.r_2.a(H.b_2.g(12f), A0.d_2.o, composer, 54)
        val keyHash = composer.T.hashCode()
        val localMap = composer.l()
        val materialized = N7.g_2.A0(paddedModifier, composer)
        composer.f0()
        if (composer.S) {
            composer.k(a1.i_2.b_4)
        } else {
            composer.p0()
        }
        x_2.I(measurePolicy, composer, a1.i_2.f)
        x_2.I(localMap, composer, a1.i_2.e_4)
        if (composer.S || composer.P() != keyHash) {
            o.c_2.q(keyHash, composer, keyHash, a1.i_2.g)
        }
        x_2.I(materialized, composer, a1.i_2.d_4)
        val imageModifier = androidx.compose.foundation.layout.c_2.l(emptyModifier, 96f)
        val painter = x_2.B(2131230998, 0, composer)
        val theme = l0_2.a
        j0.h0_2.a(painter, null, imageModifier, Wd.g_2.b(theme, composer).z, composer, 432, 0)
        // The heading formats 2131887022 with the string whose resource id mode.b() returns.
        val heading = A_2.G(2131887022, arrayOf<Any?>(A_2.F(mode.b(), composer)), composer)
        val headingStyle = Wd.d_2.a(theme, composer).j
        Z2_2.b(heading, null, Wd.g_2.b(theme, composer).g, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, headingStyle,
            composer, 0, 0, 131066)
        val messageStyle = Wd.d_2.a(theme, composer).p
        val messageColor = Wd.g_2.b(theme, composer).g
        val centered = y_2.e
        Z2_2.b(message, null, messageColor, 0L, null, 0L, y_2(centered), 0L, 0, false, 0, 0, null, messageStyle,
            composer, 0, 0, 130042)
        composer.q(true)
        usedModifier = emptyModifier
    } else {
        composer.V()
        usedModifier = modifier
    }
    val scope = composer.u()
    if (scope != null) {
        scope.d = C.i_2(usedModifier, mode, changed, 6)
    }
}

fun View.setViewLifecycleOwner(owner: androidx.lifecycle.r0_2?) {
    // Stores the owner under the key findViewLifecycleOwner reads. Passing null clears it for this
    // view only, so a search starting here continues to parents.
    setTag(2131362746, owner)
}

fun showToggleSetting(checked: Boolean, onCheckedChange: ob.c_2, composer: u_2, changed: Int) {
    composer.d0(-950222579)
    val dirty = changed or (if (composer.g(checked)) 4 else 2) or (if (composer.h(onCheckedChange)) 32 else 16)
    if (composer.S(dirty and 1, (dirty and 0x13) != 18)) {
        val emptyModifier = w_2.N
        val measurePolicy = H.r_2.a(H.b_2.c, A0.d_2.n, composer, 0)
        val keyHash = composer.T.hashCode()
        val localMap = composer.l()
        val materialized = N7.g_2.A0(emptyModifier, composer)
        composer.f0()
        if (composer.S) {
            composer.k(a1.i_2.b_4)
        } else {
            composer.p0()
        }
        x_2.I(measurePolicy, composer, a1.i_2.f)
        x_2.I(localMap, composer, a1.i_2.e_4)
        if (composer.S || composer.P() != keyHash) {
            o.c_2.q(keyHash, composer, keyHash, a1.i_2.g)
        }
        x_2.I(materialized, composer, a1.i_2.d_4)
        val rowPolicy = x0_2.a(H.b_2.b, A0.d_2.l, composer, 48)
        val rowKeyHash = composer.T.hashCode()
        val rowLocalMap = composer.l()
        val rowMaterialized = N7.g_2.A0(emptyModifier, composer)
        composer.f0()
        if (composer.S) {
            composer.k(a1.i_2.b_4)
        } else {
            composer.p0()
        }
        x_2.I(rowPolicy, composer, a1.i_2.f)
        x_2.I(rowLocalMap, composer, a1.i_2.e_4)
        if (composer.S || composer.P() != rowKeyHash) {
            o.c_2.q(rowKeyHash, composer, rowKeyHash, a1.i_2.g)
        }
        x_2.I(rowMaterialized, composer, a1.i_2.d_4)
        // The title gets H.B0_2.a.a with 1.0f. The k0_2.c-sized area after it holds If.r_2(3,
        // onCheckedChange, checked).
        val titleModifier = H.B0_2.a.a(emptyModifier, 1.0f)
        val title = A_2.F(2131887008, composer)
        val theme = l0_2.a
        val titleStyle = Wd.d_2.a(theme, composer).j
        Z2_2.b(title, titleModifier, Wd.g_2.b(theme, composer).g, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
            titleStyle, composer, 0, 0, 131064)
        val minimumSize = k0_2.c
        A_2.a(minimumSize.a(x1.h_2(x1.h_2.d)), v0.j_2.e(-1226257229, If.r_2(3, onCheckedChange, checked), composer),
            composer, 56)
        composer.q(true)
        // An 8f gap and the description follow the row inside the outer column.
        O0_2.b(androidx.compose.foundation.layout.c_2.f(emptyModifier, 8f), composer)
        val description = A_2.F(2131886977, composer)
        val descriptionStyle = Wd.d_2.a(theme, composer).p
        Z2_2.b(description, null, Wd.g_2.b(theme, composer).c, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
            descriptionStyle, composer, 0, 0, 131066)
        composer.q(true)
    } else {
        composer.V()
    }
    val scope = composer.u()
    if (scope != null) {
        scope.d = If.r_2(checked, onCheckedChange, changed, 4)
    }
}

fun createNamedTag(name: String): NamedKey {
    return NamedKey(name)
}

/**
 * Draws a painter into a layout node, with default-bit handling for modifier, alignment, scale,
 * alpha and filter. Semantics are added only when a description is given.
 */
fun showPainterImage(
    painter: M0.b_2,
    contentDescription: String?,
    modifier: w_2,
    alignment: A0.f_2?,
    contentScale: Y0.n_2?,
    alpha: Float,
    colorFilter: H0.t_2?,
    composer: u_2,
    changed: Int,
    defaults: Int
) {
    var resolvedAlpha = alpha
    composer.d0(1142754848)
    var dirty = (if (composer.h(painter)) 4 else 2) or changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.f(contentDescription)) 32 else 16)
    }
    // defaults bit 4 marks modifier, 8 alignment, 0x10 scale, 0x20 alpha and 0x40 filter as not
    // supplied. Each such slot is set to its 6 pattern instead of being checked.
    val modifierDefault = defaults and 4
    var resolvedModifier = modifier
    if (modifierDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.f(modifier)) 256 else 128)
    }
    val alignmentDefault = defaults and 8
    var resolvedAlignment = alignment
    if (alignmentDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.f(alignment)) 2048 else 1024)
    }
    val scaleDefault = defaults and 0x10
    if (scaleDefault != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.f(contentScale)) 16384 else 8192)
    }
    val alphaDefault = defaults and 0x20
    dirty = if (alphaDefault != 0) {
        dirty or 0x30000
    } else {
        dirty or (if (composer.c(alpha)) 131072 else 65536)
    }
    val filterDefault = defaults and 0x40
    dirty = if (filterDefault != 0) {
        dirty or 0x180000
    } else {
        dirty or (if (composer.f(colorFilter)) 1048576 else 524288)
    }
    val resolvedScale: Y0.n_2?
    val resolvedFilter: H0.t_2?
    if (composer.S(dirty and 1, (dirty and 0x92493) != 599186)) {
        // Defaults are resolved only when emitting: w_2.N, A0.d_2.f, Y0.m.c, 1.0f and null. In the
        // skipping branch the passed values are kept and handed to the restart object.
        if (modifierDefault != 0) {
            resolvedModifier = w_2.N
        }
        if (alignmentDefault != 0) {
            resolvedAlignment = A0.d_2.f
        }
        resolvedScale = if (scaleDefault != 0) Y0.m.c else contentScale
        if (alphaDefault != 0) {
            resolvedAlpha = 1.0f
        }
        resolvedFilter = if (filterDefault != 0) null else colorFilter
        val semanticsModifier: w_2
        if (contentDescription != null) {
            composer.b0(1899234820)
            // The semantics lambda o0_2 is rebuilt when the description slot holds 32. A null
            // description uses w_2.N but still opens and closes its own group.
            val descriptionChanged = (dirty and 0x70) == 32
            var rememberedSemantics = composer.P()
            if (descriptionChanged || rememberedSemantics === p_2.b) {
                rememberedSemantics = o0_2(contentDescription, 0)
                composer.m0(rememberedSemantics)
            }
            semanticsModifier = i1.t_2.a(w_2.N, false, rememberedSemantics as ob.c_2)
            composer.q(false)
        } else {
            composer.b0(1899393602)
            composer.q(false)
            semanticsModifier = w_2.N
        }
        val paintModifier = androidx.compose.ui.draw.a_2.d(a9.b_2.r(resolvedModifier.h(semanticsModifier)), painter,
            resolvedAlignment, resolvedScale, resolvedAlpha, resolvedFilter, 2)
        // The measure policy q0_2.a is stored only when composer.P() returns p_2.b; otherwise the
        // returned object is used.
        var rememberedPolicy = composer.P()
        if (rememberedPolicy === p_2.b) {
            rememberedPolicy = q0_2.a
            composer.m0(rememberedPolicy)
        }
        val measurePolicy = rememberedPolicy as Y0.K_2
        val keyHash = composer.T.hashCode()
        val materialized = N7.g_2.A0(paintModifier, composer)
        val localMap = composer.l()
        composer.f0()
        if (composer.S) {
            composer.k(a1.i_2.b_4)
        } else {
            composer.p0()
        }
        x_2.I(measurePolicy, composer, a1.i_2.f)
        x_2.I(localMap, composer, a1.i_2.e_4)
        x_2.I(materialized, composer, a1.i_2.d_4)
        if (composer.S || composer.P() != keyHash) {
            o.c_2.q(keyHash, composer, keyHash, a1.i_2.g)
        }
        composer.q(true)
    } else {
        composer.V()
        resolvedScale = contentScale
        resolvedFilter = colorFilter
    }
    val scope = composer.u()
    if (scope != null) {
        // The restart object gets the resolved values together with the original changed and
        // defaults.
        scope.d = p0_2(painter, contentDescription, resolvedModifier, resolvedAlignment, resolvedScale, resolvedAlpha,
            resolvedFilter, changed, defaults)
    }
}

fun throwIfFailure(value: Any?) {
    // Only a cb.u_2 triggers the throw of its a; null and every other value return normally.
    if (value is cb.u_2) {
        throw value.a
    }
}

fun showBitmapImage(
    bitmap: H0.i_2,
    modifier: w_2,
    alignment: A0.f_2?,
    contentScale: Y0.n_2?,
    composer: u_2,
    changed: Int,
    defaults: Int
) {
    // Defaults bit 8 swaps alignment for A0.d_2.f. No other default is applied here, and
    // showPainterImage receives 0 as its defaults.
    val resolvedAlignment = if ((defaults and 8) != 0) A0.d_2.f else alignment
    val quality = J0.e_2.c
    val bitmapChanged = composer.f(bitmap)
    var rememberedPainter = composer.P()
    // The painter u7.h_2.b(bitmap, J0.e_2.c) is rebuilt only when composer.f reports the bitmap
    // changed or composer.P() returns p_2.b.
    if (bitmapChanged || rememberedPainter === p_2.b) {
        rememberedPainter = u7.h_2.b(bitmap, quality)
        composer.m0(rememberedPainter)
    }
    showPainterImage(rememberedPainter as M0.a_2, null, modifier, resolvedAlignment, contentScale, 1.0f, null, composer,
        changed and 0x3ffff0, 0)
}

fun toAndroidRect(rect: G0.g_2): Rect {
    // toInt truncates toward zero, so 10.7 becomes 10 and -2.5 becomes -2, moving fractional edges
    // toward zero.
    return Rect(rect.a.toInt(), rect.b.toInt(), rect.c.toInt(), rect.d.toInt())
}

fun packIntPair(value: Int): Long {
    // Puts value in the high 32 bits and zero in the low 32. Example: 5 gives 21474836480, and -1
    // gives 0xFFFFFFFF00000000.
    return (value.toLong() shl 32) or (0L and 0xffffffffL)
}

fun intRectToAndroidRect(rect: x1.r_2): Rect {
    return Rect(rect.a, rect.b, rect.c, rect.d)
}

fun toAndroidRectF(rect: G0.g_2): RectF {
    return RectF(rect.a, rect.b, rect.c, rect.d)
}

fun toComposeRect(rect: Rect): G0.g_2 {
    // Int edges convert to Float exactly only up to magnitude 2^24; larger values may round.
    return G0.g_2(rect.left.toFloat(), rect.top.toFloat(), rect.right.toFloat(), rect.bottom.toFloat())
}

fun showActionButton(onClick: ob.a_2, composer: u_2, changed: Int) {
    composer.d0(-98773433)
    val dirty = (if (composer.h(onClick)) 4 else 2) or changed
    if (composer.S(dirty and 1, (dirty and 3) != 2)) {
        val emptyModifier = w_2.N
        val measurePolicy = H.r_2.a(H.b_2.c, A0.d_2.n, composer, 0)
        val keyHash = composer.T.hashCode()
        val localMap = composer.l()
        val materialized = N7.g_2.A0(emptyModifier, composer)
        composer.f0()
        if (composer.S) {
            composer.k(a1.i_2.b_4)
        } else {
            composer.p0()
        }
        x_2.I(measurePolicy, composer, a1.i_2.f)
        x_2.I(localMap, composer, a1.i_2.e_4)
        if (composer.S || composer.P() != keyHash) {
            o.c_2.q(keyHash, composer, keyHash, a1.i_2.g)
        }
        x_2.I(materialized, composer, a1.i_2.d_4)
        val theme = l0_2.a
        val shape = N7.g_2.i0(theme, composer).f
        val elevation = s_2.b(62, 0f)
        // Uses the same card shape and s_2.b(62, 0f) as showSupportSection, but the card gets a
        // null modifier and the content If.l_2(1, onClick).
        G_2.e(null, shape, s_2.a(Wd.g_2.b(theme, composer).x, composer, 0), elevation, null,
            v0.j_2.e(-1200427169, If.l_2(1, onClick), composer), composer, 196608, 17)
        composer.q(true)
    } else {
        composer.V()
    }
    val scope = composer.u()
    if (scope != null) {
        scope.d = Pf.q_2(onClick, changed, 0)
    }
}

fun rectFToComposeRect(rect: RectF): G0.g_2 {
    return G0.g_2(rect.left, rect.top, rect.right, rect.bottom)
}

fun createRoundRect(left: Float, top: Float, right: Float, bottom: Float, cornerRadius: Long): G0.i_2 {
    // The radius halves are unpacked and packed back in the same layout, x high and y low, and all
    // four corners share the result.
    val radiusX = Float.fromBits((cornerRadius shr 32).toInt())
    val radiusY = Float.fromBits((cornerRadius and 0xffffffffL).toInt())
    val radius = (radiusX.toRawBits().toLong() shl 32) or (0xffffffffL and radiusY.toRawBits().toLong())
    return G0.i_2(left, top, right, bottom, radius, radius, radius, radius)
}

// Visits the ancestor traversable nodes whose key equals the given key while the block returns true.
fun visitAncestorsWithKey(node: l_2, key: Any?, block: ob.c_2) {
    val self = node as A0.v_2
    if (!self.a.n) {
        X0.a_2.b("visitAncestors called on an unattached node")
    }
    var current = self.a.e
    var layoutNode: H_2? = requireLayoutNode(node)
    while (layoutNode != null) {
        if ((layoutNode.E.f.d and 0x40000) != 0) {
            while (current != null) {
                if ((current.c and 0x40000) != 0) {
                    var candidate: A0.v_2? = current
                    var stack: p0.e_2? = null
                    while (candidate != null) {
                        if (candidate is p1_2) {
                            var proceed = true
                            // key is compared with == against candidate.o(), so equals decides,
                            // and a null key matches a null o(). Unlike visitAncestors, the class
                            // is not compared.
                            if (key == candidate.o()) {
                                // The block's result is cast to Boolean. Returning false stops the
                                // whole walk; non-matching nodes never stop it.
                                proceed = block.invoke(candidate) as Boolean
                            }
                            if (!proceed) {
                                return
                            }
                        } else if ((candidate.c and 0x40000) != 0 && candidate is a1.m) {
                            var delegate = candidate.p
                            var count = 0
                            while (delegate != null) {
                                if ((delegate.c and 0x40000) != 0) {
                                    count++
                                    if (count == 1) {
                                        candidate = delegate
                                    } else {
                                        if (stack == null) {
                                            stack = p0.e_2(arrayOfNulls<A0.v_2>(16))
                                        }
                                        if (candidate != null) {
                                            stack.b(candidate)
                                            candidate = null
                                        }
                                        stack.b(delegate)
                                    }
                                }
                                delegate = delegate.f
                            }
                            if (count == 1) {
                                continue
                            }
                        }
                        // Candidate handling otherwise follows findNearestAncestor: single
                        // delegates continue directly, and several go through the stack.
                        candidate = popLast(stack)
                    }
                }
                current = current.e
            }
        }
        layoutNode = layoutNode.w()
        current = layoutNode?.E?.e
    }
}

// Visits the ancestor traversable nodes with the same key and class while the block returns true.
fun visitAncestors(node: p1_2, block: ob.c_2) {
    val self = node as A0.v_2
    if (!self.a.n) {
        X0.a_2.b("visitAncestors called on an unattached node")
    }
    var current = self.a.e
    var layoutNode: H_2? = requireLayoutNode(node)
    while (layoutNode != null) {
        if ((layoutNode.E.f.d and 0x40000) != 0) {
            while (current != null) {
                if ((current.c and 0x40000) != 0) {
                    var candidate: A0.v_2? = current
                    var stack: p0.e_2? = null
                    while (candidate != null) {
                        if (candidate is p1_2) {
                            var proceed = true
                            // The match rule is the one findNearestAncestor uses, but instead of
                            // returning the first match, each match is passed to block until it
                            // returns false.
                            if (node.o() == candidate.o() && node.javaClass == candidate.javaClass) {
                                proceed = block.invoke(candidate) as Boolean
                            }
                            if (!proceed) {
                                return
                            }
                        } else if ((candidate.c and 0x40000) != 0 && candidate is a1.m) {
                            var delegate = candidate.p
                            var count = 0
                            while (delegate != null) {
                                if ((delegate.c and 0x40000) != 0) {
                                    count++
                                    if (count == 1) {
                                        candidate = delegate
                                    } else {
                                        if (stack == null) {
                                            stack = p0.e_2(arrayOfNulls<A0.v_2>(16))
                                        }
                                        if (candidate != null) {
                                            stack.b(candidate)
                                            candidate = null
                                        }
                                        stack.b(delegate)
                                    }
                                }
                                delegate = delegate.f
                            }
                            if (count == 1) {
                                continue
                            }
                        }
                        candidate = popLast(stack)
                    }
                }
                current = current.e
            }
        }
        layoutNode = layoutNode.w()
        current = layoutNode?.E?.e
    }
}

// Depth-first visit of descendant traversable nodes with the same key and class, steered by the block's result.
fun visitSubtreeIf(node: p1_2, block: ob.c_2) {
    val self = node as A0.v_2
    if (!self.a.n) {
        X0.a_2.b("visitSubtreeIf called on an unattached node")
    }
    // branches holds pending starting nodes, with room for 16 at first. It is seeded with a.f, or
    // with the layout node's children when a.f is null.
    val branches = p0.e_2(arrayOfNulls<A0.v_2>(16))
    val head = self.a
    val child = head.f
    if (child == null) {
        addChildrenTo(branches, head)
    } else {
        branches.b(child)
    }
    outer@ while (true) {
        val size = branches.c
        if (size == 0) {
            return
        }
        val branch = branches.m(size - 1) as A0.v_2
        // A branch whose d lacks bit 0x40000 is not scanned, but its children are still pushed
        // below.
        if ((branch.d and 0x40000) != 0) {
            var current: A0.v_2? = branch
            while (current != null) {
                if ((current.c and 0x40000) != 0) {
                    var candidate: A0.v_2? = current
                    var stack: p0.e_2? = null
                    while (candidate != null) {
                        if (candidate is p1_2) {
                            // A non-matching p1_2 counts as ContinueTraversal. Matches pass to
                            // block, whose result must be an o1_2.
                            val action = if (node.o() == candidate.o() && node.javaClass == candidate.javaClass) {
                                block.invoke(candidate) as o1_2
                            } else {
                                o1_2.ContinueTraversal
                            }
                            if (action == o1_2.CancelTraversal) {
                                return
                            }
                            // SkipSubtreeAndContinueTraversal jumps to the next pending branch
                            // without pushing this branch's children; CancelTraversal returns at
                            // once.
                            if (action == o1_2.SkipSubtreeAndContinueTraversal) {
                                continue@outer
                            }
                        } else if ((candidate.c and 0x40000) != 0 && candidate is a1.m) {
                            var delegate = candidate.p
                            var count = 0
                            while (delegate != null) {
                                if ((delegate.c and 0x40000) != 0) {
                                    count++
                                    if (count == 1) {
                                        candidate = delegate
                                    } else {
                                        if (stack == null) {
                                            stack = p0.e_2(arrayOfNulls<A0.v_2>(16))
                                        }
                                        if (candidate != null) {
                                            stack.b(candidate)
                                            candidate = null
                                        }
                                        stack.b(delegate)
                                    }
                                }
                                delegate = delegate.f
                            }
                            if (count == 1) {
                                continue
                            }
                        }
                        candidate = popLast(stack)
                    }
                }
                // Within a branch the walk moves forward along f, unlike the ancestor helpers,
                // which follow e.
                current = current.f
            }
        }
        // Children are pushed last-first, so the next pop takes the first child.
        addChildrenTo(branches, branch)
    }
}

fun createViewBindingDelegate(fragment: androidx.fragment.app.G_2, viewBindingFactory: ob.c_2): V4.v_2 {
    // Returns a new V4.v_2 for the fragment and factory; nothing is cached here.
    return V4.v_2(fragment, viewBindingFactory)
}

fun showBadge(text: String, icon: N0.g_2, modifier: w_2, composer: u_2, changed: Int) {
    composer.d0(-1475582240)
    val dirty = changed or (if (composer.f(icon)) 32 else 16) or 0x180
    val usedModifier: w_2
    if (composer.S(dirty and 1, (dirty and 0x93) != 146)) {
        val emptyModifier = w_2.N
        val badgeColor = Vd.b_2.d
        // The background uses Vd.b_2.d with P.g_2.a(999f) and padding 12f by 7f, and the row
        // spaces the icon and text 6f apart.
        val badgeModifier = androidx.compose.foundation.layout.a_2.n(
            androidx.compose.foundation.a_2.b(emptyModifier, badgeColor, P.g_2.a(999f)), 12f, 7f)
        val rowPolicy = x0_2.a(H.b_2.g(6f), A0.d_2.l, composer, 54)
        val keyHash = composer.T.hashCode()
        val localMap = composer.l()
        val materialized = N7.g_2.A0(badgeModifier, composer)
        composer.f0()
        if (composer.S) {
            composer.k(a1.i_2.b_4)
        } else {
            composer.p0()
        }
        x_2.I(rowPolicy, composer, a1.i_2.f)
        x_2.I(localMap, composer, a1.i_2.e_4)
        if (composer.S || composer.P() != keyHash) {
            o.c_2.q(keyHash, composer, keyHash, a1.i_2.g)
        }
        x_2.I(materialized, composer, a1.i_2.d_4)
        val iconTint = Vd.b_2.c
        // ((dirty shr 3) and 0xe) moves the icon slot from bits 4 to 6 to bits 1 to 3, the first
        // parameter of j0.h0_2.b.
        j0.h0_2.b(icon, null, androidx.compose.foundation.layout.c_2.l(emptyModifier, 16f), iconTint, composer,
            ((dirty shr 3) and 0xe) or 0xdb0, 0)
        Z2_2.b(text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
            Vd.b_2.a(13, p1.I_2.j, N7.g_2.p(4278274919L)), composer, 6, 0, 131070)
        composer.q(true)
        usedModifier = emptyModifier
    } else {
        composer.V()
        usedModifier = modifier
    }
    val scope = composer.u()
    if (scope != null) {
        scope.d = D.F_2(text, icon, usedModifier, changed, 6)
    }
}

// Clamps the value to [0, 1], stores NaN when it was clearly out of range, and reports whether it was valid.
fun clampAndStoreFraction(value: Float, out: FloatArray, index: Int): Int {
    var clamped = 0.0f
    if (!(value < 0.0f)) {
        clamped = value
    }
    if (clamped > 1.0f) {
        clamped = 1.0f
    }
    // The tolerance 1.05e-06f lets rounding noise through as a clamped value: 1.0000005 stores 1.0
    // and returns 1, while -0.1 stores NaN and returns 0. A NaN input stays NaN because every
    // comparison with it is false.
    if (Math.abs(clamped - value) > 1.05e-06f) {
        clamped = Float.NaN
    }
    out[index] = clamped
    return if (!clamped.isNaN()) 1 else 0
}

/**
 * Builds the settings screen: a header with a back action, an optional confirmation dialog driven
 * by a saved Boolean state, and a w2_2.a body built from uiState.
 */
fun SettingsScreen(
    windowSizeClass: vf.g_2,
    uiState: Pf.s_2,
    onBackClick: ob.a_2,
    onAction: ob.c_2,
    composer: u_2,
    changed: Int
) {
    composer.d0(-1515074225)
    var dirty = (if (composer.f(windowSizeClass)) 4 else 2) or changed or (if (composer.f(uiState)) 32 else 16)
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.h(onBackClick)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.h(onAction)) 2048 else 1024)
    }
    // 0x493 keeps bit 0 and the low bits of the four slots, and 1170 is that mask without bit 0.
    if (composer.S(dirty and 1, (dirty and 0x493) != 1170)) {
        val noInputs = arrayOf<Any?>()
        val empty = p_2.b
        var rememberedFactory = composer.P()
        if (rememberedFactory === empty) {
            rememberedFactory = P5.f_2(10)
            composer.m0(rememberedFactory)
        }
        // showConfirmDialog comes from x0.m.c with no inputs and the P5.f_2(10) factory, which is
        // stored once, and it is read as a Boolean below.
        val showConfirmDialog = x0.m.c(noInputs, rememberedFactory as ob.a_2, composer, 48) as n0.l0_2
        val windowBits = dirty and 0xe
        // windowBits == 4 means windowSizeClass's slot reports a change, which rebuilds the
        // content width holder from Q5_2.W with the 420f and 24f modifiers.
        val contentWidthInvalid = windowBits == 4
        var rememberedContentWidth = composer.P()
        if (contentWidthInvalid || rememberedContentWidth === empty) {
            val emptyModifier = w_2.N
            rememberedContentWidth = y7_2.H(Q5_2.W(windowSizeClass,
                androidx.compose.foundation.layout.c_2.q(emptyModifier, x1.h_2.d, 420f),
                androidx.compose.foundation.layout.a_2.o(androidx.compose.foundation.layout.c_2.d(emptyModifier, 1.0f),
                    24f, 0.0f, 2)))
            composer.m0(rememberedContentWidth)
        }
        val contentModifierState = rememberedContentWidth as n0.l0_2
        val headerWidthInvalid = windowBits == 4
        var rememberedHeaderWidth = composer.P()
        if (headerWidthInvalid || rememberedHeaderWidth === empty) {
            val emptyModifier = w_2.N
            rememberedHeaderWidth = a0.j_2.y(emptyModifier, 1.0f, windowSizeClass,
                androidx.compose.foundation.layout.c_2.q(emptyModifier, x1.h_2.d, 560f), composer)
        }
        val headerModifierState: F1_2 = rememberedHeaderWidth as n0.l0_2
        val emptyModifier = w_2.N
        val fillModifier = androidx.compose.foundation.layout.c_2.c
        emptyModifier.h(fillModifier)
        val screenModifier = Q_2.f(Q_2.d(fillModifier))
        val arrangement = H.b_2.c
        val measurePolicy = H.r_2.a(arrangement, A0.d_2.n, composer, 0)
        val keyHash = composer.T.hashCode()
        val localMap = composer.l()
        val materialized = N7.g_2.A0(screenModifier, composer)
        composer.f0()
        if (composer.S) {
            composer.k(a1.i_2.b_4)
        } else {
            composer.p0()
        }
        x_2.I(measurePolicy, composer, a1.i_2.f)
        x_2.I(localMap, composer, a1.i_2.e_4)
        if (composer.S || composer.P() != keyHash) {
            o.c_2.q(keyHash, composer, keyHash, a1.i_2.g)
        }
        x_2.I(materialized, composer, a1.i_2.d_4)
        val columnScope = H.v_2.a
        val headerModifier = headerModifierState.getValue() as w_2
        val centerAlignment = A0.d_2.o
        val alignedHeader = Q_2.b(columnScope.b(headerModifier, centerAlignment))
        val title = A_2.F(2131886447, composer)
        val theme = l0_2.a
        // ((dirty shl 12) and 0x380000) moves the onBackClick slot from bits 7 to 9 to bits 19 to
        // 21, the seventh parameter of Ud.L_2.B, where onBackClick sits. Example: 256 becomes
        // 1048576.
        Ud.L_2.B(alignedHeader, title, true, false, Wd.g_2.b(theme, composer).e0, Wd.g_2.b(theme, composer).e0,
            onBackClick, null, composer, ((dirty shl 12) and 0x380000) or 0x180, 136)
        // The dialog branch and the empty else branch each open their own b0 key, and the single
        // q(false) after them closes whichever was opened.
        if (showConfirmDialog.getValue() as Boolean) {
            composer.b0(1642122501)
            val dismissInvalid = composer.f(showConfirmDialog)
            var rememberedDismiss = composer.P()
            if (dismissInvalid || rememberedDismiss === empty) {
                rememberedDismiss = Fe.n_2(showConfirmDialog, 13)
                composer.m0(rememberedDismiss)
            }
            val onDismiss = rememberedDismiss as ob.a_2
            // The confirm lambda Jf.g_2 is rebuilt when the dialog state is reported changed or
            // the onAction slot (0x1c00) holds 2048.
            val confirmInvalid = composer.f(showConfirmDialog) or ((dirty and 0x1c00) == 2048)
            var rememberedConfirm = composer.P()
            if (confirmInvalid || rememberedConfirm === empty) {
                rememberedConfirm = Jf.g_2(onAction, showConfirmDialog, 2)
                composer.m0(rememberedConfirm)
            }
            showConfirmDialog(onDismiss, rememberedConfirm as ob.a_2, composer, 0)
        } else {
            composer.b0(1637349245)
        }
        composer.q(false)
        val innerPolicy = H.r_2.a(arrangement, centerAlignment, composer, 48)
        val innerKeyHash = composer.T.hashCode()
        val innerLocalMap = composer.l()
        val innerMaterialized = N7.g_2.A0(emptyModifier, composer)
        composer.f0()
        if (composer.S) {
            composer.k(a1.i_2.b_4)
        } else {
            composer.p0()
        }
        x_2.I(innerPolicy, composer, a1.i_2.f)
        x_2.I(innerLocalMap, composer, a1.i_2.e_4)
        if (composer.S || composer.P() != innerKeyHash) {
            o.c_2.q(innerKeyHash, composer, innerKeyHash, a1.i_2.g)
        }
        x_2.I(innerMaterialized, composer, a1.i_2.d_4)
        w2_2.a(fillModifier, N7.g_2.i0(theme, composer).e, Wd.g_2.b(theme, composer).a.n, 0L, 0.0f, 0.0f, null,
            v0.j_2.e(734070230, Ed.d_2(uiState, contentModifierState, onAction, showConfirmDialog, 7), composer),
            composer, 12582918, 120)
        composer.q(true)
        composer.q(true)
    } else {
        composer.V()
    }
    val scope = composer.u()
    if (scope != null) {
        scope.d = C.o_2(windowSizeClass, uiState, onBackClick, onAction, changed, 4)
    }
}

/**
 * Maps ordinals 0 to 5 to the values 1 to 6 by comparing each value minus one. Any other ordinal,
 * such as -1 or 9, falls back to 1. Example: ordinal 3 returns 4.
 */
fun findMatchingValue(ordinal: Int): Int {
    val values = intArrayOf(1, 2, 3, 4, 5, 6)
    for (index in 0 until 6) {
        val candidate = values[index]
        val candidateOrdinal = candidate - 1
        if (candidate == 0) {
            throw NullPointerException()
        }
        if (candidateOrdinal == ordinal) {
            return candidate
        }
    }
    return 1
}

/**
 * Same layout as showSupportSection, with the tag "txt_settings", string 2131886447 and card
 * content Kf.h_2(onPrimaryClick, onSecondaryClick, 1).
 */
fun showSettingsSection(onPrimaryClick: ob.a_2, onSecondaryClick: ob.a_2, composer: u_2, changed: Int) {
    composer.d0(-396902532)
    val dirty = changed or (if (composer.h(onPrimaryClick)) 4 else 2) or (if (composer.h(onSecondaryClick)) 32 else 16)
    if (composer.S(dirty and 1, (dirty and 0x13) != 18)) {
        val emptyModifier = w_2.N
        val measurePolicy = H.r_2.a(H.b_2.c, A0.d_2.n, composer, 0)
        val keyHash = composer.T.hashCode()
        val localMap = composer.l()
        val materialized = N7.g_2.A0(emptyModifier, composer)
        composer.f0()
        if (composer.S) {
            composer.k(a1.i_2.b_4)
        } else {
            composer.p0()
        }
        x_2.I(measurePolicy, composer, a1.i_2.f)
        x_2.I(localMap, composer, a1.i_2.e_4)
        if (composer.S || composer.P() != keyHash) {
            o.c_2.q(keyHash, composer, keyHash, a1.i_2.g)
        }
        x_2.I(materialized, composer, a1.i_2.d_4)
        val titleModifier = androidx.compose.ui.platform.a_2.a(emptyModifier, "txt_settings")
        val title = A_2.F(2131886447, composer)
        val theme = l0_2.a
        val titleStyle = Wd.d_2.a(theme, composer).o
        Z2_2.b(title, titleModifier, Wd.g_2.b(theme, composer).f, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
            titleStyle, composer, 48, 0, 131064)
        O0_2.b(androidx.compose.foundation.layout.c_2.f(emptyModifier, 14f), composer)
        val shape = N7.g_2.i0(theme, composer).f
        val elevation = s_2.b(62, 0f)
        G_2.e(emptyModifier, shape, s_2.a(Wd.g_2.b(theme, composer).x, composer, 0), elevation, null,
            v0.j_2.e(-2116184732, Kf.h_2(onPrimaryClick, onSecondaryClick, 1), composer), composer, 196614, 16)
        composer.q(true)
    } else {
        composer.V()
    }
    val scope = composer.u()
    if (scope != null) {
        scope.d = o_2(onPrimaryClick, onSecondaryClick, changed, 4)
    }
}

/**
 * Signed bytes -128 to -65 are 0x80 to 0xBF, the UTF-8 continuation bytes; these give false, and
 * every other byte gives true. Example: 0x80 (-128) and 0xBF (-65) give false, while 0xC3 (-61)
 * and 0x41 (65) give true.
 */
fun isValidUtf8Byte(value: Byte): Boolean {
    return value > -65
}
