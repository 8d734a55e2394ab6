package com.torlanix.base.views.custom

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * A bottom sheet as a plain view: a full-size [CoordinatorLayout] with one sheet at its bottom,
 * moved by a [BottomSheetBehavior]. It fills [NyBottomSheetDialogFragment]'s dialog, and the cart's
 * debug panel lays it straight over the activity content.
 */
class NyBottomSheetDialog(context: Context) : CoordinatorLayout(context) {

    private val sheet = FrameLayout(context)

    /** Drives the sheet: its peek height, hiding, dragging and state. */
    val behavior = BottomSheetBehavior<FrameLayout>()

    /** Height in pixels of the sheet while collapsed. */
    var peekHeight: Int
        get() = behavior.peekHeight
        set(value) {
            behavior.peekHeight = value
        }

    /** Whether the sheet can be dragged down until hidden. */
    var isHideable: Boolean
        get() = behavior.isHideable
        set(value) {
            behavior.isHideable = value
        }

    init {
        sheet.setBackgroundColor(Color.WHITE)
        addView(
            sheet,
            LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).also {
                it.behavior = behavior
            }
        )
    }

    /** Shows [view] as the sheet's content, in place of any earlier one. */
    fun setContentView(view: View) {
        sheet.removeAllViews()
        sheet.addView(view)
    }

    fun setDraggable(draggable: Boolean) {
        behavior.isDraggable = draggable
    }

    fun isExpanded(): Boolean = behavior.state == BottomSheetBehavior.STATE_EXPANDED

    fun expand() {
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
