/*
 * Scrolling member-profile form that loads the member columns, binds them to an AlvaFenField
 * presenter, checks what the user typed and turns it into a VipMemberPostData payload. setup must
 * come first: it stores the presenter and settings, then either builds the columns from the
 * registration setting's required profile or requests them from the server. The member-card id
 * picks the server path: a zip of the item and country requests, or a VIP-info lookup mapped onto
 * both. The local path runs through loadCountryData into applyMemberData, which keeps the list,
 * binds it, records analytics, points the presenter's container at rootLayout and lets the
 * Listener swap the layout in. countryCityList and the presenter's country alias feed the address
 * helpers getCityAreas, fillAddressForm, setCity and updateZipCode, and subscriptions go into the
 * CompositeDisposableHelper given to setup.
 */
package com.torlanix.brivanor.alvafen.field

import android.content.Context
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.camera.camera2.internal.compat.StringConcat
import androidx.core.widget.CompoundButtonCompat

import analytics.AnalyticsTracker
import app.url.ApiErrorCode
import com.torlanix.base.api.TorlaNixApiClientV2
import com.torlanix.data.model.brivanor.CityArea
import com.torlanix.data.model.brivanor.CountryCityEntity
import com.torlanix.data.model.brivanor.DistrictList
import com.torlanix.data.model.brivanor.MemberCountryAliasCode
import com.torlanix.data.model.brivanor.RegistrationSettingMember
import com.torlanix.data.model.brivanor.VipKeyInData
import com.torlanix.data.model.brivanor.VipMemberItemCommon
import com.torlanix.data.model.brivanor.VipMemberItemData
import com.torlanix.data.model.brivanor.VipMemberPostData
import com.torlanix.retrofit.TorlaNixApiClient
import config.AppSettings
import app.core.FlowableUtils
import core.MemberIdManager
import core.R
import app.listeners.ViewUtils
import app.feature.MemberFeature

import io.reactivex.Flowable

import java.util.Locale
import java.util.regex.Pattern

import app.locale.LocaleConfig
import memberinfo.MemberInfoSaver
import navigation.FragmentNavigator
import app.prefs.PreferenceEntry
import app.prefs.PreferenceMigrator
import app.prefs.PreferenceValueType
import app.prefs.store.BrivaNorPrefs
import app.prefs.store.PreferencesProvider
import scheduler.RxSchedulers
import registration.MemberZoneUtils
import app.rx.CompositeDisposableHelper
import rx.SubscriberFactory
import prefs.DefaultPrefs
import app.ui.helpers.KindNormalizer
import app.alvafen.vip.AddressColumnFilter
import app.alvafen.vip.VipMemberDataMapper
import app.alvafen.vip.VipMemberItemObserver
import app.alvafen.vip.VipMemberItemSubscriber
import app.alvafen.vip.VipMemberZipper

/**
 * The scroll layout is inflated in init, so rootLayout exists as soon as the view is built;
 * loading and binding wait until setup is called.
 */
