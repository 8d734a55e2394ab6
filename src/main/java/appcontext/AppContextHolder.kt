package appcontext

/** The application context holder, under the package the click router (app.ui.listeners.ClickRouter) imports. */
typealias AppContextHolder = app.core.AppContextHolder
