// Stand-in for kotlin-reflect descriptor internals (obfuscated names) that the unused helpers in
// app/login/checksum/ScopeUtils.kt name; nothing else in the app uses them.
package yr

/** A member scope: [e] finds the classifier named [name] in it. */
interface k_2 {
    fun e(name: String, location: xq.b): qq.e_2?
}
