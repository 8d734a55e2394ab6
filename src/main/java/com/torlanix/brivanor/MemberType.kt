package com.torlanix.brivanor

/**
 * The kinds of shop membership a member's type definition names.
 */
enum class MemberType(private val typeName: String) {
    Normal("Normal"),
    LocationVip("LocationVip");

    /** The name the member's type definition holds. */
    fun getName(): String = typeName

    companion object {
        /** The type [typeDef] names, ignoring case; an unknown or empty one is Normal. */
        @JvmStatic
        fun from(typeDef: String?): MemberType = entries.firstOrNull { it.typeName.equals(typeDef, true) } ?: Normal
    }
}
