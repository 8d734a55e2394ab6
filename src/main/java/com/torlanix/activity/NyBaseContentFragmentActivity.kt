package com.torlanix.activity

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.R

/**
 * An activity that shows one fragment ([createContentFragment]) below its toolbar
 * ([toolbarContainer]), which is its action bar until the fragment sets up its own.
 */
abstract class NyBaseContentFragmentActivity : RetrofitActivity() {
    lateinit var toolbarContainer: Toolbar

    protected abstract fun createContentFragment(): Fragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        toolbarContainer = Toolbar(this)
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(toolbarContainer)
            addView(FrameLayout(context).apply { id = R.id.content_fragment_container })
        })
        setSupportActionBar(toolbarContainer)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.content_fragment_container, createContentFragment())
                .commitNow()
        }
    }
}
