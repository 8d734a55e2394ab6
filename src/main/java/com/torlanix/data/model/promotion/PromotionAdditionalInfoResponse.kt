package com.torlanix.data.model.promotion

/** The extra display texts of a promotion. */
class PromotionAdditionalInfoResponse
