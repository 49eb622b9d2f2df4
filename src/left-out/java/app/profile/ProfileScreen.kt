/*
 * Builds one of two screen bodies from a single three-argument function object, and which body it
 * builds depends on the constructor used. The constructor that sets variant to 0 captures a
 * ProfileState, a field map, save and result callbacks, a keyboard and a coroutine scope. The
 * other constructor captures a modifier, a ContentMode, a title, a picker state, a form and an
 * action. Several fields are shared slots whose type depends on variant, and invoke casts them
 * back by that value. invoke reads padding, the composer and an Int of flags, emits layout, and
 * always returns Unit. Each branch hands most state to ProfileContent or EditorContent.
 */
package app.profile

import H.B0_2
import H.s0_2
import H.t0_2
import H.x0_2
import actions.DialogAction
import app.di.StateAction
import android.content.Context
import android.content.res.Configuration
import b1.X1_2
import b1.n0_2
import banner.NoticeAction
import com.google.android.gms.internal.cast.A_2
import com.google.android.gms.internal.cast.Q5_2
import com.google.android.gms.internal.cast.y7_2
import components.Insets
import components.Widgets
import display.ContentMode
import editor.EditorContent
import editor.FormModel
import app.dialog.Q0_2
import app.dialog.Z2_2
import app.dialog.j2_2
import app.dialog.w2_2
import kotlinx.coroutines.CoroutineScope
import n0.l0_2
import theme.ThemeColors
import theme.ThemeTypography
import w1.O_2
import window.MessageEvents
import window.WindowInfo

// Variant 0 renders the edit-profile scaffold content; any other variant renders the content-mode screen.
class ProfileScreen : (Any?, Any?, Any?) -> Any? {
    /**
     * Selects the branch taken in invoke. Only the constructor taking ProfileState stores 0, and
     * only the one taking ContentMode stores 1. invoke treats any value other than 0 exactly like
     * 1.
     */
    val variant: Int
    /**
     * Passed to composer.f before each cached modifier, padding or spacing value is reused. A true
     * result makes that value be rebuilt from this WindowInfo through Q5_2.W or a0.j_2.y.
     */
    val windowInfo: WindowInfo
    /**
     * Passed with snackbarHostState to Widgets.MessageHost. This is the first thing emitted in
     * both branches once the composer.S check passes.
     */
    val messageEvents: MessageEvents
    val snackbarHostState: j2_2
    /**
     * Holds a ProfileState when variant is 0 and an A0.w_2 otherwise. invoke casts it by variant,
     * so an instance whose slot does not match the branch throws ClassCastException.
     */
    val stateOrModifier: Any?
    val callbackOrMode: Any?
    val onBack: () -> Unit
    /**
     * Holds the onResult function for variant 0, which is forwarded to ProfileContent. For variant
     * 1 it holds the title String, which is drawn in the header and also forwarded to
     * EditorContent.
     */
    val handlerOrTitle: Any?
    val showNotice: Boolean
    /**
     * In variant 0 this becomes, together with dialogState, the DiscardDialog cancel action. In
     * variant 1 it is forwarded unchanged to EditorContent.
     */
    val onDismiss: () -> Unit
    /**
     * Holds the field Map for variant 0, which is captured by SaveAction and passed to
     * ProfileContent. For variant 1 it holds the picker state cast in the else branch.
     */
    val fieldsOrState: Any?
    val formOrKeyboard: Any?
    val scrollState: J.w_2
    /**
     * Variant 0 wraps this through C.p_2 with a different first argument for each notice layout.
     * Variant 1 forwards it to EditorContent unchanged.
     */
    val onNoticeClick: () -> Unit
    /**
     * In variant 0 it feeds both NoticeAction instances and BackAction, so a new instance rebuilds
     * all three cached actions. In variant 1 it is forwarded to EditorContent.
     */
    val onNavigate: Function1<*, *>
    /**
     * In variant 0 this decides whether the save ActionButton is emitted. It is also captured by
     * BackAction, which is rebuilt when composer.g reports a change to it.
     */
    val showActionButton: Boolean
    /**
     * Holds the CoroutineScope for variant 0, passed to ProfileContent, and the action lambda for
     * variant 1, passed to EditorContent.
     */
    val scopeOrAction: Any?
    val dialogState: l0_2<Any?>
    /**
     * Forwarded unchanged to ProfileContent or EditorContent. invoke never reads or writes its
     * value.
     */
    val imageState: l0_2<Any?>
    /**
     * Declared Any? because the two constructors store different things. The variant 1 constructor
     * stores a Context, which invoke casts back. Variant 0 passes whatever it received to
     * ProfileContent without a cast.
     */
    val context: Any?
    val usernameState: l0_2<Any?>
    val emailState: l0_2<Any?>
    val mobileState: l0_2<Any?>
    /**
     * Like usernameState, emailState and mobileState, this is only forwarded to the content
     * builders and never read here.
     */
    val errorState: l0_2<Any?>

