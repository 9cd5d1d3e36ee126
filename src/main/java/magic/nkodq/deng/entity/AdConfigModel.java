/*
 * Holds a server reply for ad settings: a status code and message, a string map of values and two
 * int flags, all read and written through plain getters and setters.
 */
package magic.nkodq.deng.entity;

import java.util.Map;

public class AdConfigModel {

    /**
     * Null until setObj is called, so check it before reading keys.
     */
    private Map<String,String> obj;
    private String msg;
    private int code;
    private int closeAd;
    private int vacation;

    /**
     * Codes to compare getCode() against. An unset code reads 0, which equals ERRORCODE.
     */
    public static final int SUCCESSCODE = 200;
    public static final int USEREXISTCODE = 1;
    public static final int ERRORCODE = 0;


    public int getCloseAd() {
        return closeAd;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Map<String, String> getObj() {
        return obj;
    }

    public int getVacation() {
        return vacation;
    }

    public void setCloseAd(int closeAd) {
        this.closeAd = closeAd;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setObj(Map<String, String> obj) {
        this.obj = obj;
    }

    public void setVacation(int vacation) {
        this.vacation = vacation;
    }
}
