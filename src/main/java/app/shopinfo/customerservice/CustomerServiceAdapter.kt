/*
 * RecyclerView adapter listing a shop's customer-service contacts, optionally followed by one
 * send-message row. The constructor wraps each CustomerService in a ListItem and builds the list
 * once. getItemViewType hands back each item's viewType, which onCreateViewHolder maps to a
 * layout. onBindViewHolder fills contact rows according to the service type: phone, LINE, WhatsApp
 * or other. That sets the title, icon, content text, optional sub line and click listener. The
 * send-message row gets no binding here.
 */
package app.shopinfo.customerservice

import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.Patterns
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core.ColorRes
import app.core.DrawableIds
import app.core.LayoutRes
import app.core.StringRes
import com.torlanix.data.model.shopintroduction.CustomServiceType
import com.torlanix.data.model.shopintroduction.CustomerService
import viewholder.BaseViewHolder
import viewholder.CustomerServiceClickListener
import viewholder.CustomerServiceViewHolder
import viewholder.SendMessageViewHolder
import v4.SpanHelper
import x5.ViewInflater

class CustomerServiceAdapter(showSendMessage: Boolean, data: List<CustomerService>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Built once in init and typed as a read-only List, so the item count and positions stay fixed
     * for the adapter's lifetime.
     */
    val items: List<ListItem<*>>

    init {
        // Contacts keep their input order, and the send-message row, when requested, comes last.
        // E.g. three services with showSendMessage true give four items: positions 0 to 2 are
        // contacts and 3 is the send row.
        items = (data.map { ListItem.CustomerServiceItem(it) } + if (showSendMessage) listOf(
            ListItem.SendMessageItem()
        ) else emptyList()).toMutableList()
    }

    override fun getItemCount(): Int =
        items.size

    override fun getItemViewType(position: Int): Int =
        items[position].viewType

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast throws ClassCastException for any holder that is not a BaseViewHolder.
        with(holder as BaseViewHolder) {
            when (val item = items[position]) {
                is ListItem.CustomerServiceItem -> {
                    (holder as? CustomerServiceViewHolder)?.run {
                        // Rows are recycled, so any listener from an earlier binding is cleared
                        // first. OTHER links that are neither email nor http(s), and types with no
                        // branch, are left with no listener.
                        contentView().setOnClickListener(null)
                        // A null display time becomes empty text.
                        displayTimeView.value.text = item.service.displayTime ?: ""
                        val note = item.service.note
                        // Visibility and text are both set on every bind, because a recycled row
                        // may still show another contact's note.
                        if (note.isNullOrEmpty()) {
                            noteView().visibility = View.GONE
                        } else {
                            noteView().visibility = View.VISIBLE
                            noteView().text = note
                        }

                        // The else branch changes nothing beyond the time, note and cleared
                        // listener set above.
                        when (item.service.type) {
                            CustomServiceType.PHONE -> {
                                // A missing name or link becomes an empty string in every branch.
                                val name = item.service.name ?: ""
                                val link = item.service.link ?: ""
                                titleView().text =
                                    context.getString(StringRes.shop_customer_phone)
                                iconView().setImageResource(DrawableIds.icon_phone)
                                contentView().text = name
                                // For phones the link field is shown in the sub line, appended in
                                // blue after the extension label. With no link, the sub line is
                                // hidden.
                                if (link.isNotEmpty()) {
                                    subView().visibility = View.VISIBLE
                                    subView().text =
                                        SpannableStringBuilder(context.getString((StringRes.shop_customer_phone_ext))).also {
                                            SpanHelper.appendSpan(
                                                it,
                                                link,
                                                ForegroundColorSpan(
                                                    context.resources.getColor(
                                                        ColorRes.cms_color_regularBlue,
                                                        null
                                                    )
                                                ),
                                            )
                                        }
                                } else {
                                    subView().visibility = View.GONE
                                }
                                // The phone listener gets the name rather than the link, with 4.
                                // LINE passes the link before the holder, with 3. WhatsApp and
                                // OTHER pass the holder first, with 0, 1 or 2.
                                contentView().setOnClickListener(
                                    CustomerServiceClickListener(
                                        name,
                                        this,
                                        4
                                    )
                                )
                            }

                            CustomServiceType.LINE -> {
                                val name = item.service.name ?: ""
                                val link = item.service.link ?: ""
                                titleView().text =
                                    context.getString(StringRes.shop_customer_line)
                                iconView().setImageResource(DrawableIds.icon_line)
                                // LINE shows only the name, in blue. The link is used only by the
                                // click listener.
                                contentView().text = SpannableStringBuilder().also {
                                    SpanHelper.appendSpan(
                                        it,
                                        name,
                                        ForegroundColorSpan(
                                            context.resources.getColor(
                                                ColorRes.cms_color_regularBlue,
                                                null
                                            )
                                        ),
                                    )
                                }
                                subView().visibility = View.GONE
                                contentView().setOnClickListener(
                                    CustomerServiceClickListener(
                                        link,
                                        this,
                                        3
                                    )
                                )
                            }

                            CustomServiceType.WHATSAPP -> {
                                val name = item.service.name ?: ""
                                val link = item.service.link ?: ""
                                titleView().text =
                                    context.getString(StringRes.shop_customer_whatsapp)
                                iconView().setImageResource(DrawableIds.icon_whatsapp)
                                // Same layout as LINE: blue name, hidden sub line, and the link
                                // handed to the listener.
                                contentView().text = SpannableStringBuilder().also {
                                    SpanHelper.appendSpan(
                                        it,
                                        name,
                                        ForegroundColorSpan(
                                            context.resources.getColor(
                                                ColorRes.cms_color_regularBlue,
                                                null
                                            )
                                        ),
                                    )
                                }
                                subView().visibility = View.GONE
                                contentView().setOnClickListener(
                                    CustomerServiceClickListener(
                                        this,
                                        link,
                                        0
                                    )
                                )
                            }

                            CustomServiceType.OTHER -> {
                                // Declared var because a link that can't be clicked is appended to
                                // it below.
                                var name = item.service.name ?: ""
                                val link = item.service.link ?: ""
                                titleView().text =
                                    context.getString(StringRes.shop_customer_other)
                                iconView().setImageResource(DrawableIds.icon_other_customer_service)

                                // Assigned exactly once in each of the three branches below, which
                                // the compiler checks before the value is read at the end.
                                val appColorId: Int

                                // The whole link must match Patterns.EMAIL_ADDRESS. An empty link
                                // fails and falls through to the URI check.
                                if (Patterns.EMAIL_ADDRESS.matcher(link).matches()) {
                                    appColorId = ColorRes.cms_color_regularBlue
                                    contentView().setOnClickListener(
                                        CustomerServiceClickListener(
                                            this,
                                            link,
                                            1
                                        )
                                    )
                                } else {
                                    // Any exception from parsing becomes null, which the scheme
                                    // check treats like a non-web link.
                                    val uri = try {
                                        Uri.parse(link)
                                    } catch (exception: Exception) {
                                        null
                                    }
                                    val scheme = uri?.scheme
                                    // The comparison is exact, so only lowercase http and https
                                    // count. A link with scheme HTTPS or tel goes to the
                                    // plain-text branch.
                                    if (scheme == "http" || scheme == "https") {
                                        appColorId = ColorRes.cms_color_regularBlue
                                        contentView().setOnClickListener(
                                            CustomerServiceClickListener(
                                                this,
                                                link,
                                                2
                                            )
                                        )
                                    } else {
                                        // Not clickable: show the link as plain text after the name
                                        appColorId = ColorRes.cms_color_black
                                        // E.g. name "Hotline" and link "0800" give "Hotline", then
                                        // the colon string, then "0800", all in black.
                                        name += context.getString(
                                            StringRes.colon
                                        ) + link
                                    }
                                }

                                // Content is built after the branches so it uses the chosen color
                                // and any appended link.
                                contentView().text = SpannableStringBuilder().also {
                                    SpanHelper.appendSpan(
                                        it,
                                        name,
                                        ForegroundColorSpan(
                                            context.resources.getColor(
                                                appColorId,
                                                null
                                            )
                                        ),
                                    )
                                }
                                // The sub line is hidden for every OTHER contact, since a recycled
                                // row may have shown a phone extension.
                                subView().visibility = View.GONE
                            }

                            else -> {}
                        }
                    }
                }

                is ListItem.SendMessageItem -> {
                    // do nothing.
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = ViewInflater.from(parent, "parent")

        // The viewType values match ListItem: 1 is a contact row and 2 the send-message row. Any
        // other value gets a BaseViewHolder around an empty View, so a holder is returned for
        // every value.
        return when (viewType) {
            1 -> {
                CustomerServiceViewHolder(
                    inflater.inflate(
                        LayoutRes.shop_info_customer_item,
                        parent,
                        false,
                    )
                )
            }

            2 -> {
                SendMessageViewHolder(
                    inflater.inflate(
                        LayoutRes.shop_info_customer_send_message_item,
                        parent,
                        false,
                    )
                )
            }

            else -> {
                BaseViewHolder(
                    View(parent.context)
                )
            }
        }
    }
}
