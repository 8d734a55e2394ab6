package navargs

import android.os.Bundle

/** A screen's typed route arguments; they travel as the screen's extras or arguments bundle. */
interface NavArgs {
    fun toBundle(): Bundle
}
