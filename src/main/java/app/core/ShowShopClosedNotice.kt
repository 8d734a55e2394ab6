/*
 * Field-free marker that triggers the non-cancelable shop closed notice.
 */
package app.core

class ShowShopClosedNotice
