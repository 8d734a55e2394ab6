/*
 * A phone number field with a tappable country dial code and an animated error hint below it. The
 * layout is inflated into the view itself, and child views are looked up lazily on first use. bind
 * supplies the country list and callbacks, getCurrentInput reads the typed text, and showError
 * shows or hides the hint.
 */
package com.torlanix.module.coupon.uiv2.transfer.view

import android.content.Context
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import countrypicker.CountryCodePickerDialog
import couponres.R
import phonecountry.CountryData
import viewutils.hideKeyboard
import viewutils.lazyFindChildView

@StabilityInferred(parameters = 0)
internal class PhoneInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs, 0) {

    private val countryCodeContainer by lazyFindChildView<LinearLayout>(this, R.id.country_code_container)
    private val countryCodeText by lazyFindChildView<TextView>(this, R.id.country_code)
    private val errorHint by lazyFindChildView<TextView>(this, R.id.phone_input_error_hint)
    private val editText by lazyFindChildView<EditText>(this, R.id.phone_input_edit_text)

    init {
        // Attaches the layout to this view so the lazy child lookups above resolve to its views.
        inflate(context, R.layout.layout_phone_input, this)
    }

    fun getCurrentInput() = editText.text.toString()

    fun clearInput() {
        editText.editableText.clear()
    }

    fun bind(
        data: List<CountryData>,
        onSelectCountryCode: (CountryData) -> Unit,
        onActionDone: () -> Unit,
    ) {
        // find takes the first entry flagged as default. If none is flagged, the text keeps
        // whatever the layout set.
        data.find { it.isDefault }?.let {
            countryCodeText.text = it.dialCode
        }

        // With fewer than two codes there is nothing to pick, so the container is disabled.
        // showCountryCodePicker also refuses to open for fewer than two entries.
        countryCodeContainer.isEnabled = data.size > 1

        countryCodeContainer.setOnClickListener {
            showCountryCodePicker(data, onSelectCountryCode)
        }

        // Setting a click listener makes the text view clickable even when the container is
        // disabled. That is why showCountryCodePicker checks the list size again.
        countryCodeText.setOnClickListener {
            showCountryCodePicker(data, onSelectCountryCode)
        }

        // Returns true only for the Done action, which consumes it after running the callback and
        // hiding the keyboard. Any other action returns false and falls through to normal
        // handling.
        editText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                onActionDone()
                context.hideKeyboard(editText)
                true
            } else {
                false
            }
        }
    }

    // The picker is only shown when there is more than one country code to choose from
    private fun showCountryCodePicker(data: List<CountryData>, onSelectCountryCode: (CountryData) -> Unit) {
        if (data.size > 1) {
            CountryCodePickerDialog(context, data) { selected ->
                onSelectCountryCode(selected)
            }.show()
        }
    }

    fun showError(text: String) {
        val updateErrorHint = {
            if (text.isNotEmpty()) {
                errorHint.text = text
                errorHint.visibility = View.VISIBLE
            } else {
                errorHint.visibility = View.GONE
            }
        }

        // Any running transition is ended first, so quick repeated calls don't stack animations.
        // Animating from the grandparent also animates the layout shift of views around this one;
        // if the view is not nested two levels deep, it falls back to this view. The animation
        // lasts 100 ms.
        TransitionManager.endTransitions(this)
        TransitionManager.beginDelayedTransition(
            (parent?.parent as? ViewGroup) ?: this,
            AutoTransition().apply { duration = 100L }
        )
        updateErrorHint()
    }
}
