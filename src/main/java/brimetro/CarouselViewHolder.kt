/*
 * Holder typed for LocationRepository items that adds no fields or behavior.
 */
package brimetro

import android.view.View
import searchlist.LocationRepository

class CarouselViewHolder(view: View) : BaseViewHolder<LocationRepository>(view)
