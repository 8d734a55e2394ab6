/*
 * Holds third-party sale page extras: staff board works, which default to an empty list, and smart
 * tag data, which defaults to null.
 */
package com.torlanix.product

import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.data.model.salepage.SalePageSmartTagData
import staffboard.StaffBoardRelatedWork

@StabilityInferred(parameters = 0)
data class SalePageThirdPartyInfo(
    val staffBoardRelatedWorks: List<StaffBoardRelatedWork> = emptyList(),
    val smartTagInfo: SalePageSmartTagData? = null
)
