/*
 * One class serves two calls. The first constructor records kind 0 and an OptionItem with a
 * one-argument callback for ComponentsKt.OptionSwitch. The second records kind 1 and a LoginItem
 * with an x1.h_2 for ComposeScreensKt.ItemLogo. invoke casts the shared item and callback fields
 * back to the types its branch expects.
 */
package app.compose.lambda;

import android.os.Parcelable;

import cb.E_2;

import com.google.android.gms.internal.cast.Q5_2;

import model.LoginItem;
import model.OptionItem;

import ob.c_2;
import ob.e_2;

import app.courses.ui.ComposeScreensKt;

public final class SwitchableLambda implements e_2
{

	public final int kind;
	public final A0.w_2 modifier;
	/**
	 * Typed as Parcelable and Object so both variants fit one field. The casts in invoke hold only
	 * because each constructor pairs kind with matching types.
	 */
	public final Parcelable item;
	public final String label;
	public final Object callback;
	public final int changed;
	public final int defaults;

	public SwitchableLambda(A0.w_2 modifier, OptionItem vimeoAuthOptionSwitchItem, String label, c_2 actionFn, int changed, int defaults)
	{
		this.kind = 0;
		this.modifier = modifier;
		this.item = vimeoAuthOptionSwitchItem;
		this.label = label;
		this.callback = actionFn;
		this.changed = changed;
		this.defaults = defaults;
	}

	/**
	 * Takes the callback before the label, the reverse of the first constructor, though both end
	 * up in the same fields.
	 */
	public SwitchableLambda(A0.w_2 modifier, LoginItem passwordLoginItem, x1.h_2 actionCallback, String label, int changed, int defaults)
	{
		this.kind = 1;
		this.modifier = modifier;
		this.item = passwordLoginItem;
		this.callback = actionCallback;
		this.label = label;
		this.changed = changed;
		this.defaults = defaults;
	}

	@Override
	public final Object invoke(Object composerArg, Object changedArg)
	{
		switch (this.kind)
		{
				case 0: {
				OptionItem vimeoAuthOptionSwitchItem = (OptionItem) item;
				c_2 actionFn = (c_2) callback;
				n0.u_2 composer = (n0.u_2) composerArg;
				((Integer) changedArg).intValue();
				int flags = Q5_2.V(this.changed | 1);
				ComponentsKt.OptionSwitch(modifier, vimeoAuthOptionSwitchItem, label, actionFn, composer, flags, this.defaults);
				return E_2.a;
			}
			default: {
				LoginItem passwordLoginItem = (LoginItem) item;
				x1.h_2 actionCallback = (x1.h_2) callback;
				n0.u_2 composer = (n0.u_2) composerArg;
				((Integer) changedArg).intValue();
				int flags = Q5_2.V(this.changed | 1);
				ComposeScreensKt.ItemLogo(modifier, passwordLoginItem, actionCallback, label, composer, flags, this.defaults);
				return E_2.a;
			}
		}
	}
}