class AlvaFenFieldView(context: Context, attrs: AttributeSet?) :
    ScrollView(context, attrs) {
    /**
     * Subscriptions from setup and loadCountryData are added here; while it or its
     * compositeDisposable is null they still run but are not tracked by this view.
     */
    var mCompositeDisposableHelper: CompositeDisposableHelper? = null
    /**
     * The member columns last passed to applyMemberData; buildPostData may append a
     * COUNTRY_ALIAS_CODE item to this same list.
     */
    var members: MutableList<VipMemberItemCommon>? = null
        private set
    /**
     * Countries with alias codes, display names, address forms and city lists; this class only
     * reads it, in loadCountryData, applyMemberData and getCityAreas.
     */
    var countryCityList: ArrayList<CountryCityEntity>? = null
    /**
     * Set by setup; almost every method here returns early or does nothing while it is null.
     */
    private var presenter: AlvaFenField? = null
    /** The form presenter that [setup] received; null before. */
    val alvaFenField: AlvaFenField?
        get() = presenter
    /**
     * The LinearLayout inside the inflated scroll layout; header views go into it, and
     * applyMemberData hands it to the presenter as its container.
     */
    private var rootLayout: LinearLayout? = null
    var listener: Listener? = null
        private set
    /**
     * Turns true only when applyMemberData binds a non-empty member list while a listener is set.
     */
    var layoutInitialized = false
        private set
    /**
     * Copied from setup; picks the local required-profile path over the server path and decides
     * whether the member-rights checkbox gets a bottom margin.
     */
    private var useRequiredSettings = false
    private var registrationSetting: RegistrationSettingMember? = null
    /**
     * True when at least one column in requiredColumns came back with a non-empty value;
     * recomputed on each applyMemberData call.
     */
    var hasPrefilledValues = false
        private set
    /**
     * Its memberCardId goes into both server requests, and in setup a value above zero selects the
     * zipped request path.
     */
    var mIdManager: MemberIdManager = MemberIdManager()
    /**
     * Only applyMemberData reads these names, to set hasPrefilledValues; validateInputs does not
     * use them.
     */
    private val requiredColumns = listOf(
        VipMemberItemCommon.TYPE.FIRST_NAME.toString(),
        VipMemberItemCommon.TYPE.LAST_NAME.toString(),
        VipMemberItemCommon.TYPE.BIRTHDAY.toString(),
        VipMemberItemCommon.TYPE.EMAIL.toString(),
        VipMemberItemCommon.TYPE.IDENTITY.toString(),
        VipMemberItemCommon.TYPE.LOCAL_PHONE.toString(),
        VipMemberItemCommon.TYPE.ADDRESS_DETAIL.toString()
    )

    init {
        val inflater = LayoutInflater.from(getContext())
        // Passing true attaches the inflated layout to this view, so the root can be looked up in
        // the returned view.
        val view = inflater.inflate(R.layout.brivanor_scrollview_layout, this, true)
        rootLayout = view.findViewById(R.id.brivanor_scrollview_root)
    }

    /**
     * Needs a non-null presenter container, which applyMemberData provides by pointing it at
     * rootLayout; without a presenter nothing happens.
     */
    fun addAddressDescription() {
        if (presenter == null) return
        val v = LayoutInflater.from(presenter!!.context)
            .inflate(R.layout.membercard_setting_address_input_description_layout, null, false)
        presenter!!.container!!.addView(v)
    }

    /**
     * Picks the country alias for a locally built member list and then calls applyMemberData,
     * either at once or when the default-country request answers.
     */
    fun loadCountryData(item: VipMemberItemData) {
        // 如果 VipMemberItemCommon value 裡的 countryNames 和 api 回來的所有城市列表不匹配
        // 就 call 新的 API 取得預設的國家
        val members = item.datum.members
        val countryNames = members
            .filter { it.columnName == VipMemberItemCommon.TYPE.LOCATION_COUNTRY.toString() }
            .map { it.value }
        // With no LOCATION_COUNTRY column at all the list is empty and the default-country request
        // is always made.
        val isEmpty = countryNames.isEmpty()
        val isSpecific = members
            .filter { it.columnName == VipMemberItemCommon.TYPE.LOCATION_COUNTRY.toString() }
            .map { it.value }
        // isSpec drops to false at the first null or empty country value, which also sends the
        // flow to the default-country request.
        var isSpec = true
        for (e in isSpecific) {
            if (e.isNullOrEmpty()
            ) {
                isSpec = false
                break
            }
        }
        // Only the last country value is compared: values ["A", "B"] take the fast path only if
        // some entry's displayName is "B".
        if (!isEmpty && isSpec && countryCityList?.any { it.displayName == countryNames.lastOrNull() } == true) {
            val aliasCode =
                countryCityList?.firstOrNull {
                    it.displayName == countryNames.lastOrNull()
                }?.aliasCode
                    ?: ""
            applyMemberData(item, aliasCode)
        } else {
            // A missing or blank COUNTRY_PROFILE_ID falls back to "0" as the profile id sent to
            // the server.
            val countryProfileId = members
                .firstOrNull { it.columnName == VipMemberItemCommon.TYPE.COUNTRY_PROFILE_ID.toString() }
                ?.value?.takeUnless { it.isBlank() }
                ?: "0"
            val disposable = FlowableUtils.applyCompose(
                TorlaNixApiClientV2.webApiService
                    .getDefaultLocationCountry(AppSettings.shopId(), countryProfileId),
                "webApiService.getDefault\u2026ils.schedulersHandling())"
            )
                .subscribeWith(
                    SubscriberFactory.create<MemberCountryAliasCode> { code ->
                        if (code.returnCode == ApiErrorCode.API0001.toString()) {
                            val alias = code.data
                            val memberDataList = item.datum.members
                            // The address values are blanked before the country's form is put in
                            // place, so no city or district of the earlier country stays in the
                            // list.
                            for (itt in memberDataList.filter { itt ->
                                itt.columnName in listOf(
                                    VipMemberItemCommon.TYPE.LOCATION_COUNTRY.toString(),
                                    VipMemberItemCommon.TYPE.ADDRESS_CITY.toString(),
                                    VipMemberItemCommon.TYPE.ADDRESS_NEW_CITY.toString(),
                                    VipMemberItemCommon.TYPE.ADDRESS_DISTRICT.toString(),
                                    VipMemberItemCommon.TYPE.ADDRESS_ZIPCODE.toString(),
                                    VipMemberItemCommon.TYPE.ADDRESS_DETAIL.toString()
                                )
                            }) {
                                itt.value = ""
                            }
                            // The alias is matched without regard to case; with no match,
                            // fillAddressForm still runs removeIf and sets any remaining
                            // LOCATION_COUNTRY value to null.
                            fillAddressForm(
                                countryCityList?.firstOrNull {
                                    it.aliasCode.equals(alias, ignoreCase = true)
                                },
                                memberDataList
                            )
                            applyMemberData(item, alias)
                        } else {
                            applyMemberData(item, "")
                        }
                    }
                )
            // Without a helper the request still completes but cannot be disposed through this
            // view.
            mCompositeDisposableHelper?.compositeDisposable?.add(disposable)
        }
    }

    /**
     * Must run before the other methods: it stores the presenter and settings, wires login and
     * register to navigation, and starts loading the member columns.
     */
    fun setup(
        alvaFenField: AlvaFenField,
        shopId: Int,
        compositeDisposableHelper: CompositeDisposableHelper?,
        useRequiredSettings: Boolean,
        registrationSetting: RegistrationSettingMember?
    ) {
        this.useRequiredSettings = useRequiredSettings
        this.registrationSetting = registrationSetting
        this.mCompositeDisposableHelper = compositeDisposableHelper
        presenter = alvaFenField
        // The presenter's login and register actions open those screens with this view's context;
        // the register call passes true.
        alvaFenField.actionListener = object : AlvaFenField.ActionListener {
            override fun onLoginClick() {
                FragmentNavigator.openLogin(this@AlvaFenFieldView.context)
            }

            override fun onRegisterClick() {
                FragmentNavigator.openRegister(this@AlvaFenFieldView.context, true)
            }
        }
        // With required settings in use and the required profile enabled, no member-item request
        // is made; the columns come straight from the registration setting.
        if (useRequiredSettings && MemberZoneUtils.isRequiredProfileEnabled(registrationSetting)) {
            val columns = registrationSetting?.registrationSettingEntity?.requiredProfile?.columnList
                ?: emptyList()
            val memberList: MutableList<VipMemberItemCommon> = mutableListOf()
            for (profile in columns) {
                // Each required-profile column is unpacked by position into the six values copied
                // onto a new member item.
                val (profileColumnName, required, profileValue, profileColumnHint, profileCustomName, profileDisplay) =
                    profile
                val member = VipMemberItemCommon().apply {
                    this.columnName = profileColumnName
                    // A null required flag counts as true, and the same flag sets both the in-use
                    // and the required state of the item.
                    setIsUsing(required ?: true)
                    this.value = profileValue
                    setIsRequire(required ?: true)
                    setColumnHint(profileColumnHint)
                    this.customName = profileCustomName
                    this.display = profileDisplay
                }
                memberList.add(member)
            }
            // Wrapped into VipKeyInData and VipMemberItemData because loadCountryData and
            // applyMemberData take that shape.
            val members = VipKeyInData().apply { this.members = memberList }
            val data = VipMemberItemData().apply { datum = members }
            loadCountryData(data)
        } else {
            val vipMemberItemData = FlowableUtils.applyCompose(
                TorlaNixApiClientV2.webApiService
                    .getVIPMemberItem(
                        AppSettings.shopId(),
                        mIdManager.memberCardId,
                        shopId,
                        LocaleConfig(context).getLanguage(),
                        true
                    ),
                "webApiService.getVIPMemb\u2026ils.schedulersHandling())"
            )
            val countryData = FlowableUtils.applyCompose(
                TorlaNixApiClientV2.webApiService
                    .getCountryCityList(AppSettings.shopId(), mIdManager.memberCardId),
                "webApiService.getCountry\u2026ils.schedulersHandling())"
            )
            // A card id above zero zips the item and country responses into one result; zero or
            // less first fetches VIP info and then flat-maps it together with both requests.
            if (mIdManager.memberCardId > 0L) {
                val d = Flowable.zip(
                    vipMemberItemData, countryData, VipMemberZipper(this, 0)
                ).subscribeWith(VipMemberItemSubscriber(this))
                this.mCompositeDisposableHelper?.compositeDisposable?.add(d)
            } else {
                val d = RxSchedulers.ioToMain(
                    TorlaNixApiClient.apiServices.memberService
                        .getVipInfo(
                            AppSettings.shopId(),
                            AppSettings.isMemberFeatureEnabled(MemberFeature.LocationMember)
                        )
                )
                    .flatMap(
                        VipMemberDataMapper(
                            vipMemberItemData,
                            countryData,
                            this
                        )
                    )
                    .subscribeWith(
                        VipMemberItemObserver(
                            this
                        )
                    )
                this.mCompositeDisposableHelper?.compositeDisposable?.add(d)
            }
        }
    }

    /**
     * Builds the member-rights consent checkbox, stores it on the presenter and appends its view
     * to the presenter's container; without a presenter nothing happens.
     */
    fun addMemberRightCheckbox() {
        val presenter = presenter
        if (presenter != null) {
            val useRequiredSettings = useRequiredSettings
            val registrationSetting = registrationSetting
            val view = LayoutInflater.from(presenter.context).inflate(R.layout.member_right_checkbox_layout, null)
            presenter.memberRightCheckBox = view.findViewById<AppCompatCheckBox>(R.id.member_right_checkbox)
            val memberRight = presenter.context.getString(R.string.brivanor_memberright_part)
            val memberRightSpan = MemberRightClickSpan(presenter)
            val privacy = presenter.context.getString(R.string.brivanor_privacy_announcement)
            val privacySpan = PrivacyClickSpan(presenter)
            CompoundButtonCompat.setButtonTintList(
                presenter.memberRightCheckBox,
                ColorStateList.valueOf(presenter.context.resources.getColor(R.color.dark_sky_blue))
            )
            val agree = presenter.context.getString(R.string.brivanor_agree_part)
            val andText = presenter.context.getString(R.string.brivanor_and)
            // LinkMovementMethod lets the clickable spans below receive taps; without it the links
            // would show but not respond.
            presenter.memberRightCheckBox.movementMethod = LinkMovementMethod.getInstance()
            val memberRightText = SpannableString(memberRight)
            // Each span covers its whole string, so the member-rights and privacy phrases are
            // clickable while the agree and the and words stay plain.
            memberRightText.setSpan(memberRightSpan, 0, memberRightText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            val privacyText = SpannableString(privacy)
            privacyText.setSpan(privacySpan, 0, privacyText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The label reads agree text, member-rights link, and text, privacy link, in that
            // order.
            presenter.memberRightCheckBox.text = TextUtils.concat(
                TextUtils.concat(SpannableString(agree), memberRightText),
                TextUtils.concat(SpannableString(andText), privacyText)
            )
            // The starting checked state comes from the app setting, not from any earlier choice
            // of the user.
            presenter.memberRightCheckBox.isChecked = AppSettings.isMemberRightCheckedByDefault
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            val optInEnabled = MemberZoneUtils.isOptInEnabled(registrationSetting)
            // The 10 dp bottom margin is set only when required settings are in use and opt-in is
            // enabled; otherwise the checkbox keeps the params it was inflated with.
            if (useRequiredSettings && optInEnabled) {
                params.setMargins(
                    0, 0, 0,
                    ViewUtils.dpToPx(presenter.context, 10.0f)
                )
                presenter.memberRightCheckBox.layoutParams = params
            }
            // With a null container the view is built and stored but not shown.
            presenter.container?.addView(view)
        }
    }

    /**
     * For validating the fields' input, including empty fields,
     * illegal characters, email format, identity format, and phone number.
     *
     * @return true if there are no errors, otherwise false
     */
    fun validateInputs(): Boolean {
        // Each visible item with a column name is checked in turn; return@forEach moves on after
        // the first error found for an item, so each field shows at most one error.
        presenter?.apply {
            // Error state is reset first, so the result reflects only the current input.
            errorCollector.customNames.clear()
            hasEmptyRequired = false
            hasLengthError = false
            items.forEach { item ->
                if (item != null && item.columnName != null && isVisible(item)) {
                    // Every visible item must have an entry in the presenter's inputViews, or this
                    // throws.
                    val inputView = inputViews[item.columnName]!!
                    var text: CharSequence? = inputView.inputView.realText
                    // An empty required field sets hasEmptyRequired but adds no custom name; the
                    // final result checks both.
                    if (isRequired(item) && text.isNullOrEmpty()
                    ) {
                        hasEmptyRequired = true
                        inputView.setErrorMsg(context.getString(R.string.torlanix_input_view_error_msg))
                        inputView.showError()
                        return@forEach
                    }

                    // 字數判斷
                    if (item.columnName == VipMemberItemCommon.TYPE.LAST_NAME.toString() || item.columnName == VipMemberItemCommon.TYPE.FIRST_NAME.toString()) {
                        if (text != null) {
                            // Names are trimmed and written back into the field, so the later
                            // checks and the length limit see the value without outer spaces.
                            text = text.toString().trim()
                            inputView.inputView.setText(text)
                        }

                        val hasInvalidCharacter = text?.toString()?.let {
                            // find() fails the name as soon as one character of this class appears
                            // anywhere in it.
                            val pattern = Pattern.compile("[\uFF5E\uFF40\uFF01\uFF20\uFF03\uFF04\uFF05\uFF3E\uFF06\uFF0A\uFF08\uFF09\uFF3F\uFF0B\uFF1D\u3001\u300C\u300D''\"\"\uFF0F\uFF5C\u300E\u300F\uFF1A\uFF1B\uFF1F\u3002\u00B7\uFF0E\uFF0C~!@#$%^&*\\(\\)_+=\\|\\[\\]\\{\\}<>\\?;:'\"`]+")
                            val matcher = pattern.matcher(it)
                            matcher.find()
                        } ?: false

                        if (hasInvalidCharacter) {
                            errorCollector.customNames.add(item.customName)
                            inputView.setErrorMsg(context.getString(R.string.torlanix_input_view_error_msg))
                            inputView.showError()
                            return@forEach
                        }

                        // The limit counts chars of the trimmed text: 50 passes, 51 fails, with a
                        // message chosen by whether it is the last or the first name.
                        if ((text?.length ?: 0) > 50) {
                            errorCollector.customNames.add(item.customName)
                            hasLengthError = true

                            if (item.columnName == VipMemberItemCommon.TYPE.LAST_NAME.toString()) {
                                inputView.setErrorMsg(context.getString(R.string.last_name_out_bound_error_msg))
                            } else if (item.columnName == VipMemberItemCommon.TYPE.FIRST_NAME.toString()) {
                                inputView.setErrorMsg(context.getString(R.string.first_name_out_bound_error_msg))
                            }
                            inputView.showError()
                            return@forEach
                        }
                    }

                    // 各種類輸入錯誤判斷
                    when (item.columnName) {
                        // These four columns skip the general character check and get only their
                        // own format checks further down.
                        VipMemberItemCommon.TYPE.EMAIL.toString(),
                        VipMemberItemCommon.TYPE.CELLPHONE.toString(),
                        VipMemberItemCommon.TYPE.LOCAL_PHONE.toString(),
                        VipMemberItemCommon.TYPE.ADDRESS_ZIPCODE.toString()
                        -> {
                        }

                        else -> {
                            // Every other column, first and last names included, lands here;
                            // columns whose name contains the CUSTOM marker and items the
                            // presenter calls skippable are exempt.
                            if (item.columnName.contains(VipMemberItemCommon.TYPE.CUSTOM.toString())) {
                                return@forEach
                            }
                            if (isSkippable(item)) {
                                return@forEach
                            }
                            if (!TextUtils.isEmpty(text)) {
                                // The whole text must consist of Latin letters, digits,
                                // whitespace, the marks - / . , # and the listed Unicode ranges; a
                                // failure calls showError without setting a new message.
                                val pattern = Pattern.compile("^[\\u3400-\\u4db5\\u4e00-\\u9fa5\\u20000-\\u2a6d6\\u2a700-\\u2b734\\u2b740-\\u2b81d\\u2b820-\\u2cea1\\u2ceb0-\\u2ebe0\\u30000-\\u3134aa-zA-Z0-9\\s\\-/.,#]+$")
                                val matcher = pattern.matcher(text.toString())
                                if (!matcher.matches()) {
                                    errorCollector.customNames.add(item.customName)
                                    inputView.showError()
                                    return@forEach
                                }
                            }
                        }
                    }

                    // 個別輸入格式判斷
                    if (item.columnName == VipMemberItemCommon.TYPE.EMAIL.toString()) {
                        // Email format is left to KindNormalizer; an empty email passes here,
                        // since emptiness is handled only by the required check.
                        if (!TextUtils.isEmpty(text) && !KindNormalizer.isValidEmail(text)) {
                            errorCollector.customNames.add(item.customName)
                            inputView.showError()
                        }
                    } else if (VipMemberItemCommon.TYPE.IDENTITY.toString() == item.columnName) {
                        if (!TextUtils.isEmpty(text)) {
                            // matches() needs the whole text to be one letter and nine digits:
                            // "A123456789" passes, while "A12345678" and "AB12345678" fail.
                            val pattern = Pattern.compile("[a-zA-Z]{1}\\d{9}")
                            val matcher = pattern.matcher(text.toString())
                            if (!matcher.matches()) {
                                errorCollector.customNames.add(item.customName)
                                inputView.showError()
                            }
                        }
                    } else if (VipMemberItemCommon.TYPE.LOCAL_PHONE.toString() == item.columnName) {
                        if (!TextUtils.isEmpty(text)) {
                            // Example: "(02) 1234-5678" passes, while any letter in the number
                            // fails.
                            val pattern = Pattern.compile("^[0-9\\s\\-#()+*]+$")
                            val matcher = pattern.matcher(text.toString())
                            if (!matcher.matches()) {
                                errorCollector.customNames.add(item.customName)
                                inputView.showError()
                            }
                        }
                    } else if (VipMemberItemCommon.TYPE.ADDRESS_ZIPCODE.toString() == item.columnName) {
                        if (!TextUtils.isEmpty(text)) {
                            // Example: "100-0001" passes, while "100_0001" fails because of the
                            // underscore.
                            val pattern = Pattern.compile("^[a-zA-Z0-9\\s\\-/.,#]+$")
                            val matcher = pattern.matcher(text.toString())
                            if (!matcher.matches()) {
                                errorCollector.customNames.add(item.customName)
                                inputView.showError()
                            }
                        }
                    }
                }
            }
            // Length and character errors also add a custom name, so this is true only when no
            // name was collected and no required field was empty.
            return (errorCollector.customNames.size <= 0 && !hasEmptyRequired)
        }
        // Without a presenter the form counts as invalid.
        return false
    }

    /**
     * False when there is no presenter or it has no opt-in checkbox.
     */
    fun getOptInCheckValue(): Boolean {
        return presenter?.optInCheckBox?.isChecked ?: false
    }

    /**
     * Binds a loaded member list to the presenter and, when the list is non-empty and a listener
     * is set, hands the laid-out form to the listener; a null data object or datum leaves
     * everything untouched.
     */
    fun applyMemberData(vipMemberItemData: VipMemberItemData?, countryAlias: String?) {
        if (vipMemberItemData == null || vipMemberItemData.datum == null) {
            return
        }
        val memberDataList = vipMemberItemData.datum.members

        // Whether any of the required columns already has a value
        hasPrefilledValues = memberDataList
            .any { requiredColumns.contains(it.columnName) && !it.value.isNullOrEmpty() }

        // The alias is set here exactly as given, and again further down with the locale fallback
        // applied.
        presenter?.setCountryAlias(countryAlias)
        // The same list object is kept in members and bound to the presenter.
        members = vipMemberItemData.datum.members
        presenter?.bindItems(members)

        //keep info api data
        MemberInfoSaver(context).save(vipMemberItemData)

        //register info Tracking
        val emailPrefs: SharedPreferences =
            PreferencesProvider.getPreferences(context, BrivaNorPrefs.BrivaNor, false)
        // Preference entries are migrated from the default prefs into the BrivaNor prefs before
        // they are read, whenever isMigrated reports false.
        if (!PreferenceMigrator.isMigrated(emailPrefs)) {
            val defaultPrefs: SharedPreferences = DefaultPrefs.get(context)
            val entries = ArrayList<PreferenceEntry>()
            val stringType = PreferenceValueType.String
            entries.add(PreferenceEntry("com.login.member.typedef", stringType))
            entries.add(PreferenceEntry("com.login.member.fullname", stringType))
            val longType = PreferenceValueType.Long
            entries.add(PreferenceEntry("com.login.member.gender", longType))
            entries.add(PreferenceEntry("com.login.member.barcode", stringType))
            entries.add(PreferenceEntry("com.login.member.barcodetype", stringType))
            entries.add(PreferenceEntry("com.login.member.einvoicecarrier", stringType))
            entries.add(PreferenceEntry("com.login.member.first.name", stringType))
            entries.add(PreferenceEntry("com.login.member.last.name", stringType))
            entries.add(PreferenceEntry("com.login.member.email", stringType))
            entries.add(PreferenceEntry("com.login.member.birthday", stringType))
            entries.add(PreferenceEntry("com.login.member.cellphone", stringType))
            entries.add(PreferenceEntry("com.login.member.country.code", stringType))
            entries.add(PreferenceEntry("com.login.member.country.profile.id", stringType))
            PreferenceMigrator.migrate(emailPrefs, defaultPrefs, entries)
        }
        // An empty stored email is sent to analytics as null; cellphone and country code below get
        // the same treatment.
        val emailValue = emailPrefs.getString("com.login.member.email", "")
        val email = if (emailValue.isNullOrEmpty()) null else emailValue

        // The same BrivaNor preferences are fetched again, and the same migration check is
        // repeated before each read.
        val cellphonePrefs: SharedPreferences =
            PreferencesProvider.getPreferences(context, BrivaNorPrefs.BrivaNor, false)
        if (!PreferenceMigrator.isMigrated(cellphonePrefs)) {
            val defaultPrefs: SharedPreferences = DefaultPrefs.get(context)
            val entries = ArrayList<PreferenceEntry>()
            val stringType = PreferenceValueType.String
            entries.add(PreferenceEntry("com.login.member.typedef", stringType))
            entries.add(PreferenceEntry("com.login.member.fullname", stringType))
            val longType = PreferenceValueType.Long
            entries.add(PreferenceEntry("com.login.member.gender", longType))
            entries.add(PreferenceEntry("com.login.member.barcode", stringType))
            entries.add(PreferenceEntry("com.login.member.barcodetype", stringType))
            entries.add(PreferenceEntry("com.login.member.einvoicecarrier", stringType))
            entries.add(PreferenceEntry("com.login.member.first.name", stringType))
            entries.add(PreferenceEntry("com.login.member.last.name", stringType))
            entries.add(PreferenceEntry("com.login.member.email", stringType))
            entries.add(PreferenceEntry("com.login.member.birthday", stringType))
            entries.add(PreferenceEntry("com.login.member.cellphone", stringType))
            entries.add(PreferenceEntry("com.login.member.country.code", stringType))
            entries.add(PreferenceEntry("com.login.member.country.profile.id", stringType))
            PreferenceMigrator.migrate(cellphonePrefs, defaultPrefs, entries)
        }
        var cellphone = cellphonePrefs.getString("com.login.member.cellphone", "")
        if (cellphone.isNullOrEmpty()) {
            cellphone = null
        }

        val countryCodePrefs: SharedPreferences =
            PreferencesProvider.getPreferences(context, BrivaNorPrefs.BrivaNor, false)
        if (!PreferenceMigrator.isMigrated(countryCodePrefs)) {
            val defaultPrefs: SharedPreferences = DefaultPrefs.get(context)
            val entries = ArrayList<PreferenceEntry>()
            val stringType = PreferenceValueType.String
            entries.add(PreferenceEntry("com.login.member.typedef", stringType))
            entries.add(PreferenceEntry("com.login.member.fullname", stringType))
            val longType = PreferenceValueType.Long
            entries.add(PreferenceEntry("com.login.member.gender", longType))
            entries.add(PreferenceEntry("com.login.member.barcode", stringType))
            entries.add(PreferenceEntry("com.login.member.barcodetype", stringType))
            entries.add(PreferenceEntry("com.login.member.einvoicecarrier", stringType))
            entries.add(PreferenceEntry("com.login.member.first.name", stringType))
            entries.add(PreferenceEntry("com.login.member.last.name", stringType))
            entries.add(PreferenceEntry("com.login.member.email", stringType))
            entries.add(PreferenceEntry("com.login.member.birthday", stringType))
            entries.add(PreferenceEntry("com.login.member.cellphone", stringType))
            entries.add(PreferenceEntry("com.login.member.country.code", stringType))
            entries.add(PreferenceEntry("com.login.member.country.profile.id", stringType))
            PreferenceMigrator.migrate(countryCodePrefs, defaultPrefs, entries)
        }
        val countryCode = countryCodePrefs.getString("com.login.member.country.code", "")
        // registerMember gets the email, cellphone and country code read above, each null when
        // nothing is stored.
        AnalyticsTracker.getInstance().registerMember(
            context,
            email,
            cellphone,
            if (countryCode.isNullOrEmpty()) null else countryCode
        )
        // From here the presenter draws into rootLayout, which addMemberRightCheckbox and
        // addAddressDescription rely on.
        presenter?.container = rootLayout
        // A null, empty or blank alias is replaced by the country of LocaleConfig's locale before
        // the address form is built.
        presenter?.setCountryAlias(
            if (countryAlias.isNullOrBlank()) LocaleConfig(context).locale.country else countryAlias
        )

        // The listener sees the old layout removed, submission enabled and the new layout added as
        // required, in that order, and only then does layoutInitialized become true.
        if (!members.isNullOrEmpty()) {
            listener?.apply {
                onLayoutRemoved(rootLayout)
                presenter?.bindAddressForm(
                    members,
                    getCityAreas(
                        countryCityList,
                        if (presenter?.countryAlias == null) LocaleConfig(context).locale.country else presenter?.countryAlias
                    ),
                    countryCityList
                )
                onSubmitEnabledChanged(true)
                onLayoutAdded(rootLayout, true)
                layoutInitialized = true
            }
        }
    }

    /**
     * Turns the first zip-code state of the country whose aliasCode equals countryId into CityArea
     * items, one per city, each with its districts; no matching entry or a null list gives an
     * empty list.
     */
    fun getCityAreas(
        countryCityList: List<CountryCityEntity>?,
        countryId: String?
    ): List<CityArea> {
        // 透過 countryAliasCode 找到國家 CountryCityEntity
        // table countryAliasCode -> CountryCityEntity
        val index = countryCityList?.indexOfFirst {
            it.aliasCode == countryId
        }
        // takeIf drops the -1 that indexOfFirst returns on no match; only
        // zipCodeStates[DEFAULT_INDEX] is read, so cities in later states are left out.
        val cityList = index?.takeIf { it >= 0 }?.let { countryCityList?.get(it) }?.zipCodeStates?.get(DEFAULT_INDEX)?.cityList
        val groups: MutableList<CityArea> = mutableListOf<CityArea>()
        // city -> CityArea
        cityList?.forEach { city ->
            val area =
                CityArea().apply {
                    this.city = city.city
                    cityName = city.cityName
                    districtLists = city.districtList.map {
                        DistrictList().apply {
                            // A null district zip code stays null; any other is converted with
                            // toInt.
                            zipCode = it.zipCode?.toInt()
                            district = it.district
                            districtName = it.districtName
                        }
                    }
                }
            groups.add(area)
        }
        return groups
    }

    /**
     * Callbacks through which applyMemberData swaps the form layout out and in and enables
     * submission.
     */
    interface Listener {
        fun onLayoutRemoved(layout: LinearLayout?)
        fun onLayoutAdded(layout: LinearLayout?, isRequired: Boolean)
        fun onSubmitEnabledChanged(enabled: Boolean)
    }

    /**
     * Stores the picked city on the first visible ADDRESS_CITY or ADDRESS_NEW_CITY item, whichever
     * comes first, then passes it to setCityValue even when no such item exists.
     */
    fun setCity(city: String) {
        presenter?.apply {
            for (it in items) {
                if (isVisible(it)) {
                    if (VipMemberItemCommon.TYPE.ADDRESS_CITY.toString() == it.columnName) {
                        it.value = city
                        break
                    } else if (VipMemberItemCommon.TYPE.ADDRESS_NEW_CITY.toString() == it.columnName) {
                        it.value = city
                        break
                    }
                }
            }
            setCityValue(city, true)
        }
    }

    /**
     * Writes the zip code of the picked district, found in districtMap under the selected
     * country's key, to the ADDRESS_ZIPCODE item; with no zip item or map entry nothing changes,
     * and with duplicate district names the last match wins.
     */
    fun updateZipCode(district: String) {
        val presenter = presenter ?: return
        val countryKey = presenter.getCountryKey(presenter.selectedCountry)
        val zipCodeItem = presenter.items.firstOrNull {
            VipMemberItemCommon.TYPE.ADDRESS_ZIPCODE.toString() == it.columnName
        } ?: return
        if (presenter.districtMap.containsKey(countryKey)) {
            presenter.districtMap[countryKey]?.let {
                for (item in it) {
                    if (item.districtName == district) {
                        zipCodeItem.value = item.zipCode?.toString()
                    }
                }
            }
        }
    }

    /**
     * Collects the form into VipMemberPostData: one value per presenter item, keyed by column
     * name, plus the shop id and member card id.
     */
    fun buildPostData(): VipMemberPostData {
        val members = this.members
        val countryAliasCode = presenter?.countryAlias
        // If members has no COUNTRY_ALIAS_CODE item, one holding the presenter's current alias is
        // appended; an existing item keeps its old value.
        members?.find {
            it.columnName == VipMemberItemCommon.TYPE.COUNTRY_ALIAS_CODE.toString()
        }
            ?: run {
                val countryAliasItem = VipMemberItemCommon()
                countryAliasItem.columnName =
                    VipMemberItemCommon.TYPE.COUNTRY_ALIAS_CODE.toString()
                countryAliasItem.value = countryAliasCode
                members?.add(countryAliasItem)
            }
        // values is null when there is no presenter.
        val values: HashMap<String, String?>? = presenter?.let {
            val map: HashMap<String, String?> = HashMap<String, String?>()
            for (item in it.items) {
                val result: String? =
                    if (it.inputViews.containsKey(item.columnName)) {
                        val inputView =
                            it.inputViews[item.columnName]!!.inputView.realText
                        val text: String? = if (inputView != null) {
                            when {
                                VipMemberItemCommon.TYPE.IDENTITY.toString() == item.columnName -> {
                                    // Identity is sent uppercased with the default locale, so
                                    // "a123456789" becomes "A123456789".
                                    inputView.toString().uppercase(Locale.getDefault())
                                }
                                VipMemberItemCommon.TYPE.CELLPHONE.toString() == item.columnName -> {
                                    // Cellphone ignores the typed text and sends the item's stored
                                    // value.
                                    item.value
                                }
                                // In month-day birthday mode the text is split on '-' and day 1 is
                                // added, so "1990-05" becomes "1990-05-1"; the text needs at least
                                // two parts, or date[1] throws.
                                AppSettings
                                    .isBirthdayMonthDay && VipMemberItemCommon.TYPE.BIRTHDAY.toString() == item.columnName && inputView.isNotEmpty() -> {
                                    val date =
                                        inputView.toString()
                                            .split("-".toRegex())
                                    StringConcat.concat5(date[0], "-", date[1], "-", "1")
                                }
                                else -> inputView.toString()
                            }
                        } else {
                            ""
                        }
                        // For items with display options the shown description is mapped back to
                        // its option value; text matching no option is sent as an empty string.
                        if (item.display != null) {
                            val dropDownEntity =
                                item.display.dropDownEntities
                                    .firstOrNull { dropDownEntity ->
                                        dropDownEntity.desc == text
                                    }
                            if (dropDownEntity != null) {
                                dropDownEntity.value
                            } else {
                                ""
                            }
                        } else {
                            text
                        }
                    } else {
                        item.value ?: ""
                    }
                // A later item with the same column name overwrites the earlier entry in the map.
                map[item.columnName] = result
            }
            map
        }
        val vipMemberPostData = VipMemberPostData(
            values,
            AppSettings.shopId(),
            mIdManager.memberCardId
        )
        return vipMemberPostData
    }

    companion object {
        /**
         * Index into a country's zipCodeStates that getCityAreas reads.
         */
        private const val DEFAULT_INDEX: Int = 0
    }

    /**
     * Index 0 puts the header above anything already in rootLayout.
     */
    fun setHeaderView(view: View) {
        rootLayout?.addView(view, 0)
    }

    /**
     * The setter used from outside, since the listener property's own setter is private.
     */
    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    /**
     * Replaces the address columns of memberList with the chosen country's address form;
     * memberList is changed in place and nothing is returned.
     */
    fun fillAddressForm(
        countryForm: CountryCityEntity?,
        memberList: MutableList<VipMemberItemCommon>?
    ) {
        val addressColumnNames = listOf(
            VipMemberItemCommon.TYPE.LOCATION_COUNTRY.toString(),
            VipMemberItemCommon.TYPE.ADDRESS_CITY.toString(),
            VipMemberItemCommon.TYPE.ADDRESS_NEW_CITY.toString(),
            VipMemberItemCommon.TYPE.ADDRESS_DISTRICT.toString(),
            VipMemberItemCommon.TYPE.ADDRESS_ZIPCODE.toString(),
            VipMemberItemCommon.TYPE.ADDRESS_DETAIL.toString()
        )

        // Find index of the first address field before removing
        val firstAddressIndex = memberList?.indexOfFirst { it.columnName in addressColumnNames } ?: 0

        // Which items are removed is decided by AddressColumnFilter.
        memberList?.removeIf(AddressColumnFilter)

        // Insert the country's address form at the position of the first address field
        if (countryForm != null) {
            val addressForm = countryForm.addressForm
            // Example: with the first address column at index 3, the country's form items are
            // inserted starting at index 3.
            if (addressForm != null && memberList != null && firstAddressIndex >= 0) {
                memberList.addAll(firstAddressIndex, addressForm)
            }
        }

        // Set the country item's value to the country's display name
        memberList?.forEach {
            if (VipMemberItemCommon.TYPE.LOCATION_COUNTRY.toString() == it.columnName) {
                // A null countryForm sets the country value to null.
                it.value = countryForm?.displayName
            }
        }
    }
}
