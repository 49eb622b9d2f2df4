/*
 * Composes a web content screen and the WebView embedded in it. ContentScreen works out
 * per-argument change bits. When work is needed, it reads the configuration, remembers a snackbar
 * host state, lets MessageHandler show uiMessage, and lays out a Scaffold with a top bar, a
 * snackbar host and a body lambda. WebViewHost builds a WebView and embeds it with AndroidView
 * through a remembered factory. Both open a restart group and, when closing it, register a lambda
 * that reruns them with the same arguments.
 */
package app.ui.webview;

import android.content.res.Configuration;
import android.webkit.WebView;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.WindowInsetsKt;
import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.viewinterop.AndroidView_androidKt;

import app.compose.bridge.Composables;
import app.ui.components.ScreenComponentsKt;
import app.ui.helpers.ComposableHelpersKt;
import app.ui3.WebViewCallback;

import base.UIMessage;

import courseinfo.CourseInfoUIState;

import hosts.HostLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import topbar.TopBarLambda;

import web.WebState;

import window.WindowSize;

public abstract class WebScreen {

    public static final void ContentScreen(WindowSize windowSize, CourseInfoUIState uiState, WebState webState, UIMessage uiMessage, String title, boolean visible, String url, boolean enabled,
            Function1 onEvent, Function0 onBack, Function0 onRetry, Function0 onClose, Function2 content, Composer composer, int changed) {
        // The group key must stay the same between compositions so the composer matches this group
        // to its earlier slots.
        composer.startRestartGroup(-481894660);
        // Each argument owns a 3-bit slot starting at bit 3*i+1, where the higher value marks it
        // changed and the lower marks it the same. For example, windowSize uses 4 or 2 and uiState
        // uses 32 or 16. Bit 0 comes from the caller's flags.
        int dirty = changed | (composer.changed(windowSize) ? 4 : 2) | (composer.changed(uiState) ? 32 : 16) | (composer.changed(webState) ? 256 : 128) | (composer.changed(uiMessage) ? 2048 : 1024)
                | (composer.changed(title) ? 16384 : 8192) | (composer.changed(visible) ? 131072 : 65536) | (composer.changed(url) ? 1048576 : 524288)
                | (composer.changed(enabled) ? 8388608 : 4194304) | (composer.changedInstance(onEvent) ? 67108864 : 33554432) | (composer.changedInstance(onBack) ? 536870912 : 268435456);
        // The last three function arguments use a second word with the same slot layout. content's
        // test is negated, but 256 still marks it changed.
        int dirty1 = (composer.changedInstance(onRetry) ? 4 : 2) | (composer.changedInstance(onClose) ? 32 : 16) | (!composer.changedInstance(content) ? 128 : 256);
        // The mask keeps bit 0 and the lower, same-value bit of each of the ten slots. It equals
        // 306783378 only when all ten read same and bit 0 is clear. For example, a changed
        // windowSize puts 4 in place of 2, the test fails, and the body runs.
        if (composer.shouldExecute((0x12492493 & dirty) != 306783378 || (dirty1 & 0x93) != 146, dirty & 1)) {
            // configuration is handed to the body lambda, and reading it here ties this group to
            // configuration changes.
            Configuration configuration = (Configuration) composer.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration());
            Object objRememberedValue = composer.rememberedValue();
            // An empty slot builds the snackbar host state and remembers it. Any remembered value is
            // reused as is.
            SnackbarHostState snackbarHostState = (SnackbarHostState) (objRememberedValue == Composer.Companion.getEmpty() ? remember(new SnackbarHostState(), composer) : objRememberedValue);
            // dirty >> 9 & 0xe moves uiMessage's slot (bits 10-12) into the first slot for
            // MessageHandler, and 0x30 fills the second slot.
            ScreenComponentsKt.MessageHandler(uiMessage, snackbarHostState, composer, 0x30 | dirty >> 9 & 0xe);
            // The scaffold fills its space, uses the theme background, and takes zero window
            // insets as its content padding.
            Modifier fillElement = SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
            long background = Composables.INSTANCE.backgroundColor(composer);
            WindowInsets scaffoldPadding = WindowInsetsKt.WindowInsets(0, 0, 0, 0);
            // Each slot is a remembered composable lambda under its own fixed key, and 805309830
            // and 178 are fixed flag words for Scaffold.
            Composables.INSTANCE.Scaffold(fillElement, null, Composables.INSTANCE.rememberComposableLambda(1489185623, new TopBarLambda(uiState, onBack, onRetry, visible), composer),
                    Composables.INSTANCE.rememberComposableLambda(521224694, new HostLambda(snackbarHostState, 9), composer), null, 0, background, 0L, scaffoldPadding,
                    Composables.INSTANCE.rememberComposableLambda(1385431245, new ScreenBodyLambda(windowSize, configuration, onClose, webState, enabled, uiState, title, url, onEvent, content), composer), composer,
                    805309830, 178);
        } else {
            composer.skipToGroupEnd();
        }
        // endRestartGroup returns null when nothing in the group can invalidate it, and then no
        // restart is registered.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The original changed is captured, not dirty.
            scope.updateScope(new ScreenContentLambda(windowSize, uiState, webState, uiMessage, title, visible, url, enabled, onEvent, onBack, onRetry, onClose, content, changed));
        }
    }

    public static final void WebViewHost(String source, String title, String data, Function0 onLoad, Function2 callback, Function0 onRetry, Composer composer, int changed) {
        composer.startRestartGroup(294094913);
        // Same slot layout as ContentScreen, for six arguments.
        int dirty = changed | (composer.changed(source) ? 4 : 2) | (composer.changed(title) ? 32 : 16) | (composer.changed(data) ? 256 : 128) | (composer.changedInstance(onLoad) ? 2048 : 1024)
                | (composer.changedInstance(callback) ? 16384 : 8192) | (composer.changedInstance(onRetry) ? 131072 : 65536);
        // 0x12493 keeps bit 0 and the same-value bit of the six slots. 74898 means all six
        // unchanged with bit 0 clear, the only case that may skip.
        if (composer.shouldExecute((0x12493 & dirty) != 74898, dirty & 1)) {
            // Passes two nulls and fixed flags 96 to makeWebView.
            WebView view = ComposableHelpersKt.makeWebView(source, title, data, onLoad, null, null, callback, onRetry, composer, 96);
            Modifier modifierB = Composables.INSTANCE.background(Modifier.Companion, Composables.INSTANCE.backgroundColor(composer), RectangleShapeKt.getRectangleShape());
            // The factory is rebuilt only when view is a different instance or the slot is empty.
            // Otherwise the same factory instance is reused across recompositions.
            boolean zChanged = composer.changedInstance(view);
            Object objRememberedValue = composer.rememberedValue();
            cache: {
                if (!zChanged) {
                    if (objRememberedValue != Composer.Companion.getEmpty()) {
                        break cache;
                    }
                }
                objRememberedValue = new WebViewCallback(view, 2);
                composer.updateRememberedValue(objRememberedValue);
            }
            // Fixed flags 0 and 4 are passed to AndroidView.
            AndroidView_androidKt.AndroidView((Function1) objRememberedValue, modifierB, null, composer, 0, 4);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // Registers what ContentLambda's mode 4 runs (ContentLambda is in src/left-out): WebViewHost
            // again with the same arguments and the original changed flags.
            scope.updateScope((restartComposer, restartChanged) -> {
                // Bit 0 is set before updateChangedFlags. For example, an original 6 becomes 7.
                WebViewHost(source, title, data, onLoad, callback, onRetry, (Composer) restartComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Stores value in the current slot and returns it. Its one caller uses it only for an empty
     * slot, so the first SnackbarHostState is kept for later recompositions.
     */
    private static Object remember(Object value, Composer composer) {
        composer.updateRememberedValue(value);
        return value;
    }
}
