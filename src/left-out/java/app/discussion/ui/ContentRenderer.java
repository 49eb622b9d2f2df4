/*
 * Replays a composable call with the same arguments when the composer invokes it again. The
 * constructor captures fourteen screen inputs and two flag words. invoke passes all of them, in
 * their captured order, to B_2.j with the composer it is given. No state is kept beyond the
 * captured fields, so each invocation repeats the same call.
 */
package app.discussion.ui;

import cb.Unit;
import com.google.android.gms.internal.cast.Q5_2;
import ld.w_2;
import n0.Composer;
import ob.Function0;
import ob.Function1;
import ob.Function2;
import vf.f_2;
import vf.g_2;

public final /* synthetic */ class ContentRenderer implements Function2 {
    public final /* synthetic */ g_2 $screenState;
    public final /* synthetic */ String $title;
    public final /* synthetic */ NavigationTarget $target;
    public final /* synthetic */ f_2 $uiState;
    public final /* synthetic */ boolean $screenEnabled;
    public final /* synthetic */ w_2 $settings;
    public final /* synthetic */ boolean $screenVisible;
    public final /* synthetic */ Function0 $onBack;
    public final /* synthetic */ Function1 $onItemClick;
    public final /* synthetic */ Function1 $onSearch;
    public final /* synthetic */ Function1 $onSelect;
    public final /* synthetic */ Function0 $onRetry;
    public final /* synthetic */ Function0 $onDismiss;
    public final /* synthetic */ Function0 $onCancel;
    public final /* synthetic */ int $$changed;
    public final /* synthetic */ int $$default;

    public ContentRenderer(g_2 screenState, String str, NavigationTarget target, f_2 uiState, boolean z, w_2 settings, boolean z2, Function0 onBack, Function1 onItemClick, Function1 onSearch, Function1 onSelect, Function0 onRetry, Function0 onDismiss, Function0 onCancel, int i2, int i3) {
        this.$screenState = screenState;
        this.$title = str;
        this.$target = target;
        this.$uiState = uiState;
        this.$screenEnabled = z;
        this.$settings = settings;
        this.$screenVisible = z2;
        this.$onBack = onBack;
        this.$onItemClick = onItemClick;
        this.$onSearch = onSearch;
        this.$onSelect = onSelect;
        this.$onRetry = onRetry;
        this.$onDismiss = onDismiss;
        this.$onCancel = onCancel;
        this.$$changed = i2;
        this.$$default = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The low bit of $$changed is forced on before conversion, so a captured 6 becomes 7 and a
        // 0 becomes 1. $$default is converted without any change.
        int changed = Q5_2.V(this.$$changed | 1);
        int defaults = Q5_2.V(this.$$default);
        com.google.android.gms.internal.cast.B_2.j(this.$screenState, this.$title, this.$target, this.$uiState, this.$screenEnabled, this.$settings, this.$screenVisible, this.$onBack, this.$onItemClick, this.$onSearch, this.$onSelect, this.$onRetry, this.$onDismiss, this.$onCancel, composer, changed, defaults);
        return Unit.INSTANCE;
    }
}
