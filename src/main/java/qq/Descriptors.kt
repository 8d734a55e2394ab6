// Stand-in for kotlin-reflect descriptor internals (obfuscated names) that the unused helpers in
// app/login/checksum/ScopeUtils.kt name; nothing else in the app uses them.
package qq

/** A declaration; [b] is the declaration that contains it, null at the top. */
interface g_2 {
    fun b(): g_2?
}

/** A package fragment: the top of a chain of containing declarations. */
interface w_2 : g_2

/** A classifier: a class or a type parameter. */
interface e_2 : g_2

/** A type parameter, with its declared upper bounds. */
interface n0_2 : e_2 {
    val upperBounds: List<fs.e0_2>
}

/** A class: [J] is the scope of its nested classes, [isInline] whether it is a value class. */
interface c_2 : e_2 {
    fun J(): yr.k_2
    val isInline: Boolean
    val kind: nq.j_2
}

/** A module: [a0] gives the package named by a name. */
interface u_2 : g_2 {
    fun a0(fqName: or.c_2): PackageView
}

/** A package seen from a module: [i] is its member scope. */
interface PackageView {
    fun i(): yr.k_2
}
