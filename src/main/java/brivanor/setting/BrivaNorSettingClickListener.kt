/*
 * Click listener for the setting fragment's buttons, chosen by action. With 0 it logs an analytics
 * event and opens the member binding screen for the current member card id. With any other value
 * it validates the form and submits it, reading the fragment's field view and view model, setting
 * the loading flag, then launching either a VIP registration or a plain member update in the view
 * model's scope. Failed validation or an unticked rights box shows an error dialog instead of
 * submitting.
 */
package brivanor.setting

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsTracker
import app.core.IdManager
import com.torlanix.R
import com.torlanix.base.views.dialog.ErrorDialogFragment
import com.torlanix.brivanor.MemberType
import com.torlanix.brivanor.memberbinding.MemberBindingFragment
import com.torlanix.brivanor.alvafen.BrivaNorSettingFragment
import kotlinx.coroutines.launch
import brivanor.BrivaNorPageType
import brivanor.util.BrivaNorUtils
import navigation.FragmentNavigator

class BrivaNorSettingClickListener(
    private val fragment: BrivaNorSettingFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                val tracker = AnalyticsTracker.getInstance()
                tracker.sendEvent(
                    fragment.getString(R.string.ga_category_ui_action),
                    fragment.getString(R.string.ga_action_location_member),
                    fragment.getString(R.string.ga_label_location_member_binding)
                )
                val activity = fragment.activity
                // A new IdManager supplies the member card id, which goes into the bundle as a
                // Long before the navigator opens MemberBindingFragment.
                val memberId = IdManager().memberCardId.toLong()
                val bundle = Bundle()
                bundle.putLong("com.memberzonesetting.memberid", memberId)
                val navigator = FragmentNavigator.create(MemberBindingFragment::class.java)
                navigator.bundle = bundle
                navigator.navigate(activity)
            }
            else -> {
                // The validation result decides between submitting and handling field errors; no
                // request is made when it fails.
                val isValid = fragment.fieldView.validateInputs()
                if (isValid) {
                    // On the must-fill registration page, or for Normal members, the member rights
                    // box must be ticked before anything is sent.
                    if (fragment.viewModel.screenState.pageType == BrivaNorPageType.RegisterMustFill ||
                        fragment.viewModel.screenState.memberType == MemberType.Normal
                    ) {
                        // A null field or checkbox yields false, so it counts as unticked and
                        // blocks submission.
                        val checked = fragment.fieldView.alvaFenField?.memberRightCheckBox?.isChecked ?: false
                        if (!checked) {
                            fragment.activity!!.showError(fragment.getString(R.string.brivanor_please_check_memberright))
                            // Returning here leaves isLoading untouched and launches no request.
                            return
                        }
                    }
                    val viewModel = fragment.viewModel
                    val memberData = fragment.fieldView.buildPostData()
                    val optInCheckBox = fragment.fieldView.getOptInCheckValue()
                    val member = viewModel.screenState.registrationSetting?.member
                    // Only a must-fill page whose member passes isVipRegistration goes through
                    // registerMember. Every other case, including VIP members on other page types,
                    // calls updateMember with the same post data.
                    if (viewModel.screenState.pageType == BrivaNorPageType.RegisterMustFill &&
                        BrivaNorUtils.isVipRegistration(member)
                    ) {
                        // Missing member, entity or setting values fall back to 0 or false rather
                        // than stopping the call.
                        val vipShopMemberCardId = member?.vipShopMemberCardId ?: 0
                        val enableThirdPartyBindMember =
                            member?.registrationSettingEntity?.isEnableThirdPartyBindMember() ?: false
                        val isEnabled = viewModel.screenState.registrationSetting?.isEnabled ?: false
                        // isLoading is set before the launch so the screen can show loading at
                        // once; this listener never clears it.
                        viewModel.isLoading.value = true
                        // viewModelScope ties the request to the view model's lifetime, so it is
                        // cancelled when the view model is cleared.
                        viewModel.viewModelScope.launch {
                            viewModel.registerMember(
                                memberData,
                                vipShopMemberCardId,
                                optInCheckBox,
                                enableThirdPartyBindMember,
                                isEnabled
                            )
                        }
                    } else {
                        viewModel.isLoading.value = true
                        viewModel.viewModelScope.launch {
                            viewModel.updateMember(memberData)
                        }
                    }
                } else {
                    // After failed validation, the field state decides whether to scroll the form
                    // back to the top and whether to show the missing-data dialog; both can happen
                    // on the same click.
                    val fieldState = fragment.fieldView.alvaFenField
                    if (fieldState?.needScrollToTop == true) {
                        fragment.fieldView.smoothScrollTo(0, 0)
                    }
                    if (fragment.fieldView.alvaFenField?.isDataMissing == true) {
                        fragment.activity!!.showError(fragment.getString(R.string.member_data_missing_error_msg))
                    }
                }
            }
        }
    }

    private fun FragmentActivity.showError(message: String) {
        getString(R.string.dialog_error_title)
        val errorDialog = ErrorDialogFragment()
        errorDialog.listener = null
        val bundle = Bundle()
        bundle.putString("title", "")
        bundle.putString("message", message)
        errorDialog.arguments = bundle
        // The dialog is added through the activity's supportFragmentManager under a fixed tag,
        // with no listener set.
        errorDialog.show(supportFragmentManager, "com.torlanix.dialog.errorDialog")
    }
}
