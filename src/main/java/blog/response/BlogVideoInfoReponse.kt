/*
 * Holds a blog item's video URL, type and id, all read-only and nullable.
 */
package blog.response

import com.google.gson.annotations.SerializedName

data class BlogVideoInfoReponse(
    @SerializedName("videoUrl")
    val videoUrl: String? = null,

    @SerializedName("videoType")
    val videoType: String? = null,

    @SerializedName("videoId")
    val videoId: String? = null
)
