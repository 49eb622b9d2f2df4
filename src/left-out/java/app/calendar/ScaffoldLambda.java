/*
 * Holds the arguments for one of four operations and runs it in invoke according to kind. Kind 0
 * calls ScreenState.ScreenContent, kind 2 calls Timetable.TimetableGrid, any other value above 2
 * calls SyncSettingsScreen.SyncSettingsContent, and kind 1 runs a measure pass over a top bar,
 * snackbar, fab, bottom bar and main content. The fields are reused per kind, so each branch must
 * read them in the slot order its constructor wrote. In kind 1, invoke's arguments are a measure
 * scope and constraints rather than a composer and flags.
 */
package app.calendar;

import com.google.android.gms.internal.cast.Q5_2;

import home.ScreenState;
import model.CourseItem;
import sync.SyncAccount;
import sync.SyncState;
import syncsettings.SyncSettings;
import syncsettings.SyncSettingsScreen;
import timetable.Timetable;

import java.util.List;
import java.util.Map;

public final class ScaffoldLambda implements ob.e_2 {

    // Selects which composable or measurement this instance runs.
    public final int kind;
    public final Object owner;
    public final Object details;
    public final cb.e_2 onChange;
    public final cb.e_2 onSelect;
    /**
     * In kind 1 this holds the fab position code, not a changed mask.
     */
    public final int flags;
    public final Object extra;
    public final Object holder;
    public final Object body;

    public ScaffoldLambda(CourseItem course, List entries, Map firstMap, Map secondMap, Map thirdMap, ob.c_2 onChange, ob.c_2 onSelect, int flags) {
        this.kind = 2;
        this.owner = course;
        this.details = entries;
        this.extra = firstMap;
        this.holder = secondMap;
        this.body = thirdMap;
        this.onChange = onChange;
        this.onSelect = onSelect;
        this.flags = flags;
    }

    public ScaffoldLambda(SyncAccount account, CalendarUiState uiState, ob.c_2 onChange, ob.c_2 onSelect, ob.a_2 firstAction, ob.a_2 secondAction, ob.a_2 thirdAction, int flags) {
        this.kind = 0;
        this.owner = account;
        this.details = uiState;
        this.onChange = onChange;
        this.onSelect = onSelect;
        this.extra = firstAction;
        this.holder = secondAction;
        this.body = thirdAction;
        this.flags = flags;
    }

    /**
     * Kind 1 constructor. fabPosition goes into flags and paddingHolder into holder, and invoke
     * reads them back from there.
     */
    public ScaffoldLambda(H.K0_2 insets, ob.e_2 topBar, ob.e_2 snackbar, ob.e_2 fab, int fabPosition, ob.e_2 bottomBar, app.dialog.K1_2 paddingHolder, ob.e_2 content) {
        this.kind = 1;
        this.owner = insets;
        this.details = topBar;
        this.onChange = snackbar;
        this.onSelect = fab;
        this.flags = fabPosition;
        this.extra = bottomBar;
        this.holder = paddingHolder;
        this.body = content;
    }

