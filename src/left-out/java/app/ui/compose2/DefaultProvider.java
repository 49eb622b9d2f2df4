package app.ui.compose2;

import com.braze.ui.BrazeDeeplinkHandler;
import com.braze.ui.BrazeWebViewActivity$createWebViewClient$1;
import com.braze.ui.BrazeWebViewClient;
import com.braze.ui.UserJavascriptInterfaceBase;
import com.braze.ui.actions.NewsfeedAction;
import com.braze.ui.actions.UriAction;
import com.braze.ui.actions.brazeactions.BrazeActionParser;
import com.braze.ui.actions.brazeactions.steps.BaseBrazeActionStep$Companion$runOnUser$1;
import com.braze.ui.contentcards.BrazeContentCardUtils;
import com.braze.ui.contentcards.ContentCardsFragment;
import com.google.android.gms.internal.cast.B_2;
import com.google.android.gms.internal.cast.y7_2;

import app.callbacks.ActionCallback;
import app.dialog.ShapeScale;
import app.fonts.FontFamilySpec;
import app.fonts.FontWeightSpec;
import app.net.HttpClient;
import app.runtime.LocalValue;
import app.runtime.PickerViewModel;
import app.shapes.CornerSize;
import app.shapes.RoundedShape;
import app.shapes.ShapeFactory;
import app.text.TextStyleSpec;
import app.ui.theme.AppFonts;
import app.ui.theme.AppShapes;
import app.ui.theme.AppTypography;
import app.ui4.Locals;
import app.units.Dimension;
import app.units.DimensionCompanion;

/**
 * Returns a fixed default value chosen by kind. Kinds 0, 12, 13 and 23 build a new object on every
 * call, so two calls never share that object.
 */
public final class DefaultProvider implements ActionCallback {
    // Selects which value invoke() produces.
    public final int kind;

    public DefaultProvider(int kind) {
        this.kind = kind;
    }

