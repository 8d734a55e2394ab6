package com.torlanix.px.salepagelist.data

/**
 * One service page offered in the service drop-down menu, shown by its [name].
 */
data class ServicePageWrapper(
    val name: String,
)
