/*
 * Holds one shared AnimationSpec using standard easing, created at class load.
 */
package app.ui.ripple;

import animation.AnimationSpec;
import animation.Easing;

public abstract class RippleSpec {

    public static final AnimationSpec defaultSpec = new AnimationSpec(15, Easing.STANDARD, 2);
}
