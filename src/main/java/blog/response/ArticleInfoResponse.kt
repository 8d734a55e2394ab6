/*
 * Gson maps an article's content and align strings here, and either one may stay null.
 */
package blog.response

import com.google.gson.annotations.SerializedName

data class ArticleInfoResponse(

    @SerializedName("content")
    var content: String? = null,

    @SerializedName("align")
    var align: String? = null
)
