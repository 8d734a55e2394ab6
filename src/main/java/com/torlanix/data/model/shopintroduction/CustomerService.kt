package com.torlanix.data.model.shopintroduction

/** One customer-service channel of the shop: its [type], what it shows ([name]), its [link], hours and note. */
class CustomerService(
    val type: CustomServiceType? = null,
    val name: String? = null,
    val link: String? = null,
    val displayTime: String? = null,
    val note: String? = null,
)

/** The kinds of customer-service channel. */
enum class CustomServiceType { PHONE, LINE, WHATSAPP, OTHER }
