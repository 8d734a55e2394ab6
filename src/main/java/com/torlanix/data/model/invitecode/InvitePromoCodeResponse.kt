package com.torlanix.data.model.invitecode

/** The member's invite promo code. */
class InvitePromoCodeResponse
