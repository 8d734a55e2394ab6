/*
 * Builds the debug menu entirely in code: a vertical LinearLayout inside a ScrollView. The item
 * tree is walked depth-first, so each group's bold title comes before its entries, and nested
 * groups appear in order.
 */
package app.debugmenu

import android.graphics.Typeface
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Switch
import android.widget.TextView
import androidx.fragment.app.FragmentActivity

/** The debug menu: shows [DebugMenuItems] one under another (a group's title, then its entries) and runs each entry. */
class DebugMenuActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        // Items are added in list order before the ScrollView is set, so the screen shows the
        // finished list.
        DebugMenuItems(this).items.forEach { add(list, it) }
        setContentView(ScrollView(this).apply { addView(list) })
    }

    private fun add(list: LinearLayout, item: DebugMenuItem) {
        // The when has no else branch, so an item of any other DebugMenuItem type adds no view.
        when (item) {
            is DebugMenuGroup -> {
                list.addView(TextView(this).apply { text = item.title; setTypeface(typeface, Typeface.BOLD) })
                item.items.forEach { add(list, it) }
            }
            is DebugMenuSwitchItem -> list.addView(Switch(this).apply {
                text = item.title
                setOnCheckedChangeListener { _, checked -> item.execute(checked) }
            })
            is ActionDebugItem -> list.addView(Button(this).apply { text = item.title; setOnClickListener { item.execute() } })
            is InputDebugItem -> {
                // The field is read only when the button is tapped, so execute gets the text typed
                // by then, not the default.
                val input = EditText(this).apply { setText(item.defaultValue) }
                list.addView(input)
                list.addView(Button(this).apply { text = item.title; setOnClickListener { item.execute(input.text.toString()) } })
            }
        }
    }
}
