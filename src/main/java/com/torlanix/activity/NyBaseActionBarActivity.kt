package com.torlanix.activity

import androidx.appcompat.app.AppCompatActivity

/** The base of the app's screens that show their own top bar. */
open class NyBaseActionBarActivity : AppCompatActivity()
