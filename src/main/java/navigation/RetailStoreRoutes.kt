package navigation

import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.RouteMeta
import lh.Routes

/** The retail store page of [storeId], as the router table knows it (empty when it has none). */
fun Routes.toRetailStore(storeId: Int): RouteMeta =
    (NyRouter.instance ?: NyRouter()).routeForTarget("RetailStore", storeId.toString())
