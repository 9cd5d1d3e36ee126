/*
 * Reads the current battery charge as a whole percentage through the system BatteryManager
 * service, which needs API level 21 or later.
 */
package magic.nkodq.deng.util;

import android.content.Context;
import android.os.BatteryManager;

public class BatteryUtils {


    /**
     * 得到电池剩余电量的百分比
     * @return 剩余电量百分比
     */
    public static int getBatteryCapacity(Context context){
        BatteryManager bm = (BatteryManager)context.getSystemService(Context.BATTERY_SERVICE);
        return bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
    }


}
