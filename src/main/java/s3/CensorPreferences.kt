/*
 * Holds one process-wide handle on a private preferences file; callers read and write its settings
 * directly through sharedPreferences.
 */
package s3

import android.content.Context
import android.content.SharedPreferences

/** The preferences that hold the adult-content notice settings (expire time, version, cancelable). */
class CensorPreferences private constructor(context: Context) {

    val sharedPreferences: SharedPreferences =
        context.getSharedPreferences("com.torlanix.adultcensor", Context.MODE_PRIVATE)

    companion object {
        @Volatile
        private var instance: CensorPreferences? = null

        @JvmStatic
        fun getInstance(context: Context): CensorPreferences =
            instance ?: synchronized(this) {
                // The second check under the lock stops two racing first calls from each building
                // an instance. The application context, when present, keeps an activity from being
                // held for the life of the process.
                instance ?: CensorPreferences(context.applicationContext ?: context).also { instance = it }
            }
    }
}
