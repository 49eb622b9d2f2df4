/*
 * Pairs a ComposeView with a ViewPager2 in one holder whose two final fields are set only in the
 * constructor.
 */
package ui.pager;

import androidx.compose.ui.platform.ComposeView;
import androidx.viewpager2.widget.ViewPager2;

public final class ComposePagerBinding {
	public final ComposeView composeView;
	public final ViewPager2 pager;

	public ComposePagerBinding(ComposeView composeView, ViewPager2 pager) {
		this.composeView = composeView;
		this.pager = pager;
	}
}
