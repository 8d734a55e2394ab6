package source

/** Which page asks for the shop's promotions; [sourceCode] is what the backend takes. */
enum class SourceCodeType(val sourceCode: String) {
    MemberZone("MemberZone"),
}
