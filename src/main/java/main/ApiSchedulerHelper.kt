package main

import io.reactivex.Flowable
import utils.SchedulerTransformer

/** Puts an API call on the IO scheduler with results on the main thread. */
object ApiSchedulerHelper {
    @JvmStatic
    fun <T> apply(flowable: Flowable<T>): Flowable<T> = flowable.compose(SchedulerTransformer())
}
