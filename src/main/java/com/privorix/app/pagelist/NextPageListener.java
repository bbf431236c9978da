/*
 * Handles the next-page reply. It advances currPage only on success with totalNum above 0, then
 * calls handleResponse and ends the pull-up animation.
 */
package com.privorix.app.pagelist;

import android.widget.Toast;

import com.android.volley.Response;
import com.privorix.app.manage.JsonUtil;

import org.json.JSONObject;

class NextPageListener implements Response.Listener<JSONObject> {
    final BasePageList pageList;
    
    NextPageListener(BasePageList pageList) {
        this.pageList = pageList;
    }
    
    @Override 
    public void onResponse(JSONObject response) {
        handleNextPage(response);
    }
    
    public void handleNextPage(JSONObject response) {
        // Example: currPage 2 with success and totalNum 25 becomes 3. Success with totalNum 0
        // keeps 2 and shows the message.
        if ((JsonUtil.getErrorCode(response) == -1 && JsonUtil.getInt(response, "totalNum") > 0)) {
            pageList.pageBean.currPage ++;
        } else {
            Toast.makeText(pageList.context, JsonUtil.getMsg(response), 1).show();
        }
        pageList.handleResponse(response);
        pageList.listView.onPullUpRefreshComplete();
    }
}
