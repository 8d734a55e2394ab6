/*
 * Handles a click on the sale page list's filter or sort control, chosen by an integer type fixed
 * at construction. Both paths show a bottom sheet on the fragment's child fragment manager. The
 * sort path also wires the sheet to the fragment's adapter listener and preselects the presenter's
 * current order type.
 */
package app.salepage.list;

import android.view.View;

import com.torlanix.category.SalePageListFragment;
import com.torlanix.category.SalePageOrder;
import com.torlanix.category.productfilter.SalePageBottomSheetDialogFragment;
import com.torlanix.search.result.orderv2.OrderBottomSheetDialogFragment;

import java.util.Objects;

public final class FilterOrderClickListener implements View.OnClickListener {
    public final int type;
    public final SalePageListFragment fragment;

    @Override
    public final void onClick(View it) {
        // type 0 opens the product filter, any other type opens the sort order sheet
        switch (this.type) {
            case 0:
                SalePageListFragment fragment = this.fragment;
                int defaultInt = SalePageListFragment.DEFAULT_INT;
                // Throws NullPointerException before any sheet is built if the listener was made
                // with a null fragment.
                Objects.requireNonNull(fragment);
                SalePageBottomSheetDialogFragment bottomSheet = new SalePageBottomSheetDialogFragment();
                bottomSheet.show(
                        fragment.getChildFragmentManager(),
                        "ProductFilter");
                break;

            default:
                fragment = this.fragment;
                OrderBottomSheetDialogFragment dialogFragment = new OrderBottomSheetDialogFragment(0, fragment.isSortEnabled);
                dialogFragment.setListener(fragment.adapterListener);
                dialogFragment.show(fragment.getChildFragmentManager(), "TagOrder");
                final SalePageOrder order = fragment.presenter.currentCategory;
                // A missing current category or a null order type is passed to the sheet as an
                // empty string rather than null, and the selection is set only after show().
                String orderType = order != null ? order.getOrderType() : null;
                dialogFragment.setSelectedOrderType(orderType != null ? orderType : "");
                break;
        }
    }


    public FilterOrderClickListener(SalePageListFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }
}
