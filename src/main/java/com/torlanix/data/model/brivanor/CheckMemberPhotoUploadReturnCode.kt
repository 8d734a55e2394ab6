package com.torlanix.data.model.brivanor

/** Return codes of the member photo upload check: API0001 accepted, API0002 refused. */
enum class CheckMemberPhotoUploadReturnCode {
    API0001,
    API0002,
}
