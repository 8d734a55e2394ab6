/*
 * Inflates the photo-edit layout and finds its photo, overlay and button-row views by id once.
 * inflate uses no parent, so the root takes no layout params from one; bind can wrap a root that
 * was already inflated.
 */
package com.torlanix.brivanor.v3.photoedit

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.torlanix.R

/** The views of layout activity_photo_edit, looked up once for [PhotoEditActivity]. */
class ActivityPhotoEditBinding private constructor(
    val root: View,
    val photo: ImageView,
    val overlay: MagnifyOverlay,
    val buttons: LinearLayout,
) {
    companion object {
        fun inflate(inflater: LayoutInflater): ActivityPhotoEditBinding =
            bind(inflater.inflate(R.layout.activity_photo_edit, null, false))

        fun bind(root: View): ActivityPhotoEditBinding = ActivityPhotoEditBinding(
            root,
            root.findViewById(R.id.photo_edit_photo),
            root.findViewById(R.id.photo_edit_overlay),
            root.findViewById(R.id.photo_edit_buttons),
        )
    }
}
