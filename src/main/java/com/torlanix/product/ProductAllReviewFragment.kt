/*
 * Shows the full product review list in the shared web-view fragment, setting both the stored and
 * the displayed title from a string resource on creation.
 */
package com.torlanix.product

import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.web.WebViewWithControlsFragment
import com.torlanix.R.string as StringRes2

@StabilityInferred(parameters = 0)
class ProductAllReviewFragment : WebViewWithControlsFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val title = requireContext().getString(StringRes2.product_salepage_review_all_review_list_title)

        pageTitle = title
        updateTitle(title)
    }
}
