/*
 * Predicate over VipMemberItemCommon that accepts an item only when its columnName equals the
 * string form of one of six address-related TYPE constants (country, city, new city, district,
 * zipcode or detail); a null columnName matches none of them.
 */
package app.alvafen.vip

import com.torlanix.data.model.brivanor.VipMemberItemCommon
import java.util.function.Predicate

object AddressColumnFilter : Predicate<VipMemberItemCommon> {

    override fun test(t: VipMemberItemCommon): Boolean {
        return (VipMemberItemCommon.TYPE.LOCATION_COUNTRY.toString() == t.columnName
                || VipMemberItemCommon.TYPE.ADDRESS_CITY.toString() == t.columnName
                || VipMemberItemCommon.TYPE.ADDRESS_NEW_CITY.toString() == t.columnName
                || VipMemberItemCommon.TYPE.ADDRESS_DISTRICT.toString() == t.columnName
                || VipMemberItemCommon.TYPE.ADDRESS_ZIPCODE.toString() == t.columnName
                || VipMemberItemCommon.TYPE.ADDRESS_DETAIL.toString() == t.columnName)
    }
}
