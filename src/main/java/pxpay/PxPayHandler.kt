package pxpay

import com.torlanix.px.PxPayment

/** Handles the outcome of a PX Pay payment. */
interface PxPayHandler : PxPayment.Callback
