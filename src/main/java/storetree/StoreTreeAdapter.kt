/*
 * Builds the rows of the store list's city-area picker for an ExpandableListView: each city in
 * root's list is a group and its areas are its children, all drawn as one-line text rows. A tapped
 * area, or a city with no areas, goes to LocationCallback.onAreaSelected with its id and type. A
 * city with areas only folds out, and StoreGroupExpandListener and StoreGroupCollapseListener keep
 * expandedGroup up to date.
 */
package storetree

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ExpandableListView
import android.widget.TextView
import com.torlanix.data.model.newo2o.CityAreaListDataList
import com.torlanix.data.model.newo2o.CityAreaListRoot
import storelocation.LocationCallback

/**
 * The city-area tree: a city per group, its areas as children. Tapping an area, or a city without
 * areas, picks it; the current pick shows selected.
 */
class StoreTreeAdapter(
    private val root: CityAreaListRoot,
    private val selectedId: Int,
    private val selectedType: String?,
    private val onAreaSelected: LocationCallback,
) : BaseExpandableListAdapter() {

    /**
     * Must be set before the list draws any row, since row() inflates through it.
     */
    lateinit var inflater: LayoutInflater
    var listView: ExpandableListView? = null

    /** The open group, or -1. */
    var expandedGroup = -1

    /**
     * Read again on every call, so a null city list shows an empty tree.
     */
    private val cities: List<CityAreaListDataList>
        get() = root.cityAreaListData.lists.orEmpty()

    override fun getGroupCount(): Int = cities.size

    /**
     * A null area list counts as zero areas, which makes the city itself pickable in getGroupView.
     */
    override fun getChildrenCount(groupPosition: Int): Int = cities[groupPosition].cityAreaDataAreaLists.orEmpty().size

    override fun getGroup(groupPosition: Int): CityAreaListDataList = cities[groupPosition]

    override fun getChild(groupPosition: Int, childPosition: Int): CityAreaListDataList =
        cities[groupPosition].cityAreaDataAreaLists.orEmpty()[childPosition]

    override fun getGroupId(groupPosition: Int): Long = groupPosition.toLong()

    override fun getChildId(groupPosition: Int, childPosition: Int): Long = childPosition.toLong()

    override fun hasStableIds(): Boolean = false

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean = true

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View {
        val city = getGroup(groupPosition)
        val row = row(convertView, parent, city)
        // A city with areas folds out on a tap; one without is picked.
        row.setOnClickListener(if (getChildrenCount(groupPosition) == 0) View.OnClickListener { onAreaSelected.onAreaSelected(city.id, city.type) } else null)
        // setOnClickListener marks a row clickable even for a null listener; this resets it so
        // that a city with areas lets the list take the tap and fold it out.
        row.isClickable = getChildrenCount(groupPosition) == 0
        return row
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup): View {
        val area = getChild(groupPosition, childPosition)
        val row = row(convertView, parent, area)
        row.setOnClickListener { onAreaSelected.onAreaSelected(area.id, area.type) }
        return row
    }

    private fun row(convertView: View?, parent: ViewGroup, item: CityAreaListDataList): TextView {
        val row = (convertView ?: inflater.inflate(android.R.layout.simple_list_item_1, parent, false)) as TextView
        row.text = item.name
        // Both id and type must match; an area and a city sharing id 5 but with different types
        // are not both shown selected.
        row.isSelected = item.id == selectedId && item.type == selectedType
        return row
    }
}
