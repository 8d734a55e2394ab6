/*
 * Opens the sale page of a clicked list item by building a route from its sale page id and
 * navigating from the fragment's activity.
 */
package app.salepage.list;

import android.app.Activity;

import app.core.AppContextHolder;

import com.torlanix.category.SalePageListFragment;
import com.torlanix.nineyirouter.RouteMeta;

import itemclick.ItemClickListener;

import java.util.Objects;

import iteminfo.ItemInfo;

import route.SalePageRouteBuilder;

public final class ProductClickListener implements ItemClickListener {
    public final SalePageListFragment fragment;

    @Override
    public final void onItemClick(ItemInfo item, int position) {
        SalePageListFragment fragment = this.fragment;
        int defaultInt = SalePageListFragment.DEFAULT_INT;
        // Fails fast with NullPointerException when the listener holds no fragment.
        Objects.requireNonNull(fragment);
        int productId = item.getSalePageId();
        // The route is built with the application context, while navigation uses the fragment's
        // activity.
        RouteMeta routeBuilder = SalePageRouteBuilder.salePage(AppContextHolder.getContext(), productId, null);
        Activity activity = fragment.getActivity();
        routeBuilder.navigate(activity);
    }

    public ProductClickListener(SalePageListFragment fragment) {
        this.fragment = fragment;
    }
}
