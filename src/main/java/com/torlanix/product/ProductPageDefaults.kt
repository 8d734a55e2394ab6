/*
 * Declares an empty singleton object with no members of its own.
 */
package com.torlanix.product

object ProductPageDefaults
