package com.google.android.exoplayer2

import app.core.AppContextHolder
import io.reactivex.FlowableOnSubscribe
import searchdata.SearchHistoryRepo

/** The source of the search results screen's history: emits the stored keywords once. */
object SearchHistorySource {
    @JvmField
    val histories = FlowableOnSubscribe<List<String>> { emitter ->
        emitter.onNext(SearchHistoryRepo(AppContextHolder.context).getHistories())
        emitter.onComplete()
    }
}
