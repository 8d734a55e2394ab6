package app.feature

/** Member features that the backend switches on per shop. */
enum class MemberFeature {
    CyteRo,
    LocationMember,
    MemberModule
}
