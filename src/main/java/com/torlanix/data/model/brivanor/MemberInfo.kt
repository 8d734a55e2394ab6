package com.torlanix.data.model.brivanor

/** The backend's answer with the member's info ([MemberInfoData]). */
data class MemberInfo(val data: MemberInfoData? = null)
