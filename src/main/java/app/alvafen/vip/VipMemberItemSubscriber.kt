/*
 * Does the same as VipMemberItemObserver: every non-null item goes to the view's loadCountryData,
 * and null items are skipped.
 */
package app.alvafen.vip

import com.torlanix.data.model.brivanor.VipMemberItemData
import com.torlanix.brivanor.alvafen.field.AlvaFenFieldView
import rx.SubscriberBase

class VipMemberItemSubscriber(private val view: AlvaFenFieldView) : SubscriberBase<VipMemberItemData>() {

    override fun onNext(s: VipMemberItemData?) {
        s?.let {
            view.loadCountryData(it)
        }
    }
}
