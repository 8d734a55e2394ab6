package util

import app.ui.helpers.KindNormalizer

/** This image URL made absolute, as [KindNormalizer.normalizeUrl] does. */
fun String.normalizeUrl(): String = KindNormalizer.normalizeUrl(this)
