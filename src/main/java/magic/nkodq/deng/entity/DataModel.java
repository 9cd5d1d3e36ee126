/*
 * LitePal-backed record with title and image columns stored in the local database.
 */
package magic.nkodq.deng.entity;

import org.litepal.crud.LitePalSupport;

public class DataModel extends LitePalSupport {
    public String title;
    public String image;
}
