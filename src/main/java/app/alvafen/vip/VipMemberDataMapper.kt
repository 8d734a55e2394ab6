/*
 * Turns a VipMemberDataRoot into a stream of member items. When the root has datum, the member
 * card id, if present, is stored in the field view's id manager, and the item source is zipped
 * with the country-city source through VipMemberZipper. Without datum, the result is an empty
 * Flowable that completes at once.
 */
package app.alvafen.vip

import com.torlanix.data.model.brivanor.VipMemberDataRoot
import com.torlanix.data.model.brivanor.CountryCityEntity
import com.torlanix.data.model.brivanor.VipMemberItemData
import com.torlanix.brivanor.alvafen.field.AlvaFenFieldView
import io.reactivex.Flowable
import io.reactivex.functions.Function

class VipMemberDataMapper(
    private val vipMemberItemSource: Flowable<VipMemberItemData>,
    private val countryCityListSource: Flowable<ArrayList<CountryCityEntity>>,
    private val fieldView: AlvaFenFieldView,
) : Function<VipMemberDataRoot, Flowable<VipMemberItemData>> {

    override fun apply(vipMemberDataRoot: VipMemberDataRoot): Flowable<VipMemberItemData> {
        return if (vipMemberDataRoot.datum != null) {
            val vipShopMemberCard = vipMemberDataRoot.datum?.vipShopMemberCard
            if (vipShopMemberCard != null) {
                val id: Long = vipShopMemberCard.id
                fieldView.mIdManager.setMemberId(id)
            }
            // Zip pairs the two sources one-for-one, so it emits only as many items as the shorter
            // source provides.
            Flowable.zip(
                vipMemberItemSource,
                countryCityListSource,
                VipMemberZipper(fieldView, 1)
            )
        } else {
            Flowable.empty<VipMemberItemData>()
        }
    }
}
