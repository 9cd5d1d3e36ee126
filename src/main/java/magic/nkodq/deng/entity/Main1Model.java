/*
 * Pairs an icon drawable with a color and builds a fixed list of twelve such pairs.
 */
package magic.nkodq.deng.entity;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

import magic.nkodq.deng.R;

public class Main1Model {
    /**
     * Resource id from R.mipmap.
     */
    public int icon;
    /**
     * Packed ARGB int as returned by Color.parseColor, not a color resource id.
     */
    public int color;

    public Main1Model(int icon, int color) {
        this.icon = icon;
        this.color = color;
    }

    /**
     * Returns a new list on each call, so callers may change it. List position follows the iv1 to
     * iv12 order, and a malformed color string would make parseColor throw
     * IllegalArgumentException.
     */
    public static List<Main1Model> getMain1(){
        List<Main1Model> main1Models = new ArrayList<>();
        main1Models.add(new Main1Model(R.mipmap.iv1, Color.parseColor("#FF3333")));
        main1Models.add(new Main1Model(R.mipmap.iv2,Color.parseColor("#33B5FF")));
        main1Models.add(new Main1Model(R.mipmap.iv3,Color.parseColor("#33FF93")));
        main1Models.add(new Main1Model(R.mipmap.iv4,Color.parseColor("#3363FF")));
        main1Models.add(new Main1Model(R.mipmap.iv5,Color.parseColor("#FF9833")));
        main1Models.add(new Main1Model(R.mipmap.iv6,Color.parseColor("#FF33EE")));
        main1Models.add(new Main1Model(R.mipmap.iv7,Color.parseColor("#E94890")));
        main1Models.add(new Main1Model(R.mipmap.iv8,Color.parseColor("#23E95B")));
        main1Models.add(new Main1Model(R.mipmap.iv9,Color.parseColor("#9D33FF")));
        main1Models.add(new Main1Model(R.mipmap.iv10,Color.parseColor("#0D35C8")));
        main1Models.add(new Main1Model(R.mipmap.iv11,Color.parseColor("#E42D9D")));
        main1Models.add(new Main1Model(R.mipmap.iv12,Color.parseColor("#FF5C6F")));
        return main1Models;
    }
}
