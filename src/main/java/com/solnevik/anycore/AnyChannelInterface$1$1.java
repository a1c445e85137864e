package com.solnevik.anycore;

import com.solnevik.anycore.interfaces.AnyCallBack;
import com.solnevik.anycore.updateapk.DownloadDialog;
import com.solnevik.anycore.utils.LogUtil;

class AnyChannelInterface$1$1 implements AnyCallBack<String> {
    final AnyChannelInterface$1 outer;

    AnyChannelInterface$1$1(AnyChannelInterface$1 outer) {
        this.outer = outer;
    }

    public void onSuccess(String msg) {
        // msg must parse as an int, or NumberFormatException is thrown. Codes 3 and 4 clear
        // isInit. Codes 7 and 9 show a DownloadDialog. Codes 8, 10 and -1 end the process. Any
        // other code does nothing.
        switch (Integer.parseInt(msg)) {
            case 3:
                LogUtil.i("AnyUPDATE_CANCEL");
                AnyChannelInterface.isInit = false;
                return;
            case 4:
                AnyChannelInterface.isInit = false;
                LogUtil.d("isAnyUpdating = " + AnyChannelInterface.isInit);
                LogUtil.i("没有更新，正常启动");
                return;
            case 7:
                LogUtil.i("AnyUPDATE_START");
                new DownloadDialog(outer.activity).show();
                return;
            case 8:
                LogUtil.i("AnyUPDATE_PAUSE");
                System.exit(0);
                return;
            case 9:
                LogUtil.i("AnyUPDATE_CONTINUE");
                new DownloadDialog(outer.activity).show();
                return;
            case 10:
                System.exit(0);
                return;

            case -1:
                LogUtil.i("AnyERR_INTERNAL");
                System.exit(0);
                return;
        }
    }

    /**
     * Failures are ignored.
     */
    public void onFailure(String msg) {
    }
}
