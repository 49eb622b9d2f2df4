/*
 * A ViewGroup that starts with one RippleHostView, added as a child and listed as both existing
 * and unused. It measures to zero size, lays out nothing, and drops layout requests.
 */
package app.ui.ripple;

import android.content.Context;
import android.view.ViewGroup;

import app.R;

import java.util.ArrayList;

public final class RippleHost extends ViewGroup {

    public final int maxViewCount;
    public final ArrayList views;
    public final ArrayList unusedViews;
    public final RippleHostMap viewMap;
    /**
     * This index starts at 1 because the constructor has already filled position 0.
     */
    public int nextViewIndex;

    public RippleHost(Context context) {
        super(context);
        this.maxViewCount = 5;
        this.views = new ArrayList();
        this.unusedViews = new ArrayList();
        this.viewMap = new RippleHostMap();
        setClipChildren(false);
        RippleHostView hostView = new RippleHostView(context);
        addView(hostView);
        this.views.add(hostView);
        this.unusedViews.add(hostView);
        this.nextViewIndex = 1;
        setTag(R.id.tabview_ripple_host, Boolean.TRUE);
    }

    @Override
    public final void onLayout(boolean z, int i, int i2, int i3, int i4) {
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        this.setMeasuredDimension(0, 0);
    }

    @Override
    public final void requestLayout() {
    }
}
