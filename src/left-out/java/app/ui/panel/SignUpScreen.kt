/*
 * Composes the credential-dependent part of the sign-up header and the alternative sign-in options
 * below it. When credentials are present, y7_2.j receives their details and a heading is drawn
 * with the theme's text colour and body style. When options are shown and there are no
 * credentials, three enabled flags and a remembered SignInOptionCallback go to y7_2.i.
 */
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

// Parts of SignUpScreen.invoke that stay out: the social sign-up (the provider's details when credentials
// are present, and the sign-in option buttons) needs the sign-in providers (auth.LoginLauncher), y7_2.j/y7_2.i
// and signin.SignInOptionCallback, none of them in the build yet.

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
                }

                // Alternative sign-in options, only without existing credentials
                if (state.showSignInOptions && credentials == null) {
                    composer.b0(446221368)
                    // createAccountModifier.value is cast to w_2 here, so the state must hold a
                    // value of that type.
                    val optionsModifier = createAccountModifier.value as w_2
                    val firstOption = state.firstOptionEnabled
                    val secondOption = state.secondOptionEnabled
                    val thirdOption = state.thirdOptionEnabled
                    // Both composer.f calls run because of `or`. The callback is rebuilt when
                    // either returns true or when composer.P() returns n0.p_2.b, and the new
                    // instance is passed to composer.m0.
                    val optionChanged = composer.f(fieldsState) or composer.f(onNavigate)
                    var onOption = composer.P()
                    if (optionChanged || onOption === n0.p_2.b) {
                        onOption = SignInOptionCallback(fieldsState, onNavigate, 1)
                        composer.m0(onOption)
                    }
                    y7_2.i(optionsModifier, firstOption, secondOption, thirdOption, false, onOption as Function1<*, *>, composer, 24576)
                } else {
                    // The else branch uses the key 424885649, which other branches with no content
                    // also use.
                    composer.b0(424885649)
                }
