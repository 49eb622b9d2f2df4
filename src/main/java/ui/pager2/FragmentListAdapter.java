/*
 * Feeds ViewPager2 pages from a list of Function0 factories: the item count is the list size, and
 * each page's Fragment comes from invoking the factory at its position.
 */
package ui.pager2;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

public final class FragmentListAdapter extends FragmentStateAdapter {

    public final ArrayList fragments = new ArrayList();

    public FragmentListAdapter(Fragment fragmentActivity) {
        super(fragmentActivity);
    }

    @Override
    public final Fragment createFragment(int index) {
        // Each element must be a Function0 returning a Fragment, and index must be below
        // fragments.size(); the factory runs every time the adapter asks for that page.
        return (Fragment) ((Function0) fragments.get(index)).invoke();
    }

    @Override
    public final int getItemCount() {
        return fragments.size();
    }
}
