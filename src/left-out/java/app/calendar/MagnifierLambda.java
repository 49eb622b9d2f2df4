/*
 * Callbacks selected by kind that convert sizes between pixels and dp through a Density and store
 * the result in a MutableState, or that build a magnifier modifier. Kinds 0 and 1 take an IntSize
 * and store its width as Dp. Kind 2 takes an ActionCallback and returns a MagnifierElement that
 * carries a new kind-3 MagnifierLambda on the same density and state. Kind 3, handled by the
 * default branch, takes a DpSize, rounds both sides to pixels and stores them as a packed IntSize.
 */
package app.calendar;

import app.sync.tasks.MagnifierFactory;
import app.sync.tasks.MagnifierFactoryApi28;
import app.sync.tasks.MagnifierFactoryApi29;
import app.sync.tasks.Magnifiers;

import android.os.Build;

import androidx.compose.foundation.MagnifierElement;

import app.dordalio.ProductLink;

import functions.ActionCallback;
import functions.ActionFn;

import core.Unit;

import modifier.Modifier;

import runtime.MutableState;

import semantics.PropertySetter;

import unit.Density;
import unit.Dp;
import unit.DpSize;
import unit.IntSize;

public final class MagnifierLambda implements ActionFn {
    public final int kind;
    public final Density density;
    public final MutableState state;

    public MagnifierLambda(Density density, MutableState mutableState, int kind) {
        this.kind = kind;
        this.density = density;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object obj) {
        MutableState mutableState = this.state;
        Density density = this.density;
        switch (kind) {
            case 0: {
                // The default branch puts the width in the high 32 bits, so shifting right by 32
                // and narrowing to int keeps the width alone: an IntSize packed from width 200 and
                // height 50 yields 200.
                int packedValue = (int) (((IntSize) obj).packedValue >> 32);
                float dp = density.toDp_u2uoSUM(packedValue);
                mutableState.setValue(new Dp(dp));
                return Unit.INSTANCE;
            }
            // Identical to kind 0; both kinds store the IntSize width as Dp.
            case 1: {
                int packedValue2 = (int) (((IntSize) obj).packedValue >> 32);
                float dp2 = density.toDp_u2uoSUM(packedValue2);
                mutableState.setValue(new Dp(dp2));
                return Unit.INSTANCE;
            }
            case 2: {
                ActionCallback actionCallback = (ActionCallback) obj;
                Object modifier = Modifier.Companion;
                ProductLink productLink = new ProductLink(0, actionCallback);
                MagnifierLambda magnifierLambda = new MagnifierLambda(density, mutableState, 3);
                MagnifierFactory.Companion.getClass();
                PropertySetter propertySetter = Magnifiers.positionInRoot;
                // Below API 28 this throws UnsupportedOperationException instead of returning a
                // modifier; API 28 uses MagnifierFactoryApi28 and every later level uses
                // MagnifierFactoryApi29.
                int sdkInt = Build.VERSION.SDK_INT;
                if (sdkInt < 28) {
                    throw new UnsupportedOperationException("Magnifier is only supported on API level 28 and higher.");
                }
                MagnifierFactory magnifierFactory;
                if (sdkInt == 28) {
                    magnifierFactory = MagnifierFactoryApi28.INSTANCE;
                } else {
                    magnifierFactory = MagnifierFactoryApi29.INSTANCE;
                }
                DpSize.Companion.getClass();
                long size = DpSize.Unspecified;
                Dp.Companion.getClass();
                float f = Dp.Unspecified;
                if (sdkInt >= 28) {
                    if (magnifierFactory == null) {
                        if (sdkInt < 28) {
                            throw new UnsupportedOperationException("Magnifier is only supported on API level 28 and higher.");
                        }
                        magnifierFactory = sdkInt == 28 ? MagnifierFactoryApi28.INSTANCE : MagnifierFactoryApi29.INSTANCE;
                    }
                    // The element receives productLink (the incoming callback wrapped with 0), the
                    // kind-3 lambda sharing this density and state, the Unspecified size and
                    // floats, and the chosen factory.
                    MagnifierElement magnifierElement = new MagnifierElement(productLink, magnifierLambda, size, f, f, magnifierFactory);
                    modifier.getClass();
                    modifier = magnifierElement;
                }
                return modifier;
            }
            default: {
                DpSize dpSize = (DpSize) obj;
                int widthPx = density.roundToPx_0680j_4(DpSize.width(dpSize.packedValue));
                int heightPx = density.roundToPx_0680j_4(DpSize.height(dpSize.packedValue));
                long width = (long) widthPx;
                // Width goes into the high 32 bits and height into the low 32. The 4294967295L
                // mask stops a negative height from sign-extending over the width. Example: width
                // 3 px and height 5 px give (3 << 32) | 5 = 12884901893.
                long packedWidth = width << 32;
                long packedHeight = ((long) heightPx) & 4294967295L;
                mutableState.setValue(new IntSize(packedWidth | packedHeight));
                return Unit.INSTANCE;
            }
        }
    }
}
