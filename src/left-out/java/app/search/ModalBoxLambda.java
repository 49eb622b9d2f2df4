/*
 * Composable body that draws a ModalBox from the settings captured in its constructor. When the
 * composer decides to run, it remembers a DismissWrapper around onClick to use as the click
 * action. It also remembers a composable lambda that renders ModalBoxContent from the view state,
 * colors, dismiss and back handlers and the three button states. Both go to ModalBoxKt.ModalBox
 * together with clickable and shape; otherwise the whole group is skipped.
 */
package app.search;

import androidx.compose.foundation.layout.c_2;

import app.dialog.DismissWrapper;
import app.modal.ModalBoxContent;

import composition.ComposableLambda;
import composition.ComposableLambdas;

import foundation.ButtonColors;

import functions.ActionFn;
import functions.Function0;
import functions.Function2;

import lang.Unit;

import material.ModalBoxKt;
import material.Shape;

import runtime.Composer;
import runtime.ComposerCompanion;
import runtime.MutableState;

import ui.Modifier;

public final class ModalBoxLambda implements Function2 {
    public final boolean clickable;
    public final Function0 onClick;
    public final Shape shape;
    public final ViewState viewState;
    public final ButtonColors colors;
    public final ActionFn onDismiss;
    public final boolean dismissible;
    public final Function0 onBack;
    public final MutableState primaryButton;
    public final MutableState secondaryButton;
    public final MutableState tertiaryButton;

    public ModalBoxLambda(boolean z, Function0 aC, Shape shape, ViewState modalId, ButtonColors bC, ActionFn aF,
            boolean z2, Function0 aC2, MutableState mS, MutableState mS2, MutableState mS3) {
        this.clickable = z;
        this.onClick = aC;
        this.shape = shape;
        this.viewState = modalId;
        this.colors = bC;
        this.onDismiss = aF;
        this.dismissible = z2;
        this.onBack = aC2;
        this.primaryButton = mS;
        this.secondaryButton = mS2;
        this.tertiaryButton = mS3;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        Composer composer = (Composer) o;
        int intValue = (Integer) o2;
        // The second argument is false only when the low two bits of the changed flags are exactly
        // 2, for example 2 or 6; 3 or 0 give true.
        if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
            Modifier modifier = c_2.d(Modifier.Companion, 1.0F);
            Function0 aC = this.onClick;
            boolean changed = composer.changed(aC);
            Object val = composer.rememberedValue();
            // The wrapper is rebuilt only when onClick changed or nothing has been remembered yet,
            // so recompositions with the same onClick reuse one instance.
            if (changed || val == ComposerCompanion.EMPTY) {
                val = new DismissWrapper(5, aC);
                composer.updateRememberedValue(val);
            }
            Function0 clickAction = (Function0) val;
            // Keeping the same key across calls lets the composer find and reuse the remembered
            // lambda.
            ComposableLambda composableLambdaInstance = ComposableLambdas.rememberComposableLambda(-875986338,
                    new ModalBoxContent(this.viewState, this.colors, this.onDismiss, this.dismissible, this.onBack,
                            this.primaryButton, this.secondaryButton, this.tertiaryButton),
                    composer);
            ModalBoxKt.ModalBox(this.clickable, clickAction, modifier, this.shape, null, null,
                    composableLambdaInstance, composer, 1573248, 48);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
