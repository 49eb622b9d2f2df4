/*
 * A text view that, after applying a text appearance, also applies a line height read from that
 * appearance when b_2.b returns true for a fixed theme attribute. resolveDimension tries the given
 * attribute indices in order and returns the first pixel size it finds, resolving theme-attribute
 * references through the context's theme.
 */
package app.ui.text;

import I8.b_2;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import p.d0;

public final class LineHeightTextView extends d0 {
    public static int resolveDimension(Context context, TypedArray typedArray, int... attrIndices) {
        int size = -1;
        // Stops at the first index that gives a non-negative size; if none does, or no indices are
        // given, the result stays -1.
        for (int index = 0; index < attrIndices.length && size < 0; index++) {
            int attrIndex = attrIndices[index];
            TypedValue typedValue = new TypedValue();
            if (!typedArray.getValue(attrIndex, typedValue) || typedValue.type != 2) {
                size = typedArray.getDimensionPixelSize(attrIndex, -1);
            } else {
                // the value refers to a theme attribute, so resolve it through the theme
                TypedArray themeArray = context.getTheme().obtainStyledAttributes(new int[]{typedValue.data});
                size = themeArray.getDimensionPixelSize(0, -1);
                themeArray.recycle();
            }
        }
        return size;
    }

    @Override // p.d0
    public final void setTextAppearance(Context context, int resId) {
        super.setTextAppearance(context, resId);
        if (b_2.b(context, 2130969855, true)) {
            TypedArray appearance = context.getTheme().obtainStyledAttributes(resId, o8.a_2.s);
            int lineHeight = resolveDimension(getContext(), appearance, 1, 2);
            appearance.recycle();
            // A -1 result means neither attribute 1 nor attribute 2 held a usable size, so the
            // current line height is kept.
            if (lineHeight >= 0) {
                setLineHeight(lineHeight);
            }
        }
    }

    public LineHeightTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }
}
