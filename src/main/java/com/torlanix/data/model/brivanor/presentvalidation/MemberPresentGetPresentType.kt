package com.torlanix.data.model.brivanor.presentvalidation

/** The kinds of member present, with their wire values. */
enum class MemberPresentGetPresentType(val value: String) {
    FirstDownload("FirstDownload")
}
