package app.core

/** Ids of the app's views that the code looks up, by name. */
object ResourceIds {
    /** The toolbar of a screen's layout. */
    @JvmField
    val toolbar = R.id.toolbar
    val o2o_newstore_list_item_pic = R.id.o2o_newstore_list_item_pic
    val o2o_newstore_list_item_title = R.id.o2o_newstore_list_item_title
    val o2o_newstore_list_item_addr = R.id.o2o_newstore_list_item_addr
    val o2o_newstore_list_item_tel = R.id.o2o_newstore_list_item_tel
    val o2o_newstore_list_item_dis = R.id.o2o_newstore_list_item_dis
    val o2o_newstore_list_tag = R.id.o2o_newstore_list_tag
    val store_tree_expandable_list = R.id.store_tree_expandable_list
    val search_part_number = R.id.search_part_number
    val search_part_number_wording = R.id.search_part_number_wording
}
