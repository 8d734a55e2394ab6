package navigator

import android.app.Activity
import com.torlanix.data.model.newo2o.LocationListDataList
import navigation.Navigator

/** The store map under the name the location list's dialog uses; navigation.Navigator opens it. */
object FragmentNavigator {

    @JvmStatic
    fun navigateToShopMap(activity: Activity?, shopList: ArrayList<LocationListDataList>, type: String) =
        Navigator.openStoreMap(activity, shopList, type)
}
