package coupontransfer

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.config.AppConfig
import app.core.PreferenceStore
import app.url.ApiErrorCode
import com.torlanix.retrofit.TorlaNixApiClient
import config.ApiEndpoint
import couponres.R
import couponticket.CouponTicketInfo
import kotlinx.coroutines.launch

/**
 * The coupon transfer sheet's state: the ticket shown, the phone number's country code, and the
 * transfer's progress, inline error hint and result message.
 */
class CouponTransferViewModel(
    private val context: Context,
    private val service: CouponTransferService,
) : ViewModel() {

    var couponId: Long? = null
    var couponSlaveId: Long? = null

    val mutableTicketInfo = MutableLiveData<CouponTicketInfo>()
    val ticketInfo: LiveData<CouponTicketInfo> get() = mutableTicketInfo

    private val mutableResult = MutableLiveData<String>()
    val result: LiveData<String> get() = mutableResult

    private val mutableErrorMessage = MutableLiveData<String>()
    val errorMessage: LiveData<String> get() = mutableErrorMessage

    private val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> get() = mutableLoading

    /** The dial code sent with the phone number: the shop's default country's. */
    var countryCode: String = ""
        private set

    /** Loads the shop's phone countries and keeps the default one's dial code. */
    suspend fun loadData(showLoading: Boolean) {
        if (showLoading) mutableLoading.value = true
        try {
            val countries = service.getPhoneCountries(AppConfig.getShopId())
            countryCode = (countries.find { it.isDefault } ?: countries.firstOrNull())?.dialCode.orEmpty()
        } catch (e: Exception) {
            mutableResult.value = context.getString(R.string.coupon_transfer_error_network)
        } finally {
            mutableLoading.value = false
        }
    }

    /** Sends the coupon to [phone], or shows the inline hint when it is empty or not a phone number. */
    fun onClickSend(phone: String) {
        val number = phone.trim()
        val hint = when {
            number.isEmpty() -> R.string.coupon_transfer_error_empty_phone
            !PHONE.matches(number) -> R.string.coupon_transfer_error_invalid_phone
            else -> null
        }
        mutableErrorMessage.value = hint?.let { context.getString(it) } ?: ""
        if (hint != null) return

        mutableLoading.value = true
        viewModelScope.launch {
            val body = CouponTransferBody(
                PreferenceStore().getMemberCode().orEmpty(),
                couponId ?: 0L,
                couponSlaveId ?: 0L,
                countryCode,
                number.trimStart('0'),
            )
            mutableResult.value = try {
                val answer = service.transfer(AppConfig.getShopId(), body)
                if (answer.ReturnCode == ApiErrorCode.API0001.toString()) {
                    context.getString(R.string.coupon_transfer_success)
                } else {
                    answer.Message ?: context.getString(R.string.coupon_transfer_error_network)
                }
            } catch (e: Exception) {
                context.getString(R.string.coupon_transfer_error_network)
            }
            mutableLoading.value = false
        }
    }

    private companion object {
        val PHONE = Regex("0?9\\d{8}|\\d{8}")
    }
}

/** Builds the transfer sheet's view model with the backend's transfer service. */
class CouponTransferViewModelFactory(private val context: Context) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val service = TorlaNixApiClient.retrofit(ApiEndpoint.baseUrl).create(CouponTransferService::class.java)
        @Suppress("UNCHECKED_CAST")
        return CouponTransferViewModel(context.applicationContext, service) as T
    }
}
