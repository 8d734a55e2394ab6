/*
 * Runs a share action for one of two fragment kinds, chosen by which constructor built it. A sale
 * page list target shows its share helper's progress and launches a list share in the helper's
 * scope. An info module target builds share content from the presenter's current detail and hands
 * it to the presenter's view, with an analytics category string chosen by the module type.
 */
package app.salepage.list

import action.Action
import app.resources3.R
import com.torlanix.category.SalePageListFragment
import com.torlanix.module.infomodule.ui.detail.InfoModuleDetailFragmentV2
import infomodule.InfoModuleType
import kotlinx.coroutines.launch
import share.ShareContent

class ActionRunnable : Action {

    private val target: Any
    /**
     * 0 for a SalePageListFragment target and 1 for an InfoModuleDetailFragmentV2 target; run()
     * relies on it to cast target back to the right type.
     */
    private val kind: Int

    constructor(target: SalePageListFragment) {
        kind = 0
        this.target = target
    }

    constructor(target: InfoModuleDetailFragmentV2) {
        kind = 1
        this.target = target
    }

    override fun run() {
        when (kind) {
            0 -> {
                val shareHelper = (target as SalePageListFragment).shareHelper
                shareHelper.progress.show()
                val shareContent = ShareContent.SalePageList(shareHelper.categoryId, shareHelper.title)
                // Only shares while the helper's scope is still available
                shareHelper.scope?.launch {
                    // The share runs inside a coroutine, so run() returns before sharing
                    // completes.
                    shareHelper.share(false, shareContent)
                }
            }

            else -> {
                val fragment = target as InfoModuleDetailFragmentV2
                val presenter = fragment.presenter
                // Nothing is shared when the presenter or its state's detail is null.
                if (presenter != null) {
                    val type = fragment.infoModuleType
                    val detail = presenter.state.detail
                    if (detail != null) {
                        // A null detail id becomes 0 in the share content, while the raw nullable
                        // id is still passed to shareInfoModule.
                        val shareContent = ShareContent.InfoModule(detail.title, detail.imageUrl, detail.id ?: 0)
                        // Module types other than Article, Album and Video share nothing.
                        when (type) {
                            InfoModuleType.Article ->
                                presenter.view?.shareInfoModule(
                                    R.string.ga_category_share_infomodule_article,
                                    detail.id,
                                    shareContent
                                )

                            InfoModuleType.Album ->
                                presenter.view?.shareInfoModule(
                                    R.string.ga_category_share_infomodule_album,
                                    detail.id,
                                    shareContent
                                )

                            InfoModuleType.Video ->
                                presenter.view?.shareInfoModule(
                                    R.string.ga_category_share_infomodule_video,
                                    detail.id,
                                    shareContent
                                )

                            else -> {}
                        }
                    }
                }
            }
        }
    }
}
