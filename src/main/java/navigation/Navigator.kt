package navigation

import android.app.Activity
import android.os.Bundle
import com.torlanix.data.model.newo2o.LocationListDataList
import com.torlanix.pelsato.dotNet.CustomMapFragment

/** Opens the store pages. */
object Navigator {

    /** The store map over [activity], with [stores] as its markers; [shopType] is a CustomMapFragment.ShopType name. */
    @JvmStatic
    fun openStoreMap(activity: Activity?, stores: ArrayList<LocationListDataList>, shopType: String) {
        FragmentNavigator.create(CustomMapFragment::class.java).apply {
            bundle = Bundle().apply {
                putString("shopType", shopType)
                putParcelableArrayList("com.torlanix.pelsato.shopList", stores)
            }
        }.navigate(activity)
    }
}
