/*
 * Stateless UiEvent with one shared INSTANCE; WebEventCallback kind 0 sends it.
 */
package account.viewmodel;

public final class CancelEvent implements UiEvent {
    public static final CancelEvent INSTANCE = new CancelEvent();
}
