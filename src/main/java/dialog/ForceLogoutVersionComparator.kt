package dialog

/**
 * Orders forced-logout entries newest version first, so the newest entry that applies is the one
 * shown. Missing version parts count as 0 ("1.2" equals "1.2.0").
 */
class ForceLogoutVersionComparator(private val dialog: ForceLogoutDialogHelper) : Comparator<ForceLogoutItem> {

    override fun compare(a: ForceLogoutItem, b: ForceLogoutItem): Int {
        val size = maxOf(a.versionNumbers.size, b.versionNumbers.size)
        for (i in 0 until size) {
            val av = if (dialog.hasIndex(a.versionNumbers, i)) a.versionNumbers[i] else 0
            val bv = if (dialog.hasIndex(b.versionNumbers, i)) b.versionNumbers[i] else 0
            if (av != bv) {
                return bv.compareTo(av)
            }
        }
        return 0
    }
}
