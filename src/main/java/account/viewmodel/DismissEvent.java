/*
 * Stateless UiEvent with one shared INSTANCE; WebEventCallback kind 1 sends it.
 */
package account.viewmodel;

public final class DismissEvent implements UiEvent {
    public static final DismissEvent INSTANCE = new DismissEvent();
}