    @Override // app.callbacks.ActionCallback
    public final Object invoke() {
        // Kinds 0 to 28 each have their own branch. Any other kind, including a negative one,
        // falls through to the default branch.
        switch (this.kind) {
            case 0:
                return new PickerViewModel(0.0f);
            case 1:
                return y7_2.H(Boolean.FALSE);
            case 2:
                return com.braze.triggers.utils.c_2.c();
            case 3:
                return com.braze.triggers.utils.c_2.a();
            case 4:
                return com.braze.triggers.utils.c_2.b();
            case 5:
                return BrazeDeeplinkHandler.b();
            case 6:
                return BrazeDeeplinkHandler.a();
            case 7:
                return BrazeWebViewActivity$createWebViewClient$1.b();
            case 8:
                return BrazeWebViewClient.a();
            case 9:
                return BrazeWebViewClient.c();
            case 10:
                return BrazeWebViewClient.d();
            case 11:
                return UserJavascriptInterfaceBase.b();
            case 12:
                long displaySize = B_2.J(57);
                long displayLineHeight = B_2.J(64);
                FontWeightSpec.companion.getClass();
                FontWeightSpec bodyWeight = FontWeightSpec.body;
                FontFamilySpec fontFamily = AppFonts.family;
                // AppTypography takes the fifteen styles by position, so reordering them hands
                // each size to a different slot. They run from size 57 with line height 64 down to
                // size 10 with line height 16.
                return new AppTypography(fontFamily, new TextStyleSpec(0L, displaySize, bodyWeight, fontFamily, B_2.I(-0.25d), 0, displayLineHeight, 16645977), new TextStyleSpec(0L, B_2.J(45), bodyWeight, fontFamily, B_2.J(0), 0, B_2.J(52), 16645977), new TextStyleSpec(0L, B_2.J(36), FontWeightSpec.heading, fontFamily, B_2.J(0), 0, B_2.J(44), 16645977), new TextStyleSpec(0L, B_2.J(34), FontWeightSpec.heading, fontFamily, B_2.J(0), 0, B_2.J(24), 16645977), new TextStyleSpec(0L, B_2.J(32), bodyWeight, fontFamily, B_2.J(0), 0, B_2.J(40), 16645977), new TextStyleSpec(0L, B_2.J(28), bodyWeight, fontFamily, B_2.J(0), 0, B_2.J(36), 16645977), new TextStyleSpec(0L, B_2.J(24), FontWeightSpec.title, fontFamily, B_2.J(0), 0, B_2.J(32), 16645977), new TextStyleSpec(0L, B_2.J(22), FontWeightSpec.heading, fontFamily, B_2.J(0), 0, B_2.J(28), 16645977), new TextStyleSpec(0L, B_2.J(16), FontWeightSpec.title, fontFamily, B_2.I(0.1d), 0, B_2.J(24), 16645977), new TextStyleSpec(0L, B_2.J(14), FontWeightSpec.label, fontFamily, B_2.I(0.1d), 0, B_2.J(20), 16645977), new TextStyleSpec(0L, B_2.J(16), bodyWeight, fontFamily, B_2.I(0.5d), 0, B_2.J(24), 16645977), new TextStyleSpec(0L, B_2.J(14), bodyWeight, fontFamily, B_2.I(0.25d), 0, B_2.J(20), 16645977), new TextStyleSpec(0L, B_2.J(12), bodyWeight, fontFamily, B_2.I(0.4d), 0, B_2.J(16), 16645977), new TextStyleSpec(0L, B_2.J(14), FontWeightSpec.label, fontFamily, B_2.I(0.1d), 0, B_2.J(20), 16645977), new TextStyleSpec(0L, B_2.J(12), bodyWeight, fontFamily, B_2.I(0.5d), 0, B_2.J(16), 16645977), new TextStyleSpec(0L, B_2.J(10), bodyWeight, fontFamily, B_2.J(0), 0, B_2.J(16), 16645977));
            case 13:
                DimensionCompanion dimensionCompanion = Dimension.companion;
                // The RoundedShape below uses this one CornerSize instance for all four of its
                // corners.
                CornerSize corner = new CornerSize(8);
                // The first five shapes form a scale built from 4, 8, 12, 16 and 24. AppShapes
                // takes the remaining shapes by position, so their order decides which slot gets
                // which shape.
                return new AppShapes(new ShapeScale(ShapeFactory.rounded(4), ShapeFactory.rounded(8), ShapeFactory.rounded(12), ShapeFactory.rounded(16), ShapeFactory.rounded(24)), ShapeFactory.rounded(8), ShapeFactory.rounded(8), new RoundedShape(corner, corner, corner, corner), ShapeFactory.roundedCorners(30, 30, 0.0f, 0.0f, 12), ShapeFactory.rounded(12), ShapeFactory.rounded(6), ShapeFactory.rounded(24), ShapeFactory.rounded(8), ShapeFactory.rounded(24), ShapeFactory.rounded(8));
            case 14:
                // Kind 14 has no fallback. invoke() always throws IllegalStateException here, so a
                // caller that reaches kind 14 never gets a value.
                throw new IllegalStateException("No AppColors provided");
            case 15:
                LocalValue local = Locals.current;
                // Kind 15 returns null, and so does kind 25.
                return null;
            case 16:
                return NewsfeedAction.a();
            case 17:
                return UriAction.b();
            case 18:
                return UriAction.h();
            case 19:
                return UriAction.m();
            case 20:
                return UriAction.l();
            case 21:
                return Boolean.TRUE;
            case 22:
                return BrazeActionParser.e();
            case 23:
                return new HttpClient();
            case 24:
                return BaseBrazeActionStep$Companion$runOnUser$1.a();
            case 25:
                return null;
            case 26:
                return BrazeContentCardUtils.a();
            case 27:
                return ContentCardsFragment.p();
            case 28:
                return ContentCardsFragment.o();
            default:
                return ContentCardsFragment.m();
        }
    }
}
