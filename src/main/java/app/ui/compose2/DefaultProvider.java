/*
 * Hands out default values through a Function0 whose result depends on an integer kind fixed at
 * construction. Kind 1 gives a new boolean snapshot state, kind 12 a full typography set, kind 13
 * a full shape set, and kind 21 true. Kind 14 throws, and every other kind gives null. Nothing is
 * cached, so each invoke call reruns its branch.
 */
package app.ui.compose2;

import androidx.compose.foundation.shape.CornerSize;
import androidx.compose.foundation.shape.CornerSizeKt;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.material3.Shapes;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

import app.compose.bridge.Composables;
import app.theme.AppShapes;
import app.theme.AppTypography;
import kotlin.jvm.functions.Function0;

/**
 * Returns a fixed default value chosen by kind. Kinds 12 and 13 build a new object on every call, so
 * two calls never share that object.
 */
public final class DefaultProvider implements Function0<Object> {
    // Selects which value invoke() produces.
    public final int kind;

    public DefaultProvider(int kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kinds whose branch is not in the build (src/left-out) and any other kind, including a
        // negative one, fall through to the default branch.
        switch (this.kind) {
            // Each call makes a new state holding false. With structural equality, writing a value
            // equal to the current one does not count as a change.
            case 1:
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            case 12:
                // Only the first, largest style uses these two locals; every other style builds
                // its size and line height inline.
                long displaySize = TextUnitKt.getSp(57);
                long displayLineHeight = TextUnitKt.getSp(64);
                // Every style that uses the normal weight shares this one value, so changing it
                // changes all of them at once.
                FontWeight bodyWeight = FontWeight.Companion.getNormal();
                // The family is passed once on its own and again to each of the sixteen styles, so
                // changing it here changes them all.
                FontFamily fontFamily = FontFamily.Companion.getDefault();
                // AppTypography takes the sixteen styles by position, so reordering them hands
                // each size to a different slot. They run from size 57 with line height 64 down to
                // size 10 with line height 16.
                return new AppTypography(fontFamily, Composables.textStyle(displaySize, bodyWeight, fontFamily, TextUnitKt.getSp(-0.25d), displayLineHeight), Composables.textStyle(TextUnitKt.getSp(45), bodyWeight, fontFamily, TextUnitKt.getSp(0), TextUnitKt.getSp(52)), Composables.textStyle(TextUnitKt.getSp(36), FontWeight.Companion.getSemiBold(), fontFamily, TextUnitKt.getSp(0), TextUnitKt.getSp(44)), Composables.textStyle(TextUnitKt.getSp(34), FontWeight.Companion.getSemiBold(), fontFamily, TextUnitKt.getSp(0), TextUnitKt.getSp(24)), Composables.textStyle(TextUnitKt.getSp(32), bodyWeight, fontFamily, TextUnitKt.getSp(0), TextUnitKt.getSp(40)), Composables.textStyle(TextUnitKt.getSp(28), bodyWeight, fontFamily, TextUnitKt.getSp(0), TextUnitKt.getSp(36)), Composables.textStyle(TextUnitKt.getSp(24), FontWeight.Companion.getBold(), fontFamily, TextUnitKt.getSp(0), TextUnitKt.getSp(32)), Composables.textStyle(TextUnitKt.getSp(22), FontWeight.Companion.getSemiBold(), fontFamily, TextUnitKt.getSp(0), TextUnitKt.getSp(28)), Composables.textStyle(TextUnitKt.getSp(16), FontWeight.Companion.getBold(), fontFamily, TextUnitKt.getSp(0.1d), TextUnitKt.getSp(24)), Composables.textStyle(TextUnitKt.getSp(14), FontWeight.Companion.getMedium(), fontFamily, TextUnitKt.getSp(0.1d), TextUnitKt.getSp(20)), Composables.textStyle(TextUnitKt.getSp(16), bodyWeight, fontFamily, TextUnitKt.getSp(0.5d), TextUnitKt.getSp(24)), Composables.textStyle(TextUnitKt.getSp(14), bodyWeight, fontFamily, TextUnitKt.getSp(0.25d), TextUnitKt.getSp(20)), Composables.textStyle(TextUnitKt.getSp(12), bodyWeight, fontFamily, TextUnitKt.getSp(0.4d), TextUnitKt.getSp(16)), Composables.textStyle(TextUnitKt.getSp(14), FontWeight.Companion.getMedium(), fontFamily, TextUnitKt.getSp(0.1d), TextUnitKt.getSp(20)), Composables.textStyle(TextUnitKt.getSp(12), bodyWeight, fontFamily, TextUnitKt.getSp(0.5d), TextUnitKt.getSp(16)), Composables.textStyle(TextUnitKt.getSp(10), bodyWeight, fontFamily, TextUnitKt.getSp(0), TextUnitKt.getSp(16)));
            // The Shapes set gets radii 4, 8, 12, 16 and 24 in its extraSmall to extraLarge order.
            // Ten more shapes then follow, passed by position, so their order decides which slot
            // gets which shape.
            case 13:
                // One CornerSize of 8 is built and reused for all four corners of the
                // RoundedCornerShape made from it.
                CornerSize corner = CornerSizeKt.CornerSize(8);
                // roundedCorners gets 30 for its first two values and 0 for the last two, while
                // every other shape here takes a single value.
                return new AppShapes(new Shapes(Composables.rounded(4), Composables.rounded(8), Composables.rounded(12), Composables.rounded(16), Composables.rounded(24)), Composables.rounded(8), Composables.rounded(8), new RoundedCornerShape(corner, corner, corner, corner), Composables.roundedCorners(30, 30, 0.0f, 0.0f), Composables.rounded(12), Composables.rounded(6), Composables.rounded(24), Composables.rounded(8), Composables.rounded(24), Composables.rounded(8));
            // Kind 14 has no default value: invoking it always throws IllegalStateException, with
            // a message naming AppColors.
            case 14:
                throw new IllegalStateException("No AppColors provided");
            // Returns the shared Boolean.TRUE constant rather than a new object.
            case 21:
                return Boolean.TRUE;
            // Gives the same null as the default branch.
            case 25:
                return null;
            default:
                return null;
        }
    }
}
