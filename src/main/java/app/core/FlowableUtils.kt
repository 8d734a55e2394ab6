package app.core

import io.reactivex.Flowable

import utils.SchedulerTransformer

class FlowableUtils {
    companion object {
        /**
         * Applies a new SchedulerTransformer (IO, then the main thread) to the given flowable and returns the composed stream.
         */
        @JvmStatic
        fun <T: Any> applyCompose(flowable: Flowable<T>, name: String): Flowable<T> = flowable
                .compose(SchedulerTransformer())

    }
}
