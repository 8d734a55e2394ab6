package com.torlanix.data.model.invitecode

/** The rewards of the member's invite promo code. */
class InvitePromoCodeDetailResponse
