package ixlavo

import androidx.lifecycle.LiveData

/** Two sources whose latest values are read together. */
class CombinedSource(val primarySource: LiveData<*>, val secondarySource: LiveData<*>)

/** The latest values of a [CombinedSource]'s two sources. */
data class UploadPhotoAction(val primary: Any?, val secondary: Any?)
