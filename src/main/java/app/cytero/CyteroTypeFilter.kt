/*
 * Predicate that keeps a detail whose lowercased TypeDef is one of CyteRoUtils.isAutoIssueType's
 * three names, plus firstdownload and code.
 */
package app.cytero

import com.torlanix.data.model.cytero.CyteRoDetail

import java.util.Locale

/**
 * Filters CyteRoDetail to the types: drawout, opencard, birthday, firstdownload, code.
 */
internal object CyteroTypeFilter : (CyteRoDetail) -> Boolean {
    override fun invoke(p1: CyteRoDetail): Boolean {
        // A null TypeDef is rejected outright.
        val t = p1.TypeDef ?: return false
        return t.lowercase(Locale.getDefault()) == "drawout" ||
            t.lowercase(Locale.getDefault()) == "opencard" ||
            t.lowercase(Locale.getDefault()) == "birthday" ||
            t.lowercase(Locale.getDefault()) == "firstdownload" ||
            t.lowercase(Locale.getDefault()) == "code"
    }
}
