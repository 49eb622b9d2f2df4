package app.ui.panel

import app.form.FormKt
import b1.X1_2
import app.dialog.Y1_2
import kotlinx.coroutines.CoroutineScope
import n0.l0_2
import n0.u_2
import signup.SignUpState

/**
 * Content shown inside the optional-fields animation. The screen passes its optionalLinks in as
 * links and its modifierState in as optionalLinks, so the names here are shifted by one.
 */
class AnimatedSignUpContent(

    val state: SignUpState,
    val links: Map<*, *>,
    val optionalLinks: Map<*, *>,
    val fieldsState: X1_2,
    val nameState: l0_2<Any?>,
    val emailState: l0_2<Any?>,
    val coroutineScope: CoroutineScope,
    val passwordState: l0_2<Any?>,
    val focusManager: Y1_2,
    val checkboxState: l0_2<Any?>,
    val onSubmit: (Any?, Any?) -> Any?

) : (y.E_2, u_2, Int) -> Unit {
    override fun invoke(
        scope: y.E_2,
        composer: u_2,
        changed: Int
    ) {
        val optionalFields = state.optionalFields
        val handlerChanged = composer.f(fieldsState) or composer.f(nameState) or composer.f(emailState) or
            composer.h(coroutineScope) or composer.f(passwordState) or composer.f(focusManager) or
            composer.f(checkboxState) or composer.h(links)
        var onFieldChange = composer.P()
        if (handlerChanged || onFieldChange === n0.p_2.b) {
            // Mode 0 marks this as the optional-field handler. No link click handler is passed for
            // these fields, only null.
            onFieldChange = FieldChangeHandler(
                fieldsState, nameState, coroutineScope, emailState, focusManager, links, passwordState,
                checkboxState, 0
            )
            composer.m0(onFieldChange)
        }
        FormKt.fields(
            optionalFields, links, optionalLinks, onFieldChange as Function3<*, *, *, *>, onSubmit, null,
            composer, 0, 32
        )
    }
}
