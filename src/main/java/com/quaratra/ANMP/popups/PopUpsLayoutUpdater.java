/*
 * Run on the UI thread by setBounds: rebuilds the container with the new x and y as padding, puts
 * the same WebView back at the new width and height, and presents the container again. With no
 * container, as before the first show, it does nothing, and createWebView later reads the stored
 * bounds.
 */
package com.quaratra.ANMP.popups;

import android.widget.RelativeLayout;

import com.quaratra.ANMP.CBHM.GLUtils.TopLayer;

class PopUpsLayoutUpdater implements Runnable {
    final PopUpsViewComponent component;

    PopUpsLayoutUpdater(PopUpsViewComponent comp) {
        component = comp;
    }

    @Override
    public void run() {
        if (null != component.container) {
            component.manager.getParentLayout().removeView(component.container);

            // The WebView must leave its old container before being added to the new one, since a
            // view can have only one parent.
            component.container.removeView(component.webView);

            component.container = null;

            component.container = new RelativeLayout(component.manager.getActivity());
            component.container.setPadding(component.bounds.x, component.bounds.y, 0, 0);

            RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

            component.manager.getParentLayout().addView(component.container, containerParams);

            component.layoutParams.width = component.bounds.width;
            component.layoutParams.height = component.bounds.height;

            component.container.addView(component.webView, component.layoutParams);

            if (null != component.container) {
                TopLayer.Present(component.container);
            }

            component.webView.bringToFront();
        }
    }
}
