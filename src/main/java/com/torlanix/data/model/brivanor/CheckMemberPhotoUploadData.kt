package com.torlanix.data.model.brivanor

/**
 * The backend's answer after a member photo was uploaded: [returnCode] "API0001" with the new
 * [Data.avatarUrl] when the photo was accepted.
 */
data class CheckMemberPhotoUploadData(
    val returnCode: String? = null,
    val data: Data? = null,
) {
    data class Data(val avatarUrl: String? = null)
}
