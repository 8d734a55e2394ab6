package com.torlanix.module.infomodule.ui.home

import androidx.fragment.app.Fragment

/** The recommended articles of the info module; a tapped article opens its detail page. */
class InfoModuleRecommendFragment : Fragment() {
    /** The name of the page the articles are shown on, passed to the detail page for its analytics. */
    var pageName: String? = null
}
