/*
 * Holds the same shape as the list-based attributes, but a single ArticleInfoResponse takes the
 * place of the item list. Every property is a var and stays null when its key is absent.
 */
package blog.response

import com.google.gson.annotations.SerializedName
import blog.model.BlogSpaceInfo
import blog.model.BlogTitle

data class BlogBAttributesResponse(
    @SerializedName("isFirstView")
    var isFirstView: Boolean? = null,

    @SerializedName("title")
    var title: BlogTitle? = null,

    @SerializedName("articleInfo")
    var articleInfo: ArticleInfoResponse? = null,

    @SerializedName("spaceInfo")
    var spaceInfo: BlogSpaceInfo? = null
)
