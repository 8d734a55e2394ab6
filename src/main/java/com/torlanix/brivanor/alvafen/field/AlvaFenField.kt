package com.torlanix.brivanor.alvafen.field

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import com.torlanix.data.model.brivanor.CityArea
import com.torlanix.data.model.brivanor.CountryCityEntity
import com.torlanix.data.model.brivanor.DistrictList
import com.torlanix.data.model.brivanor.VipMemberItemCommon
import com.torlanix.event.BrivaNorSettingDatePicker
import com.torlanix.event.BrivanorSettingShowDialogEvent
import de.greenrobot.event.EventBus
import vipitem.DatePickerListenerCallback

/**
 * The member form's presenter: from the member data columns ([bindItems]) it builds one input row
 * per visible column into [container] ([bindAddressForm]), and keeps the rows, the address
 * choices and the validation state that [AlvaFenFieldView] reads. Date columns ask
 * [datePickerListener] for a picker; city and district columns post a
 * [BrivanorSettingShowDialogEvent] for the host to show the choices.
 */
class AlvaFenField(val context: Context) {

    /** Told when the form's login or register link is tapped. */
    interface ActionListener {
        fun onLoginClick()
        fun onRegisterClick()
    }

    /** Collects the labels of the columns whose input failed validation. */
    class ErrorCollector {
        val customNames: MutableList<String?> = ArrayList()
    }

    /** A form row: the column's label, its text field and an error line. */
    class InputRow(context: Context, label: String?) : LinearLayout(context) {

        val inputView = InputText(context)
        private val errorView = TextView(context)
        private var errorMsg: String? = null

