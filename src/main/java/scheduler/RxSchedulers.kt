package scheduler

import io.reactivex.Flowable
import utils.SchedulerTransformer

/** Scheduler shortcuts for streams. */
object RxSchedulers {
    /** Subscribes on IO and observes on the main thread. */
    @JvmStatic
    fun <T> ioToMain(flowable: Flowable<T>): Flowable<T> = flowable.compose(SchedulerTransformer())
}
