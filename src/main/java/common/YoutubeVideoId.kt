package common

import android.net.Uri

/** The video id of a YouTube link (watch, short or embed form), and its watch page. */
class YoutubeVideoId(private val url: String) {

    /** The watch page of the link's video, or null when the link names none. */
    fun toUrl(): String? {
        val uri = Uri.parse(url)
        val id = when {
            uri.host?.endsWith("youtu.be") == true -> uri.lastPathSegment
            uri.getQueryParameter("v") != null -> uri.getQueryParameter("v")
            uri.pathSegments.size >= 2 && uri.pathSegments[0] in setOf("embed", "shorts", "v") -> uri.pathSegments[1]
            else -> null
        }
        return if (id.isNullOrEmpty()) null else "https://www.youtube.com/watch?v=$id"
    }
}
