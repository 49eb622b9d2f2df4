/*
 * Zero-argument callbacks, selected by kind, that combine an int arg with a target object. Kind 0
 * sets a MutableState to TabItem entry arg, and kind 1 builds a PagerState from arg, 0.0f and a
 * callback. Kind 4 returns child arg of the Node read from descriptor.e. The other kinds return
 * what Braze helpers make of arg and the target.
 */
package app.calendar;

import android.app.Activity;

import androidx.datastore.preferences.protobuf.p_2;

import com.braze.enums.inappmessage.Orientation;
import com.braze.support.BrazeImageUtils;
import com.braze.support.JsonUtils;
import com.braze.ui.support.ViewUtils;

import java.net.URL;

import org.json.JSONArray;

import core.Unit;

import functions.ActionCallback;

import pager.PagerState;

import runtime.MutableState;

import tree.Node;

public final class ParamLambda implements ActionCallback {
    public final int arg;
    public final int kind;
    public final Object target;

    public ParamLambda(int arg, Object target, int kind) {
        this.kind = kind;
        this.arg = arg;
        this.target = target;
    }

    /**
     * kind is fixed at 4, so objects built here always take the child-lookup branch in invoke.
     */
    public ParamLambda(p_2 descriptor, int fieldCount) {
        kind = 4;
        this.target = descriptor;
        this.arg = fieldCount;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                MutableState target = (MutableState) this.target;
                // arg must be a valid index into TabItem.getEntries(); an out-of-range value
                // throws instead of setting the state.
                TabItem tab = (TabItem) TabItem.getEntries().get(arg);
                target.setValue(tab);
                return Unit.INSTANCE;
            case 1:
                ActionCallback target2 = (ActionCallback) this.target;
                return new PagerState(arg, 0.0f, target2);
            case 2:
                URL url = (URL) this.target;
                return BrazeImageUtils.d(arg, url);
            case 3:
                JSONArray jSONArray = (JSONArray) this.target;
                return JsonUtils.c(arg, jSONArray);
            case 4:
                p_2 descriptor = (p_2) this.target;
                return ((Node) descriptor.e).children.get(arg);
            case 5:
                Activity activity = (Activity) this.target;
                return ViewUtils.b(arg, activity);
            default:
                Orientation target3 = (Orientation) this.target;
                return ViewUtils.a(arg, target3);
        }
    }
}
