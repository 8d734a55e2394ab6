package productdetail;

import com.torlanix.product.ApplicableActivityCallback;
import com.torlanix.product.firstscreen.model.ProductApplicableActivityDetailModel;

/**
 * Pairs one activity model with whether it is the last row shown in the product detail list.
 */
public class ApplicableActivityItem implements ApplicableActivityCallback {

    public final ProductApplicableActivityDetailModel model;
    /**
     * Starts false; nothing in this class ever sets it.
     */
    public boolean isLast;

    /**
     * The model is final, so an item never points at a different activity after construction.
     */
    public ApplicableActivityItem(ProductApplicableActivityDetailModel model) {
        this.model = model;
    }
}
