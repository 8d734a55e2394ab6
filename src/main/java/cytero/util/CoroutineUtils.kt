/*
 * Provides Result helpers, a continuation resume helper and a curve-parameter lookup by name.
 * resumeWithMode turns a state object into a Result and resumes either the continuation itself or
 * its delegate. In the delegate case, f0_2.c is applied to the delegate's context first and f0_2.a
 * is called with the saved value afterwards. getNamedCurveParams walks its lookup chain until one
 * step yields parameters, then decodes the base point once and builds the returned object.
 */
package cytero.util

import kotlin.coroutines.Continuation
import org.spongycastle.asn1.b
import qs.a0_2
import qs.j2_2
import qs.q0_2
import vs.f0_2
import vs.h_2

fun <T> failure(exception: Throwable): Result<T> =
    Result.failure(exception)

/**
 * Result.Failure is internal to the standard library, which is why the suppressions are needed.
 * Any receiver that is not a failed Result returns quietly.
 */
@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
fun Any?.throwOnFailure() {
    if (this is Result.Failure) throw exception
}

/**
 * True only for 1 and 2.
 */
fun Int.isDispatchedMode(): Boolean = this == 1 || this == 2

fun <T> q0_2<T>.resumeWithMode(continuation: Continuation<T>, useMode: Boolean) {
    val state = g()
    val exception = d(state)
    // A non-null exception from d takes precedence; otherwise the value comes from e applied to
    // the same state.
    val result: Result<T> = if (exception != null) failure<T>(exception) else Result.success(e(state))
    if (useMode) {
        // When useMode is set, the continuation must be an h_2 or this cast throws
        // ClassCastException.
        val dispatchedContinuation = continuation as h_2<T>
        val delegate = dispatchedContinuation.f
        val countOrElement = dispatchedContinuation.h
        val module = delegate.context
        val oldValue = f0_2.c(module, countOrElement)
        // When c returns the a_5 marker, no completion is tracked, so the saved value is always
        // passed back to f0_2.a.
        val undispatchedCompletion: j2_2? = if (oldValue !== f0_2.a_5) {
            a0_2.d(delegate, module, oldValue)
        } else {
            null
        }
        try {
            dispatchedContinuation.f.resumeWith(result)
        } finally {
            // This call still runs if resumeWith throws, but it is skipped when t0 on the tracked
            // completion returns false.
            if (undispatchedCompletion == null || undispatchedCompletion.t0()) {
                f0_2.a(module, oldValue)
            }
        }
    } else {
        continuation.resumeWith(result)
    }
}

// Looks the curve up by name in each named-curve table in turn, then by OID.
fun getNamedCurveParams(name: String): kt.a_2? {
    var byName: it.c_2? = (jt.a_2.G[st.d_2.a(name)] as it.d_2?)?.b()
    if (byName == null) {
        byName = try {
            (jt.a_2.I[b(name)] as it.d_2?)?.b()
        } catch (_: IllegalArgumentException) {
            null
        }
        if (byName == null) {
            val oid2 = it.a_2.x[st.d_2.a(name)] as b?
            val ecP3 = if (oid2 != null) it.a_2.y[oid2] as it.d_2? else null
            byName = ecP3?.b()
            if (byName == null) {
                val oid3 = gt.a_2.H[st.d_2.a(name)] as b?
                byName = if (oid3 != null) gt.a_2.d(oid3) else null
            }
            if (byName == null) {
                val primeDB = ft.a_2.a
                val cArray = name.toCharArray()
                // Only ASCII a-z are shifted to upper case, and toUpper records whether any
                // character changed. For example, "abc1" is looked up as "ABC1", while "ABC1"
                // reuses the original string.
                var toUpper = false
                var index = 0
                while (index != cArray.size) {
                    val currentChar = cArray[index]
                    if (currentChar in 'a'..'z') {
                        cArray[index] = 'A' + (currentChar - 'a')
                        toUpper = true
                    }
                    index += 1
                }
                val oid4 = primeDB[if (toUpper) String(cArray) else name] as b?
                byName = if (oid4 != null) gt.a_2.d(oid4) else null
            }
            if (byName == null) {
                val oid5 = ht.a_2.o[st.d_2.a(name)] as b?
                val ecP9 = if (oid5 != null) ht.a_2.p[oid5] as it.d_2? else null
                byName = ecP9?.b()
            }
            if (byName == null) {
                val x962 = dt.a_2.b_4[st.d_2.a(name)] as b?
                val ecP10 = if (x962 != null) dt.a_2.c[x962] as it.d_2? else null
                byName = ecP10?.b()
            }
            if (byName == null) {
                val oid6 = et.a_2.c[st.d_2.a(name)] as b?
                val ecP11 = if (oid6 != null) et.a_2.d[oid6] as it.d_2? else null
                byName = ecP11?.b()
            }
            if (byName == null) {
                byName = try {
                    rp.a_2.c(b(name))
                } catch (_: IllegalArgumentException) {
                    null
                }
            }
        }
    }
    val ecDomainParameters = byName ?: return null
    val curve = ecDomainParameters.b
    val point = ecDomainParameters.c
    // The base point is decoded lazily and cached on first use
    val g = synchronized(point) {
        // Holding the point's lock means concurrent callers compute point.c at most once.
        if (point.c == null) {
            point.c = point.b.e(point.a.a).k()
        }
        point.c
    }
    return kt.a_2(name, curve, g, ecDomainParameters.d, ecDomainParameters.f, ecDomainParameters.g)
}
