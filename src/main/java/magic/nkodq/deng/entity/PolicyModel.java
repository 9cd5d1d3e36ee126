/*
 * Server reply holding a status code, a message and an obj whose privContent is a string.
 */
package magic.nkodq.deng.entity;

public class PolicyModel {

    public String msg;
    public int code;
    public Obj obj;

    public static final int SUCCESSCODE = 200;
    public static final int USEREXISTCODE = 1;
    public static final int ERRORCODE = 0;
    public static class Obj {

        public String privContent;


    }
}
