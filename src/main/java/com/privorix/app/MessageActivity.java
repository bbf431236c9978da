/*
 * Shows the user's message center as two paged lists, system messages (type "81") and activity
 * messages (type "83"), in two pull-to-refresh views, only one of which is visible at a time.
 * Pulling down reloads page 1 and pulling up asks for the next page through requestMessages, and
 * each request gets its own response listener. handleResponse parses a reply into the static page
 * model of the visible tab and gives its list to that tab's adapter. An edit mode lets the user
 * select messages to delete or mark read or unread. isSysTab decides which list, adapter and API
 * call every action uses. Detail views and returning from them trigger a refresh of the visible
 * list.
 */
package com.privorix.app;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.privorix.app.adapter.SysMessageAdapter;
import com.privorix.app.bean.PageBean;
import com.privorix.app.bean.SysMessageBean;
import com.privorix.app.manage.ActivityNavigator;
import com.privorix.app.manage.JsonUtil;
import com.privorix.app.net.RetryJsonRequest;
import com.privorix.wyxt.R;
import com.quanotix.api.AccountApi;
import com.quanotix.api.DataHandler;
import com.quanotix.pulltorefresh.PullToRefreshBase;
import com.quanotix.pulltorefresh.PullToRefreshListView;
import com.quanotix.utils.AppPreferences;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息中心
 *
 */
