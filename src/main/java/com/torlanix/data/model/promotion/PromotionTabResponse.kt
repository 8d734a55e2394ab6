package com.torlanix.data.model.promotion

/** The promotion tabs of the shop. */
class PromotionTabResponse
