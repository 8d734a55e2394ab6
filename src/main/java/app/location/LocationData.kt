/*
 * Holds four values that Gson reads from the JSON keys CouponId, StoreId, CouponCostPoint and
 * UserTotalPoint, exposed only through getters. Equality, hashing and toString all use the same
 * four fields, so equal objects always hash alike.
 */
package app.location

import com.google.gson.annotations.SerializedName

class LocationData {

    @SerializedName("CouponId")
    private var couponId: Long = 0L

    @SerializedName("StoreId")
    private var storeId: Int = 0

    /**
     * Point values are kept as strings, so equals compares them as text: "10" and "010" are
     * unequal.
     */
    @SerializedName("CouponCostPoint")
    private var couponCostPoint: String = ""

    @SerializedName("UserTotalPoint")
    private var userTotalPoint: String = ""

    fun getCouponCostPoint(): String = couponCostPoint

    fun getCouponId(): Long = couponId

    fun getStoreId(): Int = storeId

    fun getUserTotalPoint(): String = userTotalPoint

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LocationData) return false

        if (couponId != other.couponId) {
            return false
        }
        if (storeId != other.storeId) {
            return false
        }
        if (couponCostPoint != other.couponCostPoint) {
            return false
        }
        if (userTotalPoint != other.userTotalPoint) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        // Standard 31-multiplier fold; for couponId 1, storeId 2 the partial result is 31 * 1 + 2
        // = 33 before the strings are mixed in.
        var result = couponId.hashCode()
        result = 31 * result + storeId
        result = 31 * result + couponCostPoint.hashCode()
        result = 31 * result + userTotalPoint.hashCode()
        return result
    }

    override fun toString(): String {
        return "LocationData(couponId=" + couponId + ", storeId=" + storeId +
            ", couponCostPoint=" + couponCostPoint + ", userTotalPoint=" + userTotalPoint + ')'
    }
}
