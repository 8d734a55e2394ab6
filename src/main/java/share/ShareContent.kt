package share

import android.content.Context
import android.content.Intent
import config.ApiEndpoint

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

    /** A category list, shared by its title and its page link. */
    class SalePageList(val categoryId: Int, val title: String?) {
        val shareText: String?
            get() = title

        fun createLink(): String = ApiEndpoint.baseUrl.trimEnd('/') + "/category/" + categoryId
    }

    /** An info-module page, shared by its title, image and id. */
    class InfoModule(val title: String?, val imageUrl: String?, val id: Int)

    class Builder {
        var text: String? = null
        var link: String? = null

        fun build(): ShareContent = ShareContent(text, link)
    }
}
