package com.torlanix.navigationpage.multilayer

import androidx.fragment.app.Fragment

/** The category navigation page with nested levels; its close button (app.ui.listeners.ClickRouter) goes back. */
class MultiLayerNavigationFragment : Fragment()
