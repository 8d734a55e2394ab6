/*
 * Reacts to the member field view's layout events for the setting screen. When the field layout is
 * added, it appends checkboxes and an address description depending on page type and member type.
 * It may also show a protection cover over prefilled member data, then hides the passed layout.
 * Changes to whether submitting is enabled are mirrored onto the save button's clickability, and
 * layout removal does nothing.
 */
package brivanor.setting

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.widget.CompoundButtonCompat
import com.torlanix.app.core.R
import com.torlanix.brivanor.MemberType
import brivanor.BrivaNorPageType
import com.torlanix.brivanor.alvafen.BrivaNorSettingFragment
import com.torlanix.brivanor.alvafen.field.AlvaFenFieldView
import display.DisplayUtils
import registration.MemberZoneUtils
import display.DensityUtils
import theme.ThemeManager

class FieldViewCallback(
    private val fragment: BrivaNorSettingFragment,
    private val fieldView: AlvaFenFieldView,
    private val layout: FrameLayout,
) : AlvaFenFieldView.Listener {

    override fun onLayoutAdded(oncreate: LinearLayout?, isCreated: Boolean) {
        val pageType = fragment.viewModel.getScreenState().pageType
        val brivaNorSettingState = fragment.viewModel.getScreenState().brivaNorSettingState
        // On the must-fill registration page the opt-in checkbox is added only when opt-in is
        // enabled for the member, starting from the member's saved choice; the member-right
        // checkbox is added either way.
        if (pageType == BrivaNorPageType.RegisterMustFill) {
            if (MemberZoneUtils.isOptInEnabled(brivaNorSettingState?.member)) {
                val isOptInChecked = MemberZoneUtils.isOptInChecked(brivaNorSettingState?.member)
                val fieldHelper = fieldView.alvaFenField
                // Without a field helper no opt-in checkbox is created, but the member-right
                // checkbox still follows.
                if (fieldHelper != null) {
                    // Opt-in checkbox appended to the field container
                    val checkboxView = LayoutInflater.from(fieldHelper.context)
                        .inflate(R.layout.member_right_checkbox_layout, null)
                    val optInCheckBox = checkboxView.findViewById<AppCompatCheckBox>(R.id.member_right_checkbox)
                    fieldHelper.optInCheckBox = optInCheckBox
                    CompoundButtonCompat.setButtonTintList(
                        optInCheckBox,
                        ColorStateList.valueOf(fieldHelper.context.resources.getColor(R.color.dark_sky_blue))
                    )
                    optInCheckBox.text =
                        fieldHelper.context.getString(R.string.brivanor_setting_registration_opt_in_checkbox_text)
                    optInCheckBox.isChecked = isOptInChecked
                    // Full width with wrapped height, 20 dp above and 10 dp below, each converted
                    // to pixels with the current density.
                    val params = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    params.setMargins(
                        0,
                        DisplayUtils.dpToPx(fieldHelper.context, 20.0f),
                        0,
                        DensityUtils.dpToPx(10.0f, fieldHelper.context.resources.displayMetrics)
                    )
                    optInCheckBox.layoutParams = params
                    fieldHelper.container?.addView(checkboxView)
                }
            }
            fieldView.addMemberRightCheckbox()
        } else {
            // Every other page type gets the address description, and only Normal members also get
            // the member-right checkbox.
            fieldView.addAddressDescription()

            if (fragment.viewModel.getScreenState().memberType == MemberType.Normal) {
                fieldView.addMemberRightCheckbox()
            }
        }

        // The cover appears only on first creation, with location members supported, prefilled
        // values present and no registration flow under way.
        if (isCreated) {
            val screenState = fragment.viewModel.getScreenState()
            if (screenState.isLocationMemberSupported) {
                if (fieldView.hasPrefilledValues && brivaNorSettingState?.isRegistrationFlow != true) {
                    val rootView = fragment.requireView()
                    val protectCoverLayout = rootView.findViewById<FrameLayout>(R.id.layout_cover)
                    val protectCover = rootView.findViewById<ViewGroup>(R.id.protect_member_info_cover)
                    val btnDisplay = protectCover.findViewById<Button>(R.id.btn_display)

                    // The cover layout takes a shared touch listener before it becomes visible,
                    // and the themed display button's listener is given that same cover layout.
                    protectCoverLayout.setOnTouchListener(PromotionSalePageItem.touchListener)
                    protectCoverLayout.visibility = View.VISIBLE

                    ThemeManager.getInstance().applyTheme(btnDisplay)

                    btnDisplay.setOnClickListener(ProtectCoverClickListener(protectCoverLayout))
                }
            }
        }

        // Runs after every branch above, so the passed layout is hidden each time a field layout
        // is added.
        layout.visibility = View.GONE
    }

    override fun onSubmitEnabledChanged(enabled: Boolean) {
        // Only clickability follows the flag; the button's enabled state is left as it is.
        fragment.saveButton.isClickable = enabled
    }

    override fun onLayoutRemoved(oncreate: LinearLayout?) {
    }
}
