package com.torlanix.event

import android.view.View
import com.torlanix.data.model.brivanor.VipMemberItemCommon

/**
 * Posted on the EventBus when a choice field of the member form (city, district...) is tapped:
 * the tapped [view] and the [items] to choose from.
 */
class BrivanorSettingShowDialogEvent(
    val view: View,
    val items: List<VipMemberItemCommon>,
)
