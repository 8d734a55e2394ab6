package com.torlanix.data.model.notify

/** One push-notification switch of a device: its [type] (a NotifyType name) and whether it is on. */
class NotifyProfile(
    @JvmField var type: String = "",
    @JvmField var title: String = "",
    @JvmField var switchValue: Boolean = false,
)
