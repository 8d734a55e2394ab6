/*
 * Drives one form screen in three page types, RegisterMustFill, Register and Edit, from a view
 * model held at activity scope. onCreate builds that model from the JSON page state in the
 * arguments and, when its screen state asks for it, a screenshot detector. onViewCreated picks the
 * toolbar title, header contents and save button label by page type, observes the model's saving
 * and uiEvent data, and shows the open flow dialog at most once. onStart registers on EventBus,
 * starts the detector, launches a hint fetch, logs the analytics screen and sets up the field view
 * once; onStop undoes the registration and stops the detector. The click, date picker and field
 * callbacks created here all receive the fragment itself.
 */
package com.torlanix.brivanor.alvafen

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.Toast
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.edit
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.torlanix.base.helper.PermissionHelper
import com.torlanix.base.router.args.ShoppingCartV2Arg
import com.torlanix.base.views.appcompat.RetrofitActionBarFragment
import com.torlanix.event.BrivanorSettingShowDialogEvent
import com.torlanix.membercard.DatePickerFragment
import com.torlanix.membercard.MonthYearPickerDialog
import com.torlanix.brivanor.alvafen.field.AlvaFenField
import com.torlanix.brivanor.alvafen.field.AlvaFenFieldView
import de.greenrobot.event.EventBus
import vipitem.VipItemDialog
import app.config.AppConfig
import app.config.ShoppingCartWebViewConfig
import app.observers.DispatchObserver
import app.brivanor.DatePickerListener
import kotlinx.coroutines.launch
import ko.OpenCardDialog
import l4.AppResources
import brivanor.setting.DatePickerCallback
import brivanor.setting.FetchHasLocationMemberHintAction
import brivanor.setting.FetchOpenCardV2ValidationStatusAction
import brivanor.setting.FieldViewCallback
import brivanor.setting.HintViewObserver
import brivanor.setting.BrivaNorHeaderView
import brivanor.setting.BrivaNorSettingClickListener
import brivanor.setting.BrivaNorSettingViewModel
import brivanor.setting.BrivaNorViewModelFactory
import brivanor.setting.OpenFlowDialogListener
import lh.Routes
import brivanor.BrivaNorPageType
import mp.FragmentPermissionRequester
import ol.RouteBuilder
import q4.ButtonStyler
import app.observers2.SwitchObserver
import app.routing.PendingRoute
import app.routing.RouteInterceptors
import app.core.DispatchingListener
import com.torlanix.R
import v3.JsonConverter
import v3.BrivaNorSettingState
import screenshot.ScreenshotAlert
import screenshot.ScreenshotAlertCallback
import screenshot.ScreenshotAlertLayout
import screenshot.ScreenshotDetector
import analytics.AnalyticsTracker
import app.ui.helpers.lazyFindFragmentView

/**
 * 會員中心/註冊/編輯資料
 */
@StabilityInferred(parameters = 0)
class BrivaNorSettingFragment : RetrofitActionBarFragment() {
    val saveButton: Button by lazyFindFragmentView(R.id.settingcard_save)
    /**
     * Assigned in onCreate; any read before that throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: BrivaNorSettingViewModel
    val fieldView: AlvaFenFieldView by lazyFindFragmentView(R.id.brivanor_scrollview)
    /**
     * Stays null unless screenshot detection is enabled at onCreate, so the safe calls in onStart
     * and onStop then do nothing.
     */
    private var screenshotDetector: ScreenshotDetector? = null
    /**
     * Set in onViewCreated; an alert from the detector before that finds null and shows nothing.
     */
    private var screenshotAlert: ScreenshotAlert? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        val fragmentActivity = requireActivity()
        // A missing argument gives the factory a null state. Otherwise the JSON string is parsed
        // into BrivaNorSettingState.
        val factory = BrivaNorViewModelFactory(
            arguments?.getString("com.torlanix.brivanor.alvafen.arg.registerMustFillPageInfo")?.let {
                JsonConverter.fromJson(it, "string", it, BrivaNorSettingState::class.java)
            }
        )
        // The provider is scoped to the activity, so the factory is used only when no model exists
        // yet; on fragment recreation the existing model is returned and the argument JSON is not
        // applied again.
        viewModel = ViewModelProvider(fragmentActivity, factory).get(BrivaNorSettingViewModel::class.java)

