/*
 * Turns a GraphQL CyteRo list response into CyteRoDetail objects for an RxJava map step. With a
 * non-zero mode, it instead replaces any input with a new MemberPresentValidation. apply
 * dispatches on mode, and apply3 copies each item's fields, putting zeros in place of missing
 * values. The two companion instances cover both modes.
 */
package app.cytero

import com.torlanix.data.model.cytero.CyteRoDetail
import com.torlanix.data.model.gson.TorlanixDate
import com.torlanix.data.model.brivanor.presentvalidation.MemberPresentValidation
import com.torlanix.graphql.api.CyteRoListQuery

import io.reactivex.functions.Function

import java.math.BigDecimal

import app.mapper.ImageUrlMapper

import graphql.LoginSettingsHolder

/**
 * Mode 0 maps a LoginSettingsHolder to CyteRoDetail items. Any other mode ignores its input and
 * returns a new MemberPresentValidation.
 */
internal class CyteRoDetailListMapper(val mode: Int) : Function<Any, Any> {
    companion object {
        /**
         * LIST_MAPPER needs a LoginSettingsHolder and throws ClassCastException for anything else;
         * ERROR_MAPPER accepts any input.
         */
        val LIST_MAPPER = CyteRoDetailListMapper(0)
        val ERROR_MAPPER = CyteRoDetailListMapper(1)
    }
    override fun apply(response: Any): Any {
        return when (mode) {
            0 -> apply3(response as LoginSettingsHolder)
            else -> apply2(response)
        }
    }

    private fun apply2(result: Any): Any {
        return MemberPresentValidation()
    }

    private fun apply3(response: LoginSettingsHolder): Any {
        val data = response.data as? CyteRoListQuery.Data
        val cyteRoList = data?.shopCyteRoList?.let {
            // Only index 0 of shopCyteRoList is read. If there is no such entry or list, the
            // result is empty.
            ImageUrlMapper.getOrNull(it, 0)
        }?.cyteRoList ?: arrayListOf()

        return cyteRoList.map { cyteRoModel ->
            CyteRoDetail().apply {
                Id = cyteRoModel?.id?.toLong() ?: 0L
                DiscountPercent = cyteRoModel?.discountPercent ?: 0.0
                DiscountTypeDef = cyteRoModel?.discountTypeDef
                TypeDef = cyteRoModel?.typeDef
                // BigDecimal.valueOf uses the double's shortest decimal form, so 12.5 stays
                // exactly 12.5 rather than a long binary expansion.
                DiscountPrice = BigDecimal.valueOf(cyteRoModel?.discountPrice ?: 0.0)
                // Each date is stored both as "/Date(millis)/" and as the bare millis, e.g. 1234
                // gives "/Date(1234)/" and "1234"; a missing date uses millis 0.
                StartDateTime = TorlanixDate(
                    "/Date(${cyteRoModel?.startDateTime?.toEpochMillis() ?: 0L})/",
                    "${cyteRoModel?.startDateTime?.toEpochMillis() ?: 0L}",
                    "0"
                )
                EndDateTime = TorlanixDate(
                    "/Date(${cyteRoModel?.endDateTime?.toEpochMillis() ?: 0L})/",
                    "${cyteRoModel?.endDateTime?.toEpochMillis() ?: 0L}",
                    "0"
                )
            }
        }
    }
}
