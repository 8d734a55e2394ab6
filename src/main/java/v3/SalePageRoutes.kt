package v3

import app.core.AppContextHolder
import com.torlanix.nineyirouter.RouteMeta
import route.SalePageRouteBuilder

/** The route to the product (sale) page of [salePageId], built with the application context. */
fun AppContextHolder.createSalePageRoute(salePageId: Int): RouteMeta =
    SalePageRouteBuilder.build(context, salePageId)
