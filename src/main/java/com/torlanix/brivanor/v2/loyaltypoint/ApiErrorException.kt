package com.torlanix.brivanor.v2.loyaltypoint

/** A backend answer whose return code is not success; [message] is the server's message. */
class ApiErrorException(message: String?) : Exception(message)
