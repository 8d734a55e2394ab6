/*
 * RecyclerView adapter that shows a list of SalePageShort items as SalePageCardView cards. Each
 * new holder sets up its card's add-to-cart button once. Each bind stores the item in the holder,
 * pushes it into the card and attaches a fresh AddToCartListener that carries the holder and
 * position.
 */
package app.salepage.list;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.category.grid.GridViewHolder;

import cartbutton.DefaultAddShoppingCartBtnMode;

import com.torlanix.data.model.salepage.SalePageShort;
import com.torlanix.ui.SalePageCardView;

import java.util.ArrayList;

public class SalePageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * This list is public and mutable, and the item count always equals its size, so callers that
     * change it must notify the adapter themselves.
     */
    public ArrayList<SalePageShort> items = new ArrayList<>();

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The casts hold because onCreateViewHolder makes only SalePageViewHolder instances,
        // whatever the view type.
        GridViewHolder gridViewHolder = (GridViewHolder) holder;
        SalePageShort item = this.items.get(position);
        final SalePageAdapter.SalePageViewHolder salePageViewHolder = (SalePageAdapter.SalePageViewHolder) gridViewHolder;

        salePageViewHolder.salePage = item;
        salePageViewHolder.view.setData(item);
        salePageViewHolder.view.setAddShoppingCartListener(new AddToCartListener(salePageViewHolder, position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SalePageCardView view = new SalePageCardView(parent.getContext());
        return new SalePageAdapter.SalePageViewHolder(view);
    }

    public static class SalePageViewHolder extends GridViewHolder {

        public SalePageCardView view;
        public SalePageShort salePage;

        public SalePageViewHolder(SalePageCardView view) {
            super(view);
            this.view = view;
            view.setAddShoppingCartBtnMode(new DefaultAddShoppingCartBtnMode());
            // 0 is View.VISIBLE, so the add-to-cart button is shown on every card.
            this.view.addShoppingCartButton.setVisibility(0);
        }
    }
}
