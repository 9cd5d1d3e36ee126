package magic.nkodq.deng.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import magic.nkodq.deng.R;

/**
 * Tools grid of Tab2Frament: each item is an icon resource id.
 */
public class ToolAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public ToolAdapter() {
        super(R.layout.item_tool);
    }

    /**
     * The item is a drawable resource id; reused holders get it set again on every bind.
     */
    @Override
    protected void convert(BaseViewHolder holder, Integer item) {
        ((ImageView) holder.getView(R.id.iv_tool)).setImageResource(item);
    }
}
