package com.torlanix.data.model.notify

/** The backend answer holding a device's push profiles. */
class NotifyProfileReturnCode(
    @JvmField var ReturnCode: String? = null,
    @JvmField var Message: String? = null,
    @JvmField var Data: NotifyProfileData = NotifyProfileData(),
)

/** The device [Guid] and its push profile switches. */
class NotifyProfileData(
    @JvmField var Guid: String = "",
    @JvmField var APPPushProfileList: ArrayList<NotifyProfile> = ArrayList(),
)
