/*
 * Hands the fragment view model's current secondFlowValue to EventHelper.collect when invoked.
 */
package com.torlanix.px.salepagelist

import app.observers2.EventHelper

class CollectSecondFlowValueAction(
    private val fragment: PxSalePageListMainFragment
): () -> Unit {
    override fun invoke() {
        // The value is read afresh on each call.
        EventHelper.collect(fragment.getViewModel().secondFlowValue.value)
    }
}
