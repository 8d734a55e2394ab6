/*
 * Shows a sale page's second screen, which has a header, an HTML description in a WebView and an
 * optional review summary. The review summary opens the full reviews in a web page. onCreateView
 * inflates the layout and keeps the header in headerHolder for the page's drag layout;
 * onDestroyView clears it. The description is read from the arguments on each refresh, so refresh
 * can be called again whenever the view exists. newInstance puts only the HTML. The review entry
 * also needs KEY_REVIEW_PREVIEW and KEY_SALE_PAGE_ID in the same arguments bundle.
 */
package com.torlanix.product.secondscreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import com.torlanix.product.ProductAllReviewFragment
import com.torlanix.product.data.SalePageReviewPreview
import com.torlanix.web.WebViewContentActivity
import com.torlanix.web.WebViewWithControlsFragment
import shoplink.ShopLinkGenerator
import shoplink.ShopLinkType
import com.torlanix.R

/**
 * The product page's second screen: a header and the sale page's description (HTML from the
 * arguments). The page's drag layout shows the header only while this screen is selected.
 */
class ProductSecondScreenFragment : Fragment() {

    /** Holds the screen's header view. */
    class HeaderHolder(val headerView: View)

    /**
     * Non-null only between onCreateView and onDestroyView; callers must allow for null outside
     * that span.
     */
    var headerHolder: HeaderHolder? = null
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view: View = inflater.inflate(R.layout.fragment_product_second_screen, container, false)
        headerHolder = HeaderHolder(view.findViewById(R.id.fragment_product_second_screen_header))
        // The view is passed explicitly because getView() is still null until onCreateView
        // returns, so refresh() with its default would load nothing.
        refresh(view)
        showReviews(view.findViewById(R.id.fragment_product_second_screen_reviews))
        return view
    }

    /** The review summary; a tap opens all the reviews (ProductAllReviewFragment). */
    private fun showReviews(entry: TextView) {
        val preview = arguments?.let { BundleCompat.getParcelable(it, KEY_REVIEW_PREVIEW, SalePageReviewPreview::class.java) }
        // With no preview, or with reviews turned off, the entry keeps the visibility it has in
        // the layout and gets no click listener.
        if (preview?.isEnabled != true) return
        entry.visibility = View.VISIBLE
        // The format string receives the count first and the average rating second, e.g. 12
        // reviews averaging 4.5.
        entry.text = getString(R.string.product_all_reviews_entry, preview.reviewCount, preview.averageRating)
        entry.setOnClickListener {
            // The reviews link is built from the sale page id stored in the arguments under
            // KEY_SALE_PAGE_ID.
            val url = ShopLinkGenerator().generate(ShopLinkType.SalePageReviews, arguments?.getInt(KEY_SALE_PAGE_ID).toString())
            startActivity(WebViewContentActivity.intent(requireContext(), ProductAllReviewFragment::class.java,
                Bundle().apply { putString(WebViewWithControlsFragment.ARG_URL, url) }))
        }
    }

    /** Shows the description (HTML) from the arguments again. */
    fun refresh(view: View? = getView()) {
        // Missing HTML loads an empty page rather than leaving the old content.
        val content = arguments?.getString(ARG_HTML).orEmpty()
        // When the view is gone, the safe call skips loading, so calling refresh before
        // onCreateView or after onDestroyView has no effect.
        view?.findViewById<WebView>(R.id.fragment_product_second_screen_recyclerview)
            ?.loadDataWithBaseURL(null, content, "text/html", "utf-8", null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the holder keeps the destroyed header view from being used or held after the
        // view is torn down.
        headerHolder = null
    }

    companion object {
        const val ARG_HTML = "com.torlanix.product.secondscreen.html"

        // The arguments the page's observer (ProductPageObserver) gives; the screen shows the HTML.
        const val KEY_HTML = ARG_HTML
        const val KEY_SALE_PAGE_ID = "com.torlanix.product.secondscreen.salePageId"
        const val KEY_TITLE = "com.torlanix.product.secondscreen.title"
        const val KEY_DESCRIPTION = "com.torlanix.product.secondscreen.description"
        const val KEY_CATEGORY_ID = "com.torlanix.product.secondscreen.categoryId"
        const val KEY_CATEGORY_TEXT = "com.torlanix.product.secondscreen.categoryText"
        const val KEY_IS_PRODUCT_PLUS = "com.torlanix.product.secondscreen.isProductPlus"
        const val KEY_HAS_HTML = "com.torlanix.product.secondscreen.hasHtml"
        const val KEY_SHOW_BRAND = "com.torlanix.product.secondscreen.showBrand"
        const val KEY_CATEGORY_LIST = "com.torlanix.product.secondscreen.categoryList"
        const val KEY_REVIEW_PREVIEW = "com.torlanix.product.secondscreen.reviewPreview"
        const val KEY_BRAND_LIST = "com.torlanix.product.secondscreen.brandList"

        @JvmStatic
        fun newInstance(html: String?): ProductSecondScreenFragment =
            ProductSecondScreenFragment().apply { arguments = Bundle().apply { putString(ARG_HTML, html) } }
    }
}
