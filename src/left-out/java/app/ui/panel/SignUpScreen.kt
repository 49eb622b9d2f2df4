package app.ui.panel

import A0.w_2
import B.T0_2
import D.U0_2
import H.O0_2
import H.r_2
import H.v_2
import H0.u0_2
import app.form.FormKt
import b1.X1_2
import com.google.android.gms.internal.cast.A_2
import com.google.android.gms.internal.cast.x_2
import com.google.android.gms.internal.cast.y7_2
import components.Buttons
import components.ModifierExtensions
import app.dialog.A1_2
import app.dialog.Y1_2
import app.dialog.Z2_2
import kotlinx.coroutines.CoroutineScope
import n0.l0_2
import n0.u_2
import p1.I_2
import signin.SignInOptionCallback
import signup.SignUpState
import theme.ThemeColors
import theme.ThemeTypography

/**
 * Composable content of the sign-up screen: a root column that holds either a loading indicator or
 * the whole form. Every handler built here captures the exact state instances passed in.
 */
class SignUpScreen(

    val state: SignUpState,
    val contentPadding: T0_2,
    val links: l0_2<Any?>,
    val optionalLinks: Map<*, *>,
    val modifierState: Map<*, *>,
    val onSubmit: (Any?, Any?) -> Any?,
    val fieldsState: X1_2,
    val nameState: l0_2<Any?>,
    val emailState: l0_2<Any?>,
    val coroutineScope: CoroutineScope,
    val passwordState: l0_2<Any?>,
    val focusManager: Y1_2,
    val checkboxState: l0_2<Any?>,
    val optionalState: l0_2<Any?>,
    val onOptionalToggle: (Any?, Any?) -> Any?,
    val onNavigate: (Any?) -> Any?,
    val createAccountModifier: l0_2<Any?>

) : (u_2, Int) -> Unit {
    override fun invoke(
        composer: u_2,
        changed: Int
    ) {
        // The body runs only when composer.S returns true. It receives the low bit of changed and
        // whether the two low bits differ from 2, so changed = 2 passes false. Otherwise
        // composer.V() is the only call.
        if (composer.S(changed and 1, (changed and 3) != 2)) {
            val companion = w_2.N
            val rootModifier = androidx.compose.foundation.layout.c_2.c(companion, 1.0f)
            val materialTheme = j0.l0_2.a
            val backgroundModifier = androidx.compose.foundation.a_2.b(
                rootModifier,
                ThemeColors.colors(materialTheme, composer).scheme.background,
                u0_2.a
            )
            val centerHorizontally = A0.d_2.o
            val top = H.b_2.c

            // Root column
            val rootPolicy = r_2.a(top, centerHorizontally, composer, 48)
            // Every node below follows the same order: f0(), then k(nodeFactory) when composer.S
            // is true or p0() otherwise, then measure policy, locals, key hash and modifier. Keep
            // this order when adding a node.
            val rootKey = composer.T.hashCode()
            val rootLocals = composer.l()
            val rootNodeModifier = N7.g_2.A0(backgroundModifier, composer)
            val nodeFactory = a1.i_2.b_4
            composer.f0()
            if (composer.S) {
                composer.k(nodeFactory)
            } else {
                composer.p0()
            }
            val setMeasurePolicy = a1.i_2.f
            x_2.I(rootPolicy, composer, setMeasurePolicy)
            val setLocals = a1.i_2.e_4
            x_2.I(rootLocals, composer, setLocals)
            val setCompositeKeyHash = a1.i_2.g
            // The key hash is written only when composer.S is true or composer.P() differs from
            // rootKey, so an unchanged key is not written again.
            if (composer.S || composer.P() != rootKey) {
                o.c_2.q(rootKey, composer, rootKey, setCompositeKeyHash)
            }
            val setModifier = a1.i_2.d_4
            x_2.I(rootNodeModifier, composer, setModifier)
            val columnScope = v_2.a
            // Read once, so the loading branch and both credentials checks below see the same
            // values on this pass.
            val isLoading = state.isLoading
            val credentials = state.credentials
            // Each branch opens one group with b0 and its own key. The matching q(false) must
            // close it before the branch ends, or the groups no longer nest.
            if (isLoading) {
                composer.b0(612375027)
                // Full-size box with a centered progress indicator
                val fillMaxSize = androidx.compose.foundation.layout.c_2.c
                val boxPolicy = H.k_2.d(A0.d_2.f, false)
                val boxKey = composer.T.hashCode()
                val boxLocals = composer.l()
                val boxModifier = N7.g_2.A0(fillMaxSize, composer)
                composer.f0()
                if (composer.S) {
                    composer.k(nodeFactory)
                } else {
                    composer.p0()
                }
                x_2.I(boxPolicy, composer, setMeasurePolicy)
                x_2.I(boxLocals, composer, setLocals)
                if (composer.S || composer.P() != boxKey) {
                    o.c_2.q(boxKey, composer, boxKey, setCompositeKeyHash)
                }
                x_2.I(boxModifier, composer, setModifier)
                A1_2.a(null, ThemeColors.colors(materialTheme, composer).scheme.primary, 0.0f, 0L, 0, 0.0f, composer, 0, 61)
                // q(true) ends the box node started with f0(), and q(false) ends the group opened
                // by b0(612375027).
                composer.q(true)
                composer.q(false)
            } else {
                composer.b0(613047727)
                // links.value must hold a w_2, or this cast throws ClassCastException.
                val contentModifier = ModifierExtensions.screenInsets(
                    u7.h_2.W(androidx.compose.foundation.layout.c_2.c(companion, 1.0f), contentPadding)
                ).h(links.value as w_2)

                // Scrollable content column
                val contentPolicy = r_2.a(H.b_2.g(24f), centerHorizontally, composer, 54)
                val contentKey = composer.T.hashCode()
                val contentLocals = composer.l()
                val contentNodeModifier = N7.g_2.A0(contentModifier, composer)
                composer.f0()
                if (composer.S) {
                    composer.k(nodeFactory)
                } else {
                    composer.p0()
                }
                x_2.I(contentPolicy, composer, setMeasurePolicy)
                x_2.I(contentLocals, composer, setLocals)
                if (composer.S || composer.P() != contentKey) {
                    o.c_2.q(contentKey, composer, contentKey, setCompositeKeyHash)
                }
                x_2.I(contentNodeModifier, composer, setModifier)

                // Header column
                val headerPolicy = r_2.a(top, A0.d_2.n, composer, 0)
                val headerKey = composer.T.hashCode()
                val headerLocals = composer.l()
                val headerNodeModifier = N7.g_2.A0(companion, composer)
                composer.f0()
                if (composer.S) {
                    composer.k(nodeFactory)
                } else {
                    composer.p0()
                }
                x_2.I(headerPolicy, composer, setMeasurePolicy)
                x_2.I(headerLocals, composer, setLocals)
                if (composer.S || composer.P() != headerKey) {
                    o.c_2.q(headerKey, composer, headerKey, setCompositeKeyHash)
                }
                x_2.I(headerNodeModifier, composer, setModifier)
                // When credentials are present, their details and a bold heading replace the title
                // and description. The sign-in options further down are hidden in the same case.
                if (credentials != null) {
                    composer.b0(-1873409084)
                    y7_2.j(credentials.details, composer, 0)
                    val headingModifier = androidx.compose.foundation.layout.a_2.q(
                        androidx.compose.foundation.layout.c_2.d(companion, 1.0f), 0.0f, 8f, 0.0f, 0.0f, 13
                    )
                    val heading = A_2.F(2131886127, composer)
                    val fontWeight = I_2.l
                    Z2_2.b(
                        heading, headingModifier, ThemeColors.colors(materialTheme, composer).text, 0L, fontWeight,
                        0L, null, 0L, 0, false, 0, 0, null, ThemeTypography.typography(materialTheme, composer).body,
                        composer, 1572912, 0, 131000
                    )
                    composer.q(false)
                } else {
                    composer.b0(-1872527599)
                    val titleModifier = androidx.compose.foundation.layout.c_2.d(
                        androidx.compose.ui.platform.a_2.a(companion, "txt_sign_up_title"), 1.0f
                    )
                    Z2_2.b(
                        A_2.F(2131886441, composer), titleModifier, ThemeColors.colors(materialTheme, composer).text,
                        0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                        ThemeTypography.typography(materialTheme, composer).title, composer, 48, 0, 131064
                    )
                    val descriptionModifier = androidx.compose.foundation.layout.a_2.q(
                        androidx.compose.foundation.layout.c_2.d(
                            androidx.compose.ui.platform.a_2.a(companion, "txt_sign_up_description"), 1.0f
                        ), 0.0f, 4f, 0.0f, 0.0f, 13
                    )
                    Z2_2.b(
                        A_2.F(2131886132, composer), descriptionModifier,
                        ThemeColors.colors(materialTheme, composer).text, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                        ThemeTypography.typography(materialTheme, composer).body, composer, 48, 0, 131064
                    )
                    composer.q(false)
                }
                // Ends the header column node.
                composer.q(true)

                // Required fields
                val fields = state.fields
                // `or` evaluates every call, so each check runs on every pass. Switching to `||`
                // would skip the later calls once one returns true.
                val fieldsChanged = composer.f(fieldsState) or composer.f(nameState) or
                    composer.f(emailState) or composer.h(coroutineScope) or composer.f(passwordState) or
                    composer.f(focusManager) or composer.f(checkboxState) or composer.h(optionalLinks)
                // The stored handler is reused until one of the inputs above changes or the stored
                // value is n0.p_2.b. Only then is a new FieldChangeHandler built and stored with
                // m0.
                var onFieldChange = composer.P()
                if (fieldsChanged || onFieldChange === n0.p_2.b) {
                    // The final 1 selects the required-field mode. Consent fields use 2 and the
                    // animated optional fields use 0, so these handlers are separate instances
                    // even with identical inputs.
                    onFieldChange = FieldChangeHandler(
                        fieldsState, nameState, coroutineScope, emailState, focusManager, optionalLinks,
                        passwordState, checkboxState, 1
                    )
                    composer.m0(onFieldChange)
                }
                FormKt.requiredFields(
                    fields, optionalLinks, modifierState, onSubmit,
                    onFieldChange as Function3<*, *, *, *>, composer, 0
                )

                // Optional fields behind a toggle
                if (!state.optionalFields.isEmpty()) {
                    composer.b0(440954933)
                    val toggleModifier = androidx.compose.ui.platform.a_2.a(companion, "txt_optional_field")
                    val expanded = optionalState.value as Boolean
                    val toggleChanged = composer.f(optionalState)
                    var onToggle = composer.P()
                    if (toggleChanged || onToggle === n0.p_2.b) {
                        onToggle = U0_2(optionalState, 29)
                        composer.m0(onToggle)
                    }
                    FormKt.optionalFieldsToggle(toggleModifier, expanded, onToggle as Function1<*, *>, composer, 6)
                    // Visibility follows optionalState.value as read on this pass. The content
                    // receives this screen's optionalLinks and modifierState as its links and
                    // optionalLinks.
                    androidx.compose.animation.b_2.b(
                        columnScope, optionalState.value as Boolean, null, null, null, null,
                        v0.j_2.e(
                            511437182,
                            AnimatedSignUpContent(
                                state, optionalLinks, modifierState, fieldsState, nameState, emailState,
                                coroutineScope, passwordState, focusManager, checkboxState, onSubmit
                            ),
                            composer
                        ),
                        composer, 1572870
                    )
                } else {
                    // Empty branches still open a group with the shared key 424885649, so the
                    // q(false) after the if/else always has a group to close.
                    composer.b0(424885649)
                }
                composer.q(false)

                // Consent fields with clickable links
                if (!state.consentFields.isEmpty()) {
                    composer.b0(443136682)
                    val consentFields = state.consentFields
                    val consentChanged = composer.f(fieldsState) or composer.f(nameState) or
                        composer.f(emailState) or composer.h(coroutineScope) or composer.f(passwordState) or
                        composer.f(focusManager) or composer.f(checkboxState) or composer.h(optionalLinks)
                    var onConsentChange = composer.P()
                    if (consentChanged || onConsentChange === n0.p_2.b) {
                        onConsentChange = FieldChangeHandler(
                            fieldsState, nameState, coroutineScope, emailState, focusManager, optionalLinks,
                            passwordState, checkboxState, 2
                        )
                        composer.m0(onConsentChange)
                    }
                    val linkHandlerChanged = composer.f(onOptionalToggle)
                    var onLinkClick = composer.P()
                    if (linkHandlerChanged || onLinkClick === n0.p_2.b) {
                        // Mode 0 forwards the clicked link's map and string to onOptionalToggle
                        // and returns Unit.
                        onLinkClick = SaverFunction(onOptionalToggle, 0, 0.toByte())
                        composer.m0(onLinkClick)
                    }
                    FormKt.fields(
                        consentFields, optionalLinks, modifierState, onConsentChange as Function3<*, *, *, *>,
                        onSubmit, onLinkClick as Function2<*, *, *>, composer, 0, 0
                    )
                } else {
                    composer.b0(424885649)
                }
                composer.q(false)

                // Create-account button, or a progress indicator while submitting
                if (state.isSubmitting) {
                    // While submitting, the button is not composed at all, so it cannot be pressed
                    // again; a progress indicator in a box takes its place.
                    composer.b0(444789943)
                    val progressModifier = androidx.compose.foundation.layout.c_2.f(
                        androidx.compose.foundation.layout.c_2.d(companion, 1.0f), 42f
                    )
                    val boxPolicy = H.k_2.d(A0.d_2.f, false)
                    val boxKey = composer.T.hashCode()
                    val boxLocals = composer.l()
                    val boxModifier = N7.g_2.A0(progressModifier, composer)
                    composer.f0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.p0()
                    }
                    x_2.I(boxPolicy, composer, setMeasurePolicy)
                    x_2.I(boxLocals, composer, setLocals)
                    if (composer.S || composer.P() != boxKey) {
                        o.c_2.q(boxKey, composer, boxKey, setCompositeKeyHash)
                    }
                    x_2.I(boxModifier, composer, setModifier)
                    A1_2.a(null, ThemeColors.colors(materialTheme, composer).scheme.primary, 0.0f, 0L, 0, 0.0f, composer, 0, 61)
                    composer.q(true)
                    composer.q(false)
                } else {
                    composer.b0(445307860)
                    // createAccountModifier.value is cast to w_2 here and again for the sign-in
                    // options, so it must always hold a w_2.
                    val buttonModifier = androidx.compose.ui.platform.a_2.a(
                        createAccountModifier.value as w_2, "btn_create_account"
                    )
                    val label = A_2.F(2131886131, composer)
                    val containerColor = ThemeColors.colors(materialTheme, composer).buttonContainer
                    val contentColor = ThemeColors.colors(materialTheme, composer).buttonContent
                    val clickChanged = composer.f(fieldsState) or composer.h(optionalLinks) or composer.f(onNavigate)
                    var onClick = composer.P()
                    if (clickChanged || onClick === n0.p_2.b) {
                        // The click handler captures fieldsState, optionalLinks and onNavigate,
                        // and it is rebuilt only when one of them changes.
                        onClick = D.i_2(fieldsState, optionalLinks, onNavigate, 15)
                        composer.m0(onClick)
                    }
                    Buttons.primaryButton(
                        buttonModifier, label, onClick as Function0<*>, false, containerColor, contentColor, null,
                        composer, 0, 72
                    )
                    composer.q(false)
                }

                // Alternative sign-in options, only without existing credentials
                if (state.showSignInOptions && credentials == null) {
                    // Options appear only when enabled and when no credentials exist. The three
                    // option flags are passed exactly as read from state on this pass.
                    composer.b0(446221368)
                    val optionsModifier = createAccountModifier.value as w_2
                    val firstOption = state.firstOptionEnabled
                    val secondOption = state.secondOptionEnabled
                    val thirdOption = state.thirdOptionEnabled
                    val optionChanged = composer.f(fieldsState) or composer.f(onNavigate)
                    var onOption = composer.P()
                    if (optionChanged || onOption === n0.p_2.b) {
                        onOption = SignInOptionCallback(fieldsState, onNavigate, 1)
                        composer.m0(onOption)
                    }
                    y7_2.i(optionsModifier, firstOption, secondOption, thirdOption, false, onOption as Function1<*, *>, composer, 24576)
                } else {
                    composer.b0(424885649)
                }
                composer.q(false)
                O0_2.b(androidx.compose.foundation.layout.c_2.f(companion, 70f), composer)
                // q(true) ends the scrollable content column, and q(false) closes the group opened
                // by b0(613047727).
                composer.q(true)
                composer.q(false)
            }
            // Ends the root column node; this runs after both the loading branch and the form
            // branch.
            composer.q(true)
        } else {
            composer.V()
        }
    }
}
