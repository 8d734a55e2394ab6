package info

import infodata.InfoItem

/** Told which info-module entry was tapped. */
interface OnInfoItemClickListener {
    fun onInfoItemClicked(item: InfoItem?)
}
