// Stand-in for kotlin-reflect descriptor internals (obfuscated names) that the unused helpers in
// app/login/checksum/ScopeUtils.kt name; nothing else in the app uses them.
package or

/**
 * A fully qualified name such as "a.b.C": [d] whether it is the root (empty) name, [e] its parent,
 * [g] its last segment.
 */
class c_2(private val name: String) {

    fun d(): Boolean = name.isEmpty()

    fun e(): c_2 = c_2(name.substringBeforeLast('.', ""))

    fun g(): String = name.substringAfterLast('.')
}
