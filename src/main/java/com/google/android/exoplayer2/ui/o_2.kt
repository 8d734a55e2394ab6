package com.google.android.exoplayer2.ui

import android.content.DialogInterface
import com.torlanix.module.promotion.ui.v3.PromoteDetailFragment
import java.util.Queue

/** The close button of a promotion prompt: shows the next prompt of the queue, if any is left. */
class o_2(
    private val fragment: PromoteDetailFragment,
    private val messageQueue: Queue<String>
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.showMessageQueue(messageQueue)
    }
}
