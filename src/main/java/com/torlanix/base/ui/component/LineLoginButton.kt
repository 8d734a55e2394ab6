package com.torlanix.base.ui.component

import android.content.Context
import android.util.AttributeSet
import com.linecorp.linesdk.widget.LoginButton

/**
 * The app's LINE login button: the LINE SDK's login button, used where the app starts a LINE
 * login itself (the member zone's LINE binding).
 */
class LineLoginButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LoginButton(context, attrs)
