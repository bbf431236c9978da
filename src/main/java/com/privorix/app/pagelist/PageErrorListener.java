/*
 * Handles Volley failures for both page requests with one instance. It shows the error via
 * DataHandler and stops both refresh indicators, since it cannot tell which direction failed.
 */
package com.privorix.app.pagelist;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quanotix.api.DataHandler;

class PageErrorListener implements Response.ErrorListener {
    final BasePageList pageList;
    
    PageErrorListener(BasePageList pageList) {
        this.pageList = pageList;
    }
    
    @Override public void onErrorResponse(VolleyError error) {
        DataHandler.showRequestError(pageList.context, error);
        pageList.listView.onPullDownRefreshComplete();
        pageList.listView.onPullUpRefreshComplete();
    }

}
