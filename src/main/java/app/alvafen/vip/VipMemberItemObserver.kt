/*
 * Subscriber that passes each non-null VipMemberItemData to the field view's loadCountryData and
 * silently drops null items.
 */
package app.alvafen.vip

import com.torlanix.data.model.brivanor.VipMemberItemData
import com.torlanix.brivanor.alvafen.field.AlvaFenFieldView
import rx.SubscriberBase

class VipMemberItemObserver(private val view: AlvaFenFieldView) : SubscriberBase<VipMemberItemData>() {

    override fun onNext(data: VipMemberItemData?) {
        data?.let { view.loadCountryData(it) }
    }
}
