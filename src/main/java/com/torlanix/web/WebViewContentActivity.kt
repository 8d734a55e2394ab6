package com.torlanix.web

import androidx.appcompat.app.AppCompatActivity

/**
 * Activity that shows a web page as app content; its toolbar back button
 * (app.click2.ClickHandler) leaves it like the system back key.
 */
class WebViewContentActivity : AppCompatActivity()
