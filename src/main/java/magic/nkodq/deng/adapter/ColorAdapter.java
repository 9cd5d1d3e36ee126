package magic.nkodq.deng.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import magic.nkodq.deng.R;

/**
 * Colour grid of PmdsActivity: each item is a colour resource id shown as a swatch.
 */
public class ColorAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public ColorAdapter() {
        super(R.layout.item_color);
    }

    @Override
    protected void convert(BaseViewHolder holder, Integer item) {
        // The item is a colour resource id, not an ARGB value, so it goes through
        // setBackgroundResource.
        holder.getView(R.id.swatch).setBackgroundResource(item);
    }
}
