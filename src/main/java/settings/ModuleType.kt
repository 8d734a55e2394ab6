package settings

/** The optional shop modules that the backend switches on per shop. */
enum class ModuleType {
    Album,
    Article,
    CyteRo,
    Video
}
