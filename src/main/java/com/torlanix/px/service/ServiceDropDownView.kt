package com.torlanix.px.service

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.core.TaskRunnable
import databinding.ServiceDropdownActionBarBinding
import databinding.ServiceDropdownViewBinding
import servicedropdown.ServiceDropDownClickListener
import servicedropdown.ServiceDropDownHideListener
import servicedropdown.ServiceDropDownStartListener

/**
 * The service drop-down menu of the PX sale-page list: a tap on its bar slides the list of services
 * down over a dimmed overlay (TaskRunnable kind 11), and a tap on the bar or the overlay slides it
 * back up. The host fills [binding]'s list, e.g. with servicedropdown.ServiceDropDownAdapter.
 */
class ServiceDropDownView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    /** The bar with the arrow that turns as the list opens and closes. */
    val actionBar: ServiceDropdownActionBarBinding

    /** The list, its overlay and the layout that holds both. */
    val binding: ServiceDropdownViewBinding

    init {
        orientation = VERTICAL
        val inflater = LayoutInflater.from(context)
        actionBar = ServiceDropdownActionBarBinding.inflate(inflater, this)
        binding = ServiceDropdownViewBinding.inflate(inflater, this)
        actionBar.root.setOnClickListener(ServiceDropDownClickListener(this, 1))
        binding.overlay.setOnClickListener(ServiceDropDownClickListener(this, 0))
    }

    /**
     * Slides the list up and away when it is open; opens it at once when it is closed.
     */
    fun animTrigger() {
        if (binding.contentLayout.visibility == View.VISIBLE) {
            AnimatorSet().apply {
                duration = 250
                playTogether(
                    ObjectAnimator.ofFloat(actionBar.arrowIcon, View.ROTATION, 0f),
                    ObjectAnimator.ofFloat(
                        binding.dropDownList,
                        View.TRANSLATION_Y,
                        -binding.dropDownList.measuredHeight.toFloat(),
                    ),
                )
                addListener(ServiceDropDownStartListener(this@ServiceDropDownView))
                addListener(ServiceDropDownHideListener(this@ServiceDropDownView, null))
                start()
            }
        } else {
            TaskRunnable(this).run()
        }
    }
}
