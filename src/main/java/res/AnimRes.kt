package res

/** Animations of screen changes. */
object AnimRes {
    val enter_bottom = R.anim.enter_bottom
    val none_anim = R.anim.none_anim
}
