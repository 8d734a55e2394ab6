package com.torlanix.data.model.salepagev2info

/** Whether a product is a physical good or a virtual one (a ticket, a voucher). */
enum class ProductTypeDef { Normal, Virtual }
