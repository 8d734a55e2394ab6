package com.torlanix.brivanor.v3

/**
 * The choices of the member photo dialog: take a photo, pick one from the gallery, or delete the
 * current one.
 */
enum class DialogAction {
    Camera,
    Gallery,
    Delete,
}
