package uiconfig

import app.welcome.AbstractWelcomePageItem

/** The shop's custom UI: bottom bar layout, home navigation entries and home popups. */
data class CustomUiConfig(
    val bottomBar: String = "Default",
    val homeNavigation: List<String> = emptyList(),
    val homePopups: List<AbstractWelcomePageItem.PopupItem> = emptyList(),
)
