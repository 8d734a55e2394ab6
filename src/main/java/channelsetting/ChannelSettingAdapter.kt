/*
 * Shows each sales channel as a RadioButton built in code, checked when its channelKey equals
 * selectedChannelKey, and hands its clicks to an ActionClickListener given this adapter and that
 * channel. Since selectedChannelKey is a public var, rows show a new value only after they are
 * bound again.
 */
package channelsetting

import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import app.ui.listeners2.ActionClickListener
import com.torlanix.data.model.shoppingcart.v4.ChannelSettingDetail

/**
 * The cart's sales channels as radio rows; the one with [selectedChannelKey] is checked, and a
 * click selects a channel and tells [onChannelSelected].
 */
class ChannelSettingAdapter(
    private val channels: List<ChannelSettingDetail>,
    var selectedChannelKey: String?,
    val onChannelSelected: (ChannelSettingDetail) -> Unit,
) : RecyclerView.Adapter<ChannelSettingAdapter.ChannelViewHolder>() {

    class ChannelViewHolder(val radio: RadioButton) : RecyclerView.ViewHolder(radio)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelViewHolder =
        ChannelViewHolder(RadioButton(parent.context))

    override fun onBindViewHolder(holder: ChannelViewHolder, position: Int) {
        val channel = channels[position]
        holder.radio.text = channel.channelName
        /**
         * Set on every bind, so a recycled button never keeps the check of the row it showed
         * before.
         */
        holder.radio.isChecked = channel.channelKey == selectedChannelKey
        /**
         * Replaced on every bind, so a recycled button reports the channel it now shows.
         */
        holder.radio.setOnClickListener(ActionClickListener(this, channel))
    }

    override fun getItemCount(): Int = channels.size
}
