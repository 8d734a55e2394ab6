package productdetail

/**
 * Where a page sits in the app's navigation: [LevelZero] is a top-level page (a bottom-navigation
 * tab) and shows no up arrow; [LevelOne] is a page opened from another and shows one.
 */
enum class PageLevel {
    LevelZero,
    LevelOne,
}
