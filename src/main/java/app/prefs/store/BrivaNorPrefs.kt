package app.prefs.store

import member.MemberHelper

/** The preferences files [PreferencesProvider] opens, by the file name each is stored under. */
enum class BrivaNorPrefs(val fileName: String) {
    /** The member zone's member data: the file member.MemberHelper reads and writes. */
    BrivaNor(MemberHelper.PREFS_NAME)
}
