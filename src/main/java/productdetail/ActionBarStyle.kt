package productdetail

/** How a fragment wants its host's action bar styled when it shows. */
enum class ActionBarStyle {
    /** Leave the action bar as the host set it. */
    DontChange
}
