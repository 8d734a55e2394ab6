package salepageinfo

import android.os.Parcelable
import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery

/** A sale page's sub info (notices, descriptions, the description page), as the extra sale-page query gives it. */
data class SalePageAdditionalInfo(val subInfo: Android_salePage_extraQuery.SubInfo?) {
    /** The description page. */
    val content: Content get() = Content(subInfo?.html.orEmpty())

    /** The description page's header. */
    val header: Header get() = Header(subInfo?.title)

    /** The description's extra entries; the sub info carries none. */
    val items: List<Parcelable> get() = emptyList()

    data class Content(val html: String)

    data class Header(val title: String?)
}
