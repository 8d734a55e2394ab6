package app.core

/** View ids of the app's layouts that the code looks up. */
object ResourceIds {
    val o2o_newstore_list_item_pic = R.id.o2o_newstore_list_item_pic
    val o2o_newstore_list_item_title = R.id.o2o_newstore_list_item_title
    val o2o_newstore_list_item_addr = R.id.o2o_newstore_list_item_addr
    val o2o_newstore_list_item_tel = R.id.o2o_newstore_list_item_tel
    val o2o_newstore_list_item_dis = R.id.o2o_newstore_list_item_dis
    val o2o_newstore_list_tag = R.id.o2o_newstore_list_tag
}
