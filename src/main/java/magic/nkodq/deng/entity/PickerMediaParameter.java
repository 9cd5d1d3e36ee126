/*
 * Builder-style options for a media picker: chained calls set the media type, the min and max
 * counts, the request code and the preselected items, and each call returns the same object. It is
 * Parcelable so it can go in an Intent or Bundle. Only type, min and max pass through the parcel,
 * so in a copy rebuilt from a Parcel, requestCode and pickerData fall back to their field
 * defaults.
 */
package magic.nkodq.deng.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class PickerMediaParameter implements Parcelable {
    /**
     * Each of audio(), video() and picture() overwrites type, so the last call in a chain wins.
     */
    public static final int TYPE_PICTURE = 1;
    public static final int TYPE_VIDEO = 1 << 1;
    public static final int TYPE_AUDIO = 3;


    public static final String PICKER_MEDIA = "PickerMediaOptions";
    public static final String PICKER_MEDIA_DATA = "PickerMedia";


    public static final int DEFAULT_REQUEST_CODE = 1001;
    public static final int RESULT_OK = 1000;

    private int type = TYPE_PICTURE;
    private int min = 1;
    private int max = 1;

    /**
     * Stays DEFAULT_REQUEST_CODE unless requestCode(int) is called.
     */
    private int requestCode = DEFAULT_REQUEST_CODE;

    private final ArrayList<MediaModel> pickerData = new ArrayList<>();


    public PickerMediaParameter() {
    }

    /**
     * Reads the three ints in the order writeToParcel writes them. Changing one side without the
     * other scrambles the values.
     */
    protected PickerMediaParameter(Parcel in) {
        type = in.readInt();
        min = in.readInt();
        max = in.readInt();
    }

    public PickerMediaParameter audio() {
        this.type = TYPE_AUDIO;
        return this;
    }

    public PickerMediaParameter video() {
        this.type = TYPE_VIDEO;
        return this;
    }

    public PickerMediaParameter picture() {
        this.type = TYPE_PICTURE;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeInt(min);
        dest.writeInt(max);
    }


    public int getType() {
        return type;
    }

    public int getMin() {
        return min;
    }

    public int getMax() {
        return max;
    }

    public int getRequestCode() {
        return requestCode;
    }

    /**
     * No check ties max to min, so both counts are stored as given.
     */
    public PickerMediaParameter max(int maxCount) {
        max = maxCount;
        return this;
    }

    public PickerMediaParameter min(int minCount) {
        this.min = minCount;
        return this;
    }

    public PickerMediaParameter requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    /**
     * Copies the given items into the owned list and replaces any earlier ones. Later changes to
     * the caller's list do not show here, and a null argument throws from addAll.
     */
    public PickerMediaParameter pickerData(List<MediaModel> pickerData) {
        this.pickerData.clear();
        this.pickerData.addAll(pickerData);
        return this;
    }

    public ArrayList<MediaModel> getPickerData() {
        return pickerData;
    }

    public static final Creator<PickerMediaParameter> CREATOR = new Creator<PickerMediaParameter>() {
        @Override
        public PickerMediaParameter createFromParcel(Parcel in) {
            return new PickerMediaParameter(in);
        }

        @Override
        public PickerMediaParameter[] newArray(int size) {
            return new PickerMediaParameter[size];
        }
    };
}
