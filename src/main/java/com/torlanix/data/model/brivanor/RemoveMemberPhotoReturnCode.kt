package com.torlanix.data.model.brivanor

/** Return codes of the member photo removal: API0001 removed, API0002 not removed. */
enum class RemoveMemberPhotoReturnCode {
    API0001,
    API0002,
}
