package staffboard

import com.torlanix.graphql.api.staffboard.Android_getStaffBoardListQuery

/** A staff board post shown as a banner on the product page: its image and the link it opens. */
data class StaffBoardRelatedWork(val imageUrl: String?, val linkUrl: String?) {
    companion object {
        /** From one work of the staff-board query. */
        fun from(work: Android_getStaffBoardListQuery.Work) = StaffBoardRelatedWork(work.imageUrl, work.linkUrl)
    }
}
