/*
 * Loads the member's coupons of one shop for an RxJava Single.
 */
package cytero.data

import app.core.PreferenceStore
import com.torlanix.module.coupon.model.MemberCoupon
import com.torlanix.module.coupon.service.MemberCouponService
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import kotlinx.coroutines.runBlocking

/** Loads the member's normal coupons of shop [shopId]. */
class NormalCouponOnSubscribe(private val shopId: Int) : SingleOnSubscribe<List<MemberCoupon>> {
    override fun subscribe(emitter: SingleEmitter<List<MemberCoupon>>) {
        try {
            // runBlocking holds the subscribing thread until the service answers; the member code
            // is empty when none is stored.
            val answer = runBlocking { MemberCouponService.create().getMemberCoupons(shopId, PreferenceStore().getMemberCode().orEmpty()) }
            // A missing Data list succeeds with an empty list.
            emitter.onSuccess(answer.Data.orEmpty())
        } catch (e: Exception) {
            // tryOnError delivers nothing once the subscriber has disposed.
            emitter.tryOnError(e)
        }
    }
}
