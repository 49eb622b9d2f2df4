package app.ui.webview;

import accounts.SyncAccount;
import accounts.SyncAccountState;

import android.content.res.Configuration;
import android.webkit.WebView;

import androidx.compose.foundation.layout.FillElement;

import app.layout.flow.FlowLayoutKt;
import app.layout.flow.ScaffoldPadding;

import app.settings.ui.ContentLambda;

import app.ui.compose2.WebToolbar;
import app.ui.helpers.ComposableHelpersKt;
import app.ui3.WebViewCallback;

import functions.ActionCallback;
import functions.ActionFn;
import functions.SuspendFunction2;

import hosts.HostLambda;

import lambdas.ComposableLambdaFactory;

import locals.ConfigurationLocal;

import material.ScaffoldLayout;
import material.ThemeKeys;
import material.WebViewController;

import runtime.Composer;
import runtime.ComposerCompanion;
import runtime.RecomposeScope;

import shapes.ShapeHolder;

import theme.AlertDialogs;

import topbar.TopBarLambda;

import ui.Modifier;
import ui.ModifierCompanion;

import util.StringFormatter;

import web.WebState;

public abstract class WebScreen {

    /**
     * A restartable screen that tracks change state for each argument and skips its body when
     * nothing changed.
     */
    public static final void ContentScreen(SyncAccount account, IdleState idleState, WebState webState, SyncAccountState accountState, String title, boolean visible, String url, boolean enabled,
            ActionFn onEvent, ActionCallback onBack, ActionCallback onRetry, ActionCallback onClose, SuspendFunction2 content, Composer composer, int changed) {
        composer.startRestartGroup(-481894660);
        // Each argument owns a 3-bit slot starting at bit 3*i+1, where the higher value marks it
        // changed and the lower marks it the same. For example, account uses 4 or 2 and idleState
        // uses 32 or 16. Bit 0 comes from the caller's flags.
        int dirty = changed | (composer.changed(account) ? 4 : 2) | (composer.changed(idleState) ? 32 : 16) | (composer.changed(webState) ? 256 : 128) | (composer.changed(accountState) ? 2048 : 1024)
                | (composer.changed(title) ? 16384 : 8192) | (composer.changedBoolean(visible) ? 131072 : 65536) | (composer.changed(url) ? 1048576 : 524288)
                | (composer.changedBoolean(enabled) ? 8388608 : 4194304) | (composer.changedInstance(onEvent) ? 67108864 : 33554432) | (composer.changedInstance(onBack) ? 536870912 : 268435456);
        // Arguments past the tenth continue in a second mask with the same layout.
        int dirty1 = (composer.changedInstance(onRetry) ? 4 : 2) | (composer.changedInstance(onClose) ? 32 : 16) | (!composer.changedInstance(content) ? 128 : 256);
        // The masks keep bit 0 and the lowest bit of each slot. The body is skipped only when bit
        // 0 is clear and every slot in both masks reads "same".
        if (composer.shouldExecute(dirty & 1, (0x12492493 & dirty) != 306783378 || (dirty1 & 0x93) != 146)) {
            Configuration configuration = (Configuration) composer.consume(ConfigurationLocal.key);
            Object objRememberedValue = composer.rememberedValue();
            Composer.Companion.getClass();
            // An empty slot builds the controller through StringFormatter.createController. Any
            // remembered value is reused as is.
            WebViewController webViewController = (WebViewController) (objRememberedValue == ComposerCompanion.Empty ? StringFormatter.createController(composer) : objRememberedValue);
            // dirty >> 9 & 0xe moves accountState's slot (bits 10-12) into the first slot for
            // WebToolbar, and 0x30 fills the second slot.
            WebToolbar.show(accountState, webViewController, composer, 0x30 | dirty >> 9 & 0xe);
            ModifierCompanion modifierCompanion = Modifier.Companion;
            FillElement fillElement = androidx.compose.foundation.layout.c_2.c;
            modifierCompanion.getClass();
            long background = AlertDialogs.colorsOf(ThemeKeys.INSTANCE, composer).scheme.background;
            ScaffoldPadding scaffoldPadding = FlowLayoutKt.zeroValue;
            ScaffoldLayout.show(fillElement, null, ComposableLambdaFactory.remember(1489185623, new TopBarLambda(idleState, onBack, onRetry, visible), composer),
                    ComposableLambdaFactory.remember(521224694, new HostLambda(webViewController, 9), composer), null, 0, background, 0L, scaffoldPadding,
                    ComposableLambdaFactory.remember(1385431245, new ScreenBodyLambda(account, configuration, onClose, webState, enabled, idleState, title, url, onEvent, content), composer), composer,
                    805309830, 178);
        } else {
            composer.skipToGroupEnd();
        }
        // A null scope means no restart is registered. Otherwise the scope gets a lambda that
        // re-invokes ContentScreen with the same arguments and the original changed flags.
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope = new ScreenContentLambda(account, idleState, webState, accountState, title, visible, url, enabled, onEvent, onBack, onRetry, onClose, content, changed);
        }
    }

    /**
     * Hosts a WebView on the theme background. The view builder receives source, title, data and
     * the callbacks.
     */
    public static final void WebViewHost(String source, String title, String data, ActionCallback onLoad, SuspendFunction2 callback, ActionCallback onRetry, Composer composer, int changed) {
        composer.startRestartGroup(294094913);
        int dirty = changed | (composer.changed(source) ? 4 : 2) | (composer.changed(title) ? 32 : 16) | (composer.changed(data) ? 256 : 128) | (composer.changedInstance(onLoad) ? 2048 : 1024)
                | (composer.changedInstance(callback) ? 16384 : 8192) | (composer.changedInstance(onRetry) ? 131072 : 65536);
        // Six slots fit in one mask. The body is skipped only when bit 0 is clear and all six
        // slots read "same".
        if (composer.shouldExecute(dirty & 1, (0x12493 & dirty) != 74898)) {
            WebView view = ComposableHelpersKt.makeWebView(source, title, data, onLoad, null, null, callback, onRetry, composer, 96);
            Modifier modifierB = androidx.compose.foundation.a_2.b(Modifier.Companion, AlertDialogs.colorsOf(ThemeKeys.INSTANCE, composer).scheme.background, ShapeHolder.shape);
            // The WebViewCallback wrapper is rebuilt only for a different view instance or an
            // empty slot.
            boolean zChanged = composer.changedInstance(view);
            Object objRememberedValue = composer.rememberedValue();
            cache: {
                if (!zChanged) {
                    Composer.Companion.getClass();
                    if (objRememberedValue != ComposerCompanion.Empty) {
                        break cache;
                    }
                }
                objRememberedValue = new WebViewCallback(view, 2);
                composer.updateRememberedValue(objRememberedValue);
            }
            androidx.compose.ui.viewinterop.a_2.a((ActionFn) objRememberedValue, modifierB, null, composer, 0, 4);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            // Registers a ContentLambda with mode 4 and the original changed flags, so the scope
            // can be re-run with the same arguments.
            scope.updateScope = new ContentLambda(source, title, data, onLoad, callback, onRetry, changed, 4);
        }
    }
}
