/*
 * Stores the sixteen arguments of a ComponentsKt.ExpandableCard call and replays them with a new
 * composer each time invoke runs. The first change word gets its lowest bit forced on, the second
 * goes through Q5_2.V unchanged, and defaults is passed as stored.
 */
package app.compose.lambda;

import cb.E_2;

import com.google.android.gms.internal.cast.Q5_2;

import java.util.List;
import java.util.Map;

import model.OptionItem;

import ob.c_2;
import ob.e_2;

public final class ExpandableCardLambda implements e_2
{

	public final A0.w_2 modifier;
	public final OptionItem item;
	public final boolean expanded;
	public final boolean enabled;
	public final boolean selected;
	public final c_2 onClick;
	/**
	 * Boxed rather than primitive, so null can be stored and is handed on to ExpandableCard
	 * unchanged; the same holds for progress.
	 */
	public final Boolean toggled;
	public final List entries;
	public final Map entryStates;
	public final c_2 onEntryClick;
	public final c_2 onToggle;
	public final Float progress;
	public final long color;
	public final int changed;
	public final int changed1;
	public final int defaults;

	public ExpandableCardLambda(A0.w_2 modifier, OptionItem item, boolean expanded, boolean enabled, boolean selected, c_2 onClick, Boolean toggled, List entries, Map entryStates, c_2 onEntryClick, c_2 onToggle, Float progress, long color, int changed, int changed1, int defaults)
	{
		this.modifier = modifier;
		this.item = item;
		this.expanded = expanded;
		this.enabled = enabled;
		this.selected = selected;
		this.onClick = onClick;
		this.toggled = toggled;
		this.entries = entries;
		this.entryStates = entryStates;
		this.onEntryClick = onEntryClick;
		this.onToggle = onToggle;
		this.progress = progress;
		this.color = color;
		this.changed = changed;
		this.changed1 = changed1;
		this.defaults = defaults;
	}

	@Override
	public final Object invoke(Object composerArg, Object changedArg)
	{
		n0.u_2 composer = (n0.u_2) composerArg;
		((Integer) changedArg).intValue();
		// Example: changed 0 and changed1 0 give Q5_2.V(1) and Q5_2.V(0), so only the first word
		// carries the set low bit.
		int flags = Q5_2.V(this.changed | 1);
		int flags1 = Q5_2.V(this.changed1);
		ComponentsKt.ExpandableCard(this.modifier, this.item, this.expanded, this.enabled, this.selected, this.onClick, this.toggled, this.entries, this.entryStates, this.onEntryClick, this.onToggle, this.progress, this.color, composer, flags, flags1, this.defaults);
		return E_2.a;
	}
}
