package cytero.data

import com.torlanix.data.model.px.RetailStoreLocation

/** The backend's answer on a coupon: whether its sale page is a gift, or the locations it is exchanged at. */
class GiftApi(private val IsGift: Boolean = false, private val ExchangeLocationInfoList: List<RetailStoreLocation>? = null) {
    fun getIsGift(): String = IsGift.toString()

    fun getExchangeLocationInfoList(): List<RetailStoreLocation> = ExchangeLocationInfoList.orEmpty()
}
