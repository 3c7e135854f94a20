/*
 * Loads the brand list off the UI thread. It sets the fragment's keyword list and IR library type
 * from the activity's devType, fetches the brands of that type and converts them into sort models.
 * It then posts a BrandsUiUpdater to the UI thread, which reads those same fragment fields.
 */
package com.sylarex.newthinker.remotecontrol.fragment;

import com.sylarex.newthinker.data.LibRemoteType;

final class BrandLoadThread extends Thread {
    final BrandsListFrg brandsFrag;

    BrandLoadThread(BrandsListFrg brandsFrag) {
        this.brandsFrag = brandsFrag;
    }

    @Override
    public final void run() {

        switch (this.brandsFrag.remoteActivity.devType) {
            case AirCondition:
                this.brandsFrag.keywords =
                        new String[]{"格力", "奥克斯", "美的", "海尔", "TCL", "科龙", "海信", "扬子", "长虹", "志高", "三菱", "松下"};
                this.brandsFrag.remoteType = LibRemoteType.IRLIB_AIR_CONDITION;
                break;
            case TV:
                this.brandsFrag.keywords = new String[]{"三星", "海信", "夏普", "索尼", "创维", "TCL", "长虹", "康佳"};
                this.brandsFrag.remoteType = LibRemoteType.IRLIB_TV;
                break;
            case STB:
                this.brandsFrag.keywords = new String[]{"海信", "烽火", "烽火通讯", "长虹", "华为", "中兴", "创维", "百视通"};
                this.brandsFrag.remoteType = LibRemoteType.IRLIB_STB;
                break;
            // IPTV, like any unmatched type, sets no keywords, so keywords keeps its earlier
            // value.
            case IPTV:
                this.brandsFrag.remoteType = LibRemoteType.IRLIB_IPTV;
                break;
            default:
                break;
        }


        this.brandsFrag.brandDataList = this.brandsFrag.helper.getBrandsByDevice(this.brandsFrag.remoteType.ordinal());
        this.brandsFrag.sortModels = BrandsListFrg.toSortModels(this.brandsFrag, this.brandsFrag.brandDataList);
        // Views may be touched only on the main thread, so the update is posted rather than run
        // here.
        this.brandsFrag.activity.runOnUiThread(new BrandsUiUpdater(this));
    }
}
