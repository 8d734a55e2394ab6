package app.salepage.list;

import android.app.Activity;

import appcontext.AppContextHolder;

import com.torlanix.category.SalePageListFragment;

import itemclick.ItemClickListener;

import java.util.Objects;

import product.ItemInfo;

import router.SalePageRouteBuilder;

/**
 * Opens the sale page of a clicked product.
 */
public final class ProductClickListener implements ItemClickListener {
    public final SalePageListFragment fragment;

    @Override
    public final void onProductClick(ItemInfo item, int position) {
        SalePageListFragment fragment = this.fragment;
        int defaultInt = SalePageListFragment.DEFAULT_INT;
        // Throws NullPointerException if the listener was built without a fragment.
        Objects.requireNonNull(fragment);
        int productId = item.productId;
        SalePageRouteBuilder routeBuilder = SalePageRouteBuilder.create(AppContextHolder.context, productId);
        Activity activity = fragment.getActivity();
        routeBuilder.navigate(activity, (String) null);
    }

    public ProductClickListener(SalePageListFragment fragment) {
        this.fragment = fragment;
    }
}
