package com.torlanix.data.model.brivanor;

import java.math.BigDecimal;

/** The member's sticker points and whether the shop shows them. */
public class StickerPointInfo {
    public boolean ShouldShowStickerPoint;
    public BigDecimal StickerPoint;

    public boolean getShouldShowStickerPoint() {
        return ShouldShowStickerPoint;
    }

    public BigDecimal getStickerPoint() {
        return StickerPoint;
    }
}
