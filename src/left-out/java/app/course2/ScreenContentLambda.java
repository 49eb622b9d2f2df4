/*
 * Holds the arguments for one of three composable calls and replays that call when invoked with a
 * composer. The constructor used fixes kind, and the branch in invoke depends on it. Each
 * constructor fills four Object slots plus flags and color. invoke casts the slots back to the
 * types that constructor accepted, then passes them with the composer and a flags value run
 * through Q5_2.V. The second argument of invoke is never read, and every branch returns
 * Unit.INSTANCE.
 */
package app.course2;

import base.Unit;

import com.google.android.gms.internal.cast.G_2;
import com.google.android.gms.internal.cast.Q5_2;
import com.google.android.gms.internal.cast.x_2;
import com.google.android.gms.internal.cast.y7_2;

import coursedata.CourseProgress;
import coursedata.CourseRef;
import coursedata.ModuleEntry;

import functions.ActionCallback;
import functions.ActionFn;
import functions.ActionFn2;

import java.util.List;
import java.util.Map;

import lambdas.ComposableLambda;

import material.SheetState;

import runtime.Composer;

import shape.CornerShape;

import ui.Modifier;

public final class ScreenContentLambda implements ActionFn2 {
    /**
     * Selects the branch in invoke. The String/List/Map constructor sets 0, the
     * ActionCallback/SheetState constructor sets 1, and the ModuleEntry/CourseProgress constructor
     * sets 2; the default branch handles 2.
     */
    public final int kind;
    /**
     * The Object slots first, second, third and fourth change meaning with kind. The casts in each
     * invoke branch must stay in step with the constructor that set that kind, or a
     * ClassCastException follows.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final int flags;
    public final long color;
    public final Object fourth;

    /**
     * The marker parameter is never read; this constructor always sets kind 0.
     */
    public ScreenContentLambda(String first, List second, Map third, int flags, long color, ActionFn fourth, int marker) {
        kind = 0;
        this.first = first;
        this.second = second;
        this.third = third;
        this.flags = flags;
        this.color = color;
        this.fourth = fourth;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0:
                {
                    String title = (String) this.first;
                    List items = (List) this.second;
                    Map values = (Map) this.third;
                    ActionFn callback = (ActionFn) this.fourth;
                    Composer composer = (Composer) composerArg;
                    // Unlike the other branches, the stored flags go to G_2.c as an ordinary
                    // argument, and only the constant 1 is passed through Q5_2.V.
                    int updated = Q5_2.V(1);
                    G_2.c(title, items, values, this.flags, color, callback, composer, updated);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    ActionCallback onDismiss = (ActionCallback) this.first;
                    SheetState sheetState = (SheetState) this.second;
                    CornerShape shape = (CornerShape) this.third;
                    ComposableLambda content = (ComposableLambda) this.fourth;
                    Composer composer = (Composer) composerArg;
                    // Here the stored flags are OR-ed with 1 before Q5_2.V, and the raw flags are
                    // not passed at all. For example, flags 6 becomes 7.
                    int updated = Q5_2.V(this.flags | 1);
                    // color is stored as a separate long field, so it reaches x_2.k without a
                    // cast.
                    x_2.k(onDismiss, color, sheetState, shape, content, composer, updated);
                    return Unit.INSTANCE;
                }
            default:
                {
                    ModuleEntry entry = (ModuleEntry) this.first;
                    CourseProgress progress = (CourseProgress) this.second;
                    CourseRef course = (CourseRef) this.third;
                    Modifier modifier = (Modifier) this.fourth;
                    Composer composer = (Composer) composerArg;
                    int updated = Q5_2.V(this.flags | 1);
                    y7_2.c(entry, progress, course, color, modifier, composer, updated);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Sets kind 1, which routes invoke to x_2.k with color as its second argument.
     */
    public ScreenContentLambda(ActionCallback first, long color, SheetState second, CornerShape third, ComposableLambda fourth, int flags) {
        kind = 1;
        this.first = first;
        this.color = color;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.flags = flags;
    }

    /**
     * Sets kind 2, which routes invoke to the default branch and y7_2.c.
     */
    public ScreenContentLambda(ModuleEntry first, CourseProgress second, CourseRef third, long color, Modifier fourth, int flags) {
        kind = 2;
        this.first = first;
        this.second = second;
        this.third = third;
        this.color = color;
        this.fourth = fourth;
        this.flags = flags;
    }
}
