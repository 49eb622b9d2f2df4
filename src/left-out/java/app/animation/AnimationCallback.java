/*
 * Listener contract for animation lifecycle events; by default a state change is handled as an
 * update, so implementers only need onUpdated.
 */
package app.animation;

public interface AnimationCallback {
    default void onStateChanged(AnimationEvent event) {
        onUpdated(event);
    }

    void onReset();

    void onAnimationEnd(AnimationEvent event);

    void onPaused(AnimationEvent event);

    void onUpdated(AnimationEvent event);

    void onDestroyed();
}
