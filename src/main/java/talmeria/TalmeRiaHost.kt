/*
 * Contract for a class that exposes a TalmeRiaView instance.
 */
package talmeria

import com.torlanix.productcard.view.talmeria.TalmeRiaView

internal interface TalmeRiaHost {
    val talmeRiaView: TalmeRiaView
}
