package com.torlanix.data.model.brivanor

/** The choices of a member-form choice column (e.g. gender). */
data class VipMemberItemDisplay(
    val dropDownEntities: List<DropDownEntity> = emptyList(),
)

/** One choice: the text shown ([desc]) and the value sent ([value]). */
data class DropDownEntity(
    val desc: String? = null,
    val value: String? = null,
)
