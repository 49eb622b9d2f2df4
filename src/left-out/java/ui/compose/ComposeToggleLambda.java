/*
 * Renders one of two toggle composables for a stored HostState: mode 0 calls
 * FragmentArgs.toggleMode, and any other mode calls ToggleControls.toggle.
 */
package ui.compose;

import controls.ToggleControls;

import app.input.FragmentArgs;

import common.Unit;

import com.google.android.gms.internal.cast.Q5_2;

import runtime.Composer;

import functions.Function2;

import host.HostState;

public final class ComposeToggleLambda implements Function2 {
	public final HostState state;
	public final int mode;

	public ComposeToggleLambda(HostState state, int changed, int mode) {
		this.mode = mode;
		this.state = state;
	}

	@Override
	public final Object invoke(final Object composer, final Object value) {
		// Both branches pass Q5_2.V(7) as the final argument and ignore the second invoke
		// argument.
		if ((this.mode == 0 ? 1 : 0) != 0) {
			FragmentArgs.toggleMode(this.state, (Composer) composer, Q5_2.V(7));
			return Unit.INSTANCE;
		} else {
			ToggleControls.toggle(this.state, (Composer) composer, Q5_2.V(7));
			return Unit.INSTANCE;
		}
	}
}