    /**
     * Kind 3 puts syncState in body and secondAction in holder, a different slot order from kind
     * 0.
     */
    public ScaffoldLambda(SyncAccount account, SyncSettings settings, SyncState syncState, ob.a_2 firstAction, ob.c_2 onChange, ob.c_2 onSelect, ob.a_2 secondAction, int flags) {
        this.kind = 3;
        this.owner = account;
        this.details = settings;
        this.body = syncState;
        this.extra = firstAction;
        this.onChange = onChange;
        this.onSelect = onSelect;
        this.holder = secondAction;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.kind) {
            case 0: {
                SyncAccount account = (SyncAccount) this.owner;
                CalendarUiState uiState = (CalendarUiState) this.details;
                ob.c_2 onChange = (ob.c_2) this.onChange;
                ob.c_2 onSelect = (ob.c_2) this.onSelect;
                ob.a_2 firstAction = (ob.a_2) this.extra;
                ob.a_2 secondAction = (ob.a_2) this.holder;
                ob.a_2 thirdAction = (ob.a_2) this.body;
                n0.u_2 composer = (n0.u_2) first;
                ((Number) second).intValue();
                // The changed mask is ORed with 1. Kinds 2 and 3 use the same scheme.
                int changedFlags = Q5_2.V(this.flags | 1);
                ScreenState.ScreenContent(account, uiState, onChange, onSelect, firstAction, secondAction, thirdAction, composer, changedFlags);
                return cb.E_2.a;
            }
            case 1: {
                // Measures the scaffold slots and lays them out within the incoming constraints.
                H.K0_2 insets = (H.K0_2) this.owner;
                ob.e_2 topBar = (ob.e_2) this.details;
                ob.e_2 snackbar = (ob.e_2) this.onChange;
                ob.e_2 fab = (ob.e_2) this.onSelect;
                ob.e_2 bottomBar = (ob.e_2) this.extra;
                app.dialog.K1_2 paddingHolder = (app.dialog.K1_2) this.holder;
                ob.e_2 content = (ob.e_2) this.body;
                Y0.p0_2 scope = (Y0.p0_2) first;
                x1.b_2 constraints = (x1.b_2) second;
                float fabSpacing = app.dialog.L1_2.a;
                int layoutWidth = x1.b_2.h(constraints.a);
                // The final layout takes exactly this width and height from the incoming
                // constraints.
                int layoutHeight = x1.b_2.g(constraints.a);
                // Derived from constraints.a with fixed arguments. The top bar, bottom bar and
                // main content are measured with it directly.
                long looseConstraints = x1.b_2.a(0, 0, 0, 0, 10, constraints.a);
                int leftInset = insets.c(scope, scope.getLayoutDirection());
                int rightInset = insets.a(scope, scope.getLayoutDirection());
                // The left and right insets depend on the layout direction. Only the bottom inset
                // is used vertically.
                int bottomInset = insets.d(scope);
                androidx.compose.ui.layout.m topBarPlaceable = ((Y0.J_2) db.E_2.B(scope.T(app.dialog.M1_2.TopBar, topBar))).p(looseConstraints);
                Y0.J_2 snackbarMeasurable = (Y0.J_2) db.E_2.B(scope.T(app.dialog.M1_2.Snackbar, snackbar));
                int horizontalOffset = -leftInset - rightInset;
                int verticalOffset = -bottomInset;
                // The snackbar and fab use looseConstraints passed through x1.c_2.i with offsets
                // -(left+right) and -bottom. For example, insets of 16, 16 and 24 give -32 and
                // -24.
                androidx.compose.ui.layout.m snackbarPlaceable = snackbarMeasurable.p(x1.c_2.i(horizontalOffset, verticalOffset, looseConstraints));
                androidx.compose.ui.layout.m fabPlaceable = ((Y0.J_2) db.E_2.B(scope.T(app.dialog.M1_2.Fab, fab))).p(x1.c_2.i(horizontalOffset, verticalOffset, looseConstraints));
                int fabWidth = fabPlaceable.a_5;
                int fabPosition = this.flags;
                N2.l_2 fabPlacement;
                // A fab measured at 0x0 counts as absent. fabPlacement stays null, so fabOffset is
                // null too and the snackbar skips the fab case.
                if (fabWidth == 0 && fabPlaceable.b == 0) {
                    fabPlacement = null;
                } else {
                    int fabHeight = fabPlaceable.b;
                    int spacingPx;
                    int fabLeft;
                    // Position 0 puts the fab at the start edge: the left in Ltr and the right
                    // otherwise. For example, Ltr with spacing 16 px and left inset 0 gives
                    // fabLeft 16.
                    if (fabPosition == 0) {
                        if (scope.getLayoutDirection() == x1.u_2.Ltr) {
                            spacingPx = scope.roundToPx_0680j_4(fabSpacing);
                            fabLeft = spacingPx + leftInset;
                        } else {
                            spacingPx = scope.roundToPx_0680j_4(fabSpacing);
                            fabLeft = layoutWidth - spacingPx - fabWidth - rightInset;
                        }
                    } else if (fabPosition != app.dialog.Y_2.b && fabPosition != app.dialog.Y_2.c) {
                        fabLeft = (layoutWidth - fabWidth + leftInset - rightInset) / 2;
                    } else if (scope.getLayoutDirection() != x1.u_2.Ltr) {
                        spacingPx = scope.roundToPx_0680j_4(fabSpacing);
                        fabLeft = spacingPx + leftInset;
                    } else {
                        spacingPx = scope.roundToPx_0680j_4(fabSpacing);
                        fabLeft = layoutWidth - spacingPx - fabWidth - rightInset;
                    }
                    fabPlacement = new N2.l_2(fabLeft, fabHeight, 8);
                }
                androidx.compose.ui.layout.m bottomBarPlaceable = ((Y0.J_2) db.E_2.B(scope.T(app.dialog.M1_2.BottomBar, bottomBar))).p(looseConstraints);
                int bottomBarWidth = bottomBarPlaceable.a_5;
                int snackbarOffset = 0;
                // Like the fab, a bottom bar measured at 0x0 is treated as absent.
                boolean bottomBarEmpty = bottomBarWidth == 0 && bottomBarPlaceable.b == 0;
                Integer fabOffset;
                // fabOffset sums three terms. With a bottom bar and a position other than Y_2.c,
                // it is bar height + placement height + spacing, for example 80+56+16 = 152.
                // Otherwise it is spacing + placement height + bottom inset.
                if (fabPlacement != null) {
                    int placementHeight = fabPlacement.c;
                    int offset;
                    int extraOffset;
                    if (!bottomBarEmpty) {
                        if (fabPosition != app.dialog.Y_2.c) {
                            offset = bottomBarPlaceable.b + placementHeight;
                            extraOffset = scope.roundToPx_0680j_4(fabSpacing);
                        } else {
                            offset = scope.roundToPx_0680j_4(fabSpacing) + placementHeight;
                            extraOffset = insets.d(scope);
                        }
                    } else {
                        offset = scope.roundToPx_0680j_4(fabSpacing) + placementHeight;
                        extraOffset = insets.d(scope);
                    }
                    fabOffset = extraOffset + offset;
                } else {
                    fabOffset = null;
                }
                int snackbarHeight = snackbarPlaceable.b;
                // A zero-height snackbar leaves snackbarOffset at 0. Otherwise snackbarHeight is
                // added to fabOffset, else to the bottom bar height, else to the bottom inset. For
                // example, no fab, a bar of 80 and a snackbar of 48 give 128.
                if (snackbarHeight != 0) {
                    int baseOffset;
                    if (fabOffset != null) {
                        baseOffset = fabOffset;
                    } else {
                        // Boxing the height and then nulling it for an empty bar lets one null
                        // check choose between the bar height and the inset.
                        Integer bottomBarHeight = bottomBarPlaceable.b;
                        if (bottomBarEmpty) {
                            bottomBarHeight = null;
                        }
                        baseOffset = bottomBarHeight != null ? bottomBarHeight.intValue() : insets.d(scope);
                    }
                    snackbarOffset = baseOffset + snackbarHeight;
                }
                H.f0_2 insetsPadding = new H.f0_2(insets, scope);
                // Top padding is the top bar's height in dp, or insetsPadding.c() when the bar is
                // 0x0. Bottom padding falls back to insetsPadding.a() the same way.
                float topPadding = topBarPlaceable.a_5 == 0 && topBarPlaceable.b == 0 ? insetsPadding.c() : scope.toDp_u2uoSUM(topBarPlaceable.b);
                float bottomPadding = bottomBarEmpty ? insetsPadding.a() : scope.toDp_u2uoSUM(bottomBarPlaceable.b);
                // Start and end padding always come from insetsPadding and the layout direction,
                // never from the bars.
                float startPadding = androidx.compose.foundation.layout.a_2.f(insetsPadding, scope.getLayoutDirection());
                float endPadding = androidx.compose.foundation.layout.a_2.e(insetsPadding, scope.getLayoutDirection());
                H.t0_2 contentPadding = new H.t0_2(startPadding, topPadding, endPadding, bottomPadding);
                // The padding is written before the main content is measured. The content itself
                // still gets looseConstraints, not reduced by this padding.
                paddingHolder.a.setValue(contentPadding);
                androidx.compose.ui.layout.m contentPlaceable = ((Y0.J_2) db.E_2.B(scope.T(app.dialog.M1_2.MainContent, content))).p(looseConstraints);
                // The layout result covers the full width and height. The app.dialog.H1_2 given to
                // k_2.g0 receives every placeable along with snackbarOffset, fabPlacement and
                // fabOffset.
                return androidx.compose.ui.layout.k_2.g0(scope, layoutWidth, layoutHeight,
                        new app.dialog.H1_2(contentPlaceable, topBarPlaceable, snackbarPlaceable, layoutWidth, insets, scope, layoutHeight, snackbarOffset, bottomBarPlaceable, fabPlacement, fabPlaceable, fabOffset));
            }
            case 2: {
                CourseItem course = (CourseItem) this.owner;
                List entries = (List) this.details;
                Map firstMap = (Map) this.extra;
                Map secondMap = (Map) this.holder;
                Map thirdMap = (Map) this.body;
                ob.c_2 onChange = (ob.c_2) this.onChange;
                ob.c_2 onSelect = (ob.c_2) this.onSelect;
                n0.u_2 composer = (n0.u_2) first;
                ((Number) second).intValue();
                int changedFlags = Q5_2.V(this.flags | 1);
                Timetable.TimetableGrid(course, entries, firstMap, secondMap, thirdMap, onChange, onSelect, composer, changedFlags);
                return cb.E_2.a;
            }
            default: {
                SyncAccount account = (SyncAccount) this.owner;
                SyncSettings settings = (SyncSettings) this.details;
                // Kind 3 reads syncState from body and secondAction from holder, matching its
                // constructor rather than kind 0's slot order.
                SyncState syncState = (SyncState) this.body;
                ob.a_2 firstAction = (ob.a_2) this.extra;
                ob.c_2 onChange = (ob.c_2) this.onChange;
                ob.c_2 onSelect = (ob.c_2) this.onSelect;
                ob.a_2 secondAction = (ob.a_2) this.holder;
                n0.u_2 composer = (n0.u_2) first;
                ((Number) second).intValue();
                int changedFlags = Q5_2.V(this.flags | 1);
                SyncSettingsScreen.SyncSettingsContent(account, settings, syncState, firstAction, onChange, onSelect, secondAction, composer, changedFlags);
                return cb.E_2.a;
            }
        }
    }
}
