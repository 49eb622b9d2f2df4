/*
 * Turns one Function2 invoke into one of twenty-one composable calls, chosen by kind and fed the
 * stored target, data and flags. Two constructors take kind as an argument, and the HostState and
 * SignUpUiState constructors fix it to 18 and 17. invoke casts target and data to the types its
 * case expects, so objects that don't match their kind fail with ClassCastException on the first
 * invoke. Every path returns Unit.INSTANCE.
 */
package ui.compose;

import modifier.Modifier;

import layout.LayoutBuilder;

import items.ItemBuilder;

import lists.ListState;

import actions.Actions;

import app.core.async.ActionTask;
import app.core.async.ClearStateTask;
import app.dialog.SyncText;
import app.input.FragmentArgs;
import app.playback.SignUpUiState;
import app.calendar.SettingsComponents;
import app.courses.ui.ComposeScreensKt;
import app.compose.lambda.ListLayouts;
import app.dordalio.TextSelection;

import com.google.android.gms.internal.cast.A_2;
import com.google.android.gms.internal.cast.Q5_2;

import common.Unit;

import dom.Element;

import java.util.List;

import spec.ColumnSpec;
import spec.GridSpec;
import spec.RowSpec;

import runtime.Composer;
import runtime.ComposerCompanion;
import runtime.MutableState;
import runtime.StateHolder;

import functions.ActionCallback;
import functions.ActionFn;
import functions.Function2;

import host.HostState;

import model.ItemContent;
import model.ItemSpec;
import model.ItemState;

import slots.SlotTable;

import operations.ActionSet;

public final class ComposeDispatchLambda implements Function2 {
	// Selects which composable this lambda renders.
	public final int kind;
	/**
	 * Kinds 2, 3, 5, 11 and 16 pass flags as an argument of its own, and kind 17 also uses it as a
	 * remember key. Most other kinds OR it with 1 before wrapping it in Q5_2.V.
	 */
	public final int flags;
	/**
	 * The receiver or first argument of the call; its type depends on kind, for example GridSpec
	 * for kinds 8 and 9.
	 */
	public final Object target;
	public final Object data;

	/**
	 * This takes flags before data, while the four-argument constructor takes data before flags,
	 * so callers must match this order.
	 */
	public ComposeDispatchLambda(Object target, int flags, Object data, int changed, int kind) {
		this.kind = kind;
		this.target = target;
		this.flags = flags;
		this.data = data;
	}

	public ComposeDispatchLambda(Object target, Object data, int flags, int kind) {
		this.kind = kind;
		this.target = target;
		this.data = data;
		this.flags = flags;
	}

	/**
	 * Fixes kind to 18, so invoke calls data.apply with target.
	 */
	public ComposeDispatchLambda(HostState data, Object target, int flags) {
		this.kind = 18;
		this.data = data;
		this.target = target;
		this.flags = flags;
	}

	/**
	 * Fixes kind to 17: target holds the SignUpUiState and data holds the MutableState whose list
	 * invoke renders.
	 */
	public ComposeDispatchLambda(int flags, SignUpUiState signUpUiState, MutableState mutableState) {
		this.kind = 17;
		this.flags = flags;
		this.target = signUpUiState;
		this.data = mutableState;
	}