        init {
            orientation = VERTICAL
            addView(TextView(context).apply { text = label })
            addView(inputView)
            errorView.visibility = View.GONE
            errorView.setTextColor(ERROR_COLOR)
            addView(errorView)
            inputView.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    errorView.visibility = View.GONE
                }
            })
        }

        /** The message [showError] shows; without one the row's error line stays empty. */
        fun setErrorMsg(msg: String) {
            errorMsg = msg
        }

        fun showError() {
            errorView.text = errorMsg
            errorView.visibility = View.VISIBLE
        }
    }

    /** The text field of a row; [realText] is what the member entered or picked. */
    class InputText(context: Context) : AppCompatEditText(context) {
        val realText: CharSequence?
            get() = text
    }

    var actionListener: ActionListener? = null
    var datePickerListener: DatePickerListenerCallback? = null

    /** The layout the rows go into; the field view sets it once the member data is in. */
    var container: LinearLayout? = null
    lateinit var memberRightCheckBox: AppCompatCheckBox
    var optInCheckBox: CheckBox? = null

    val errorCollector = ErrorCollector()
    var hasEmptyRequired = false
    var hasLengthError = false

    /** Whether the last validation left a required column empty. */
    val isDataMissing: Boolean
        get() = hasEmptyRequired

    /** Whether the last validation found any error, so the form should scroll up to show it. */
    val needScrollToTop: Boolean
        get() = hasEmptyRequired || errorCollector.customNames.isNotEmpty()

    /** The form's columns, as [bindItems] got them. */
    var items: List<VipMemberItemCommon> = emptyList()
        private set

    /** The row of each shown column, by column name. */
    val inputViews: MutableMap<String, InputRow> = HashMap()

    /** The districts of each country, by [getCountryKey]. */
    val districtMap: MutableMap<String, List<DistrictList>> = HashMap()

    private var alias: String? = null
    private var cityAreas: List<CityArea> = emptyList()
    private var selectedCity: String? = null
    private val rows = ArrayList<View>()

    /** The alias code (e.g. "TW") of the country whose address form is shown. */
    val countryAlias: String?
        get() = alias

    /** The country the address choices are for. */
    val selectedCountry: String?
        get() = alias

    fun setCountryAlias(countryAlias: String?) {
        alias = countryAlias
    }

    fun getCountryKey(country: String?): String = country.orEmpty()

    fun bindItems(members: List<VipMemberItemCommon>?) {
        items = members ?: emptyList()
    }

    /** Shows each row's column value again, after values were changed in [items]. */
    fun refreshViews() {
        for (item in items) {
            val row = inputViews[item.columnName ?: continue] ?: continue
            row.inputView.setText(item.display?.dropDownEntities?.firstOrNull { it.value == item.value }?.desc ?: item.value)
        }
    }

    fun isVisible(item: VipMemberItemCommon): Boolean =
        item.isUsing && item.columnName !in HIDDEN_COLUMNS

    fun isRequired(item: VipMemberItemCommon): Boolean = item.isRequire

    /** Choice columns, whose text comes from a list, skip the format checks. */
    fun isSkippable(item: VipMemberItemCommon): Boolean =
        item.display != null || item.columnName in CHOICE_COLUMNS

    /**
     * Rebuilds the rows for [members] into [container], with [cityAreas] as the city and district
     * choices of the current country.
     */
    fun bindAddressForm(
        members: List<VipMemberItemCommon>?,
        cityAreas: List<CityArea>,
        countryCityList: List<CountryCityEntity>?
    ) {
        members?.let { items = it }
        this.cityAreas = cityAreas
        districtMap[getCountryKey(selectedCountry)] = cityAreas.flatMap { it.districtLists }
        val layout = container ?: return
        rows.forEach { layout.removeView(it) }
        rows.clear()
        inputViews.clear()
        val countryName = countryCityList?.firstOrNull { it.aliasCode == alias }?.displayName
        for (item in items) {
            val columnName = item.columnName ?: continue
            if (!isVisible(item)) continue
            val row = InputRow(context, item.customName ?: columnName)
            row.inputView.hint = item.columnHint
            row.inputView.setText(
                when {
                    columnName == VipMemberItemCommon.TYPE.LOCATION_COUNTRY.toString() -> countryName ?: item.value
                    item.display != null -> item.display.dropDownEntities.firstOrNull { it.value == item.value }?.desc
                    else -> item.value
                }
            )
            if (columnName == VipMemberItemCommon.TYPE.ADDRESS_CITY.toString() ||
                columnName == VipMemberItemCommon.TYPE.ADDRESS_NEW_CITY.toString()
            ) {
                selectedCity = item.value
            }
            setUpInput(item, columnName, row.inputView)
            inputViews[columnName] = row
            rows.add(row)
            layout.addView(row)
        }
    }

    /** Shows [city] in the city row; with [clearDistrict] the district row and zip code are cleared. */
    fun setCityValue(city: String, clearDistrict: Boolean) {
        selectedCity = city
        inputViews[VipMemberItemCommon.TYPE.ADDRESS_CITY.toString()]?.inputView?.setText(city)
        inputViews[VipMemberItemCommon.TYPE.ADDRESS_NEW_CITY.toString()]?.inputView?.setText(city)
        if (clearDistrict) {
            inputViews[VipMemberItemCommon.TYPE.ADDRESS_DISTRICT.toString()]?.inputView?.setText("")
            items.firstOrNull { it.columnName == VipMemberItemCommon.TYPE.ADDRESS_ZIPCODE.toString() }?.value = ""
        }
    }

    private fun setUpInput(item: VipMemberItemCommon, columnName: String, input: InputText) {
        when {
            columnName == VipMemberItemCommon.TYPE.BIRTHDAY.toString() -> choose(input) { openDatePicker(input, true) }
            columnName == VipMemberItemCommon.TYPE.ADDRESS_CITY.toString() ||
                columnName == VipMemberItemCommon.TYPE.ADDRESS_NEW_CITY.toString() -> choose(input) {
                post(input, cityAreas.map { choice(columnName, it.cityName) })
            }
            columnName == VipMemberItemCommon.TYPE.ADDRESS_DISTRICT.toString() -> choose(input) {
                val city = cityAreas.firstOrNull { it.cityName == selectedCity || it.city == selectedCity }
                post(input, city?.districtLists.orEmpty().map { choice(columnName, it.districtName) })
            }
            columnName == VipMemberItemCommon.TYPE.LOCATION_COUNTRY.toString() ||
                columnName == VipMemberItemCommon.TYPE.CELLPHONE.toString() -> input.isEnabled = false
            item.display != null -> choose(input) {
                val labels = item.display.dropDownEntities.map { it.desc.orEmpty() }.toTypedArray<CharSequence>()
                AlertDialog.Builder(context).setItems(labels) { _, which -> input.setText(labels[which]) }.show()
            }
            columnName == VipMemberItemCommon.TYPE.EMAIL.toString() ->
                input.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            columnName == VipMemberItemCommon.TYPE.LOCAL_PHONE.toString() -> input.inputType = InputType.TYPE_CLASS_PHONE
        }
    }

    private fun choose(input: EditText, onTap: () -> Unit) {
        input.isFocusable = false
        input.setOnClickListener { onTap() }
    }

    private fun choice(columnName: String, value: String?): VipMemberItemCommon = VipMemberItemCommon().apply {
        this.columnName = columnName
        this.value = value
    }

    private fun post(view: View, choices: List<VipMemberItemCommon>) {
        EventBus.getDefault().post(BrivanorSettingShowDialogEvent(view, choices))
    }

    /** The date in [input] ("year-month[-day]") opens the picker; missing parts are 0. */
    private fun openDatePicker(input: EditText, isBirthday: Boolean) {
        val parts = input.text?.toString().orEmpty().split("-").map { it.trim().toIntOrNull() ?: 0 }
        datePickerListener?.onDatePickerClicked(
            BrivaNorSettingDatePicker(input, parts.getOrElse(0) { 0 }, parts.getOrElse(1) { 0 }, parts.getOrElse(2) { 0 }, isBirthday)
        )
    }

    private companion object {
        const val ERROR_COLOR = 0xFFD0021B.toInt()

        /** Columns the form fills itself: the zip code follows the district. */
        val HIDDEN_COLUMNS = setOf(
            VipMemberItemCommon.TYPE.ADDRESS_ZIPCODE.toString(),
            VipMemberItemCommon.TYPE.COUNTRY_PROFILE_ID.toString(),
            VipMemberItemCommon.TYPE.COUNTRY_ALIAS_CODE.toString()
        )

        val CHOICE_COLUMNS = setOf(
            VipMemberItemCommon.TYPE.BIRTHDAY.toString(),
            VipMemberItemCommon.TYPE.GENDER.toString(),
            VipMemberItemCommon.TYPE.LOCATION_COUNTRY.toString(),
            VipMemberItemCommon.TYPE.ADDRESS_CITY.toString(),
            VipMemberItemCommon.TYPE.ADDRESS_NEW_CITY.toString(),
            VipMemberItemCommon.TYPE.ADDRESS_DISTRICT.toString()
        )
    }
}