        if (viewModel.screenState.screenshotDetectionEnabled) {
            screenshotDetector = ScreenshotDetector(
                requireContext(),
                object : ScreenshotAlertCallback {
                    override fun onAlert() {
                        screenshotAlert?.show()
                    }
                },
                PermissionHelper(FragmentPermissionRequester(this))
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        screenshotAlert = ScreenshotAlertLayout(view.findViewById<FrameLayout>(R.id.layout_screenshot_alert))
        (requireActivity() as? BrivaNorSettingActivity)?.let { settingActivity ->
            settingActivity.setNavigationClickListener { settingActivity.onBackPressed() }
        }

        when (viewModel.screenState.pageType) {
            BrivaNorPageType.RegisterMustFill -> {
                // A null registrationState counts as not being in the shopping cart flow.
                val shoppingCartTitle = viewModel.screenState.registrationState?.isShoppingCartFlow
                if (shoppingCartTitle == true) {
                    setActionBarTitle(R.string.brivanor_setting_registration_shopping_cart_toolbar_title)
                } else {
                    // Outside the shopping cart flow the title is replaced by a logo view and the
                    // navigation icon is removed, so this page offers no toolbar back button.
                    setActionBarCustomView(
                        LayoutInflater.from(context).inflate(R.layout.actionbar_logo_toggle, null)
                    )
                    (activity as? BrivaNorSettingActivity)?.toolbar?.navigationIcon = null
                }
            }
            BrivaNorPageType.Register -> setActionBarTitle(R.string.brivanor_fillmemberdata_title)
            BrivaNorPageType.Edit -> setActionBarTitle(R.string.membercard_card_setting)
            else -> {}
        }

        if (viewModel.screenState.showHeader) {
            val headerView = BrivaNorHeaderView(requireContext())
            headerView.isVisible = true
            // The header is attached for every page type, even Edit, which then hides it.
            fieldView.setHeaderView(headerView)
            when (viewModel.screenState.pageType) {
                BrivaNorPageType.RegisterMustFill -> {
                    if (viewModel.screenState.registrationState?.isShoppingCartFlow == true) {
                        headerView.registrationFlowTitle.setText(
                            R.string.brivanor_setting_registration_shopping_cart_header_title
                        )
                    }
                    // RegisterMustFill shows only the registration title; every location hint text
                    // is hidden.
                    headerView.registrationFlowTitle.isVisible = true
                    headerView.mWrittenInfoAlone.isVisible = false
                    headerView.hasLocationMemberText.isVisible = false
                    headerView.locationMemberBelowText.isVisible = false
                }
                BrivaNorPageType.Register -> {
                    // Register launches the open card validation fetch, then binds the header to
                    // openCardEnabled with HintViewObserver index 0 and, when location members are
                    // supported, to locationButtonName with index 1.
                    viewModel.viewModelScope.launch(block = FetchOpenCardV2ValidationStatusAction(true, null, viewModel))
                    viewModel.openCardEnabled.observe(viewLifecycleOwner, HintViewObserver(headerView, 0))
                    if (viewModel.isLocationMemberSupported()) {
                        viewModel.locationButtonName.observe(viewLifecycleOwner, HintViewObserver(headerView, 1))
                        headerView.hasLocationMemberText.isVisible = true
                        headerView.locationMemberBelowText.isVisible = true
                        // Index 0 marks the location text click; the save button below uses index
                        // 1 of the same listener class.
                        headerView.hasLocationMemberText.setOnClickListener(BrivaNorSettingClickListener(this, 0))
                    } else {
                        headerView.hasLocationMemberText.isVisible = false
                        headerView.locationMemberBelowText.isVisible = false
                    }
                }
                BrivaNorPageType.Edit -> headerView.isVisible = false
                else -> {}
            }
        }

        // The label is only changed for RegisterMustFill; Register and Edit keep the layout's own
        // text.
        saveButton.apply {
            ButtonStyler.getInstance().applyButtonStyle(this)
            setOnClickListener(BrivaNorSettingClickListener(this@BrivaNorSettingFragment, 1))
            isClickable = false
            if (viewModel.screenState.pageType == BrivaNorPageType.RegisterMustFill) {
                if (viewModel.screenState.registrationState?.isShoppingCartFlow == true) {
                    setText(R.string.brivanor_setting_registration_shopping_cart_confirm_btn)
                } else {
                    setText(R.string.brivanor_setting_registration_confirm_btn)
                }
            }
        }

        // requireView() is the same view passed in here; SwitchObserver toggles the opencard frame
        // as saving changes.
        viewModel.saving.observe(
            viewLifecycleOwner,
            SwitchObserver(requireView().findViewById<FrameLayout>(R.id.opencard_framelayout))
        )
        viewModel.uiEvent.observe(viewLifecycleOwner, DispatchObserver(this, view.context))

        // The pref is written false right after the dialog is shown, so the dialog appears once
        // and not on every view creation.
        if (viewModel.repository.dataSaver.shouldShowOpenFlow()) {
            OpenCardDialog.show(
                view.context,
                view.context.getString(R.string.member_setting_comfirm_open_flow_title),
                view.context.getString(R.string.member_setting_comfirm_open_flow_subtitle),
                view.context.getString(R.string.member_setting_comfirm_open_flow_btn),
                OpenFlowDialogListener.INSTANCE,
                null,
                null,
                null
            )
            // 提示過後不再顯示
            viewModel.repository.dataSaver.prefs.edit {
                putBoolean("com.torlanix.brivanor.v2.memberzonedatasaver.openflowcheckmemberinfo", false)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.membercard_settingcard, container, false)
    }

    @SuppressLint("SetTextI18n")
    fun showDatePicker(y: Int, m: Int, d: Int, maxToday: Boolean, editText: EditText) {
        // The month-year dialog only gets y and m, so d and maxToday are ignored in this branch.
        if (AppConfig.instance.isMonthYearPickerEnabled()) {
            val picker = MonthYearPickerDialog.newInstance(y, m)
            picker.listener = DatePickerListener(editText)
            picker.show(childFragmentManager, "datePicker")
        } else {
            val picker = DatePickerFragment()
            val bundle = Bundle()
            // The date is preset only when all three parts are nonzero; for y=1990, m=5, d=0 no
            // year, month or day is put into the bundle.
            if (y != 0 && m != 0 && d != 0) {
                bundle.putInt("datepickerfragment.bundle.year", y)
                bundle.putInt("datepickerfragment.bundle.month", m)
                bundle.putInt("datepickerfragment.bundle.day", d)
            }
            // The max flag is always passed, whether or not a date was preset.
            bundle.putBoolean("datepickerfragment.bundle.has.max", maxToday)
            picker.arguments = bundle
            picker.editText = editText
            picker.show(childFragmentManager, "datePicker")
        }
    }

    /**
     * EventBus delivers this on the main thread, and only between register in onStart and
     * unregister in onStop. The source view is made unfocusable before the dialog opens.
     */
    fun onEventMainThread(event: BrivanorSettingShowDialogEvent) {
        event.view.isFocusable = false
        VipItemDialog().show(activity, event, DispatchingListener(this), null)
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
        screenshotDetector?.start()
        // The hint fetch is launched again on every start, not just the first.
        viewModel.viewModelScope.launch(block = FetchHasLocationMemberHintAction(true, null, viewModel))
        when (viewModel.screenState.pageType) {
            BrivaNorPageType.RegisterMustFill,
            BrivaNorPageType.Register -> {
                AnalyticsTracker.getInstance()
                    .trackGaScreen(getString(R.string.ga_screen_name_member_zone_page))
            }
            BrivaNorPageType.Edit -> {
                AnalyticsTracker.getInstance()
                    .trackGaScreen(getString(R.string.ga_screen_name_edit_member_zone))
            }
            else -> {}
        }

        // onStart runs each time the fragment becomes visible, so this flag keeps setup from
        // running more than once on the same field view.
        if (!fieldView.layoutInitialized) {
            fieldView.apply {
                val openCardFragmentFrameLayout = requireView().findViewById<FrameLayout>(R.id.opencard_framelayout)
                val builder = AlvaFenField(requireContext()).apply {
                    datePickerListener = DatePickerCallback(this@BrivaNorSettingFragment)
                }
                setListener(
                    FieldViewCallback(
                        this@BrivaNorSettingFragment,
                        this,
                        openCardFragmentFrameLayout
                    )
                )
                // The open card frame is made visible before setup and is also handed to
                // FieldViewCallback.
                openCardFragmentFrameLayout.isVisible = true
                // The final two arguments are whether the page is RegisterMustFill and the member
                // from registrationState, which is null when there is no registration state.
                setup(
                    builder,
                    2,
                    mCompositeDisposableHelper,
                    viewModel.screenState.pageType == BrivaNorPageType.RegisterMustFill,
                    viewModel.screenState.registrationState?.registrationMember
                )
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Stops in reverse order of onStart: the detector first, then the EventBus registration.
        screenshotDetector?.stop()
        EventBus.getDefault().unregister(this)
    }

    fun navigateAfterRegistration() {
        val context = requireContext()

        // Each branch yields a route object and route(requireContext()) applies to whichever one
        // the if expression returns.
        if (ShoppingCartWebViewConfig(context).isShoppingCartWebViewEnable2) {
            val isEnabledCartP1Guest = ShoppingCartWebViewConfig(context).isEnabledCartP1Guest
            val routeMeta = RouteBuilder.buildRoute(Routes, ShoppingCartV2Arg(""))
            routeMeta.addInterceptor(RouteInterceptors.ShoppingCartLoginGuard(isEnabledCartP1Guest))
            PendingRoute(routeMeta)
        } else {
            AppResources.navigateToShoppingCart()
        }.route(requireContext())

        // The activity is finished right after routing, so it does not stay behind the shopping
        // cart screen.
        activity?.finish()
    }

    fun showLoginSuccessToast() {
        // A long toast on the fragment's context; requireContext throws if the fragment is no
        // longer attached.
        Toast.makeText(
            requireContext(),
            getString(R.string.registration_flow_login_success),
            Toast.LENGTH_LONG
        ).apply {
            show()
        }
    }
}
