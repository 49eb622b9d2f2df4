/*
 * Stateless UiEvent exposed as one shared INSTANCE, carrying no fields or behaviour.
 */
package account.viewmodel;

public final class ResetEvent implements UiEvent {
    public static final ResetEvent INSTANCE = new ResetEvent();
}
