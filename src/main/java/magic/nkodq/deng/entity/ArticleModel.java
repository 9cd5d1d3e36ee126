/*
 * Serializable article record with title, description, image and link strings, so it can be put in
 * an Intent or Bundle.
 */
package magic.nkodq.deng.entity;

import java.io.Serializable;

public class ArticleModel  implements  Serializable {
    public ArticleModel(String title, String des, String img1, String url) {
        this.title = title;
        this.des = des;
        this.img1 = img1;
        this.url = url;
    }
    public String title;
    public String des;
    public String img1;
    public String url;

    /**
     * Leaves des null.
     */
    public ArticleModel(String title, String img1, String url) {
        this.title = title;
        this.img1 = img1;
        this.url = url;
    }
}
