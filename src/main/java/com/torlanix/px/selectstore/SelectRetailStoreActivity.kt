package com.torlanix.px.selectstore

import androidx.appcompat.app.AppCompatActivity

/** The screen of the PX store picker; its toolbar's back button (app.ui.listeners.ClickRouter) leaves it. */
class SelectRetailStoreActivity : AppCompatActivity()
