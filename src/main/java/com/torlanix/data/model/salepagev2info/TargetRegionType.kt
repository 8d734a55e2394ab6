package com.torlanix.data.model.salepagev2info

/** Where a promotion applies: everywhere, or only to some countries or regions. */
enum class TargetRegionType {
    All, CountryRegion;

    companion object {
        @JvmStatic
        fun from(value: String?): TargetRegionType = values().firstOrNull { it.name.equals(value, true) } ?: All
    }
}
