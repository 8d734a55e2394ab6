package app.salepage.list;

import display.DirectoryItem;

/**
 * Callback for when a directory item is chosen from the list.
 */
public interface SalePageSelectionListener {
    void onSelected(DirectoryItem directoryItem);
}
