package com.torlanix.data.model.promotion

/** A message a promotion asks the app to show once when its page opens. */
data class Prompt(val message: String?)
