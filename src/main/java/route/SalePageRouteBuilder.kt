package route

import android.content.Context
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.RouteMeta
import router.Router
import routes.toSalePage

/** Builds the route to a product (sale) page. */
object SalePageRouteBuilder {

    /**
     * The product page of [salePageId]; [fromRecommend] marks an open from a recommendation,
     * [salePageKind] the page's kind and [keyword] the search that found it.
     */
    @JvmStatic
    fun build(
        context: Context,
        salePageId: Int,
        fromRecommend: Boolean = false,
        salePageKind: String? = null,
        keyword: String? = null,
    ): RouteMeta {
        if (!NyRouter.isInitialized) NyRouter.init(context)
        val meta = Router.toSalePage(salePageId, false)
        meta.bundle?.apply {
            putBoolean("com.torlanix.salepage.fromRecommend", fromRecommend)
            salePageKind?.let { putString("salePageKindDef", it) }
            keyword?.let { putString("searchText", it) }
        }
        return meta
    }

    /** The product page of [salePageId], marked as opened from the page named [sourceName]. */
    @JvmStatic
    fun salePage(context: Context, salePageId: Int, sourceName: String?): RouteMeta {
        val meta = build(context, salePageId)
        sourceName?.let { meta.bundle?.putString("com.torlanix.salepage.source", it) }
        return meta
    }
}
