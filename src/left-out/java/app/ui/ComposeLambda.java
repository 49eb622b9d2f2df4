/*
 * Compose content for a ComposeBottomSheetFragment, chosen by kind. Kind 0 shows an alert dialog
 * whose body is a ComposeLambda of kind 1 on the same fragment. Kind 1, handled by the default
 * branch, remembers a list state, a saveable text input and a value keyed on the IME bottom inset.
 * It launches an effect that runs SetStateCoroutine with that value and the inset, then draws a
 * surface whose content is a ContentLambda of kind 4 holding the fragment and those three states.
 * Either branch calls skipToGroupEnd when shouldExecute returns false.
 */
package app.ui;

import modifier.Modifier;
import modifier.ModifierCompanion;

import app.layout.flow.InsetsSpec;
import app.layout.flow.PlatformInsets;
import app.layout.flow.WindowInsetsState;
import app.layout.flow.WindowInsetsStateCompanion;

import graphics.TimeFormatter;

import list.ListState;
import list.ListStates;

import app.ui.compose2.SetStateCoroutine;

import app.state.Saver;

import platform.CompositionLocals;

import core.Unit;

import com.google.android.gms.internal.cast.y7_2;

import app.dialog.Surfaces;

import app.alert.AlertDialogs;

import functions.ActionCallback;
import functions.SuspendFunction2;

import runtime.Composer;
import runtime.ComposerCompanion;
import runtime.Effects;
import runtime.MutableState;

import input.InputValue;

import composable.ComposableLambdas;

import saveable.SaveableStates;

import unit.Density;

import app.course.ui.ContentLambda;

public final class ComposeLambda implements SuspendFunction2 {
    public final int kind;
    public final ComposeBottomSheetFragment owner;

    public ComposeLambda(ComposeBottomSheetFragment composeBottomSheetFragment, int kind) {
        this.kind = kind;
        this.owner = composeBottomSheetFragment;
    }

    @Override
    public final Object invoke(Object composerObj, Object flagsObj) {
        ComposeBottomSheetFragment composeBottomSheetFragment = this.owner;
        Composer composer = (Composer) composerObj;
        int flags = ((Integer) flagsObj).intValue();
        switch (kind) {
            case 0: {
                ComposeBottomSheetFragment.Factory factory = ComposeBottomSheetFragment.Factory;
                if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    // Kind 0 only wraps the kind-1 branch of this class in an alert dialog,
                    // passing false and 48 through unchanged.
                    AlertDialogs.show(false, ComposableLambdas.composableLambda(-1155525445, new ComposeLambda(composeBottomSheetFragment, 1), composer), composer, 48);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            }
            default: {
                ComposeBottomSheetFragment.Factory factory2 = ComposeBottomSheetFragment.Factory;
                if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    ListState listState = ListStates.remember(composer);
                    Object[] objArr = new Object[0];
                    InputValue.Companion.getClass();
                    Saver saver = InputValue.Saver;
                    Object objRememberedValue = composer.rememberedValue();
                    Composer.Companion.getClass();
                    Object empty = ComposerCompanion.Empty;
                    // The initializer is created only while the slot is Empty, so one
                    // SupplierLambda instance is reused on every recomposition.
                    if (objRememberedValue == empty) {
                        objRememberedValue = new SupplierLambda(0);
                        composer.updateRememberedValue(objRememberedValue);
                    }
                    MutableState textState = SaveableStates.rememberSaveable(objArr, saver, (ActionCallback) objRememberedValue, composer, 384);
                    int defaultFlags = InsetsSpec.defaultFlags;
                    WindowInsetsState.Companion.getClass();
                    PlatformInsets imeInsets = WindowInsetsStateCompanion.current(composer).ime;
                    Density density = (Density) composer.consume(CompositionLocals.density);
                    int bottom = imeInsets.getInsets().bottom;
                    boolean bottomChanged = composer.changed(bottom);
                    Object objRememberedValue2 = composer.rememberedValue();
                    // The value is rebuilt from Boolean.FALSE through y7_2.H on first composition
                    // and whenever the IME bottom inset changes, so each new inset starts from a
                    // fresh value.
                    if (bottomChanged || objRememberedValue2 == empty) {
                        objRememberedValue2 = y7_2.H(Boolean.FALSE);
                        composer.updateRememberedValue(objRememberedValue2);
                    }
                    MutableState mutableState = (MutableState) objRememberedValue2;
                    Integer bottomKey = bottom;
                    // The non-short-circuit | makes every changed() call run each time, keeping
                    // the sequence of recorded keys the same between compositions; || could skip
                    // calls and shift later slots.
                    boolean stateChanged = composer.changed(mutableState) | composer.changed(bottom);
                    boolean effectKeysChanged = composer.changed(0) | stateChanged;
                    Object objRememberedValue3 = composer.rememberedValue();
                    // The SetStateCoroutine is rebuilt with the current state and inset whenever
                    // either key, or the constant passed to changed(0), reports a change, or the
                    // slot is Empty.
                    if (effectKeysChanged || objRememberedValue3 == empty) {
                        objRememberedValue3 = new SetStateCoroutine(mutableState, bottom, null);
                        composer.updateRememberedValue(objRememberedValue3);
                    }
                    // The effect receives the boxed inset as its key and the remembered coroutine
                    // as its body.
                    Effects.launchedEffect(bottomKey, composer, (SuspendFunction2) objRememberedValue3);
                    ModifierCompanion modifier = Modifier.Companion;
                    TimeFormatter.Companion.getClass();
                    // ContentLambda kind 4 receives the fragment, the inset-keyed state, the list
                    // state and the text state, in that order.
                    Surfaces.surface(modifier, null, TimeFormatter.DEFAULT, 0L, 0.0f, 0.0f, null, ComposableLambdas.composableLambda(-533858048, new ContentLambda(composeBottomSheetFragment, mutableState, listState, textState, 4), composer), composer, 12583302, 122);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            }
        }
        return Unit.INSTANCE;
    }
}
