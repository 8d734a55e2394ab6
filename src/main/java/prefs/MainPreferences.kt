package prefs

import android.content.Context
import android.content.SharedPreferences

/**
 * The main screen's preferences: what it records across launches (the last app version whose
 * push profiles were upgraded, whether the notification or screenshot permission was asked for).
 * They are the app's default preferences ([DefaultPrefs]).
 */
class MainPreferences(context: Context) : SharedPreferences by DefaultPrefs.get(context)
