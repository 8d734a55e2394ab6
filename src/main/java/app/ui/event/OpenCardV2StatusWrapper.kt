/*
 * Gson-mapped show flag and present name, with two preset companion values.
 */
package app.ui.event

import com.google.gson.annotations.SerializedName

data class OpenCardV2StatusWrapper(
    @SerializedName("shouldShowOpenCard") val shouldShowOpenCard: Boolean,
    @SerializedName("openCardPresentName")val openCardPresentName: String,
) {
    companion object {
        /**
         * Typed null, distinct from DEFAULT.
         */
        val NONE: OpenCardV2StatusWrapper? = null
        /**
         * Non-null preset with the show flag false.
         */
        val DEFAULT: OpenCardV2StatusWrapper? = OpenCardV2StatusWrapper(false, "")
    }
}
