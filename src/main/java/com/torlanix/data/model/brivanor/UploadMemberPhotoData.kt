package com.torlanix.data.model.brivanor

/**
 * The backend's answer to a member photo upload request: where to post the photo ([Data.uploadUrl])
 * and the form [Data.fields] that must go with it. [returnCode] "API0001" means the upload may go ahead.
 */
data class UploadMemberPhotoData(
    val returnCode: String? = null,
    val data: Data? = null,
) {
    data class Data(
        val uploadUrl: String? = null,
        val fields: Map<String, Any?>? = null,
    )
}
