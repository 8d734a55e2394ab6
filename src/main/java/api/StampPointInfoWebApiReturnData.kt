package api

/** The stamp point answer, as the api package names it. */
typealias StampPointInfoWebApiReturnData = com.torlanix.data.model.brivanor.StampPointInfo
