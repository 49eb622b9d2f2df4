/*
 * Replays a full ComponentsKt.ItemTile call. invoke passes the item, its VideoPreview range, the
 * value, the onChange callback, the interaction source, two thumb modifiers, step, colors and
 * thumb size, plus the composer and two flag words.
 */
package app.compose.lambda;

import H0.H_2;

import cb.E_2;

import com.google.android.gms.internal.cast.Q5_2;

import app.common.VideoPreview;

import l1.Z_2;

import model.OptionItem;

import ob.a_2;
import ob.e_2;

public final class SliderLambda implements e_2
{

	public final A0.w_2 modifier;
	public final OptionItem item;
	public final VideoPreview range;
	public final float value;
	public final a_2 onChange;
	public final Z_2 interactionSource;
	public final A0.w_2 startThumb;
	public final A0.w_2 endThumb;
	/**
	 * PagerLambda calls the same ItemTile with null for the source, thumbs and colors and 0.0f for
	 * step and thumb size; this class supplies each of them instead.
	 */
	public final float step;
	public final H_2 colors;
	public final float thumbSize;
	public final int changed;
	public final int defaults;

	public SliderLambda(A0.w_2 modifier, OptionItem item, VideoPreview range, float value, a_2 onChange, Z_2 interactionSource, A0.w_2 startThumb, A0.w_2 endThumb, float step, H_2 colors, float thumbSize, int changed, int defaults)
	{
		this.modifier = modifier;
		this.item = item;
		this.range = range;
		this.value = value;
		this.onChange = onChange;
		this.interactionSource = interactionSource;
		this.startThumb = startThumb;
		this.endThumb = endThumb;
		this.step = step;
		this.colors = colors;
		this.thumbSize = thumbSize;
		this.changed = changed;
		this.defaults = defaults;
	}

	@Override
	public final Object invoke(Object composerArg, Object changedArg)
	{
		n0.u_2 composer = (n0.u_2) composerArg;
		((Integer) changedArg).intValue();
		// changed gains its low bit before Q5_2.V, and defaults is forwarded as stored.
		int flags = Q5_2.V(this.changed | 1);
		ComponentsKt.ItemTile(this.modifier, this.item, this.range, this.value, this.onChange, this.interactionSource, this.startThumb, this.endThumb, this.step, this.colors, this.thumbSize, composer, flags, this.defaults);
		return E_2.a;
	}
}
