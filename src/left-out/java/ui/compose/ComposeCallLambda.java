/*
 * Holds a card's configuration, three boolean flags and an action, and on invoke passes them with
 * the composer to FragmentArgs.configuredCard, returning Unit.INSTANCE.
 */
package ui.compose;

import app.input.FragmentArgs;

import common.Unit;

import com.google.android.gms.internal.cast.Q5_2;

import runtime.Composer;

import functions.ActionFn;
import functions.Function2;

import model.ItemConfig;

public final class ComposeCallLambda implements Function2 {
	public final ItemConfig config;
	public final boolean visible;
	public final boolean expanded;
	public final boolean selected;
	public final ActionFn action;

	public ComposeCallLambda(ItemConfig config, boolean visible, boolean expanded, boolean selected, ActionFn action, int changed) {
		this.config = config;
		this.visible = visible;
		this.expanded = expanded;
		this.selected = selected;
		this.action = action;
	}

	@Override
	public final Object invoke(Object composer, Object value) {
		// The second invoke argument is never read, and the final argument is always Q5_2.V(1),
		// whatever value was passed to the constructor.
		FragmentArgs.configuredCard(config, visible, expanded, selected, action, (Composer) composer, Q5_2.V(1));
		return Unit.INSTANCE;
	}
}
