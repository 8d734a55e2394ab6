/*
 * Hands the fragment view model's current flowValue to EventHelper.collect when invoked.
 */
package com.torlanix.px.salepagelist

import app.observers2.EventHelper

class CollectFlowValueAction(
    private val fragment: PxSalePageListMainFragment
): () -> Unit {
    override fun invoke() {
        // The value is read afresh on each call.
        EventHelper.collect(fragment.getViewModel().flowValue.value)
    }
}
