package com.quaratra.ANMP.popups;

import android.view.View;

/**
 * Applies a show or hide on the UI thread. Until the page has loaded, the view is kept GONE and
 * controlVisible false, whatever was requested. onPageLoadFinished shows the view later if a show is
 * still requested at that point.
 */
class VisibilityUpdater implements Runnable {
    final PopUpsViewComponent component;
    final boolean visible;

    VisibilityUpdater(PopUpsViewComponent comp, boolean bVisible) {
        visible = bVisible;
        component = comp;
    }

    @Override
    public void run() {
        int visibility;

        if (component.pageLoaded) {
            if (visible) {
                visibility = View.VISIBLE;

                PopUpsBridgeClass.Log(1, "PopUpsViewComponent.ShowComponent() runOnUiThread: show: true",
                        "C:\\Android_Projects\\OnlineSubir\\binary\\Temp_Pack\\PopupsLib\\src\\PopUpsLib\\os\\android\\PopUpsViewComponent.java",
                        229);
            } else {
                PopUpsBridgeClass.Log(1, "PopUpsViewComponent.ShowComponent() runOnUiThread: show: false",
                        "C:\\Android_Projects\\OnlineSubir\\binary\\Temp_Pack\\PopupsLib\\src\\PopUpsLib\\os\\android\\PopUpsViewComponent.java",
                        231);

                visibility = View.GONE;
            }

            component.webView.setVisibility(visibility);

            component.controlVisible = visible;
        } else {
            PopUpsBridgeClass.Log(1, "setting visibility ",
                    "C:\\Android_Projects\\OnlineSubir\\binary\\Temp_Pack\\PopupsLib\\src\\PopUpsLib\\os\\android\\PopUpsViewComponent.java",
                    236);

            component.webView.setVisibility(View.GONE);

            component.controlVisible = false;
        }
    }
}
