/*
 * Stateless UiEvent with one shared INSTANCE; WebEventCallback kind 2 sends it.
 */
package account.viewmodel;

public final class ConfirmEvent implements UiEvent {
    public static final ConfirmEvent INSTANCE = new ConfirmEvent();
}
