package ui.pager2;

import F4.k_2;

import androidx.fragment.app.G_2;

import java.util.ArrayList;

import ob.a_2;

public final class FragmentListAdapter extends k_2 {

    /**
     * Holds factories rather than fragments, and c invokes the one at index to produce that page.
     */
    public final ArrayList fragments = new ArrayList();

    public FragmentListAdapter(G_2 fragmentActivity) {
        super(fragmentActivity);
    }

    @Override
    public final G_2 c(int index) {
        return (G_2) ((a_2) fragments.get(index)).invoke();
    }

    @Override
    public final int getItemCount() {
        return fragments.size();
    }
}
