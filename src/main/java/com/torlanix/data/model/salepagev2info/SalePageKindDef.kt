package com.torlanix.data.model.salepagev2info

/** The kind of a sale page as the API names it: a normal product, a hidden one, a code page... */
enum class SalePageKindDef {
    Normal,
    Hidden,
    Code,
    Common,
    Unknown;

    companion object {
        /** The kind named [value] (case ignored), or [Unknown] for a missing or unknown name. */
        @JvmStatic
        fun from(value: String?): SalePageKindDef =
            entries.firstOrNull { it.name.equals(value, ignoreCase = true) } ?: Unknown
    }
}
