package bff

import com.torlanix.graphql.api.salePage.Android_salePage_realtime_infoQuery

/** A sale page's real-time data as the BFF real-time query gives it. */
data class SalePageRealTimeInfo(val realTimeData: Android_salePage_realtime_infoQuery.RealTimeData)
