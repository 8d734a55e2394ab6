/*
 * Type helpers built from ordered fallbacks. Each approximation tries q_2.d.a first, then the
 * intersection rebuild, and finally the type's own method. The file also has a map-backed
 * visibility lookup and an abbreviation wrapper.
 */
package app.cytero

import fs.a_2
import fs.c0_2
import fs.e0_2
import fs.g0_2
import fs.j1_2
import fs.m0_2
import fs.m1_2
import fs.q_2
import qq.m_2
import qq.n_2
import qq.t0_2
import sp.u_2

/**
 * flag is forwarded only to q_2.d.a. F0(false) runs only if both earlier steps return null.
 */
fun approximateFlexibleType(type: m1_2, flag: Boolean = false): m1_2 {
    return q_2.d.a(type, flag) ?: approximateIntersectionType(type) ?: type.F0(false)
}

/**
 * Returns null unless the constructor is a c0_2 and at least one supertype passes j1_2.g.
 * Supertypes that pass are replaced by approximateFlexibleType of their E0(), and the
 * constructor's a field is treated the same way. The LinkedHashSet keeps the original order and
 * drops duplicates.
 */
fun approximateIntersectionType(type: e0_2): m0_2? {
    val typeConstructor = type.B0() as? c0_2 ?: return null
    var changed = false
    val types = ArrayList<e0_2>(u_2.G(typeConstructor.b, 10))
    for (supertype in typeConstructor.b) {
        var next: e0_2 = supertype
        if (j1_2.g(next)) {
            next = approximateFlexibleType(next.E0(), false)
            changed = true
        }
        types.add(next)
    }
    if (!changed) {
        return null
    }
    var alternative: e0_2? = typeConstructor.a
    if (alternative != null && j1_2.g(alternative)) {
        alternative = approximateFlexibleType(alternative.E0(), false)
    }
    val intersection = c0_2(LinkedHashSet(types))
    intersection.a = alternative
    return intersection.b()
}

fun approximateSimpleType(type: m0_2, flag: Boolean): m0_2 {
    return q_2.d.a(type, flag) ?: approximateIntersectionType(type) ?: type.I0_2(false)
}

/**
 * The map lookup comes first. A missing entry or a null value falls back to m_2.h.
 */
fun descriptorVisibility(visibility: t0_2): n_2 {
    return (yq.u_2.d as HashMap<*, *>)[visibility] as n_2? ?: m_2.h(visibility)
}

fun withAbbreviation(type: m0_2, abbreviatedType: m0_2): m0_2 {
    // When g0_2.a(type) holds, the type is returned unwrapped and abbreviatedType is ignored.
    if (g0_2.a(type)) {
        return type
    }
    return a_2(type, abbreviatedType)
}
