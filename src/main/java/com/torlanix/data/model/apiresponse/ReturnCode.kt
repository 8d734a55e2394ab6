package com.torlanix.data.model.apiresponse

/** The plain backend answer: a return code (API0001 is success), a message and optional data. */
data class ReturnCode(
    var ReturnCode: String? = null,
    var Message: String? = null,
    var Data: Any? = null,
)
