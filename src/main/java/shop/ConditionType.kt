package shop

/** What a promotion's condition counts; [Unknown] for a name the app does not know. */
enum class ConditionType {
    TotalPrice,
    TotalQty,
    Unknown,
}
