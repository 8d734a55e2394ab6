package app.salepage.list;

import app.core.StringRes2;
import app.recommend.ProductTracker;
import app.recommend2.RecommendProductTrackingInfo;

import appcontext.AppContextHolder;

import com.torlanix.category.SalePageListFragment;

import common.Unit;

import kotlin.jvm.functions.Function3;

import product.ItemInfo;

import router.SalePageRouteBuilder;

/**
 * Kotlin callback for recommended products. Its arguments are the item, the tracking info and the
 * navigate flag, in that order.
 */
public final class ProductRecommendationHandler implements Function3 {
    public final SalePageListFragment fragment;

    @Override
    public final Object invoke(Object item, Object info, Object isNavigate) {
        SalePageListFragment fragment = this.fragment;
        ItemInfo itemInfo = (ItemInfo) item;
        RecommendProductTrackingInfo trackingInfo = (RecommendProductTrackingInfo) info;
        Boolean navigate = (Boolean) isNavigate;
        int defaultInt = SalePageListFragment.DEFAULT_INT;
        (new ProductTracker()).trackProduct(fragment.requireContext().getString(StringRes2.fa_recommendation_product_grid), itemInfo, trackingInfo);
        // Unboxing throws if the flag is null.
        if (navigate) {
            int productId = itemInfo.productId;
            SalePageRouteBuilder.create(AppContextHolder.context, productId).navigate(fragment.getActivity(), null);
        }

        // A Kotlin Function3 must return a value, and Unit stands for none.
        return Unit.INSTANCE;
    }

    public ProductRecommendationHandler(SalePageListFragment fragment) {
        this.fragment = fragment;
    }
}
