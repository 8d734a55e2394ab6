package items

/** The footer under the applicable activities, shown when some were left out; opens them all. */
class ApplicableActivityFooterItem
