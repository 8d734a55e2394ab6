// Stand-in for kotlin-reflect descriptor internals (obfuscated names) that the unused helpers in
// app/login/checksum/ScopeUtils.kt name; nothing else in the app uses them.
package nq

/** The kind of a class; ScopeUtils' isSpecialType leaves out kind [e]. */
enum class j_2 { a, b, c, d, e }
