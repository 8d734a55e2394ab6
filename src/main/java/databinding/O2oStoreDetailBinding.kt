package databinding

import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView
import com.torlanix.R

/** The views of a store's detail page (layout o2o_store_detail), whose root is [root]. */
class O2oStoreDetailBinding(val root: LinearLayout) {
    val name: TextView = root.findViewById(R.id.o2o_store_detail_name)
    val address: TextView = root.findViewById(R.id.o2o_store_detail_address)
    val tel: TextView = root.findViewById(R.id.o2o_store_detail_tel)
    val map: TextView = root.findViewById(R.id.o2o_store_detail_map)
    val introduction: WebView = root.findViewById(R.id.o2o_store_detail_introduction)
}
