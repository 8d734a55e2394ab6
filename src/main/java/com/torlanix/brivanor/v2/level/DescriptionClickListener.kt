package com.torlanix.brivanor.v2.level

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.torlanix.data.model.brivanor.CrmMemberTier

/** Shows the shop's description of its member levels, titled with the member's [memberTier]. */
class DescriptionClickListener(
    private val fragment: MemberLevelFragment,
    private val memberTier: CrmMemberTier,
) : View.OnClickListener {

    override fun onClick(v: View) {
        AlertDialog.Builder(fragment.requireContext())
            .setTitle(memberTier.MemberCardName)
            .setMessage(fragment.memberCardData.MemberCardSetting.Description)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
