/*
 * Describes one blog list entry as Gson parses it: title and intro text with a flag for showing
 * the intro, an optional tag with its own flag, and a link, media type, position and key. It also
 * holds the nested video and image info.
 */
package blog.response

import com.google.gson.annotations.SerializedName

data class BlogItemResponse(

    @SerializedName("articleIntro")
    var articleIntro: String? = null,

    @SerializedName("articleTitle")
    var articleTitle: String? = null,

    @SerializedName("isEnableArticleIntro")
    var isEnableArticleIntro: Boolean? = null,

    @SerializedName("videoInfo")
    var videoInfo: BlogVideoInfoReponse? = null,

    @SerializedName("itemIndex")
    var itemIndex: Int? = null,

    @SerializedName("linkUrl")
    var linkUrl: String? = null,

    @SerializedName("mediaType")
    var mediaType: String? = null,

    @SerializedName("isEnableTag")
    var isEnableTag: Boolean? = null,

    @SerializedName("tagText")
    var tagText: String? = null,

    @SerializedName("itemKey")
    var itemKey: String? = null,

    @SerializedName("imageInfo")
    var imageInfo: BlogImageInfoResponse? = null
)
