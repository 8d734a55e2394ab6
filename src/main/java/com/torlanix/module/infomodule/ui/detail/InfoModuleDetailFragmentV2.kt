package com.torlanix.module.infomodule.ui.detail

import androidx.fragment.app.Fragment
import infomodule.InfoModuleType
import share.ShareContent

/**
 * The info-module (article, album, video) detail page, as its share action
 * (app.salepage.list.ActionRunnable) sees it: its type and its presenter's loaded detail. No route
 * opens this page yet.
 */
class InfoModuleDetailFragmentV2 : Fragment() {
    var infoModuleType: InfoModuleType? = null
    var presenter: Presenter? = null

    class Presenter(val view: View?) {
        val state = State()
    }

    class State {
        var detail: Detail? = null
    }

    class Detail(val id: Int?, val title: String?, val imageUrl: String?)

    interface View {
        fun shareInfoModule(gaCategory: Int, id: Int?, content: ShareContent.InfoModule)
    }
}
