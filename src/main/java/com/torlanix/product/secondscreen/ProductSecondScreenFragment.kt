package com.torlanix.product.secondscreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.Fragment
import com.torlanix.R

/**
 * The product page's second screen: a header and the sale page's description (HTML from the
 * arguments). The page's drag layout shows the header only while this screen is selected.
 */
class ProductSecondScreenFragment : Fragment() {

    /** Holds the screen's header view. */
    class HeaderHolder(val headerView: View)

    var headerHolder: HeaderHolder? = null
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view: View = inflater.inflate(R.layout.fragment_product_second_screen, container, false)
        headerHolder = HeaderHolder(view.findViewById(R.id.fragment_product_second_screen_header))
        val content = arguments?.getString(ARG_HTML).orEmpty()
        view.findViewById<WebView>(R.id.fragment_product_second_screen_recyclerview)
            .loadDataWithBaseURL(null, content, "text/html", "utf-8", null)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        headerHolder = null
    }

    companion object {
        const val ARG_HTML = "com.torlanix.product.secondscreen.html"

        @JvmStatic
        fun newInstance(html: String?): ProductSecondScreenFragment =
            ProductSecondScreenFragment().apply { arguments = Bundle().apply { putString(ARG_HTML, html) } }
    }
}
