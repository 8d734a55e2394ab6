package com.torlanix.product.firstscreen.model

/** How a sale date is shown: as a range (start and end known) or as an early-bird count. */
enum class SaleDateType { RANGE, EARLY }
