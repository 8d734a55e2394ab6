/*
 * Marker ApplicableActivityCallback with no fields or behavior of its own.
 */
package app.product.items

import com.torlanix.product.ApplicableActivityCallback

class EmptyProductItem : ApplicableActivityCallback
