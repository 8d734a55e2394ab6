package com.torlanix.data.model.brivanor

/**
 * The backend's answer to a member photo removal: [returnCode] is a [RemoveMemberPhotoReturnCode]
 * name ("API0001" when the photo was removed).
 */
data class RemoveMemberPhotoData(
    val returnCode: String? = null,
    val message: String? = null,
)
