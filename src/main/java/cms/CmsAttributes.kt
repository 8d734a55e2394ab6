package cms

import com.google.gson.Gson

/** Reads the raw attribute JSON of CMS entries into the app's models. */
object CmsAttributes {
    /** The Gson that CMS attribute JSON is written and read with. */
    @JvmField
    val gson: Gson = Gson()
}
