/*
 * Binds rows of a RecyclerView store list from LocationListDataList items. StoreViewHolder looks
 * up its views once and on each bind rebuilds the tag chips and composes a title from country or
 * city plus name. It shows the phone as an underlined span, derives a distance from the item or
 * from the user's location, loads the picture, and sets a click that opens the store detail
 * fragment. EmptyViewHolder binds nothing.
 */
package pelsato.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.data.model.newo2o.LocationListDataList
import com.torlanix.pelsato.dotNet.O2OStoreDetailFragment
import com.torlanix.pelsato.newlocation.O2OLocationListFragment
import com.torlanix.ui.StackLayout
import app.zenrolor.StoreTagRenderer
import pelsato.location.LocationListAdapter.LocationAdapterCallback
import navigation.FragmentNavigator
import app.core.LocationItemClickListener
import app.core.ResourceIds
import app.core.StringResources
import v2.UserLocation
import app.ui.helpers.ImageLoader
import app.ui.helpers.InflaterFactory
import app.ui.helpers.StringUtils
import java.text.DecimalFormat

abstract class LocationListViewHolder<T: LocationListDataList>(view: View) :
  RecyclerView.ViewHolder(view) {

  /**
   * Called for every row shown; holders are recycled, so implementations must reset any view whose
   * content depends on the item.
   */
  abstract fun bind(
    context: Context,
    item: LocationListDataList,
    locationAdapterCallback: LocationAdapterCallback?,
    userLocation: UserLocation?,
    emptyStateText: Boolean,
  )

  class StoreViewHolder(view: View) : LocationListViewHolder<LocationListDataList>(view) {
    // Views are looked up once per holder and reused for every item later bound to it.
    var pic = view.findViewById<ImageView>(ResourceIds.o2o_newstore_list_item_pic)
    var title =
      view.findViewById<TextView>(ResourceIds.o2o_newstore_list_item_title)
    var addr = view.findViewById<TextView>(ResourceIds.o2o_newstore_list_item_addr)
    var tel = view.findViewById<TextView>(ResourceIds.o2o_newstore_list_item_tel)
    var distance = view.findViewById<TextView>(ResourceIds.o2o_newstore_list_item_dis)
    val tagLayout = view.findViewById<StackLayout>(ResourceIds.o2o_newstore_list_tag)
    @SuppressLint("SetTextI18n")
    override fun bind(
      context: Context,
      item: LocationListDataList,
      locationAdapterCallback: LocationAdapterCallback?,
      userLocation: UserLocation?,
      emptyStateText: Boolean,
    ) {
      // A recycled holder still carries the previous row's tags, so they are cleared before
      // rendering or they would pile up.
      tagLayout.removeAllViews()
      StoreTagRenderer().render(context, tagLayout, item)

      // A domestic value of 0 gives "<other countries>/Name"; otherwise "City/Name", or just the
      // name when cityName is empty.
      if (item.domestic == 0) {
        title.text = context.getString(StringResources.o2o_shop_other_countries) + "/" + item.name
      } else {
        title.text =
          if (TextUtils.isEmpty(item.cityName)) item.name else {
            item.cityName + "/" + item.name
          }
      }

      addr.text = item.address

      // With neither number present the view is hidden but keeps its layout space, since INVISIBLE
      // rather than GONE is used.
      if (StringUtils.isEmpty(item.tel) && StringUtils.isEmpty(item.mobile)) {
        tel.visibility = View.INVISIBLE
      } else {
        // The landline wins over the mobile; a prefix is wrapped in parentheses, e.g. telPrepend
        // "852" and tel "12345678" give "(852)12345678".
        val telText =
          if (!StringUtils.isEmpty(item.tel)) {
            if (!StringUtils.isEmpty(item.telPrepend)) {
              "(" + item.telPrepend + ")" + item.tel
            } else {
              item.tel
            }
          } else if (!StringUtils.isEmpty(item.mobile)) {
            item.mobile
          } else {
            ""
          }
        // Both spans cover the whole text, from 0 to its length.
        val content = SpannableString(telText)
        content.setSpan(UnderlineSpan(), 0, content.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        content.setSpan(
          PhoneClickSpan(),
          0,
          content.length,
          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
        )

        tel.text = content
        tel.isSingleLine = true
        tel.visibility = View.VISIBLE
        // LinkMovementMethod routes touches on the text to its clickable spans.
        tel.movementMethod = LinkMovementMethod.getInstance()
      }

      // Cleared first so a recycled row never shows the previous store's distance; it stays blank
      // unless every check below passes.
      distance.text = ""
      if (!StringUtils.isEmpty(item.cityName)) {
        if (InflaterFactory.isLocationAvailable(itemView.context) && userLocation != null) {
          val distanceString: String
          // distance from the server is given in degrees, otherwise measured in metres
          val dis: Double =
            item.distance?.let { it.toDouble() * 100000.0 }
              ?: FloatArray(1).let {
                // distanceBetween writes the result in metres into the first slot of the
                // one-element array.
                Location.distanceBetween(
                  item.latitude.toDouble(),
                  item.longitude.toDouble(),
                  userLocation.latitude,
                  userLocation.longitude,
                  it,
                )
                it[0].toDouble()
              }

          // For example, a server distance of 0.015 becomes 1500 m and 1.5 here. Anything over 1
          // km is shown as km with one decimal; 1000 m or less is shown as whole metres, e.g. 800
          // m gives "800" plus the metre unit.
          val distanceDouble = dis / 1000.0
          if (distanceDouble > 1) {
            // Floor plus the metre remainder rebuilds the same km value: with dis 1500 this is 1 +
            // 500/1000 = 1.5, formatted as "1.5".
            val distanceInKm = Math.floor(distanceDouble) + (dis % 1000) / 1000
            val decimalFormat = DecimalFormat("0.0")
            distanceString = decimalFormat.format(distanceInKm) + context.getString(
              StringResources.o2o_shop_map_distance_unit_km,
            )
          } else {
            val decimalFormat = DecimalFormat("#")
            distanceString = decimalFormat.format(dis) + context.getString(StringResources.o2o_shop_map_distance_unit_m)
          }
          if (!StringUtils.isEmpty(distanceString) &&
            !StringUtils.isEmpty(
              item.cityName,
            )
          ) {
            distance.text = distanceString
          }
        }
      } else {
        distance.text = ""
      }

      // A false emptyStateText blanks the distance even after it was computed.
      if (!emptyStateText) distance.text = ""

      ImageLoader.with(context).load(item.imageUrl, pic)

      // opens the store detail page from the location list
      itemView.setOnClickListener {
        if (locationAdapterCallback != null) {
          // Both casts throw if the callback is not a LocationItemClickListener or its fragment is
          // not an O2OLocationListFragment; a null callback makes the click do nothing.
          val fragment =
            (locationAdapterCallback as LocationItemClickListener).fragment as O2OLocationListFragment
          val activity = fragment.activity
          val bundle = Bundle()
          // The detail fragment receives the whole item as a Parcelable under the key "o2oStore".
          bundle.putParcelable("o2oStore", item)
          val navigator = FragmentNavigator.create(O2OStoreDetailFragment::class.java)
          navigator.bundle = bundle
          navigator.navigate(activity)
        }
      }
    }
  }

  class EmptyViewHolder(view: View) : LocationListViewHolder<LocationListDataList>(view) {
    override fun bind(
      context: Context,
      item: LocationListDataList,
      locationAdapterCallback: LocationAdapterCallback?,
      userLocation: UserLocation?,
      emptyStateText: Boolean,
    ) {
    }
  }
}
