package rx

import com.torlanix.module.coupon.model.CouponAnswer
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import org.reactivestreams.Publisher

/** Unwraps a backend answer: a success (API0001) emits its data, or nothing when it has none; any other code fails. */
class ApiResponseTransformer<T : Any> : FlowableTransformer<CouponAnswer<T>, T> {
    override fun apply(upstream: Flowable<CouponAnswer<T>>): Publisher<T> = upstream.flatMap { answer ->
        if (answer.ReturnCode != "API0001") Flowable.error(IllegalStateException(answer.Message))
        else answer.Data?.let { Flowable.just(it) } ?: Flowable.empty()
    }
}
