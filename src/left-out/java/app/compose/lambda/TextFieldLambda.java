/*
 * Stores a text value, four boolean switches, value-change and done callbacks, and two int words.
 * On invoke it renders them through ComponentsKt.TextInput using the composer it is passed.
 */
package app.compose.lambda;

import cb.E_2;

import com.google.android.gms.internal.cast.Q5_2;

import ob.a_2;
import ob.e_2;

public final class TextFieldLambda implements e_2
{

	public final String text;
	public final boolean enabled;
	public final boolean readOnly;
	public final boolean singleLine;
	public final boolean visible;
	public final a_2 onValueChange;
	public final a_2 onDone;
	public final int changed;
	public final int defaults;

	public TextFieldLambda(String text, boolean enabled, boolean readOnly, boolean singleLine, boolean visible, a_2 onValueChange, a_2 onDone, int changed, int defaults)
	{
		this.text = text;
		this.enabled = enabled;
		this.readOnly = readOnly;
		this.singleLine = singleLine;
		this.visible = visible;
		this.onValueChange = onValueChange;
		this.onDone = onDone;
		this.changed = changed;
		this.defaults = defaults;
	}

	@Override
	public final Object invoke(Object composerArg, Object changedArg)
	{
		n0.u_2 composer = (n0.u_2) composerArg;
		((Integer) changedArg).intValue();
		// Only changed has bit 0 forced on, so 0 becomes 1. defaults reaches TextInput exactly as
		// stored, and the invoke change argument is unboxed, then ignored.
		int flags = Q5_2.V(this.changed | 1);
		ComponentsKt.TextInput(this.text, this.enabled, this.readOnly, this.singleLine, this.visible, this.onValueChange, this.onDone, composer, flags, this.defaults);
		return E_2.a;
	}
}
