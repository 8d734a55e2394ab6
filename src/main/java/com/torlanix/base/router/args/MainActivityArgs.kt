package com.torlanix.base.router.args

import android.os.Bundle
import navargs.NavArgs

/** The main screen's route arguments: it takes none. */
class MainActivityArgs : NavArgs {
    override fun toBundle(): Bundle = Bundle()
}
