/*
 * Kotlin three-argument callback for a tapped recommended product. It always records a tracking
 * event, and it opens the product's sale page only when the third argument is true. Its untyped
 * arguments are cast to ItemInfo, RecommendProductTrackingInfo and Boolean.
 */
package app.salepage.list;

import com.torlanix.R;
import app.recommend.ProductTracker;
import app.recommend2.RecommendProductTrackingInfo;

import app.core.AppContextHolder;

import com.torlanix.category.SalePageListFragment;

import kotlin.Unit;

import kotlin.jvm.functions.Function3;

import iteminfo.ItemInfo;

import route.SalePageRouteBuilder;

public final class ProductRecommendationHandler implements Function3 {
    public final SalePageListFragment fragment;

    @Override
    public final Object invoke(Object item, Object info, Object isNavigate) {
        SalePageListFragment fragment = this.fragment;
        ItemInfo itemInfo = (ItemInfo) item;
        RecommendProductTrackingInfo trackingInfo = (RecommendProductTrackingInfo) info;
        Boolean navigate = (Boolean) isNavigate;
        int defaultInt = SalePageListFragment.DEFAULT_INT;
        (new ProductTracker()).trackProduct(fragment.requireContext().getString(R.string.fa_recommendation_product_grid), itemInfo, trackingInfo);
        if (navigate) {
            int productId = itemInfo.getSalePageId();
            SalePageRouteBuilder.salePage(AppContextHolder.getContext(), productId, null).navigate(fragment.getActivity());
        }

        // Unit is returned because Kotlin's Function3 must yield a value.
        return Unit.INSTANCE;
    }

    public ProductRecommendationHandler(SalePageListFragment fragment) {
        this.fragment = fragment;
    }
}
