package app.core

import androidx.fragment.app.Fragment
import pelsato.location.LocationListAdapter

/** The location list's row callback: a tapped store opens its detail page over [fragment]. */
class LocationItemClickListener(val fragment: Fragment) : LocationListAdapter.LocationAdapterCallback
