/*
 * Item bundling a list of related works with the listener that handles clicks on them.
 */
package app.product.items

import com.torlanix.product.ApplicableActivityCallback
import staffboard.StaffBoardRelatedWork
import itemclick.ItemClickListener

class RelatedWorksItem(
    val relatedWorks: List<StaffBoardRelatedWork>,
    val itemClickListener: ItemClickListener
) : ApplicableActivityCallback
