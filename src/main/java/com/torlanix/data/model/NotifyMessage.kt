package com.torlanix.data.model

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

/**
 * A push notification's message (intent extra "com.torlanix.gcm.notify.message"), also built from
 * deep links: [TargetType] names what to open and [CustomField1] holds its value (an id or a URL).
 * A push also carries its [Title] and [Content], the code of its target type and campaign data.
 */
class NotifyMessage(
    var TargetType: String? = null,
    var CustomField1: String? = null,
) : Parcelable {

    var Title: String? = null
    var Content: String? = null

    /** The push service's code for [TargetType], as analytics reports it. */
    var TargetTypeCode: String? = null

    /** Campaign data of the push (key and value, e.g. utm_source), added to tracked links. */
    var Cbd: Map<String, String?>? = null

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
        dest.writeString(Title)
        dest.writeString(Content)
        dest.writeString(TargetTypeCode)
        dest.writeInt(Cbd?.size ?: -1)
        Cbd?.forEach { (key, value) ->
            dest.writeString(key)
            dest.writeString(value)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NotifyMessage> {
            override fun createFromParcel(source: Parcel): NotifyMessage =
                NotifyMessage(source.readString(), source.readString()).apply {
                    Title = source.readString()
                    Content = source.readString()
                    TargetTypeCode = source.readString()
                    val cbdSize = source.readInt()
                    if (cbdSize >= 0) {
                        Cbd = (0 until cbdSize).associate { source.readString().orEmpty() to source.readString() }
                    }
                }

            override fun newArray(size: Int): Array<NotifyMessage?> = arrayOfNulls(size)
        }
    }
}
