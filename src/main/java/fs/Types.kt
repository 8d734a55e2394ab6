// Stand-in for kotlin-reflect descriptor internals (obfuscated names) that the unused helpers in
// app/login/checksum/ScopeUtils.kt name; nothing else in the app uses them.
package fs

/** A Kotlin type: [B0] is its type constructor. */
interface e0_2 {
    fun B0(): TypeConstructor
}

/** A type constructor: [j] is the classifier it names, if any. */
interface TypeConstructor {
    fun j(): qq.e_2?
}
