/*
 * Binds each Main1Model to one item_main view by putting the model's icon resource on its
 * ImageView; the items come from the data held by BaseQuickAdapter.
 */
package magic.nkodq.deng.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import magic.nkodq.deng.R;
import magic.nkodq.deng.entity.Main1Model;

/**
 * Colour-light grid of Main1Fragment: shows each model's icon.
 */
public class MainAdapter extends BaseQuickAdapter<Main1Model, BaseViewHolder> {

    /**
     * Each item inflates this layout.
     */
    public MainAdapter() {
        super(R.layout.item_main);
    }

    @Override
    protected void convert(BaseViewHolder holder, Main1Model item) {
        ((ImageView) holder.getView(R.id.iv_icon)).setImageResource(item.icon);
    }
}
