/*
 * Shows a web page inside the controls-bearing web view fragment, driven by route arguments that
 * are read lazily on first use. onCreate themes the host activity from those arguments, lets the
 * base class set up, and then hands it the target address to load.
 */
package com.torlanix.product.deliverypayment

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import app.ActivityThemeHelper
import com.torlanix.base.router.args.PayPromotionWebFragmentArgs
import com.torlanix.web.WebViewContentActivity
import com.torlanix.web.WebViewWithControlsFragment
import navargs.LazyRouteArgs

class PayPromotionWebViewFragment : WebViewWithControlsFragment() {

    val argsLazy = LazyRouteArgs(PayPromotionWebFragmentArgs::class) { requireArguments() }
    val args: PayPromotionWebFragmentArgs get() = argsLazy.value

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run before super.onCreate so the activity is styled before the web view is set up
        ActivityThemeHelper.applyTheme(requireActivity(), args.isFromShoppingCart)
        super.onCreate(savedInstanceState)
        // Set after super.onCreate, so the base class setup is already done when the address is
        // assigned.
        url = args.targetUrl
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // No menu is inflated here; the only effect is showing both toolbar buttons when the page
        // was opened from the shopping cart and the host is a WebViewContentActivity.
        if (args.isFromShoppingCart && activity is WebViewContentActivity) {
            (activity as WebViewContentActivity).setToolbarButtonsVisible(true, true)
        }
    }
}
