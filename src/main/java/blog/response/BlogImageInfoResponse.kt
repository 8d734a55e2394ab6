/*
 * Carries one item's image as a material key, mobile image details and a mobile image URL, each
 * null when absent from the JSON.
 */
package blog.response

import com.google.gson.annotations.SerializedName
import blog.model.BlogMobileImageInfo

data class BlogImageInfoResponse(
    @SerializedName("materialKey")
    var materialKey: String? = null,

    @SerializedName("mobileImageInfo")
    var mobileImageInfo: BlogMobileImageInfo? = null,

    @SerializedName("imageUrlMobile")
    var imageUrlMobile: String? = null
)
