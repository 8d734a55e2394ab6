package com.torlanix.product

/** A row of the product page's lists; each row class is one kind of row. */
interface ApplicableActivityCallback
