package review

import android.widget.TextView
import androidx.fragment.app.Fragment

/** The product page's review header: its summary text opens the sale page's reviews. */
class ReviewHeader(val host: Fragment, val contentText: TextView)
