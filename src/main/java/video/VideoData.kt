package video

/** A product video: its YouTube link, or the fallback link when that is missing. */
data class VideoData(val youtubeUrl: String?, val youtubeLinkFallback: String?)
