/*
 * Supplies two fixed lists of resource ids, fifteen color ids and nine mipmap icon ids, built as
 * new lists on each call.
 */
package magic.nkodq.deng.util;

import java.util.ArrayList;
import java.util.List;

import magic.nkodq.deng.R;

public class ThemeResources {
    public static List<Integer> getColorResIds() {
        List<Integer> theme_resources = new ArrayList<>();
        // color15 comes first and color1 to color14 follow, so index 0 maps to color15 and index n
        // maps to color n for n from 1 to 14.
        theme_resources.add(R.color.color15);
        theme_resources.add(R.color.color1);
        theme_resources.add(R.color.color2);
        theme_resources.add(R.color.color3);
        theme_resources.add(R.color.color4);
        theme_resources.add(R.color.color5);
        theme_resources.add(R.color.color6);
        theme_resources.add(R.color.color7);
        theme_resources.add(R.color.color8);
        theme_resources.add(R.color.color9);
        theme_resources.add(R.color.color10);
        theme_resources.add(R.color.color11);
        theme_resources.add(R.color.color12);
        theme_resources.add(R.color.color13);
        theme_resources.add(R.color.color14);
        return theme_resources;
    }

    /**
     * Icon order tab2_ic1 to tab2_ic9 is index order. The two lists differ in length, so an index
     * valid for the colors may be out of range here.
     */
    public static List<Integer> getIconResIds() {
        List<Integer> theme_resources = new ArrayList<>();
        theme_resources.add(R.mipmap.tab2_ic1);
        theme_resources.add(R.mipmap.tab2_ic2);
        theme_resources.add(R.mipmap.tab2_ic3);
        theme_resources.add(R.mipmap.tab2_ic4);
        theme_resources.add(R.mipmap.tab2_ic5);
        theme_resources.add(R.mipmap.tab2_ic6);
        theme_resources.add(R.mipmap.tab2_ic7);
        theme_resources.add(R.mipmap.tab2_ic8);
        theme_resources.add(R.mipmap.tab2_ic9);
        return theme_resources;
    }

}
