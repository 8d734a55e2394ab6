package com.torlanix.brivanor.v2.level

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import com.torlanix.R
import com.torlanix.data.model.brivanor.CrmMemberTier
import com.torlanix.data.model.brivanor.CrmShopMemberCardData

/**
 * The member level description: the member's tier and card (arguments "CrmMemberTier" and
 * "CrmShopMemberCardData") and how the tier is worked out ("MemberTierCalculateDescription").
 */
class MemberLevelFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = arguments ?: Bundle()
        val tier = BundleCompat.getParcelable(args, "CrmMemberTier", CrmMemberTier::class.java)
        val card = BundleCompat.getParcelable(args, "CrmShopMemberCardData", CrmShopMemberCardData::class.java)
        activity?.title = getString(R.string.brivanor_member_level_title)
        return TextView(requireContext()).apply {
            text = listOfNotNull(tier?.MemberCardName ?: card?.CardName, args.getString("MemberTierCalculateDescription"))
                .joinToString("\n\n")
        }
    }
}
