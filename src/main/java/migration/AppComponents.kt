package migration

/**
 * App-wide parts that are set up once and looked up by the screens. The main screen runs the
 * [migrator] (if one is set) when it starts, to carry stored data over from an older app version.
 */
class AppComponents private constructor() {

    /** Carries stored data over from an older app version. */
    fun interface Migrator {
        fun migrate()
    }

    /** The migration to run at start, or null when there is none. */
    var migrator: Migrator? = null

    companion object {
        private val instance = AppComponents()

        /** The app's components. */
        @JvmStatic
        fun getInstance(): AppComponents = instance
    }
}
