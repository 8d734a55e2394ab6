package com.torlanix.data.model

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

/**
 * A push notification's message (intent extra "com.torlanix.gcm.notify.message"), also built from
 * deep links: [TargetType] names what to open and [CustomField1] holds its value (an id or a URL).
 */
class NotifyMessage(
    var TargetType: String? = null,
    var CustomField1: String? = null,
) : Parcelable {

    /**
     * The extras of the intent that carried the message. They hold the message itself, so they
     * are not written to a Parcel.
     */
    var extras: Bundle? = null
        private set

    fun setBundle(bundle: Bundle) {
        extras = bundle
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(TargetType)
        dest.writeString(CustomField1)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NotifyMessage> {
            override fun createFromParcel(source: Parcel): NotifyMessage =
                NotifyMessage(source.readString(), source.readString())

            override fun newArray(size: Int): Array<NotifyMessage?> = arrayOfNulls(size)
        }
    }
}
