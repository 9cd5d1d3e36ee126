// Stand-in for BaseRecyclerViewAdapterHelper 3's BaseViewHolder (as the app calls it): the item
// view and getView(id).
package com.chad.library.adapter.base.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View view) {
        super(view);
    }

    /**
     * The item view's child with this id; throws when the layout has none.
     */
    public <V extends View> V getView(int viewId) {
        V view = itemView.findViewById(viewId);
        if (view == null) {
            throw new IllegalStateException("No view found with id " + viewId);
        }
        return view;
    }
}
