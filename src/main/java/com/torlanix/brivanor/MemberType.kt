package com.torlanix.brivanor

/**
 * The kinds of shop membership a member's type definition names.
 */
enum class MemberType(private val typeName: String) {
    Normal("Normal"),
    LocationVip("LocationVip");

    /** The name the member's type definition holds. */
    fun getName(): String = typeName
}
