package com.torlanix.data.model.brivanor

/** Return codes of the member photo upload signature: API0001 the upload may go ahead, API0002 not. */
enum class UploadMemberPhotoReturnCode {
    API0001,
    API0002,
}
