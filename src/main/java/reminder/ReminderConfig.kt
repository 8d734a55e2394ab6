package reminder

/** The reminders of the order list. */
class ReminderConfig {
    /** A reminder and the page it opens. */
    data class Item(val url: String)
}