    /**
     * Creates the variant 1 content-mode screen. modifier, mode, title, pickerState, form and
     * action land in the shared slots that invoke's else branch casts back.
     */
    constructor(
        windowInfo: WindowInfo,
        messageEvents: MessageEvents,
        snackbarHostState: j2_2,
        modifier: A0.w_2,
        mode: ContentMode,
        onBack: () -> Unit,
        title: String,
        showNotice: Boolean,
        onDismiss: () -> Unit,
        pickerState: l0.u_2,
        form: FormModel,
        scrollState: J.w_2,
        onNoticeClick: () -> Unit,
        onNavigate: Function1<*, *>,
        showActionButton: Boolean,
        action: () -> Unit,
        dialogState: l0_2<Any?>,
        imageState: l0_2<Any?>,
        context: Context,
        usernameState: l0_2<Any?>,
        emailState: l0_2<Any?>,
        mobileState: l0_2<Any?>,
        errorState: l0_2<Any?>
    ) {
        // Fixes the branch for this instance. Every cast in invoke's else branch depends on the
        // slots below being filled by this constructor.
        this.variant = 1
        this.windowInfo = windowInfo
        this.messageEvents = messageEvents
        this.snackbarHostState = snackbarHostState
        this.stateOrModifier = modifier
        this.callbackOrMode = mode
        this.onBack = onBack
        this.handlerOrTitle = title
        this.showNotice = showNotice
        this.onDismiss = onDismiss
        this.fieldsOrState = pickerState
        this.formOrKeyboard = form
        this.scrollState = scrollState
        this.onNoticeClick = onNoticeClick
        this.onNavigate = onNavigate
        this.showActionButton = showActionButton
        this.scopeOrAction = action
        this.dialogState = dialogState
        this.imageState = imageState
        this.context = context
        this.usernameState = usernameState
        this.emailState = emailState
        this.mobileState = mobileState
        this.errorState = errorState
    }

