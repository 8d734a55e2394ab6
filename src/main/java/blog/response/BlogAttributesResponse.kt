/*
 * Gson fills these from JSON keys with the same names: a first-view flag, a title, a list of blog
 * items and space info.
 */
package blog.response

import com.google.gson.annotations.SerializedName
import blog.model.BlogSpaceInfo
import blog.model.BlogTitle

/**
 * Every property defaults to null, so a key missing from the payload simply leaves that value
 * null.
 */
data class BlogAttributesResponse(
    @SerializedName("isFirstView")
    val isFirstView: Boolean? = null,

    @SerializedName("title")
    val title: BlogTitle? = null,

    @SerializedName("blogList")
    val blogList: List<BlogItemResponse>? = null,

    @SerializedName("spaceInfo")
    val spaceInfo: BlogSpaceInfo? = null
)
