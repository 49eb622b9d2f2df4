/*
 * Holds one item content, an enabled flag, a list and a callback. On invoke it passes all four,
 * plus the composer, to one of three composables chosen by kind and returns Unit.INSTANCE.
 */
package ui.compose;

import app.input.FragmentArgs;
import app.sync.SyncPanel;

import common.Unit;

import com.google.android.gms.internal.cast.Q5_2;

import java.util.List;

import runtime.Composer;

import functions.ActionFn;
import functions.Function2;

import model.ItemContent;

public final class ComposeRenderLambda implements Function2 {
	// Selects which composable this lambda renders.
	public final int kind;
	public final ItemContent content;
	public final boolean enabled;
	public final List items;
	public final ActionFn callback;

	public ComposeRenderLambda(ItemContent content, boolean enabled, List items, ActionFn callback, int changed, int kind) {
		this.kind = kind;
		this.content = content;
		this.enabled = enabled;
		this.items = items;
		this.callback = callback;
	}

	@Override
	public final Object invoke(Object composer, Object value) {
		switch (kind) {
			case 0:
				FragmentArgs.contentSection(content, enabled, items, callback, (Composer) composer, Q5_2.V(1));
				return Unit.INSTANCE;
			case 1:
				FragmentArgs.contentPanel(content, enabled, items, callback, (Composer) composer, Q5_2.V(1));
				return Unit.INSTANCE;
			// Any kind other than 0 or 1 shows SyncPanel, and this branch passes Q5_2.V(7) where
			// the other two pass Q5_2.V(1).
			default:
				SyncPanel.show(content, enabled, items, callback, (Composer) composer, Q5_2.V(7));
				return Unit.INSTANCE;
		}
	}
}
