package com.torlanix.data.model.shopintroduction

/** The shop's introduction: its customer-service channels. */
class ShopIntroduction(val customerServices: List<CustomerService>? = null)

/** The shop's information: whether shoppers may send it a message. */
class ShopInformation(val name: String? = null, val isEnableCustomerServiceMessage: Boolean = false)
