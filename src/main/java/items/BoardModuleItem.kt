package items

import android.view.View
import staffboard.StaffBoardRelatedWork

/** The product page's staff board banners; a tap goes to [clickListener]. */
class BoardModuleItem(val banners: List<StaffBoardRelatedWork>?, val clickListener: View.OnClickListener)
