/*
 * Installs a Toolbar as the activity's action bar with an image view as its custom view, switches
 * between the text title and that image, and recolours the bar from theme colours. The image
 * starts fully transparent. showCustomView raises its alpha and hides the title child found during
 * construction, while applyThemeColors makes the image transparent again. crossFade runs a 300 ms
 * alpha animation whose listeners set visibility and starting alphas at the start and final alphas
 * at the end. A null toolbar skips all action bar setup and all toolbar recolouring.
 */
package com.torlanix.product

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.Gravity
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import ln.DrawableTint
import menu.ProductMenuHelper
import display.DensityUtils
import theme.ThemeManager
import com.torlanix.R
import v2.DisplaySettings
import theme.ThemeKeys
import z2.ColoredViewsHolder
import app.ui.helpers.ImageLoader

class SalePageToolbarController(
    val activity: AppCompatActivity,
    private val toolbar: Toolbar?,
    private val customView: ImageView,
    listener: View.OnClickListener?,
) {
    /**
     * Stays 0 when no toolbar is given. Otherwise init sets it once, to the index of the first
     * TextView child or to -1.
     */
    private var titleIndex = 0

    /** The image (shop logo or product picture) shown in place of the title. */
    val logoView: ImageView
        get() = customView

    /** The toolbar the title sits in. */
    val toolbarContainer: Toolbar?
        get() = toolbar

    /** The position of the title view among the toolbar's children (-1 when there is none). */
    val toolbarTitleIndex: Int
        get() = titleIndex

    /** The page's toolbar menu, once the page has made it. */
    var menuHelper: ProductMenuHelper? = null
    /**
     * Optional. When it is set, applyThemeColors fills each of its views' backgrounds with the
     * sub-theme colour.
     */
    var coloredViewsHolder: ColoredViewsHolder? = null

    init {
        customView.imageAlpha = 0
        if (toolbar != null) {
            // Must come before the supportActionBar calls below, which act on the bar this call
            // installs.
            activity.setSupportActionBar(toolbar)
            toolbar.setNavigationOnClickListener(listener)

            val lp = ActionBar.LayoutParams(
                ActionBar.LayoutParams.WRAP_CONTENT,
                ActionBar.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER
            )
            val actionBar = activity.supportActionBar
            actionBar?.run {
                setTitle(R.string.salepage_title)
                setDisplayShowHomeEnabled(false)
                setDisplayShowTitleEnabled(true)
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowCustomEnabled(true)
            }

            val verticalPadding = DensityUtils.dpToPx(6f, activity.resources.displayMetrics)
            lp.setMargins(0, verticalPadding, 0, verticalPadding)
            // The custom view is centred, wraps its content and has the same margin above and
            // below.
            activity.supportActionBar?.setCustomView(customView, lp)

            // position of the toolbar's title view, -1 if there is none
            var index = -1
            // Takes the first TextView in child order as the title view; a later TextView is never
            // picked.
            for ((i, view) in toolbar.children.withIndex()) {
                if (view is TextView) {
                    index = i
                    break
                }
            }
            titleIndex = index
        }
    }

    fun loadImage(imageLoader: ImageLoader, url: String?) {
        // INVISIBLE rather than GONE keeps the image's space in the toolbar while images are
        // hidden.
        if (!DisplaySettings.instance.isImageHidden()) {
            imageLoader.load(url, customView)
            customView.visibility = View.VISIBLE
        } else {
            customView.visibility = View.INVISIBLE
        }
    }

    /** Shows [fadeInView] in place of [fadeOutView], cross-fading them. */
    fun switchView(fadeOutView: View, fadeInView: View) = crossFade(fadeOutView, fadeInView)

    /** Applies the theme colours to the toolbar again (after the menu or the page changed). */
    fun refresh() = applyThemeColors()

    fun showCustomView() {
        customView.imageAlpha = 0xE1

        // getChildAt returns null for -1 or any out-of-range index, so a toolbar without a title
        // view simply skips hiding it.
        toolbar?.getChildAt(titleIndex)?.alpha = 0f
    }

    /**
     * Both animators start together and share one accelerate-decelerate timing, so one view
     * reaches alpha 0 just as the other reaches 1.
     */
    fun crossFade(fadeOutView: View, fadeInView: View) {
        val mAnimatorSet = AnimatorSet()
        mAnimatorSet.playTogether(
            ObjectAnimator.ofFloat(fadeOutView, "alpha", 1f, 0f),
            ObjectAnimator.ofFloat(fadeInView, "alpha", 0f, 1f)
        )
        mAnimatorSet.interpolator = AccelerateDecelerateInterpolator()
        mAnimatorSet.duration = 300L
        mAnimatorSet.addListener(CrossFadeListener(mAnimatorSet, fadeOutView, fadeInView))
        mAnimatorSet.addListener(FadeStartListener(fadeOutView, fadeInView))
        mAnimatorSet.addListener(FadeEndListener(fadeOutView, fadeInView))
        mAnimatorSet.start()
    }

    private class CrossFadeListener(
        private val animatorSet: AnimatorSet,
        private val fadeOutView: View,
        private val fadeInView: View
    ) : Animator.AnimatorListener {
        /**
         * Handles only repeats, each of which adds another start and end listener pair to the same
         * set.
         */
        override fun onAnimationRepeat(animation: Animator) {
            animatorSet.addListener(FadeStartListener(fadeOutView, fadeInView))
            animatorSet.addListener(FadeEndListener(fadeOutView, fadeInView))
        }

        override fun onAnimationCancel(animation: Animator) = Unit
        override fun onAnimationEnd(animation: Animator) = Unit
        override fun onAnimationStart(animation: Animator) = Unit

    }

    private class FadeStartListener(
        private val fadeOutView: View,
        private val fadeInView: View
    ) : Animator.AnimatorListener {
        override fun onAnimationCancel(animation: Animator) = Unit
        override fun onAnimationEnd(animation: Animator) = Unit
        override fun onAnimationRepeat(animation: Animator) = Unit
        /**
         * Makes both views visible with their starting alphas, so the fade begins from a known
         * state even if a view was hidden.
         */
        override fun onAnimationStart(animation: Animator) {
            fadeOutView.visibility = View.VISIBLE
            fadeOutView.alpha = 1f

            fadeInView.visibility = View.VISIBLE
            fadeInView.alpha = 0f
        }

    }

    private class FadeEndListener(
        private val fadeOutView: View,
        private val fadeInView: View
    ) : Animator.AnimatorListener {

        /**
         * Pins the end alphas. Visibility stays VISIBLE for both views, so the faded-out view
         * still takes up layout space.
         */
        override fun onAnimationEnd(animation: Animator) {
            fadeOutView.alpha = 0f
            fadeInView.alpha = 1f
        }

        override fun onAnimationCancel(animation: Animator) = Unit
        override fun onAnimationRepeat(animation: Animator) = Unit
        override fun onAnimationStart(animation: Animator) = Unit
    }

    fun applyThemeColors() {
        coloredViewsHolder?.apply {

            val views = views()
            val subThemeColor = ThemeManager.getInstance().getColor(
                ThemeKeys.getSubThemeColorKey(),
                R.color.default_sub_theme_color
            )

            // mutate() stops drawables that share this background's state from taking the colour.
            // Each background must be a GradientDrawable, or the cast throws.
            views.forEach { (it.background.mutate() as GradientDrawable).setColor(subThemeColor) }
        }

        // Uses the same key and fallback as subThemeColor, so the icons and the coloured views get
        // the same colour.
        val toolbarIconsColor = ThemeManager.getInstance().getColor(
            ThemeKeys.getSubThemeColorKey(),
            R.color.default_sub_theme_color
        )
        val toolbarBgColor = ThemeManager.getInstance().getColor(
            ThemeKeys.getMainThemeColorKey(),
            R.color.default_main_theme_color
        )
        // change toolbar navigation back button color
        (toolbar?.navigationIcon as LayerDrawable?)?.run {
            // Layer 0 must be a GradientDrawable and is filled with the bar colour; layer 1 is
            // tinted with the icon colour.
            val background = (getDrawable(0) as GradientDrawable)
            val foreground = getDrawable(1)
            background.setColor(toolbarBgColor)
            DrawableTint.tint(foreground, toolbarIconsColor, toolbarIconsColor)
        }

        toolbar?.setBackgroundColor(toolbarBgColor)
        toolbar?.setTitleTextColor(toolbarIconsColor)

        // Hides the custom image again without restoring the title's alpha, so showCustomView has
        // to run after each refresh to show the image.
        customView.imageAlpha = 0
    }
}
