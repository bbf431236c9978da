/*
 * Handles the page-1 reply. On success it sets currPage to 1 and stamps the last-updated label,
 * otherwise it shows the server message. Either way it passes the reply to handleResponse and ends
 * the pull-down animation.
 */
package com.privorix.app.pagelist;

import android.widget.Toast;

import com.android.volley.Response;
import com.privorix.app.manage.JsonUtil;

import java.util.Date;

import org.json.JSONObject;

class FirstPageListener implements Response.Listener<JSONObject> {
    final BasePageList pageList;

    FirstPageListener(BasePageList pageList) {
        this.pageList = pageList;
    }

    @Override
    public void onResponse(JSONObject response) {
        handleFirstPage(response);
    }

    public void handleFirstPage(JSONObject response) {
        if (JsonUtil.getErrorCode(response) == -1) {
            pageList.pageBean.currPage = 1;
            pageList.listView.setLastUpdatedLabel(pageList.dateFormat.format(new Date()));
        }else {
            Toast.makeText(pageList.context, JsonUtil.getMsg(response), 1).show();
        }
        pageList.handleResponse(response);
        // Runs in both branches, so the pull-down indicator stops whatever the reply.
        pageList.listView.onPullDownRefreshComplete();
    }
}
