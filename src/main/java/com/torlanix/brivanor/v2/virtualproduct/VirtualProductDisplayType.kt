package com.torlanix.brivanor.v2.virtualproduct

/** How a virtual product is handed over: as an e-ticket or as a voucher code. */
enum class VirtualProductDisplayType {
    ETicket, Voucher;

    companion object {
        @JvmStatic
        fun from(value: String?): VirtualProductDisplayType? = values().firstOrNull { it.name.equals(value, true) }
    }
}
