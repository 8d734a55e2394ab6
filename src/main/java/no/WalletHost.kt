package no

import android.content.Context

/**
 * The screen that opens the payments wallet. When the wallet can't be used right now, posting
 * app.core.TaskRunnable with this host tells the member so; see pl.WalletUnavailableListener.
 */
class WalletHost(val context: Context)
