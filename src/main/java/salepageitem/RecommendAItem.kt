package salepageitem

import app.salepage.list.RecommendProductAWrapper

/** The row of recommended products (recommend A) embedded among a list's products. */
data class RecommendAItem(val wrapper: RecommendProductAWrapper)
