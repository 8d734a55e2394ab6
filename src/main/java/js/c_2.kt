// Stand-in for kotlin-reflect descriptor internals (obfuscated names) that the unused helpers in
// app/login/checksum/ScopeUtils.kt name; nothing else in the app uses them.
package js

/** Type-parameter helpers. */
object c_2 {

    /** The representative upper bound of [typeParameter]: its first declared bound. */
    fun g(typeParameter: qq.n0_2): fs.e0_2 = typeParameter.upperBounds.first()
}
