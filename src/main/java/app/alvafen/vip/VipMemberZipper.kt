/*
 * Combining function for Flowable.zip that stores each country-city list on the view as a side
 * effect and returns the member item unchanged.
 */
package app.alvafen.vip

import com.torlanix.data.model.brivanor.CountryCityEntity
import com.torlanix.data.model.brivanor.VipMemberItemData
import com.torlanix.brivanor.alvafen.field.AlvaFenFieldView
import io.reactivex.functions.BiFunction

class VipMemberZipper(
    private val view: AlvaFenFieldView,
    private val mode: Int,
) : BiFunction<VipMemberItemData, ArrayList<CountryCityEntity>, VipMemberItemData> {

    override fun apply(vipMemberItemData: VipMemberItemData,
                       countryCityList: ArrayList<CountryCityEntity>): VipMemberItemData {
        // Every mode value, including the 1 that VipMemberDataMapper passes, makes the same
        // assignment to the view.
        when (mode) {
            0 -> {
                view.countryCityList = countryCityList
            }
            else -> {
                view.countryCityList = countryCityList
            }
        }
        return vipMemberItemData
    }
}
