/*
 * Captures WebScreen.ContentScreen's arguments in untyped slots so the screen can be restarted.
 * The only constructor sets variant 0. invoke casts the slots back and calls ContentScreen.
 * ContentScreen registers a new instance with its restart scope whenever one exists, and any other
 * variant returns Unit without rendering.
 */
package app.ui.webview;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import base.UIMessage;

import courseinfo.CourseInfoUIState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import web.WebState;

import window.WindowSize;

public final class ScreenContentLambda implements Function2 {
    // 0 restarts the web content screen, 1 renders the courses panel.
    public final int variant;
    public final Object screenState;
    /**
     * ContentScreen's visible argument.
     */
    public final boolean content;
    /**
     * ContentScreen's onBack.
     */
    public final Function0 callback;
    /**
     * state holds a WebState, value a UIMessage, and mode the url String.
     */
    public final Object state;
    public final Object value;
    public final Object mode;
    public final String label;
    /**
     * ContentScreen's first argument.
     */
    public final WindowSize windowSize;
    /**
     * ContentScreen's onEvent.
     */
    public final Function1 flag;
    public final boolean enabled;
    public final Function0 onRetry;
    public final Object side;
    public final Object trailing;

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                {
                    CourseInfoUIState uiState = (CourseInfoUIState) this.screenState;
                    WebState webState = (WebState) this.state;
                    UIMessage uiMessage = (UIMessage) this.value;
                    String url = (String) this.mode;
                    Function0 onClose = (Function0) this.side;
                    Function2 trailingContent = (Function2) this.trailing;
                    Composer composer = (Composer) composerArg;
                    // The incoming flags are ignored, and ContentScreen is re-run with updateChangedFlags(1)
                    // as a restart of its group.
                    int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                    WebScreen.ContentScreen(this.windowSize, uiState, webState, uiMessage, this.label, this.content, url, this.enabled, this.flag, this.callback, this.onRetry, onClose, trailingContent, composer, changedFlags);
                    return Unit.INSTANCE;
                }
            default:
                // Variant 1 (the courses panel) is in src/left-out.
                return Unit.INSTANCE;
        }
    }

    /**
     * changed is not stored, so a restart does not reuse the original flags.
     */
    public ScreenContentLambda(WindowSize windowSize, CourseInfoUIState uiState, WebState webState, UIMessage uiMessage, String label, boolean content, String url, boolean enabled, Function1 flag, Function0 callback,
            Function0 onRetry, Function0 onClose, Function2 trailingContent, int changed) {
        this.variant = 0;
        this.windowSize = windowSize;
        this.screenState = uiState;
        this.state = webState;
        this.value = uiMessage;
        this.label = label;
        this.content = content;
        this.mode = url;
        this.enabled = enabled;
        this.flag = flag;
        this.callback = callback;
        this.onRetry = onRetry;
        this.side = onClose;
        this.trailing = trailingContent;
    }
}
