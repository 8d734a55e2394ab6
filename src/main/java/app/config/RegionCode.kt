/*
 * Maps a region key such as "HK" to its case, ignoring case, with None for unknown keys.
 */
package app.config

enum class RegionCode(val value: String) {
    Tw("tw"),
    Hk("hk"),
    My("my"),
    Px("px"),
    None("none");

    companion object {
        fun fromValue(type: String): RegionCode {
            return values().find { it.value.lowercase() == type.lowercase() } ?: None
        }
    }
}
