package brivanor.setting

import android.view.View

/** Lifts the cover that hides prefilled member data once the member asks to see it. */
class ProtectCoverClickListener(private val cover: View) : View.OnClickListener {
    override fun onClick(view: View?) {
        cover.visibility = View.GONE
    }
}