	@Override
	public final Object invoke(Object composerArg, Object changedArg) {
		Object invoke;
		// Every case except 17 unboxes changedArg only as a type check and drops the value; a
		// non-Integer throws ClassCastException and a null throws NullPointerException.
		switch (kind) {
			case 0: {
				Composer composer = (Composer) composerArg;
				((Integer) changedArg).intValue();
				FragmentArgs.sectionScreen((ItemContent) target, (HostState) data, composer, Q5_2.V(flags | 1));
				invoke = Unit.INSTANCE;
				return invoke;
			}
			case 1: {
				Composer composer = (Composer) composerArg;
				((Integer) changedArg).intValue();
				SettingsComponents.DropdownField((Modifier) target, (ActionFn) data, composer, Q5_2.V(flags | 1));
				invoke = Unit.INSTANCE;
				return invoke;
			}
			case 2: {
				Composer composer = (Composer) composerArg;
				((Integer) changedArg).intValue();
				((LayoutBuilder) target).build(flags, data, composer, Q5_2.V(1));
				invoke = Unit.INSTANCE;
				return invoke;
			}
			case 3: {
				Composer composer = (Composer) composerArg;
				((Integer) changedArg).intValue();
				((ItemBuilder) target).build(flags, data, composer, Q5_2.V(1));
				invoke = Unit.INSTANCE;
				return invoke;
			}
			case 4: {
				Composer composer = (Composer) composerArg;
				((Integer) changedArg).intValue();
				Actions.ActionPair((ActionCallback) target, (ActionCallback) data, composer, Q5_2.V(flags | 1));
				invoke = Unit.INSTANCE;
				return invoke;
			}
			case 5: {
				Composer composer = (Composer) composerArg;
				((Integer) changedArg).intValue();
				((ListState) target).render(flags, data, composer, Q5_2.V(1));
				invoke = Unit.INSTANCE;
				return invoke;
			}
			case 6: {
				Composer composer = (Composer) composerArg;
				((Integer) changedArg).intValue();
				ClearStateTask.run((RowSpec) target, (List) data, composer, Q5_2.V(flags | 1));
				invoke = Unit.INSTANCE;
				return invoke;
			}
			case 7: {
				Composer composer = (Composer) composerArg;
				((Integer) changedArg).intValue();
				ActionTask.run((TextSelection) target, (HostState) data, composer, Q5_2.V(flags | 1));
				invoke = Unit.INSTANCE;
				return invoke;
			}
			case 8: {
				Composer composer = (Composer) composerArg;
				((Integer) changedArg).intValue();
				Actions.gridItems((GridSpec) target, (List) data, composer, Q5_2.V(flags | 1));
				invoke = Unit.INSTANCE;
				return invoke;
			}
			case 9: {
				Composer composer = (Composer) composerArg;
				((Integer) changedArg).intValue();
				Actions.gridSection((GridSpec) target, (Element) data, composer, Q5_2.V(flags | 1));
				invoke = Unit.INSTANCE;
				return invoke;
			}
			case 10: {
				Composer composer = (Composer) composerArg;
				((Integer) changedArg).intValue();
				SyncText.render((ColumnSpec) target, (Function2) data, composer, Q5_2.V(flags | 1));
				invoke = Unit.INSTANCE;
				return invoke;
			}
			case 11: {
				Composer composer = (Composer) composerArg;
				((Integer) changedArg).intValue();
				A_2.h((List) target, flags, (ActionFn) data, composer, Q5_2.V(1));
				invoke = Unit.INSTANCE;
				return invoke;
			}
			case 12: {
				Composer composer = (Composer) composerArg;
				((Integer) changedArg).intValue();
				A_2.a((StateHolder) target, (Function2) data, composer, Q5_2.V(flags | 1));
				invoke = Unit.INSTANCE;
				return invoke;
			}
			case 13: {
				Composer composer = (Composer) composerArg;
				((Integer) changedArg).intValue();
				A_2.b((StateHolder[]) target, (Function2) data, composer, Q5_2.V(flags | 1));
				invoke = Unit.INSTANCE;
				return invoke;
			}
			case 14: {
				Composer composer = (Composer) composerArg;
				((Integer) changedArg).intValue();
				Q5_2.h((ItemSpec) target, (ActionFn) data, composer, Q5_2.V(flags | 1));
				invoke = Unit.INSTANCE;
				return invoke;
			}
			case 15: {
				Composer composer = (Composer) composerArg;
				((Integer) changedArg).intValue();
				ListLayouts.section((ActionSet) target, (ActionCallback) data, composer, Q5_2.V(flags | 1));
				invoke = Unit.INSTANCE;
				return invoke;
			}
			case 16: {
				Composer composer = (Composer) composerArg;
				((Integer) changedArg).intValue();
				ListLayouts.lazyList((List) target, flags, (Function2) data, composer, Q5_2.V(1));
				invoke = Unit.INSTANCE;
				return invoke;
			}
			case 17: {
				Composer composer = (Composer) composerArg;
				int changedFlags = (Integer) changedArg;
				SignUpUiState.Slot factory = SignUpUiState.initial;
				// Renders only when the composer agrees to execute. For example, changedFlags 2
				// gives (2 & 3) == 2, so the second argument is false, while changedFlags 3 makes
				// it true.
				if (composer.shouldExecute(changedFlags & 1, (changedFlags & 3) != 2)) {
					// The list is read from the MutableState on each run, so the rendered items
					// follow the state's current value.
					List value = (List) ((MutableState) data).getValue();
					// The non-short-circuit | makes both changed(flags) and
					// changedInstance(target) run on every pass, even when the first is already
					// true.
					boolean invalid = composer.changed(flags) | composer.changedInstance(target);
					Object content = composer.rememberedValue();
					// Rebuild the item content only when its inputs changed or nothing is remembered yet.
					if (invalid || content == ComposerCompanion.Empty) {
						// The remembered TabSessionHost captures flags and the SignUpUiState and
						// becomes the per-item Function2 of the list.
						content = new TabSessionHost(flags, (SignUpUiState) target, 4);
						composer.updateRememberedValue(content);
					}
					ListLayouts.lazyList(value, flags, (Function2) content, composer, 0);
				} else {
					// When the composer does not execute, it jumps past this group, so no list is
					// read or rendered.
					composer.skipToGroupEnd();
				}
				invoke = Unit.INSTANCE;
				return invoke;
			}
			case 18: {
				Composer composer = (Composer) composerArg;
				((Integer) changedArg).intValue();
				((HostState) data).apply(target, composer, Q5_2.V(flags) | 1);
				invoke = Unit.INSTANCE;
				return invoke;
			}
			case 19: {
				Composer composer = (Composer) composerArg;
				((Integer) changedArg).intValue();
				((SlotTable) target).set(data, composer, Q5_2.V(flags | 1));
				invoke = Unit.INSTANCE;
				return invoke;
			}
		}
		// Any kind outside 0 to 19, negative values included, falls through to render
		// ComposeScreensKt.ItemHeader from a Modifier and an ItemState.
		Composer composer = (Composer) composerArg;
		((Integer) changedArg).intValue();
		ComposeScreensKt.ItemHeader((Modifier) target, (ItemState) data, composer, Q5_2.V(flags | 1));
		invoke = Unit.INSTANCE;
		return invoke;
	}
}
