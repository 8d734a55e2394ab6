/*
 * Converts a coupon-list GraphQL response into CouponCandidate objects for an RxJava map step;
 * apply casts its input to LoginSettingsHolder and returns the list as Any.
 */
package app.cytero

import com.torlanix.graphql.api.CouponListQuery

import io.reactivex.functions.Function

import graphql.LoginSettingsHolder

import app.couponmodel.CouponCandidate

internal object CouponListMapper : Function<Any, Any> {
    @Throws(Exception::class)
    override fun apply(t: Any): Any {
        val response = t as LoginSettingsHolder
        val couponListData = response.data as? CouponListQuery.Data
        val feed = couponListData?.couponList?.feed ?: arrayListOf()
        // Missing data, list or feed gives an empty list. Each null field becomes 0, 0L or an
        // empty kind, and a non-numeric id makes parseInt throw.
        return feed.map { item ->
            CouponCandidate(
                id = item?.coupon?.id?.let { Integer.parseInt(it) } ?: 0,
                couponUseStartDate = item?.coupon?.useStartDate?.toEpochMillis() ?: 0L,
                couponUseEndDate = item?.coupon?.useEndDate?.toEpochMillis() ?: 0L,
                couponKind = item?.coupon?.kind ?: ""
            )
        }
    }
}
