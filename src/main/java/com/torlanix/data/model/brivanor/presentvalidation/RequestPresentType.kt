package com.torlanix.data.model.brivanor.presentvalidation

/** What a member-present validation asks about, with its wire value. */
enum class RequestPresentType(val value: String) {
    Register("Register"),
    OpenCard("OpenCard")
}
