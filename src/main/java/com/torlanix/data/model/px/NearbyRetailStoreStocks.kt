package com.torlanix.data.model.px

/** The nearby retail stores' stock answer. */
class NearbyRetailStoreStocks {
    /** Whether stores were found: API0001 found, API0002 none near, API0003 failed. */
    enum class ReturnCode { API0001, API0002, API0003 }
}
