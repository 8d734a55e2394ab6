// Stand-in for a card-payment SDK (tech.cherri.tpdirect, served by no registry here): only the
// exception type that the app's web bridge handlers declare.
package tech.cherri.tpdirect.exception

/** A failure of the SDK's e-wallet payment. */
class TPDEasyWalletException(message: String? = null) : Exception(message)
