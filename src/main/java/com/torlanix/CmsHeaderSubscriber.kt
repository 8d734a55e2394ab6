package com.torlanix

import app.core.PopupAdOrBalanceMapper
import com.torlanix.popupad.PopupAdWrapper
import com.torlanix.shopapp.ShopMainFragmentV2
import main.CmsHeader
import rx.SubscriberBase

/**
 * Puts the shop's CMS header on the main screen: its title in the toolbar (an empty title keeps
 * the one shown), its entries on the home page when the home page is the one in `content_frame`,
 * and its popup ad into the start-up dialog queue. Without a header the popup check still ends.
 */
class CmsHeaderSubscriber(private val activity: MainActivity) : SubscriberBase<CmsHeader>() {

    override fun onNext(header: CmsHeader) {
        if (header.title.isNotEmpty()) {
            activity.setActionBarTitle(header.title)
        }
        val home = activity.supportFragmentManager.findFragmentById(R.id.content_frame) as? ShopMainFragmentV2
        home?.showEntries(header.entries)
        val popupAd = header.data?.let { PopupAdOrBalanceMapper.popupAd.apply(it) as PopupAdWrapper }
        activity.mainState.offerPopupAd(activity, popupAd)
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        activity.mainState.offerPopupAd(activity, null)
    }
}
