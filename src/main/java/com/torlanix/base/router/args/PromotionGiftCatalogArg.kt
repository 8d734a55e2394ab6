/*
 * Passes a possibly null promotion detail object and a step gift id through a Bundle. The detail
 * is stored with its class passed alongside, as every put and get here does.
 */
package com.torlanix.base.router.args

import android.os.Bundle
import com.torlanix.data.model.promotion.v3.PromotionEngineDetailData
import navargs.BundleHelper
import navargs.NavArgs

class PromotionGiftCatalogArg(
    val promotionDetail: PromotionEngineDetailData?,
    val defaultStepGiftId: String = ""
) : NavArgs {
    override fun toBundle(): Bundle {
        val bundle = Bundle()
        BundleHelper.put(PromotionEngineDetailData::class.java, bundle, promotionDetail, "promotionDetail")
        BundleHelper.put(String::class.java, bundle, defaultStepGiftId, "defaultStepGiftId")
        return bundle
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PromotionGiftCatalogArg {
            return PromotionGiftCatalogArg(
                BundleHelper.getOptional<PromotionEngineDetailData>(
                    bundle, PromotionEngineDetailData::class.java,
                    "promotionDetail"),
                BundleHelper.getOptional<String>(
                    bundle, String::class.java, "defaultStepGiftId")
                    ?: ""
                )
        }
    }
}
