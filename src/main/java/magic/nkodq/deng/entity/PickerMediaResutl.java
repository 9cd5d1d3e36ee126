/*
 * Carries a picker's outcome for one request code: the chosen media items and whether a result was
 * delivered.
 */
package magic.nkodq.deng.entity;

import java.util.ArrayList;

public class PickerMediaResutl {

    private final int requestCode;
    private final ArrayList<MediaModel> resultData = new ArrayList<>();

    /**
     * Marks the result as picked and replaces any earlier items with a copy of the given list.
     */
    public void addData(ArrayList<MediaModel> resultData) {
        this.isPicker = true;
        this.resultData.clear();
        this.resultData.addAll(resultData);
    }


    private boolean isPicker = false;


    public PickerMediaResutl(int requestCode) {
        this.requestCode = requestCode;
    }


    public boolean isPicker() {
        return isPicker;
    }

    public ArrayList<MediaModel> getResultData() {
        return resultData;
    }

    public int getRequestCode() {
        return requestCode;
    }
}
