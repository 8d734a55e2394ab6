package dashboard

/**
 * The last row of the member zone dashboard.
 */
object DashboardFooterItem
