package app.salepage.list;

import order.OrderOption;

/**
 * Callback for when a sort order is chosen from the list.
 */
public interface SalePageSelectionListener {
    void onSelected(OrderOption order);
}
