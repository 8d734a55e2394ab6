// Stand-in for kotlin-reflect descriptor internals (obfuscated names) that the unused helpers in
// app/login/checksum/ScopeUtils.kt name; nothing else in the app uses them.
package vr

/** Class-descriptor helpers. */
object a_2 {

    /** The kind of [classDescriptor]. */
    fun g(classDescriptor: qq.c_2): nq.j_2 = classDescriptor.kind
}
