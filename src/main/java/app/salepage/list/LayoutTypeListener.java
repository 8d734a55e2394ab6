package app.salepage.list;

import app.core.DimenIds;

import category.decor.CategoryItemDecoration;

import com.torlanix.category.CategoryMode;
import com.torlanix.category.SalePageListFragment;
import com.torlanix.category.newcategory.RadioBannerV2;
import com.torlanix.category.newcategory.SalePageCategoryAdapter;

import display.CheckedMode;

/**
 * When the layout radio changes, this swaps the spacing decoration and the adapter view type.
 */
public final class LayoutTypeListener implements RadioBannerV2.OnLayoutChangedListener {
    public final SalePageListFragment fragment;

    @Override
    public final void onLayoutChanged(CategoryMode mode) {
        SalePageListFragment fragment = this.fragment;
        SalePageCategoryAdapter.ViewType viewType;
        // The old decoration must come off first, or spacing from both decorations would stack.
        fragment.recyclerView.removeItemDecoration(fragment.headerState);
        // Forces item offsets to be measured again once the decoration set changes.
        fragment.recyclerView.invalidateItemDecorations();
        fragment.headerState = new CategoryItemDecoration();
        fragment.headerState.setMode(mode);
        fragment.headerState.setSpacing(DimenIds.xsmall_space);
        fragment.headerState.hasHeader = false;
        fragment.recyclerView.addItemDecoration(fragment.headerState);

        if (mode == CategoryMode.LARGE) {
            viewType = SalePageCategoryAdapter.ViewType.LARGE;
            fragment.listMode = CheckedMode.b;
        } else if (mode == CategoryMode.GRID) {
            viewType = SalePageCategoryAdapter.ViewType.GRID;
            fragment.listMode = CheckedMode.s;
        } else {
            viewType = SalePageCategoryAdapter.ViewType.LIST;
            fragment.listMode = CheckedMode.l;
        }
        // The view type is set last, after the decoration and listMode are already in place.
        fragment.adapter.setViewType(viewType);
    }

    public LayoutTypeListener(SalePageListFragment fragment) {
        this.fragment = fragment;
    }
}
