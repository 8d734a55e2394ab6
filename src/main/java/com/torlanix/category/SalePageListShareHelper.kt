package com.torlanix.category

import androidx.lifecycle.lifecycleScope
import app.salepage.recommend.shareSalePage
import kotlinx.coroutines.CoroutineScope
import share.ShareContent

/** The category list's share (app.salepage.list.ActionRunnable): the list shown and where its link is built. */
class SalePageListShareHelper(private val fragment: SalePageListFragment) {

    /** The list's progress bar, shown while the link is built; the view's onShareFinished hides it. */
    inner class Progress {
        fun show() = fragment.showLoading()
    }

    val progress = Progress()
    val categoryId: Int get() = fragment.categoryId
    val title: String? get() = fragment.categoryLabel

    /** The list's view scope, while the list has a view. */
    val scope: CoroutineScope? get() = fragment.view?.let { fragment.viewLifecycleOwner.lifecycleScope }

    suspend fun share(reportErrors: Boolean, content: ShareContent.SalePageList) {
        fragment.presenter?.let { shareSalePage(reportErrors, content, it) }
    }
}
