package route

import android.os.Bundle
import com.torlanix.nineyirouter.RouteMeta
import router.RouteBuilder2

/** Routes to the info module's screens. */
object InfoRoutes {

    /** The detail page of the info entry of [type] and [id], opened from page [pageName]. */
    @JvmStatic
    fun toInfoDetail(type: String?, id: Long, pageName: String?): RouteMeta {
        val args = Bundle()
        args.putString("type", type)
        args.putLong("id", id)
        args.putString("pageName", pageName)
        return RouteBuilder2.create("com.torlanix.base.router.args.InfoModuleDetailFragment", args)
    }
}
