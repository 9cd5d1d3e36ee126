/*
 * LitePal-backed record whose attributes, including score and renqi, are all stored as String
 * columns.
 */
package magic.nkodq.deng.entity;

import org.litepal.crud.LitePalSupport;

public class YouxiModel extends LitePalSupport {

    public String sysId;
    public String image;

    public String title;
    public String type;

    public String biaoqian;
    public String renqi;
    public String score;


    public String huamian;
    public String yunyingshang;
}
