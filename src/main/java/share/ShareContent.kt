package share

import android.content.Context
import android.content.Intent

/** Text and link shared through the system share sheet. */
class ShareContent private constructor(val text: String?, val link: String?) {

    /** Opens the share sheet with the text and the link, one per line. */
    fun share(context: Context) {
        val body = listOfNotNull(text, link).joinToString("\n")
        val send = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, body)
        }
        context.startActivity(Intent.createChooser(send, null))
    }

    class Builder {
        var text: String? = null
        var link: String? = null

        fun build(): ShareContent = ShareContent(text, link)
    }
}
