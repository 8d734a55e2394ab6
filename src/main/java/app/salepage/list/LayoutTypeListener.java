/*
 * Reacts to a layout change from the category radio banner by rebuilding the list's item
 * decoration for the new mode and switching the adapter's view type. It writes to the shared
 * fragment's headerState, its listMode and its adapter.
 */
package app.salepage.list;

import com.torlanix.R;

import category.decor.CategoryItemDecoration;

import com.torlanix.category.CategoryMode;
import com.torlanix.category.SalePageListFragment;
import com.torlanix.category.newcategory.RadioBannerV2;
import com.torlanix.category.newcategory.SalePageCategoryAdapter;

import layoutmode.CheckedMode;

public final class LayoutTypeListener implements RadioBannerV2.OnLayoutChangedListener {
    public final SalePageListFragment fragment;

    @Override
    public final void onLayoutChanged(CategoryMode mode) {
        SalePageListFragment fragment = this.fragment;
        SalePageCategoryAdapter.ViewType viewType;
        // The old decoration is removed before the new one is added so that decorations do not
        // stack, and invalidating makes the list recompute item offsets.
        fragment.recyclerView.removeItemDecoration(fragment.headerState);
        fragment.recyclerView.invalidateItemDecorations();
        fragment.headerState = new CategoryItemDecoration();
        fragment.headerState.setMode(mode);
        fragment.headerState.setSpacing(R.dimen.xsmall_space);
        fragment.headerState.hasHeader = false;
        fragment.recyclerView.addItemDecoration(fragment.headerState);

        // LARGE and GRID map to their own types; any other mode, including null, falls back to
        // LIST.
        if (mode == CategoryMode.LARGE) {
            viewType = SalePageCategoryAdapter.ViewType.LARGE;
            fragment.listMode = CheckedMode.LARGE;
        } else if (mode == CategoryMode.GRID) {
            viewType = SalePageCategoryAdapter.ViewType.GRID;
            fragment.listMode = CheckedMode.GRID;
        } else {
            viewType = SalePageCategoryAdapter.ViewType.LIST;
            fragment.listMode = CheckedMode.LIST;
        }
        fragment.adapter.setViewType(viewType);
    }

    public LayoutTypeListener(SalePageListFragment fragment) {
        this.fragment = fragment;
    }
}
