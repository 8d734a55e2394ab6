/*
 * Carries a card's view holder and bound position; SalePageAdapter builds one on each bind for the
 * card's add-to-cart callback.
 */
package app.salepage.list;

import shop.AddShoppingCartListener;

public class AddToCartListener implements AddShoppingCartListener {
    public final SalePageAdapter.SalePageViewHolder holder;
    public final int position;

    public AddToCartListener(SalePageAdapter.SalePageViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }
}
