/*
 * Handles a product-detail response for AssetsProductsDetailActivity on the handler's thread,
 * expecting a JSONObject in msg.obj. When its error field is -1, the same JSON is parsed twice.
 * First fastjson parses it into the activity's transferInfo. Then it is parsed into an
 * AssetsDetailsBean, which the activity fills and which is then bound to detailLayout by tag. Any
 * other error value shows the server message as a toast.
 */
package com.privorix.app;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.privorix.app.bean.AssetsDetailsBean;
import com.privorix.app.ui.assets.TransferProductsActivity;
import com.quanotix.utils.AppUtils;
import com.quanotix.utils.Log;
import com.quanotix.utils.SafeJsonObject;
import com.quanotix.utils.ViewUtil;

import org.json.JSONObject;

class AssetsDetailHandler extends Handler {

    final AssetsProductsDetailActivity activity;

    AssetsDetailHandler(AssetsProductsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        JSONObject jobj = (JSONObject) msg.obj;
        if (jobj != null) {
            if (jobj.optInt("error") == -1) {
                // A failed transferInfo parse is only logged, so the detail bean below is still
                // built and shown.
                try {
                    activity.transferInfo = JSON.parseObject(jobj.toString(), TransferProductsActivity.TransferProductInfo.class);
                    Log.debug(activity.tag, activity.transferInfo.toString());
                } catch (JSONException e) {
                    Log.error(activity.tag, "Error parsing product info!" + e.getMessage());
                }

                try {
                    // Construction or getString can throw org.json.JSONException, which skips the
                    // rest of this block, including the view binding.
                    SafeJsonObject json = new SafeJsonObject(jobj.toString());
                    AssetsDetailsBean assetsDetailsBean = new AssetsDetailsBean();
                    AppUtils.parseJsonInBean(json, assetsDetailsBean);
                    activity.fillDetailData(assetsDetailsBean, json);
                    assetsDetailsBean.setDeadline();
                    Log.info("qixi", "开始设置参数：" + json.getString("beginTime"));
                    String auditTime = json.getString("beginTime");
                    // When beginTime is empty, auditTime falls back to startTime.time formatted as
                    // yyyy.MM.dd. If that lookup or formatting throws, the exception is printed
                    // and auditTime keeps its null or empty value.
                    if (auditTime == null || auditTime.equals("")) {
                        try {
                            auditTime = AppUtils.formatTimestampString(json.optJSONObject("startTime").optString("time"), "yyyy.MM.dd");
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.info("获取startTime", "出错！");
                        }
                    }
                    assetsDetailsBean.setAuditTime(auditTime);
                    String isNewbie = assetsDetailsBean.getIsNewbie();
                    // For "1" only, the assign button is hidden and the annual rate is reset
                    // before setTextByTag, so the view shows the reset rate.
                    if (isNewbie != null && isNewbie.equalsIgnoreCase("1")) {
                        activity.assignButton.setVisibility(View.GONE);
                        assetsDetailsBean.setAnnualRateAgin();
                        android.util.Log.i("检测收益率", assetsDetailsBean.getAnnualRate());
                    }
                    // Binding runs last so the view gets the deadline, the audit time and any
                    // reset rate set above.
                    ViewUtil.setTextByTag(activity.detailLayout, assetsDetailsBean);
                } catch (org.json.JSONException e) {
                    e.printStackTrace();
                }
            } else {
                ViewUtil.showToast(jobj.optString("msg"));
            }
        }
    }
}
