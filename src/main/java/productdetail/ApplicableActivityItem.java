package productdetail;

import com.torlanix.product.ApplicableActivityCallback;
import com.torlanix.product.firstscreen.model.ProductApplicableActivityDetailModel;

/**
 * Pairs one activity model with its selection state for the product detail list.
 */
public class ApplicableActivityItem implements ApplicableActivityCallback {

    public final ProductApplicableActivityDetailModel model;
    /**
     * Starts false; nothing in this class ever sets it.
     */
    public boolean selected;

    /**
     * The model is final, so an item never points at a different activity after construction.
     */
    public ApplicableActivityItem(ProductApplicableActivityDetailModel model) {
        this.model = model;
    }
}
