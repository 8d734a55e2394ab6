/*
 * Maps two kinds of API result in Rx streams, chosen by mode: popupAd (0) turns a CMS header query
 * into a PopupAdWrapper for the first popup item, and balancePoint (1) turns a balance response
 * into a BigDecimal total. Both fall back rather than fail: an empty PopupAdWrapper when there are
 * no attributes or no popup items, and zero for a non-API0001 return code or missing data.
 */
package app.core

import com.google.gson.Gson
import com.torlanix.data.model.brivanor.TotalBalancePointReturnCode
import com.torlanix.graphql.api.GetCmsHeaderQuery
import com.torlanix.popupad.PopupAdWrapper

import io.reactivex.functions.Function

import java.math.BigDecimal

import app.url.ApiErrorCode
import cms.CmsAttributes
import popup.PopupAdAttributes

/**
 * This class is for flow data transform
 */
class PopupAdOrBalanceMapper(
    private val mode: Int
) : Function<Any, Any?> {

    companion object {
        val popupAd = PopupAdOrBalanceMapper(0)
        val balancePoint = PopupAdOrBalanceMapper(1)
    }

    override fun apply(apiResult: Any): Any? {
        return if (mode == 0) {
            apiResult as GetCmsHeaderQuery.Data
            val routePath = apiResult.cmsTheme?.imageRoutePath
            val attributes = apiResult.cmsTheme?.header?.data?.firstOrNull()?.attributes
            if (attributes != null) {
                // Re-parse the raw attributes into the popup ad model
                val gson: Gson = CmsAttributes.gson
                // The attributes are serialised back to JSON and parsed as PopupAdAttributes so
                // that the typed popup fields can be read.
                val popupAdAttributes: PopupAdAttributes =
                    gson.fromJson(gson.toJson(attributes.raw), PopupAdAttributes::class.java)
                val cmsHeader = popupAdAttributes.popup?.items?.firstOrNull()
                cmsHeader?.let {
                    // Missing fields become empty strings or 0, except showFrequency, which
                    // defaults to 1; a null image path gives an empty image URL instead of the
                    // bare route path.
                    return@apply PopupAdWrapper(
                        it.id ?: "",
                        it.title ?: "",
                        if (it.imagePath == null) "" else routePath + it.imagePath,
                        it.link ?: "",
                        it.actionType ?: "",
                        it.displayMode ?: 0,
                        it.imageSize?.width ?: 0,
                        it.imageSize?.height ?: 0,
                        it.type ?: "",
                        it.showFrequency ?: 1
                    )
                }
            }
            PopupAdWrapper()
        } else {
            apiResult as TotalBalancePointReturnCode
            if (apiResult.returnCode != ApiErrorCode.API0001.toString()) return BigDecimal.ZERO
            return if (apiResult.data == null) BigDecimal.ZERO else apiResult.data?.totalBalancePoint
                ?: BigDecimal.ZERO
        }
    }

}
