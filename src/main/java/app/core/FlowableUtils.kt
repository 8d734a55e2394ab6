package app.core

import io.reactivex.Flowable

import util.RxTransformer

class FlowableUtils {
    companion object {
        /**
         * Applies a new RxTransformer to the given flowable and returns the composed stream.
         */
        @JvmStatic
        fun <T: Any> applyCompose(flowable: Flowable<T>, name: String): Flowable<T> = flowable
                .compose(RxTransformer())

    }
}
