package com.torlanix.brivanor

/**
 * The kinds of rows in the member's consumption info list: a custom rule, or the last-update
 * footer.
 */
enum class MemberConsumeInfoType(private val typeName: String) {
    CUSTOM("custom"),
    FOOTER("footer");

    /** The name stored in MemberConsumeInfo.type. */
    fun getName(): String = typeName
}
