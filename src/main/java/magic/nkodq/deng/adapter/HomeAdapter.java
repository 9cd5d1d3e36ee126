package magic.nkodq.deng.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import magic.nkodq.deng.R;
import magic.nkodq.deng.entity.SgdModel;

/**
 * Light modes of HomeFrament; each item is 100dp wide and shows the model's text, or its image
 * when iswz is false.
 */
public class HomeAdapter extends BaseQuickAdapter<SgdModel, BaseViewHolder> {

    public HomeAdapter() {
        super(R.layout.item_home);
    }

    @Override
    protected void convert(BaseViewHolder holder, SgdModel item) {
        TextView tv = holder.getView(R.id.tv_mode);
        ImageView iv = holder.getView(R.id.iv_mode);
        // Both views are set on every bind because recycled holders keep the previous item's
        // visibility; exactly one of them ends up visible.
        if (item.isIswz()) {
            tv.setText(item.getWz());
            tv.setVisibility(View.VISIBLE);
            iv.setVisibility(View.GONE);
        } else {
            iv.setImageResource(item.getIc());
            iv.setVisibility(View.VISIBLE);
            tv.setVisibility(View.GONE);
        }
    }
}
