/*
 * Describes one cell of a selector: either text (iswz true, shown from wz) or an image (ic),
 * tagged with a type code. getlist builds the fixed thirteen-cell set.
 */
package magic.nkodq.deng.entity;

import java.util.ArrayList;
import java.util.List;

import magic.nkodq.deng.R;

public class SgdModel {
    /**
     * iswz : true wz为文字, false 显示图片 ic
     */
    private  boolean iswz;
    private   String wz;
    private   int ic;
    /**
     * Stays -1 when the three-argument constructor is used, which matches none of the codes in
     * getlist.
     */
    private  int type = -1;
//  0 手电筒功能 1 感光灯功能 2 SOS模式  3 图片  4 及以上 数字 9 到 1
    public  SgdModel(  boolean iswz,    String wz,   int ic,int type){
      this.iswz=iswz; this.wz=wz;this.ic=ic;this.type=type;
    }
    public  SgdModel(  boolean iswz,    String wz,   int ic){
        this.iswz=iswz; this.wz=wz;this.ic=ic;
    }

    /**
     * Returns a new list on each call, with types 0 to 12 in order. The first two labels are split
     * by newlines so they stack one character per line. For digit cells the digit shown is 13
     * minus type, so type 4 shows 9 and type 12 shows 1.
     */
    public   static  List<SgdModel> getlist(){
        List<SgdModel> sgdModels =  new ArrayList();
        sgdModels.add(new SgdModel(true,"手"+"\n"+"电"+"\n"+"筒",0,0));
        sgdModels.add(new SgdModel(true,"感"+"\n"+"光"+"\n"+"灯",0,1));
        sgdModels.add(new SgdModel(true,"SOS",0,2));
        sgdModels.add(new SgdModel(false,"",R.mipmap.tab1_sd,3));
        sgdModels.add(new SgdModel(true,"9",0,4));
        sgdModels.add(new SgdModel(true,"8",0,5));
        sgdModels.add(new SgdModel(true,"7",0,6));
        sgdModels.add(new SgdModel(true,"6",0,7));
        sgdModels.add(new SgdModel(true,"5",0,8));
        sgdModels.add(new SgdModel(true,"4",0,9));
        sgdModels.add(new SgdModel(true,"3",0,10));
        sgdModels.add(new SgdModel(true,"2",0,11));
        sgdModels.add(new SgdModel(true,"1",0,12));
        return sgdModels;
    }


    public boolean isIswz() {
        return iswz;
    }

    public int getIc() {
        return ic;
    }

    public int getType() {
        return type;
    }

    public String getWz() {
        return wz;
    }

    public void setIc(int ic) {
        this.ic = ic;
    }

    public void setIswz(boolean iswz) {
        this.iswz = iswz;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWz(String wz) {
        this.wz = wz;
    }
}
