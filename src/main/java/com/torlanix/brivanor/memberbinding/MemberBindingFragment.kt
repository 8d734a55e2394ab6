/*
 * Lets a member fill in and submit a binding form for a shop location, then reacts to the server's
 * answer. onCreate reads the display settings and may create a screenshot detector, and
 * onCreateView builds the AlvaFenFieldView form, whose listener turns the save button on or off. A
 * save click goes through onClick, which validates the form and, for Normal or LocationVip
 * members, checks the member-right checkbox before bindShopLocation posts the data. Date and
 * item-picker events reach the fragment from the form's callback and from EventBus. onStart and
 * onStop pair the detector and EventBus registration.
 */
package com.torlanix.brivanor.memberbinding

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Toast

import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.R
import com.torlanix.base.helper.PermissionHelper
import com.torlanix.base.views.appcompat.RetrofitActionBarFragment
import com.torlanix.base.views.dialog.ErrorDialogFragment
import com.torlanix.data.model.brivanor.VipMemberItemCommon
import com.torlanix.data.model.brivanor.presentvalidation.MemberPresentValidation
import com.torlanix.data.model.brivanor.presentvalidation.ReturnCode
import com.torlanix.event.BrivaNorSettingDatePicker
import com.torlanix.event.BrivanorSettingShowDialogEvent
import com.torlanix.membercard.DatePickerFragment
import com.torlanix.membercard.MonthYearPickerDialog
import com.torlanix.brivanor.MemberType
import com.torlanix.brivanor.alvafen.field.AlvaFenField
import com.torlanix.brivanor.alvafen.field.AlvaFenFieldView
import com.torlanix.retrofit.TorlaNixApiClient

import de.greenrobot.event.EventBus

import member.MemberHelper
import app.config.AppConfig
import app.brivanor.MemberBindingMapper
import app.brivanor.DatePickerListener
import app.brivanor.FinishActivityLambda
import app.brivanor.FinishActivityTask
import app.brivanor.ScreenshotCallback
import app.core.TaskRunnable
import app.observers.DialogUtil
import coupon.feature.CouponType2
import c3.ModuleRegistry
import vipitem.DatePickerListenerCallback
import vipitem.VipItemDialog
import navigation.FragmentNavigator
import memberdata.MemberZoneDataSaver
import permission.PermissionRequester
import scheduler.RxSchedulers
import screenshot.ScreenshotAlert
import screenshot.ScreenshotDetector
import screenshot.ScreenshotAlertLayout
import reactive.ErrorReporter
import rx.SubscriberBase
import qc.AppContextProvider
import analytics.AnalyticsTracker

/**
 * Serves as the click listener for the save button. The DialogInterface.OnClickListener override
 * does nothing, and ErrorDialogFragment listeners are set separately.
 */
class MemberBindingFragment : RetrofitActionBarFragment(), View.OnClickListener, DialogInterface.OnClickListener {

    /**
     * Assigned in onCreate. Its typeDef decides whether the member-right checkbox is added,
     * required on save, and whether a birthday change needs confirmation.
     */
    lateinit var memberPreferences: MemberHelper

    /**
     * Set in onCreateView, so reading any of these lateinit views before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var saveButton: Button
    lateinit var promoteDetailViewModel: ScreenshotAlert
    lateinit var fieldView: AlvaFenFieldView
    lateinit var openCardLayout: FrameLayout
    lateinit var helper: PermissionHelper
    /**
     * Stays null unless infoSecurityEnabled was true in onCreate, which is why onStart and onStop
     * call it with ?.
     */
    var infoSecurityChecker: ScreenshotDetector? = null
    /**
     * Defaults to false and becomes true only when the stored display settings and their Data are
     * both non-null and IsInfoSecurityEnable is set.
     */
    var infoSecurityEnabled = false

    /**
     * Compares case-insensitively against the names of MemberType.Normal and
     * MemberType.LocationVip. For example, a typeDef of "normal" counts, while an empty typeDef
     * does not.
     */
    val isNormalOrVip: Boolean
        get() = memberPreferences.typeDef.equals(MemberType.Normal.getName(), ignoreCase = true) || memberPreferences.typeDef.equals(MemberType.LocationVip.getName(), ignoreCase = true)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setActionBarTitle(R.string.brivanor_storememberdata_title)

