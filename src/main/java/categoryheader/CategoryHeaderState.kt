package categoryheader

/** Whether a category list currently starts with a header row. */
class CategoryHeaderState {
    var hasHeader = false
}
