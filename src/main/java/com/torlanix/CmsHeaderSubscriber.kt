package com.torlanix

import com.torlanix.shopapp.ShopMainFragmentV2
import main.CmsHeader
import rx.SubscriberBase

/**
 * Puts the shop's CMS header on the main screen: its title in the toolbar (an empty title keeps
 * the one shown) and its entries on the home page, when the home page is the one in
 * `content_frame`.
 */
class CmsHeaderSubscriber(private val activity: MainActivity) : SubscriberBase<CmsHeader>() {

    override fun onNext(header: CmsHeader) {
        if (header.title.isNotEmpty()) {
            activity.setActionBarTitle(header.title)
        }
        val home = activity.supportFragmentManager.findFragmentById(R.id.content_frame) as? ShopMainFragmentV2
        home?.showEntries(header.entries)
    }
}
