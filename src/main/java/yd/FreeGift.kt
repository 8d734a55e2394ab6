package yd

/** The header row of a free-gift promotion's mandatory collection tab. */
class FreeGift(val data: Any?)