    /**
     * Dispatches on variant. arg1 must be an s0_2 padding value, arg2 an n0.u_2 composer and arg3
     * an Int flag word, or the casts throw. Both branches return Unit whether or not the body
     * runs.
     */
    override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        when (variant) {
            0 -> {
                // Casts the shared slots back to their variant 0 types. These casts only succeed
                // for an instance made by the constructor that stores 0 in variant.
                val state = stateOrModifier as ProfileState
                val onSave = callbackOrMode as Function1<*, *>
                val fields = fieldsOrState as Map<*, *>
                val onResult = handlerOrTitle as Function1<*, *>
                val keyboard = formOrKeyboard as X1_2
                val scope = scopeOrAction as CoroutineScope
                val padding = arg1 as s0_2
                val composer = arg2 as n0.u_2
                var flags = arg3 as Int
                // When the bits under mask 6 are clear, they are filled from composer.f(padding):
                // 4 if it returns true, 2 otherwise. For example, flags 0 with f true becomes 4,
                // and with f false becomes 2. Flags that already carry 2 or 4 are kept.
                if ((flags and 6) == 0) {
                    flags = flags or if (composer.f(padding)) 4 else 2
                }
                // composer.S gets the lowest flag bit and whether flags masked with 0x13 differ
                // from 18. For flags 18 the call is (0, false), and for flags 20 it is (0, true),
                // since 20 and 0x13 gives 16. When S returns false, only composer.V runs.
                if (composer.S(flags and 1, (flags and 0x13) != 18)) {
                    // Each cached value below follows the same steps. composer.P yields the stored
                    // value, which is rebuilt when composer.f(windowInfo) is true or the value is
                    // the n0.p_2.b marker. The form and footer values are then stored with
                    // composer.m0.
                    val formWindowChanged = composer.f(windowInfo)
                    var formModifier = composer.P()
                    if (formWindowChanged || formModifier === n0.p_2.b) {
                        val base = A0.w_2.N
                        // Q5_2.W picks, from windowInfo, between c_2.q capped at 420f and c_2.d
                        // with 1.0f passed through a_2.o with 24f. y7_2.H wraps the choice so it
                        // is read later as an l0_2.
                        formModifier = y7_2.H(
                            Q5_2.W(
                                windowInfo,
                                androidx.compose.foundation.layout.c_2.q(base, x1.h_2.d, 420f),
                                androidx.compose.foundation.layout.a_2.o(
                                    androidx.compose.foundation.layout.c_2.d(base, 1.0f), 24f, 0.0f, 2
                                )
                            )
                        )
                        composer.m0(formModifier)
                    }
                    // The unchecked cast assumes the slot holds an l0_2. Its value later reaches
                    // ProfileContent as the form modifier state.
                    val formModifierState = formModifier as l0_2<*>
                    val headerWindowChanged = composer.f(windowInfo)
                    var headerModifier = composer.P()
                    if (headerWindowChanged || headerModifier === n0.p_2.b) {
                        val base = A0.w_2.N
                        // a0.j_2.y combines 1.0f, windowInfo and a c_2.q cap of 560f. The value of
                        // the resulting l0_2 becomes the modifier of the box holding the title,
                        // back button and save button.
                        headerModifier = a0.j_2.y(
                            base, 1.0f, windowInfo,
                            androidx.compose.foundation.layout.c_2.q(base, x1.h_2.d, 560f), composer
                        )
                    }
                    val headerModifierState = headerModifier as l0_2<*>
                    val footerWindowChanged = composer.f(windowInfo)
                    var footerModifier = composer.P()
                    if (footerWindowChanged || footerModifier === n0.p_2.b) {
                        val base = A0.w_2.N
                        // Q5_2.W picks between the 560f-capped modifier and the 1.0f modifier with
                        // 24f through a_2.o. Each is first given a fourth a_2.q value of 86f or
                        // 60f respectively. The result reaches ProfileContent as its last
                        // argument.
                        footerModifier = y7_2.H(
                            Q5_2.W(
                                windowInfo,
                                androidx.compose.foundation.layout.a_2.q(
                                    androidx.compose.foundation.layout.c_2.q(base, x1.h_2.d, 560f),
                                    0.0f, 0.0f, 0.0f, 86f, 7
                                ),
                                androidx.compose.foundation.layout.a_2.o(
                                    androidx.compose.foundation.layout.a_2.q(
                                        androidx.compose.foundation.layout.c_2.d(base, 1.0f),
                                        0.0f, 0.0f, 0.0f, 60f, 7
                                    ),
                                    24f, 0.0f, 2
                                )
                            )
                        )
                        composer.m0(footerModifier)
                    }
                    val footerModifierState = footerModifier as l0_2<*>
                    // Emitted before the dialog, the notices and the main column, so it is present
                    // whatever state the dialog flag or the notice is in.
                    Widgets.MessageHost(messageEvents, snackbarHostState, composer, 48)
                    val dialog = dialogState
                    // The discard dialog appears only when dialogState holds true and
                    // state.form.isDirty() returns true. dialogState.value must be a Boolean or
                    // the cast throws.
                    if (dialog.value as Boolean && state.form.isDirty()) {
                        composer.b0(969133084)
                        val confirmChanged = composer.f(dialog) or composer.f(onBack)
                        var confirm = composer.P()
                        if (confirmChanged || confirm === n0.p_2.b) {
                            // DialogAction pairs onBack with the dialog flag. It is rebuilt only
                            // when either one changes, so the same lambda instance is reused on
                            // later passes.
                            confirm = DialogAction(onBack, dialog, 2)
                            composer.m0(confirm)
                        }
                        val onConfirm = confirm as () -> Unit
                        val dismiss = onDismiss
                        val cancelChanged = composer.f(dismiss) or composer.f(dialog)
                        var cancel = composer.P()
                        if (cancelChanged || cancel === n0.p_2.b) {
                            // The cancel action pairs onDismiss with the same flag, while
                            // StateAction below wraps only the flag. The three become
                            // DiscardDialog's first, second and third callbacks in that order.
                            cancel = DialogAction(dismiss, dialog, 3)
                            composer.m0(cancel)
                        }
                        val onCancel = cancel as () -> Unit
                        val closeChanged = composer.f(dialog)
                        var close = composer.P()
                        if (closeChanged || close === n0.p_2.b) {
                            close = StateAction(dialog, 10)
                            composer.m0(close)
                        }
                        ProfileDialogs.DiscardDialog(onConfirm, onCancel, close as () -> Unit, composer, 0)
                        composer.q(false)
                    } else {
                        composer.b0(969605059)
                        composer.q(false)
                        // Resetting to false means a request to show the dialog on a clean form is
                        // dropped. The dialog therefore cannot pop up later just because an edit
                        // made the form dirty.
                        dialog.value = false
                    }
                    val showBanner = showNotice
                    val navigate = onNavigate
                    // The notice is only considered when showNotice is true. The group opened by
                    // composer.b0 in either case is followed by the single composer.q(false) after
                    // this if/else.
                    if (showBanner) {
                        composer.b0(969706429)
                        // Configuration.orientation equals 1 for portrait. Any other value,
                        // landscape or undefined, takes the landscape path unless
                        // windowInfo.isExpanded() is true.
                        val orientation = (composer.j(n0_2.a) as Configuration).orientation
                        val noticeClick = onNoticeClick
                        // For example, orientation 2 with isExpanded false shows LandscapeNotice.
                        // Portrait, or an expanded window in any orientation, shows
                        // PortraitNotice.
                        if (orientation != 1 && !windowInfo.isExpanded()) {
                            composer.b0(970041508)
                            val clickChanged = composer.f(noticeClick)
                            var click = composer.P()
                            if (clickChanged || click === n0.p_2.b) {
                                click = C.p_2(17, noticeClick)
                                composer.m0(click)
                            }
                            val onClick = click as () -> Unit
                            val navigateChanged = composer.f(navigate)
                            var result = composer.P()
                            if (navigateChanged || result === n0.p_2.b) {
                                // NoticeAction receives onNavigate with a different first argument
                                // in each layout, 4 here and 3 in the portrait path. Each action
                                // is rebuilt only when onNavigate changes.
                                result = NoticeAction(4, navigate)
                                composer.m0(result)
                            }
                            ProfileDialogs.LandscapeNotice(onClick, result as () -> Unit, composer, 0)
                            composer.q(false)
                        } else {
                            composer.b0(969858701)
                            val clickChanged = composer.f(noticeClick)
                            var click = composer.P()
                            if (clickChanged || click === n0.p_2.b) {
                                click = C.p_2(16, noticeClick)
                                composer.m0(click)
                            }
                            val onClick = click as () -> Unit
                            val navigateChanged = composer.f(navigate)
                            var result = composer.P()
                            if (navigateChanged || result === n0.p_2.b) {
                                result = NoticeAction(3, navigate)
                                composer.m0(result)
                            }
                            ProfileDialogs.PortraitNotice(onClick, result as () -> Unit, composer, 0)
                            composer.q(false)
                        }
                    } else {
                        composer.b0(951852351)
                    }
                    composer.q(false)
                    // The main column starts from c_2.d with 1.0f and applies the scaffold padding
                    // through a_2.l. It then applies Insets.barsPadding and finally
                    // Insets.imePadding.
                    val base = A0.w_2.N
                    val columnModifier = Insets.imePadding(
                        Insets.barsPadding(
                            androidx.compose.foundation.layout.a_2.l(
                                androidx.compose.foundation.layout.c_2.d(base, 1.0f), padding
                            )
                        )
                    )
                    val center = A0.d_2.o
                    // Each layout node below repeats one sequence. It computes a policy, a key
                    // hashed from composer.T, the locals from composer.l() and the modifier
                    // materialized by N7.g_2.A0. It opens with f0, creates through k(nodeFactory)
                    // when composer.S is true or calls p0 otherwise, then sets the policy, the
                    // locals, the key and the modifier.
                    val columnPolicy = H.r_2.a(H.b_2.c, center, composer, 48)
                    val columnKey = java.lang.Long.hashCode(composer.T)
                    val columnLocals = composer.l()
                    val columnMaterialized = N7.g_2.A0(columnModifier, composer)
                    val nodeFactory = a1.i_2.b_4
                    composer.f0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.p0()
                    }
                    val setPolicy = a1.i_2.f
                    com.google.android.gms.internal.cast.x_2.I(columnPolicy, composer, setPolicy)
                    val setLocals = a1.i_2.e_4
                    com.google.android.gms.internal.cast.x_2.I(columnLocals, composer, setLocals)
                    val setKey = a1.i_2.g
                    // The key is written only when composer.S is true or the value from composer.P
                    // differs from columnKey, so unchanged passes skip that write.
                    if (composer.S || composer.P() != columnKey) {
                        o.c_2.q(columnKey, composer, columnKey, setKey)
                    }
                    val setModifier = a1.i_2.d_4
                    com.google.android.gms.internal.cast.x_2.I(columnMaterialized, composer, setModifier)
                    val columnScope = H.v_2.a
                    // headerModifierState.value must be an A0.w_2. This window-dependent value
                    // sizes the box that holds the title and the row below it.
                    val boxModifier = headerModifierState.value as A0.w_2
                    val boxPolicy = H.k_2.d(A0.d_2.e, false)
                    val boxKey = java.lang.Long.hashCode(composer.T)
                    val boxLocals = composer.l()
                    val boxMaterialized = N7.g_2.A0(boxModifier, composer)
                    composer.f0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.p0()
                    }
                    com.google.android.gms.internal.cast.x_2.I(boxPolicy, composer, setPolicy)
                    com.google.android.gms.internal.cast.x_2.I(boxLocals, composer, setLocals)
                    if (composer.S || composer.P() != boxKey) {
                        o.c_2.q(boxKey, composer, boxKey, setKey)
                    }
                    com.google.android.gms.internal.cast.x_2.I(boxMaterialized, composer, setModifier)
                    val boxScope = androidx.compose.foundation.layout.b_2.a
                    val titleModifier = androidx.compose.foundation.layout.c_2.d(
                        androidx.compose.ui.platform.a_2.a(base, "txt_edit_profile_title"), 1.0f
                    )
                    // The title text comes from A_2.F with a fixed resource id. It is drawn with
                    // the theme's text color, alignment w1.y_2.e and title typography.
                    val title = A_2.F(2131887005, composer)
                    val theme = j0.l0_2.a
                    val titleColor = ThemeColors.colors(theme, composer).text
                    val titleAlign = w1.y_2.e
                    val titleStyle = ThemeTypography.typography(theme, composer).title
                    Z2_2.b(
                        title, titleModifier, titleColor, 0L, null, 0L, w1.y_2(titleAlign), 0L, 0, false, 0, 0, null,
                        titleStyle, composer, 48, 0, 130040
                    )
                    val rowModifier = androidx.compose.foundation.layout.c_2.d(base, 1.0f)
                    // The row places the back button and, optionally, the save button. Both are
                    // emitted inside the header box, after the title.
                    val rowPolicy = x0_2.a(H.b_2.e, A0.d_2.k, composer, 54)
                    val rowKey = java.lang.Long.hashCode(composer.T)
                    val rowLocals = composer.l()
                    val rowMaterialized = N7.g_2.A0(rowModifier, composer)
                    composer.f0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.p0()
                    }
                    com.google.android.gms.internal.cast.x_2.I(rowPolicy, composer, setPolicy)
                    com.google.android.gms.internal.cast.x_2.I(rowLocals, composer, setLocals)
                    if (composer.S || composer.P() != rowKey) {
                        o.c_2.q(rowKey, composer, rowKey, setKey)
                    }
                    com.google.android.gms.internal.cast.x_2.I(rowMaterialized, composer, setModifier)
                    val rowScope = B0_2.a
                    val backModifier = androidx.compose.foundation.layout.a_2.q(base, 0.0f, 0.0f, 16f, 0.0f, 11)
                    val navigateChanged = composer.f(navigate)
                    val showAction = showActionButton
                    // BackAction captures onNavigate and showActionButton. composer.f checks the
                    // function and composer.g checks the Boolean, so a change in either rebuilds
                    // the action.
                    val backChanged = navigateChanged or composer.g(showAction)
                    var back = composer.P()
                    if (backChanged || back === n0.p_2.b) {
                        back = BackAction(0, navigate, showAction)
                        composer.m0(back)
                    }
                    Widgets.BackButton(backModifier, 0L, back as () -> Unit, composer, 6, 2)
                    // The save button exists only when showActionButton is true. Its modifier is
                    // c_2.f with 48f, then a_2.q with 24f as the third value and mask 11.
                    if (showAction) {
                        composer.b0(-119123209)
                        val actionModifier = androidx.compose.foundation.layout.a_2.q(
                            androidx.compose.foundation.layout.c_2.f(base, 48f), 0.0f, 0.0f, 24f, 0.0f, 11
                        )
                        val actionLabel = A_2.F(2131887004, composer)
                        val filledIcons = c0.c_2.a_2.a
                        val actionIcon = f0.i_2.a()
                        val actionColor = ThemeColors.colors(theme, composer).scheme.primary
                        val actionStyle = ThemeTypography.typography(theme, composer).button
                        // SaveAction captures onSave and fields. It is rebuilt when composer.f
                        // reports a new onSave or composer.h reports a new field map.
                        val saveChanged = composer.f(onSave) or composer.h(fields)
                        var save = composer.P()
                        if (saveChanged || save === n0.p_2.b) {
                            save = SaveAction(onSave, fields, 1)
                            composer.m0(save)
                        }
                        Widgets.ActionButton(
                            actionLabel, actionIcon, actionColor, actionModifier, actionStyle, save as () -> Unit,
                            composer, 3072, 0
                        )
                    } else {
                        composer.b0(-138774977)
                    }
                    // This q(false) closes the action-button group. The two q(true) calls that
                    // follow pair with the row's and the box's f0 in reverse order, while the
                    // column's is paired after w2_2.a.
                    composer.q(false)
                    composer.q(true)
                    composer.q(true)
                    val background = ThemeColors.colors(theme, composer).scheme.background
                    // w2_2.a hosts ProfileContent, built through v0.j_2.e with a fixed key, over
                    // the theme background. ProfileContent's argument order must match its
                    // constructor, and it includes the form and footer modifier states.
                    w2_2.a(
                        base, N7.g_2.i0(theme, composer).e, background, 0L, 0.0f, 0.0f, null,
                        v0.j_2.e(
                            286941332,
                            ProfileContent(
                                imageState, formModifierState, state, fields, onResult, usernameState, emailState,
                                mobileState, keyboard, scope, errorState, scrollState, onSave, context, dialog,
                                footerModifierState
                            ),
                            composer
                        ),
                        composer, 12582918, 120
                    )
                    composer.q(true)
                } else {
                    // composer.V replaces the whole body when composer.S returned false. The
                    // branch still returns Unit.
                    composer.V()
                }
                return Unit
            }
            else -> {
                // Casts for variant 1. These succeed only for an instance from the constructor
                // that stores 1, and context must hold a Context.
                val modifier = stateOrModifier as A0.w_2
                val mode = callbackOrMode as ContentMode
                val title = handlerOrTitle as String
                val pickerState = fieldsOrState as l0.t_2
                val form = formOrKeyboard as FormModel
                val action = scopeOrAction as () -> Unit
                val androidContext = context as Context
                val padding = arg1 as s0_2
                val composer = arg2 as n0.u_2
                var flags = arg3 as Int
                if ((flags and 6) == 0) {
                    flags = flags or if (composer.f(padding)) 4 else 2
                }
                if (composer.S(flags and 1, (flags and 0x13) != 18)) {
                    // Three cached values depend on windowInfo here: the column modifier, the
                    // content padding and the spacing. Each is rebuilt when composer.f(windowInfo)
                    // is true or the slot holds n0.p_2.b.
                    val columnWindowChanged = composer.f(windowInfo)
                    var columnModifier = composer.P()
                    if (columnWindowChanged || columnModifier === n0.p_2.b) {
                        val base = A0.w_2.N
                        columnModifier = a0.j_2.y(
                            base, 1.0f, windowInfo,
                            androidx.compose.foundation.layout.c_2.q(base, x1.h_2.d, 560f), composer
                        )
                    }
                    val columnModifierState = columnModifier as l0_2<*>
                    val paddingWindowChanged = composer.f(windowInfo)
                    var contentPadding = composer.P()
                    if (paddingWindowChanged || contentPadding === n0.p_2.b) {
                        // Q5_2.W chooses between a_2.c(24f, 80f, 5) and t0_2(24f, 24f, 24f, 80f).
                        // The choice reaches EditorContent as contentPaddingState.
                        val horizontal = 24f
                        val bottom = 80f
                        contentPadding = y7_2.H(
                            Q5_2.W(
                                windowInfo,
                                androidx.compose.foundation.layout.a_2.c(horizontal, bottom, 5),
                                t0_2(horizontal, horizontal, horizontal, bottom)
                            )
                        )
                        composer.m0(contentPadding)
                    }
                    val contentPaddingState = contentPadding as l0_2<*>
                    val spacingWindowChanged = composer.f(windowInfo)
                    var spacing = composer.P()
                    if (spacingWindowChanged || spacing === n0.p_2.b) {
                        // Spacing is chosen between x1.h_2(0f) and x1.h_2(24f) according to
                        // windowInfo. It reaches EditorContent as spacingState.
                        spacing = y7_2.H(Q5_2.W(windowInfo, x1.h_2(0f), x1.h_2(24f)))
                        composer.m0(spacing)
                    }
                    val spacingState = spacing as l0_2<*>
                    Widgets.MessageHost(messageEvents, snackbarHostState, composer, 48)
                    val base = A0.w_2.N
                    val fill = androidx.compose.foundation.layout.c_2.c
                    // The box starts from c_2.c, applies the scaffold padding and
                    // Insets.imePadding, and only then appends the caller's modifier with h. The
                    // caller's modifier therefore comes after these.
                    val boxModifier = Insets.imePadding(androidx.compose.foundation.layout.a_2.l(fill, padding)).h(modifier)
                    val boxPolicy = H.k_2.d(A0.d_2.c, false)
                    val boxKey = java.lang.Long.hashCode(composer.T)
                    val boxLocals = composer.l()
                    val boxMaterialized = N7.g_2.A0(boxModifier, composer)
                    val nodeFactory = a1.i_2.b_4
                    composer.f0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.p0()
                    }
                    val setPolicy = a1.i_2.f
                    com.google.android.gms.internal.cast.x_2.I(boxPolicy, composer, setPolicy)
                    val setLocals = a1.i_2.e_4
                    com.google.android.gms.internal.cast.x_2.I(boxLocals, composer, setLocals)
                    val setKey = a1.i_2.g
                    if (composer.S || composer.P() != boxKey) {
                        o.c_2.q(boxKey, composer, boxKey, setKey)
                    }
                    val setModifier = a1.i_2.d_4
                    com.google.android.gms.internal.cast.x_2.I(boxMaterialized, composer, setModifier)
                    val boxScope = androidx.compose.foundation.layout.b_2.a
                    val columnValue = columnModifierState.value as A0.w_2
                    // The column inside the box takes its modifier from columnModifierState and
                    // uses A0.d_2.n with H.b_2.c for its policy.
                    val columnPolicy = H.r_2.a(H.b_2.c, A0.d_2.n, composer, 0)
                    val columnKey = java.lang.Long.hashCode(composer.T)
                    val columnLocals = composer.l()
                    val columnMaterialized = N7.g_2.A0(columnValue, composer)
                    composer.f0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.p0()
                    }
                    com.google.android.gms.internal.cast.x_2.I(columnPolicy, composer, setPolicy)
                    com.google.android.gms.internal.cast.x_2.I(columnLocals, composer, setLocals)
                    if (composer.S || composer.P() != columnKey) {
                        o.c_2.q(columnKey, composer, columnKey, setKey)
                    }
                    com.google.android.gms.internal.cast.x_2.I(columnMaterialized, composer, setModifier)
                    val columnScope = H.v_2.a
                    val fullContent = ContentMode.FULL_CONTENT
                    // The header holding the back button and the title is emitted only for
                    // ContentMode.FULL_CONTENT. Any other mode opens and immediately closes an
                    // empty group instead.
                    if (mode == fullContent) {
                        composer.b0(2081674291)
                        val headerModifier = androidx.compose.foundation.layout.c_2.d(base, 1.0f)
                        val center = A0.d_2.o
                        val headerPolicy = H.r_2.a(H.b_2.d, center, composer, 54)
                        val headerKey = java.lang.Long.hashCode(composer.T)
                        val headerLocals = composer.l()
                        val headerMaterialized = N7.g_2.A0(headerModifier, composer)
                        composer.f0()
                        if (composer.S) {
                            composer.k(nodeFactory)
                        } else {
                            composer.p0()
                        }
                        com.google.android.gms.internal.cast.x_2.I(headerPolicy, composer, setPolicy)
                        com.google.android.gms.internal.cast.x_2.I(headerLocals, composer, setLocals)
                        if (composer.S || composer.P() != headerKey) {
                            o.c_2.q(headerKey, composer, headerKey, setKey)
                        }
                        com.google.android.gms.internal.cast.x_2.I(headerMaterialized, composer, setModifier)
                        val titleBoxModifier = androidx.compose.foundation.layout.c_2.d(base, 1.0f)
                        val titleBoxPolicy = H.k_2.d(A0.d_2.e, false)
                        val titleBoxKey = java.lang.Long.hashCode(composer.T)
                        val titleBoxLocals = composer.l()
                        val titleBoxMaterialized = N7.g_2.A0(titleBoxModifier, composer)
                        composer.f0()
                        if (composer.S) {
                            composer.k(nodeFactory)
                        } else {
                            composer.p0()
                        }
                        com.google.android.gms.internal.cast.x_2.I(titleBoxPolicy, composer, setPolicy)
                        com.google.android.gms.internal.cast.x_2.I(titleBoxLocals, composer, setLocals)
                        if (composer.S || composer.P() != titleBoxKey) {
                            o.c_2.q(titleBoxKey, composer, titleBoxKey, setKey)
                        }
                        com.google.android.gms.internal.cast.x_2.I(titleBoxMaterialized, composer, setModifier)
                        val backChanged = composer.f(onBack)
                        var back = composer.P()
                        if (backChanged || back === n0.p_2.b) {
                            // Q0_2 wraps onBack with a fixed first argument. It is reused until
                            // composer.f reports a new onBack.
                            back = Q0_2(8, onBack)
                            composer.m0(back)
                        }
                        Widgets.BackButton(null, 0L, back as () -> Unit, composer, 0, 3)
                        val titleWidth = androidx.compose.foundation.layout.c_2.d(base, 1.0f)
                        val titleModifier = androidx.compose.foundation.layout.a_2.o(titleWidth, 48f, 0.0f, 2)
                        val theme = j0.l0_2.a
                        val titleColor = ThemeColors.colors(theme, composer).text
                        val titleAlign = w1.y_2.e
                        val titleStyle = ThemeTypography.typography(theme, composer).title
                        val overflow = O_2.c
                        // Draws the constructor's title with overflow O_2.c, the value 1 in the
                        // eleventh argument, and a titleModifier padded by 48f through a_2.o.
                        Z2_2.b(
                            title, titleModifier, titleColor, 0L, null, 0L, w1.y_2(titleAlign), 0L, overflow, false,
                            1, 0, null, titleStyle, composer, 48, 24960, 109560
                        )
                        a0.j_2.B(composer, true, true, false)
                    } else {
                        composer.b0(2068651780)
                        composer.q(false)
                    }
                    // For example, FULL_CONTENT gives topPadding 6f as the second a_2.q value, and
                    // any other mode gives 0f.
                    val topPadding: Float
                    if (mode == fullContent) {
                        topPadding = 6f
                    } else {
                        topPadding = 0f
                    }
                    // EditorContent receives most captured fields plus the spacing and
                    // content-padding states. The argument order must match its constructor.
                    w2_2.a(
                        androidx.compose.foundation.layout.a_2.q(base, 0.0f, topPadding, 0.0f, 0.0f, 13), null,
                        ThemeColors.colors(j0.l0_2.a, composer).scheme.background, 0L, 0.0f, 0.0f, null,
                        v0.j_2.e(
                            -2076581415,
                            EditorContent(
                                showNotice, onDismiss, pickerState, form, scrollState, title, onNoticeClick,
                                onNavigate, showActionButton, action, spacingState, dialogState, imageState,
                                androidContext, usernameState, emailState, mobileState, contentPaddingState,
                                errorState
                            ),
                            composer
                        ),
                        composer, 12582912, 122
                    )
                    // These two q(true) calls pair with the inner column's f0 and then the outer
                    // box's f0, in that order.
                    composer.q(true)
                    composer.q(true)
                } else {
                    composer.V()
                }
                return Unit
            }
        }
    }

    /**
     * Creates the variant 0 edit-profile screen. onSave, fields, onResult, keyboard and scope go
     * into the shared slots read by invoke's 0 branch.
     */
    constructor(
        windowInfo: WindowInfo,
        messageEvents: MessageEvents,
        snackbarHostState: j2_2,
        state: ProfileState,
        dialogState: l0_2<Any?>,
        onBack: () -> Unit,
        onDismiss: () -> Unit,
        showNotice: Boolean,
        onNoticeClick: () -> Unit,
        onNavigate: Function1<*, *>,
        showActionButton: Boolean,
        onSave: Function1<*, *>,
        fields: Map<*, *>,
        imageState: l0_2<Any?>,
        onResult: Function1<*, *>,
        usernameState: l0_2<Any?>,
        emailState: l0_2<Any?>,
        mobileState: l0_2<Any?>,
        keyboard: X1_2,
        scope: CoroutineScope,
        errorState: l0_2<Any?>,
        scrollState: J.w_2,
        context: Any?
    ) {
        // Fixes the branch for this instance. Every cast in invoke's 0 branch depends on the slots
        // below being filled by this constructor.
        this.variant = 0
        this.windowInfo = windowInfo
        this.messageEvents = messageEvents
        this.snackbarHostState = snackbarHostState
        this.stateOrModifier = state
        this.dialogState = dialogState
        this.onBack = onBack
        this.onDismiss = onDismiss
        this.showNotice = showNotice
        this.onNoticeClick = onNoticeClick
        this.onNavigate = onNavigate
        this.showActionButton = showActionButton
        this.callbackOrMode = onSave
        this.fieldsOrState = fields
        this.imageState = imageState
        this.handlerOrTitle = onResult
        this.usernameState = usernameState
        this.emailState = emailState
        this.mobileState = mobileState
        this.formOrKeyboard = keyboard
        this.scopeOrAction = scope
        this.errorState = errorState
        this.scrollState = scrollState
        this.context = context
    }
}
