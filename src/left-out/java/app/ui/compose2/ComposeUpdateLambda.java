/*
 * Captures the arguments of one composable call, with its change bits, so that the call can be
 * repeated later with a Composer. invoke switches on kind, casts the six stored slots back to that
 * composable's parameter types, calls it, and always returns Unit.INSTANCE. The nine-argument
 * constructor takes kind directly. The other two constructors fix kind at 0 and 3 and place their
 * arguments in the slots those branches read. invoke uses only its first argument and ignores the
 * second.
 */
package app.ui.compose2;

import app.account.SyncAccount;
import app.callbacks.ActionCallback;
import app.callbacks.ActionFn;
import app.callbacks.ComposableContent;
import app.callbacks.SuspendFunction2;
import app.core.Unit;
import app.dialog.DialogConfig;
import app.dialog.DialogOptions;
import app.form.FormComposables;
import app.foundation.InputOptions;
import app.input.InputValue;
import app.layout.LayoutSpec;
import app.product.ProductInfo;
import app.runtime.Composer;
import app.sync.tasks.TaskEntry;
import app.ui.helpers.ComposableHelpersKt;

import com.google.android.gms.internal.cast.Q5_2;

import java.util.List;
import java.util.Map;

public final class ComposeUpdateLambda implements SuspendFunction2 {
    // Selects which composable invoke() re-runs.
    public final int kind;
    /**
     * Argument slots whose meaning and type depend on kind. A slot filled with the wrong type
     * fails only when invoke runs, as a ClassCastException.
     */
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;
    public final Object arg5;
    /**
     * Change bits of the captured call. invoke forces the lowest bit on before passing the value
     * to Q5_2.V, so 6 becomes 7 and 7 stays 7.
     */
    public final int changed;
    /**
     * Passed unchanged as the last argument of every call.
     */
    public final int changedMask;

    public ComposeUpdateLambda(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, int i, int i2, int kind) {
        this.kind = kind;
        this.arg0 = obj;
        this.arg1 = obj2;
        this.arg2 = obj3;
        this.arg3 = obj4;
        this.arg4 = obj5;
        this.arg5 = obj6;
        this.changed = i;
        this.changedMask = i2;
    }

    @Override // app.callbacks.SuspendFunction2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            // The stored order differs from the parameter order here: arg5 goes fifth and arg4
            // sixth. This matches the kind-0 constructor, which stores inputOptions in arg5 and
            // secondAction in arg4.
            case 0:
                ListComposables.OptionList((InputValue) this.arg0, (String) this.arg1, (List) this.arg2, (ActionFn) this.arg3, (InputOptions) this.arg5, (ActionFn) this.arg4, (Composer) obj, Q5_2.V(this.changed | 1), this.changedMask);
                return Unit.INSTANCE;
            case 1:
                ComposableHelpersKt.AppTopBar((SyncAccount) this.arg0, (String) this.arg1, (String) ((String) this.arg2), (ActionCallback) this.arg3, (String) this.arg4, (String) ((String) this.arg5), (Composer) obj, Q5_2.V(this.changed | 1), this.changedMask);
                return Unit.INSTANCE;
            case 2:
                com.google.android.gms.internal.cast.G_2.e((LayoutSpec) this.arg0, (ProductInfo) this.arg1, (DialogConfig) this.arg2, (DialogOptions) this.arg3, (TaskEntry) this.arg4, (ComposableContent) this.arg5, (Composer) obj, Q5_2.V(this.changed | 1), this.changedMask);
                return Unit.INSTANCE;
            // Reached by kind 3 and by any value outside 0 to 2. The list comes from arg2 and the
            // two maps from arg0 and arg1, which is where the kind-3 constructor stores them.
            default:
                FormComposables.FormContent((List) this.arg2, (Map) this.arg0, (Map) this.arg1, (ComposableContent) this.arg3, (SuspendFunction2) this.arg4, (SuspendFunction2) this.arg5, (Composer) obj, Q5_2.V(this.changed | 1), this.changedMask);
                return Unit.INSTANCE;
        }
    }

    public ComposeUpdateLambda(List list, Map map, Map map2, ComposableContent composableContent, SuspendFunction2 suspendFunction2, SuspendFunction2 suspendFunction22, int i, int i2) {
        this.kind = 3;
        this.arg2 = list;
        this.arg0 = map;
        this.arg1 = map2;
        this.arg3 = composableContent;
        this.arg4 = suspendFunction2;
        this.arg5 = suspendFunction22;
        this.changed = i;
        this.changedMask = i2;
    }

    /**
     * Stores the six arguments in the slots the kind-0 branch reads, including the swapped arg4
     * and arg5.
     */
    public ComposeUpdateLambda(InputValue inputValue, String text, List list, ActionFn action, InputOptions inputOptions, ActionFn secondAction, int i, int i2) {
        this.kind = 0;
        this.arg0 = inputValue;
        this.arg1 = text;
        this.arg2 = list;
        this.arg3 = action;
        this.arg5 = inputOptions;
        this.arg4 = secondAction;
        this.changed = i;
        this.changedMask = i2;
    }
}
