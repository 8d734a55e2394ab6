// Stand-in for kotlin-reflect descriptor internals (obfuscated names) that the unused helpers in
// app/login/checksum/ScopeUtils.kt name; nothing else in the app uses them.
package rr

/** Value-class checks. */
object i_2 {

    /** Whether [classifier] is an inline (value) class. */
    fun b(classifier: qq.e_2): Boolean = (classifier as? qq.c_2)?.isInline == true
}
