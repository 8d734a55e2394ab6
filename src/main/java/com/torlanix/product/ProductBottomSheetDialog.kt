/*
 * A product bottom-sheet dialog that, once attached to a window, becomes cancelable by back press
 * or an outside touch and sizes its window from heightMode. FixHeight takes three quarters of the
 * default display's height and offsets the window by the remainder. WrapHeight wraps the content,
 * anchors the window to the bottom edge and sets its own window animation. heightMode must be set
 * before attachment, because it is read only in onAttachedToWindow.
 */
package com.torlanix.product

import android.app.Dialog
import android.content.Context
import android.graphics.Point
import android.view.Display
import android.view.Gravity
import android.view.WindowManager
import androidx.compose.runtime.internal.StabilityInferred
import app.core.AppContextHolder
import app.core.ProductStyleResources

@StabilityInferred(parameters = 0)
open class ProductBottomSheetDialog(context: Context) : Dialog(context, themeResId) {

    companion object {
        val themeResId = ProductStyleResources.TorlaNixBottomSheetDialogStyle
    }

    enum class HeightMode {
        FixHeight, WrapHeight
    }

    var heightMode: HeightMode = HeightMode.FixHeight

    override fun onAttachedToWindow() {
        setCancelable(true)
        setCanceledOnTouchOutside(true)

        window?.run {
            when (heightMode) {
                HeightMode.FixHeight -> {
                    val wm: WindowManager =
                        AppContextHolder.context
                            .getSystemService(Context.WINDOW_SERVICE) as WindowManager
                    val display: Display = wm.defaultDisplay
                    val point = Point()
                    display.getSize(point)
                    // Example: a 2000 px display gives a 1500 px sheet with a y offset of 500.
                    val bottomSheetHeight: Int = (point.y * 0.75).toInt()

                    WindowManager.LayoutParams().let {
                        // Copying the current attributes keeps every other window setting; the
                        // assignment below applies the changes.
                        it.copyFrom(attributes)
                        it.width = WindowManager.LayoutParams.MATCH_PARENT
                        it.height = bottomSheetHeight
                        it.x = 0
                        it.y = point.y - bottomSheetHeight
                        attributes = it
                    }
                }
                HeightMode.WrapHeight -> {
                    WindowManager.LayoutParams().let {
                        it.copyFrom(attributes)
                        it.width = WindowManager.LayoutParams.MATCH_PARENT
                        it.height = WindowManager.LayoutParams.WRAP_CONTENT
                        it.x = 0
                        it.y = 0
                        it.gravity = Gravity.BOTTOM
                        it.windowAnimations = ProductStyleResources.NormalSkuDialogAnimation
                        attributes = it
                    }
                }
            }
        }
    }
}