@SuppressLint("SimpleDateFormat")
public class MessageActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, RadioGroup.OnCheckedChangeListener,
        PullToRefreshBase.OnRefreshListener<ListView> {
    /** 系统消息 */
    private static final String SYS_MESSAGE_TYPE = "81";
    /** 活动消息 */
    private static final String ACTIVITY_MESSAGE_TYPE = "83";

    /** 系统消息列表分页Model */
    public static PageBean<SysMessageBean> sysMessages = new PageBean<SysMessageBean>();
    /** 活动消息列表分页Model */
    public static PageBean<SysMessageBean> activityMessages = new PageBean<SysMessageBean>();

    private TextView cancelView;
    private RadioGroup productRadioGroup;
    PullToRefreshListView sysListView;
    PullToRefreshListView activityListView;
    private RelativeLayout bottomLayout;
    private RequestQueue requestQueue5;
    private Map<String, String> requestParams;
    SysMessageAdapter sysAdapter;
    SysMessageAdapter activityAdapter;
    LoginRequiredDialog loginDialog;
    /** 编辑完成后是否更新消息中心 */
    boolean needRefresh;

    private CheckBox selectAllBox;
    boolean isSysTab = true;
    SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
    Context context2 = this;
    private Dialog markDialog;
    
    private Response.Listener<JSONObject> sysRefreshListener = new MessageAltRefreshListener(this);
    private Response.Listener<JSONObject> sysLoadMoreListener = new MessageAltLoadMoreListener(this);
    private Response.Listener<JSONObject> activityRefreshListener = new MessageRefreshListener(this);

    private Response.Listener<JSONObject> activityLoadMoreListener = new MessageLoadMoreListener(this);
    private Response.ErrorListener errorListener = new MessageErrorListener(this);

    @Override
    protected void initViews() {
        productRadioGroup = (RadioGroup) findViewById(R.id.radioGroup_product);
        sysListView = (PullToRefreshListView) findViewById(R.id.pullToRefreshListView1);
        activityListView = (PullToRefreshListView) findViewById(R.id.pullToRefreshListView2);
        cancelView = (TextView) findViewById(R.id.tv_cancel);
        bottomLayout = (RelativeLayout) findViewById(R.id.ly_btm);
        selectAllBox = (CheckBox) findViewById(R.id.chk_all);
        requestQueue5 = requestQueue;
        // Starts a pull refresh on the system list right away, so the system tab loads its first
        // page when the screen opens.
        sysListView.doPullRefreshing(true, 0);
        sysAdapter = new SysMessageAdapter(context2);
        activityAdapter = new SysMessageAdapter(context2);

        sysListView.getRefreshableView().setAdapter(sysAdapter);
        activityListView.getRefreshableView().setAdapter(activityAdapter);
    }

    @Override
    protected void initListeners() {
        productRadioGroup.setOnCheckedChangeListener(this);
        sysListView.setOnRefreshListener(this);
        activityListView.setOnRefreshListener(this);
        cancelView.setOnClickListener(this);
        sysListView.getRefreshableView().setOnItemClickListener(this);
        activityListView.getRefreshableView().setOnItemClickListener(this);

        //选中所有消息和未选中所有消息
        selectAllBox.setOnCheckedChangeListener(new MessageCheckedChangeListener(this));
    }

    /**
     * 切换系统消息和活动消息列表
     *
     * @param radioGroup
     * @param checkId
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
        sysListView.setVisibility(View.GONE);
        activityListView.setVisibility(View.GONE);
        // Leaves edit mode before isSysTab changes, so the adapter that leaves selection mode is
        // the one for the tab being hidden.
        cancelView.performClick();
        if (checkId == R.id.radio_product_left) {
            sysListView.setVisibility(View.VISIBLE);
            isSysTab = true;
        } else {
            activityListView.setVisibility(View.VISIBLE);
            isSysTab = false;
            // The activity list is fetched lazily, only the first time its tab is shown while its
            // adapter is still empty, and it uses the page number already stored in the static
            // model.
            if (activityAdapter.getMessages().size() == 0) {
                requestMessages(ACTIVITY_MESSAGE_TYPE, activityMessages.currPage, activityRefreshListener);
            }
        }
    }

    /**
     * 点击事件
     *
     * @param view
     *            View
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        // Edit mode shows the bottom action bar and the cancel button, and only the visible tab's
        // adapter switches to selection mode.
        case R.id.btn_message:  // 进入编辑状态
            bottomLayout.setVisibility(View.VISIBLE);
            cancelView.setVisibility(View.VISIBLE);
            if (isSysTab) {
                sysAdapter.setSelectionMode(true);
            } else {
                activityAdapter.setSelectionMode(true);
            }
            break;
        case R.id.tv_cancel:    // 取消编辑状态
            bottomLayout.setVisibility(View.GONE);
            cancelView.setVisibility(View.GONE);
            if (isSysTab) {
                sysAdapter.setSelectionMode(false);
            } else {
                activityAdapter.setSelectionMode(false);
            }
            break;
        case R.id.delete:       // 删除选中消息
        {
            if (isSysTab) {
                String ids = sysAdapter.getSelectedIds();
                // Nothing is sent when no message is selected; the handler receives the same id
                // string that is sent to the server.
                if (ids.length() > 0) {
                    AccountApi.deleteSystemMessages(this, new MessageListSetHandler(this, ids), ids);
                }
            } else {
                String ids = activityAdapter.getSelectedIds();
                if (ids.length() > 0) {
                    AccountApi.deleteActivityMessages(this, new MessageAltListSetHandler(this, ids), ids);
                }
            }
        }
            break;
        case R.id.flag:         // 弹出标记菜单
            // markDialog is only set here, and the two mark actions below dismiss it after sending
            // their request.
            markDialog = ActivityNavigator.showDialog(this, View.inflate(this, R.layout.mark_mail, null));
            markDialog.show();
            break;
        case R.id.action_mark_readed:   // 标记为已读
            if (isSysTab) {
                String ids = sysAdapter.getSelectedIds();
                if (ids.length() > 0) {
                    AccountApi.markMessagesRead(this, new MessageListAddHandler(this,ids), ids);
                }
            } else {
                String ids = activityAdapter.getSelectedIds();
                if (ids.length() > 0) {
                    AccountApi.markMessagesRead(this,
                            new MessageAltListAddHandler(this,ids), ids);
                }
            }
            markDialog.dismiss();
            break;
        case R.id.action_mark_unread:       // 标记为未读
            if (isSysTab) {
                String ids = sysAdapter.getSelectedIds();
                if (ids.length() > 0) {
                     AccountApi.markMessagesUnread(this, new MessageListRemoveHandler(this, ids), ids);
                }
            } else {
                String ids = activityAdapter.getSelectedIds();
                if (ids.length() > 0) {
                     AccountApi.markMessagesUnread(this, new MessageAltListRemoveHandler(this, ids), ids);
                }
            }
            markDialog.dismiss();
            break;
        default:
            break;
        }
    }

    /**
     * 下拉刷新
     *
     * @param refreshView
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (isSysTab) {
            // A pull down always goes back to page 1 of the visible tab.
            sysMessages.currPage = 1;
            requestMessages(SYS_MESSAGE_TYPE, sysMessages.currPage, sysRefreshListener);
        } else {
            activityMessages.currPage = 1;
            requestMessages(ACTIVITY_MESSAGE_TYPE, activityMessages.currPage, activityRefreshListener);
        }
    }

    /**
     * 上拉加载更多
     *
     * @param refreshView
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (isSysTab) {
            // Asks for the page after the stored one without changing currPage itself. For
            // example, with currPage 2 the request is for page 3.
            requestMessages(SYS_MESSAGE_TYPE, sysMessages.currPage + 1, sysLoadMoreListener);
        } else {
            requestMessages(ACTIVITY_MESSAGE_TYPE, activityMessages.currPage + 1, activityLoadMoreListener);
        }
    }

    /**
     * 请求消息列表
     */
    private void requestMessages(String messageType, int currPage, Response.Listener<JSONObject> listener) {
        requestParams = DataHandler.buildOptParamsMap(messageType);
        // Both puts use the key "id", and the second replaces the first, so the id sent is the
        // "keyUserId" preference value.
        requestParams.put("id", BaseApplication.getInstance().getCurrentUser().getId());
        requestParams.put("id", AppPreferences.getString("keyUserId"));
        requestParams.put("currPage", "" + currPage);
        RetryJsonRequest request = new RetryJsonRequest(DataHandler.postForm(
                requestParams), null, listener,
                errorListener);
        requestQueue5.add(request);
    }

    /**
     * 解析消息列表返回数据
     *
     * @param jsonObject
     *            返回数据
     */
    void handleResponse(JSONObject jsonObject) {
        // Only an error code of -1 counts as a successful reply; any other code leaves the lists
        // and adapters untouched.
        if (JsonUtil.getErrorCode(jsonObject) == -1) {
            int totalNum = JsonUtil.getInt(jsonObject, "totalNum");
            Log.e("MessageActivity", "dataHandler() " + jsonObject);

            // The reply goes to whichever tab is visible when it arrives.
            if (isSysTab) {
                // When totalNum is zero, parsing is skipped but the adapter still gets the stored
                // list and the load-more state is updated from hasNext.
                if (totalNum > 0) {
                    try {
                        JSONObject responseBodyObject = new JSONObject(
                                jsonObject.toString());
                        JSONObject pageJSONObject = responseBodyObject
                                .optJSONObject("page");

                        JSONArray json = pageJSONObject.optJSONArray("page");
                        for (int i = 0; i < json.length(); i++) {
                            JSONObject messageObject = json.optJSONObject(i);
                            JSONObject timeObject = messageObject
                                    .optJSONObject("time");
                            // Copies each message's nested time.time string to a top-level
                            // "newTime" field before the page is parsed into SysMessageBean
                            // objects.
                            messageObject.put("newTime",
                                    timeObject.optString("time"));
                        }
                        // 分页Model
                        sysMessages.setPageAndList(
                                responseBodyObject.optJSONObject("page"),
                                SysMessageBean.class, "page");
                        // 消息总数
                        sysMessages.totalNum = totalNum;

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                sysAdapter.setMessages(sysMessages.list);
                // Pull-up loading stays possible only while the page model reports another page.
                sysListView.setPullLoadEnabled(sysMessages.hasNext());
                sysListView.setHasMoreData(sysMessages.hasNext());
            } else {
                // Same parsing as for the system tab, but the result goes to the activity page
                // model and adapter.
                if (totalNum > 0) {
                    try {
                        JSONObject responseBodyObject = new JSONObject(
                                jsonObject.toString());
                        JSONObject pageJSONObject = responseBodyObject
                                .optJSONObject("page");
                        JSONArray json = pageJSONObject.optJSONArray("page");
                        for (int i = 0; i < json.length(); i++) {
                            JSONObject messageObject = json.optJSONObject(i);
                            JSONObject timeObject = messageObject
                                    .optJSONObject("time");
                            messageObject.put("newTime",
                                    timeObject.optString("time"));
                        }
                        activityMessages.setPageAndList(
                                responseBodyObject.optJSONObject("page"),
                                SysMessageBean.class, "page");
                        activityMessages.totalNum = totalNum;

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                activityAdapter.setMessages(activityMessages.list);
                activityListView.setPullLoadEnabled(activityMessages.hasNext());
                activityListView.setHasMoreData(activityMessages.hasNext());
            }
        }
    }

    @Override
    public void onBackPressed() {
        // While edit mode is open, back leaves edit mode instead of closing the screen.
        if (bottomLayout.getVisibility() == View.VISIBLE) {
            cancelView.performClick();
        } else {
            finish();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int postion,
            long id) {
        Boolean isSysMsg = true;
        SysMessageAdapter adapter = (SysMessageAdapter) adapterView
                .getAdapter();
        // The message type comes from which adapter owns the clicked list, not from the current
        // tab flag.
        isSysMsg = adapter == sysAdapter;
        // 未读状态改为已读
        if(adapter.getMessage(postion).getRead_status().equals("未读")){
            adapter.getMessage(postion).setRead_status("已读");
            adapter.notifyDataSetChanged();
            AccountApi.markMessagesRead(this, null, id + "");
        }
        Intent intent = new Intent(this, MessageDetailActivity.class);
        intent.putExtra("isSysMsg", isSysMsg);
        ArrayList<SysMessageBean> messageList = (ArrayList<SysMessageBean>) (isSysMsg ? sysMessages.list
                : activityMessages.list);
        // The detail screen gets the whole current list and the clicked position so it can step to
        // the previous and next messages.
        intent.putParcelableArrayListExtra("msgList", messageList);
        intent.putExtra("position", postion);
        this.startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 is the detail screen; an OK result reloads the visible list.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            if (isSysTab) {
                sysListView.doPullRefreshing(true, 0);
            } else {
                activityListView.doPullRefreshing(true, 0);
            }
        }
    }

    @Override
    protected void onResume() {
        // 编辑完成需要刷新列表时，更新消息
        super.onResume();
        // "refresh_msg" is set by the detail screen when the user steps to another message, so the
        // list reloads on return. Both flags are reset here, so each request causes only one
        // reload.
        if (needRefresh || AppPreferences.getBoolean("refresh_msg")) {
            if (isSysTab) {
                sysListView.doPullRefreshing(true, 0);
            } else {
                activityListView.doPullRefreshing(true, 0);
            }
            needRefresh = false;
            AppPreferences.putBoolean("refresh_msg", false);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

}
