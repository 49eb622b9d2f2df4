/*
 * Shows the select field's bottom sheet while expandedState is true, inside a replace group with
 * the same key, -1473464281, as the expanded branch of PanelContent.invoke. The dismiss callback
 * is remembered in a composer slot, and the sheet content is a composable lambda wrapping
 * SheetContent. Both are passed to Y0_2.a together with sheetState, the sheet shape, the container
 * colour and the scrim colour.
 */
package app.ui.panel

import B.T0_2
import H.r_2
import H.s0_2
import H0.H_2
import J.w_2
import b1.X1_2
import callbacks.ActionCallback
import com.google.android.gms.internal.cast.A_2
import com.google.android.gms.internal.cast.Q5_2
import com.google.android.gms.internal.cast.x_2
import com.google.android.gms.internal.cast.y7_2
import common.StateCallback
import components.PanelComponents
import components.PanelModifiers
import app.dialog.Y0_2
import app.dialog.Y1_2
import app.dialog.Z2_2
import app.dialog.j2_2
import app.dialog.w2_2
import kotlinx.coroutines.CoroutineScope
import layout.BannerState
import layout.WindowInfo
import n0.F1_2
import n0.l0_2
import n0.u_2
import settings.Settings
import sheet.SheetContent
import theme.ExtendedTheme
import theme.ExtendedTypography
import w1.y_2

// The part of PanelContent.invoke that stays out: the select field's bottom sheet. Its content
// sheet.SheetContent is app.forgotpassword.SignInScreenLambda variant 1 (EmailInputSheet, H.m), not in the
// build, and StateCallback kind 26 is missing.

            if (expandedState.value) {
                composer.b0(-1473464281)
                val materialTheme = j0.l0_2.a
                val sheetShape = N7.g_2.i0(materialTheme, composer).e
                val scrimColor = H_2.c(0.4f, H_2.c)
                val containerColor = ExtendedTheme.colors(materialTheme, composer).palette.surface
                val expandedChanged = composer.f(expandedState)
                var onDismiss = composer.P()
                // StateCallback(expandedState, 26) is built once and then reused. It is rebuilt
                // only when expandedChanged is true or the slot still holds the empty sentinel.
                if (expandedChanged || onDismiss === empty) {
                    onDismiss = StateCallback(expandedState, 26)
                    composer.m0(onDismiss)
                }
                // Key 476942729 identifies this lambda. SheetContent captures ten of
                // PanelContent's values, among them sheetState, expandedState and the loading,
                // error and refresh states.
                val sheetContent = v0.j_2.e(
                    476942729,
                    SheetContent(
                        onConfirm, itemsState, cache, scope, sheetState, expandedState,
                        repository, loadingState, errorState, refreshState
                    ),
                    composer
                )
                Y0_2.a(
                    onDismiss as () -> Unit, null, sheetState, 0f, false, sheetShape, containerColor, 0L, 0f,
                    scrimColor, null, null, null, sheetContent, composer, 805306368
                )
            }