        // refreshActionBar is called only when the host is a ContentFragmentHolderActivity, so the
        // title set above shows without a separate refresh. Other hosts get just the title.
        if (activity is ContentFragmentHolderActivity) {
            (activity as ContentFragmentHolderActivity).refreshActionBar()
        }
    }

    override fun onClick(v: View) {
        // Both branches require validateInputs to pass, and a failure goes to
        // showMissingDataError. Only Normal or LocationVip members also need the checkbox.
        if (isNormalOrVip) {
            if (fieldView.validateInputs()) {
                // If alvaFenField or the checkbox is null, the check counts as unchecked, so the
                // user sees the prompt instead of a request being sent.
                val isChecked = (fieldView.alvaFenField?.memberRightCheckBox?.isChecked) ?: false
                if (!isChecked) {
                    val activity = activity!!
                    activity.getString(R.string.dialog_error_title)
                    val message = activity.getString(R.string.brivanor_please_check_memberright)
                    val supportFragmentManager = activity.supportFragmentManager
                    val fragment = ErrorDialogFragment()
                    fragment.listener = null
                    // The title value is empty, and only the message is filled in. A null listener
                    // means dismissing the dialog takes no further action.
                    DialogUtil.putTitleAndMessage("title", "", "message", message, fragment)
                    fragment.show(supportFragmentManager, "com.torlanix.dialog.errorDialog")
                } else {
                    bindShopLocation()
                }
            } else {
                showMissingDataError()
            }
        } else {
            if (fieldView.validateInputs()) {
                bindShopLocation()
            } else {
                showMissingDataError()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        memberPreferences = MemberHelper(activity)

        // A null settings object or null Data leaves infoSecurityEnabled false.
        val settingResultData = MemberZoneDataSaver().getVipMemberDisplaySettings()

        if (settingResultData != null) {
            val data = settingResultData.Data
            if (data != null) {
                infoSecurityEnabled = data.IsInfoSecurityEnable
            }
        }

        // Built before the detector because the detector is given this helper.
        helper = PermissionHelper(PermissionRequester(requireActivity()))

        if (infoSecurityEnabled) {
            infoSecurityChecker = ScreenshotDetector(requireContext(), ScreenshotCallback(this), helper)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.membercard_settingcard, container, false)

        val containerLayout = view.findViewById<FrameLayout>(R.id.layout_screenshot_alert)
        promoteDetailViewModel = ScreenshotAlertLayout(containerLayout)

        saveButton = view.findViewById(R.id.settingcard_save)
        // The colour is read through AppContextProvider's context and not the fragment's own
        // context.
        saveButton.setBackgroundColor(AppContextProvider.getInstance().context.getColor(R.color.btn_color_full))
        saveButton.setText(getString(R.string.ok))
        saveButton.setOnClickListener(this)
        // setOnClickListener makes a view clickable, so this line has to come after it. The button
        // then stays inert until onSubmitEnabledChanged(true) arrives.
        saveButton.isClickable = false

        fieldView = view.findViewById(R.id.brivanor_scrollview)
        openCardLayout = view.findViewById(R.id.opencard_framelayout)

        val builder: AlvaFenField = AlvaFenField(requireActivity())
        // Every date field goes to showDatePicker. Only a birthday field for a member whose
        // typeDef is non-empty and not Normal asks for confirmation first.
        builder.datePickerListener = object : DatePickerListenerCallback() {
            override fun onDatePickerClicked(datePicker: BrivaNorSettingDatePicker) {
                if (datePicker.isBirthday) {
                    // For example, "LocationVip" gets the confirmation dialog, while "" or
                    // "NORMAL" opens the picker directly.
                    if ((!memberPreferences.typeDef.isEmpty() && !memberPreferences.typeDef.equals(MemberType.Normal.getName(), ignoreCase = true))) {
                        val activity = activity!!
                        activity.getString(R.string.dialog_error_title)
                        val message = activity.getString(R.string.member_zone_birthday_change_title)
                        val checkMessage = activity.getString(R.string.member_zone_birthday_change_content)
                        // The picker opens only if the user confirms in the dialog. Otherwise the
                        // date stays unchanged.
                        val confirmListener = DialogInterface.OnClickListener { _, _ -> showDatePicker(datePicker) }

                        val supportFragmentManager = activity.supportFragmentManager
                        val fragment = ErrorDialogFragment()
                        fragment.listener = confirmListener
                        DialogUtil.putTitleAndMessage("title", message, "message", checkMessage, fragment)
                        fragment.show(supportFragmentManager, "com.torlanix.dialog.errorDialog")
                    } else {
                        showDatePicker(datePicker)
                    }
                } else {
                    showDatePicker(datePicker)
                }
            }
        }
        // The listener is attached after setup.
        fieldView.setup(builder, 1, null, false, null)
        fieldView.setListener(object : AlvaFenFieldView.Listener {
            override fun onLayoutAdded(view: LinearLayout?, scrollUp: Boolean) {
                // This is where the member-right checkbox that onClick reads is added, and only
                // for Normal or LocationVip members. The open-card overlay is hidden once a layout
                // arrives.
                fieldView.addAddressDescription()
                if (isNormalOrVip) {
                    fieldView.addMemberRightCheckbox()
                }
                openCardLayout.visibility = View.GONE
            }

            override fun onLayoutRemoved(view: LinearLayout?) {

            }

            override fun onSubmitEnabledChanged(enabled: Boolean) {
                // Mirrors the form's submit state onto the save button's clickability.
                if (enabled) {
                    saveButton.isClickable = true
                } else {
                    saveButton.isClickable = false
                }
            }
        })
        return view
    }

    fun bindShopLocation() {
        // The analytics event is sent before the request is built, so it is recorded on every
        // attempt that reaches this method, whether or not the request succeeds.
        AnalyticsTracker.getInstance().sendEvent(getString(R.string.ga_category_ui_action),
                getString(R.string.ga_action_location_member),
                getString(R.string.ga_label_location_member_binding_btn))

        val service = TorlaNixApiClient.apiServices.memberService
        // Uses the values already checked by validateInputs in onClick.
        val data = fieldView.buildPostData()

        val mapFunction = MemberBindingMapper(this, 0)

        // The request goes through two MemberBindingMapper steps with arguments 0 and 1, and the
        // result is cast to MemberPresentValidation for the subscriber.
        val subscription = RxSchedulers.ioToMain(service.bindingShopLocationVIPMember(data))
                .flatMap(mapFunction)
                .flatMap(MemberBindingMapper(this, 1))
                .cast(MemberPresentValidation::class.java)
                .subscribeWith(object : ViewCallback(this) {

                    override fun onError(e: Throwable) {
                        // post queues the runnable on the main thread, so it runs after this call
                        // stack returns, including after bindShopLocation sets the overlay
                        // visible, even if the error arrives during subscribeWith.
                        openCardLayout.post(TaskRunnable(this))
                        ErrorReporter.report(e)
                    }

                    override fun onNext(memberPresentValidation: MemberPresentValidation) {
                        val activity = requireActivity()
                        // API0001 (success) shows the present dialog, API0004 (already taken) shows the server
                        // message, and any other return code is treated as a completed sync:
                        // toast, finish, then reopen the member zone.
                        when (memberPresentValidation.returnCode) {
                            ReturnCode.API0001 -> {
                                // Missing data makes all three flags false before CouponType2.from
                                // picks the type. The dismiss listener finishes the activity.
                                val hasCyteRo = (memberPresentValidation.data?.hasCyteRo) ?: false
                                val hasPoint = (memberPresentValidation.data?.hasPoint) ?: false
                                val hasOuterCoupon = (memberPresentValidation.data?.hasOuterPresent) ?: false
                                val couponType = CouponType2.from(hasCyteRo, hasPoint, hasOuterCoupon)
                                ModuleRegistry.getAppService().openCouponType(activity,
                                        (memberPresentValidation.data?.displayName) ?: "",
                                        couponType,
                                        true,
                                        DialogInterface.OnClickListener { _, _ -> FinishActivityLambda(activity)() })
                            }

                            ReturnCode.API0004 ->
                                ModuleRegistry.getAppService().showDialog(activity, memberPresentValidation.message
                                        ?: "", DialogInterface.OnClickListener { _, _ -> FinishActivityTask(activity)() })
                            else -> {
                                // The activity is finished before FragmentNavigator opens the
                                // member zone again from it.
                                Toast.makeText(activity, activity.getString(R.string.brivanor_sync_success), Toast.LENGTH_SHORT).show()
                                activity.finish()
                                FragmentNavigator.openBrivaNor(activity)
                            }
                        }
                    }
                })

        // Registered with the fragment's disposables so the request's subscription is tracked with
        // the fragment.
        this.addDisposable(subscription)
        // Shows the open-card overlay while the request runs. onError and onLayoutAdded are the
        // places that hide it again.
        openCardLayout.visibility = View.VISIBLE
    }

    @SuppressLint("SetTextI18n")
    fun showDatePicker(event: BrivaNorSettingDatePicker) {
        // The month-year dialog gets only year and month and reports through DatePickerListener.
        // The full date picker below also gets the day and the target EditText.
        if (AppConfig.instance.isMonthYearPickerEnabled()) {
            val datePicker = MonthYearPickerDialog.newInstance(event.year, event.month)
            datePicker.listener = DatePickerListener(event)
            datePicker.show(requireActivity().supportFragmentManager, "datePicker")
        } else {
            val year = event.year
            val month = event.month
            val day = event.day

            val isRequestDateSelectable = event.isBirthday

            val fragment = DatePickerFragment()

            val bundle = Bundle()
            // The date is prefilled only when all three parts are non-zero. For example, year 1990
            // with month 0 puts nothing, so the picker opens on its own default.
            if (year != 0 && month != 0 && day != 0) {
                bundle.putInt("datepickerfragment.bundle.year", year)
                bundle.putInt("datepickerfragment.bundle.month", month)
                bundle.putInt("datepickerfragment.bundle.day", day)
            }
            // Set to true only for birthday fields, so only those pickers get the has.max
            // argument.
            bundle.putBoolean("datepickerfragment.bundle.has.max", isRequestDateSelectable)
            fragment.arguments = bundle

            fragment.editText = event.editText
            fragment.show(parentFragmentManager, "datePicker")
        }


    }

    /**
     * EventBus delivers this event on the main thread while the fragment is registered between
     * onStart and onStop.
     */
    fun onEventMainThread(event: BrivanorSettingShowDialogEvent) {
        // The tapped view is made non-focusable before the dialog opens.
        event.view.isFocusable = false

        VipItemDialog().show(activity, event, object : VipItemDialog.VipItemListener {
            override fun onItemSelected(item: VipMemberItemCommon) {
                // Both city column types set the city, and a district updates the zip code. Items
                // from any other column change nothing.
                if (VipMemberItemCommon.TYPE.ADDRESS_CITY.toString() == item.getColumnName() || VipMemberItemCommon.TYPE.ADDRESS_NEW_CITY.toString() == item.getColumnName()) {
                    fieldView.setCity(item.getValue())
                } else if (VipMemberItemCommon.TYPE.ADDRESS_DISTRICT.toString() == item.getColumnName()) {
                    fieldView.updateZipCode(item.getValue())
                }
            }
        }, this)
    }

    override fun onStart() {
        super.onStart()
        // The detector runs only between onStart and onStop and only when enabled in onCreate.
        if (infoSecurityEnabled) {
            infoSecurityChecker?.start()
        }
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        if (infoSecurityEnabled) {
            infoSecurityChecker?.stop()
        }
        // Unregistering here matches the register call in onStart.
        EventBus.getDefault().unregister(this)
    }

    fun showMissingDataError() {
        // The scroll and the dialog depend on separate flags. A form may scroll to the top without
        // showing the dialog, and if neither flag is true, nothing visible happens.
        if (fieldView.alvaFenField?.needScrollToTop == true) {
            fieldView.smoothScrollTo(0, 0)
        }

        if (fieldView.alvaFenField?.isDataMissing == true) {
            val activity = activity!!
            activity.getString(R.string.dialog_error_title)
            // Unlike onClick, the message is read from the fragment's own getString.
            val message = getString(R.string.member_data_missing_error_msg)
            val supportFragmentManager = activity.supportFragmentManager
            val fragment = ErrorDialogFragment()
            fragment.listener = null
            DialogUtil.putTitleAndMessage("title", "", "message", message, fragment)
            fragment.show(supportFragmentManager, "com.torlanix.dialog.errorDialog")
        }
    }

    override fun onClick(p0: DialogInterface?, p1: Int) {

    }

    /**
     * The subscriber of the bind request; on failure it hands itself to TaskRunnable, which hides
     * [fragment]'s open-card overlay.
     */
    abstract class ViewCallback(val fragment: MemberBindingFragment) : SubscriberBase<MemberPresentValidation>()

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
