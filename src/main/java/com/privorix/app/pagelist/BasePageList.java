/*
 * Base for pull-to-refresh lists that load pages of JSON and bind them through a subclass adapter.
 * initView wires the view, runs the subclass hooks, adds the header and footer, and starts a first
 * pull-down refresh. Pull-down requests page 1 and pull-up requests the page after
 * pageBean.currPage, both through one static Volley queue. The listeners in this package adjust
 * currPage, then pass the JSON to handleResponse. handleResponse fills pageBean, creates the
 * adapter on first data and toggles pull-up loading. params and hasHeader/hasFooter must be set
 * before initView.
 */
package com.privorix.app.pagelist;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.privorix.app.bean.PageBean;
import com.privorix.app.manage.JsonUtil;
import com.privorix.app.net.RetryJsonRequest;
import com.privorix.wyxt.R;
import com.quanotix.api.DataHandler;
import com.quanotix.pulltorefresh.PullToRefreshBase;
import com.quanotix.pulltorefresh.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.Map;

import org.json.JSONObject;

@SuppressLint("SimpleDateFormat")
public abstract class BasePageList<T> implements PullToRefreshBase.OnRefreshListener<ListView> {
    public	BaseAdapter adapter;
    public	View footerView,headerView;
    /**
     * Produces the month-day hour:minute text for the last-updated label that FirstPageListener
     * sets.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");

    /**
     * Read only by addHeaderAndFooter during initView, so they must be set before it.
     */
    public boolean	hasFooter,hasHeader;

    public  LayoutInflater inflater;
    public  ListView refreshableListView;
    
    /**
     * Element class passed to pageBean when parsing each page's list.
     */
    private Class<? extends Object> beanClass;
    protected PageBean<T> pageBean = new PageBean<T>();
    /**
     * Static, so one queue built from the application context serves every list instance.
     */
    private static RequestQueue requestQueue;
    /**
     * The listeners keep this instance and read its package-visible fields.
     */
    private Response.Listener<JSONObject> firstPageListener = new FirstPageListener(this);
    private Response.Listener<JSONObject> nextPageListener = new NextPageListener(this);
    private Response.ErrorListener errorListener = new PageErrorListener(this);
    public  Context context;
    /**
     * loadPage writes currPage into this map, so it must be non-null and mutable before any
     * refresh.
     */
    public  Map<String, String> params;
    public  PullToRefreshListView listView;
    
    public BasePageList(Context context) {
        this.context = context;
    }

    public void initView( View view) {
        inflater = LayoutInflater.from(context);
        listView = (PullToRefreshListView) view.findViewById(R.id.listView);
        
        listView.setPullLoadEnabled(true);
        listView.setOnRefreshListener(this);
        // Header and footer are added to the ListView this hook returns.
        refreshableListView = setupListView(listView);
        initViews();
        addHeaderAndFooter();
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        beanClass = getBeanClass();
        // Triggers the initial pull-down refresh once setup is complete.
        listView.doPullRefreshing(true,0L);
    }

    /** 在 parent 中加入下拉列表并初始化 */
    public void attachTo(ViewGroup parent) {
        // With attachToRoot true, inflate returns parent, so initView searches parent for the list
        // view.
        initView(LayoutInflater.from(context).inflate(R.layout.view_pullrefresh_listview, parent, true));
    }

    private void addHeaderAndFooter() {
        if (hasHeader) {
            headerView = inflater.inflate(getHeaderLayoutId(), null);
            initHeader();
            refreshableListView.addHeaderView(headerView);
        }
        
        if (hasFooter) {
            footerView = inflater.inflate(getFooterLayoutId(), null);
            initFooter();
            refreshableListView.addFooterView(footerView);
        }
    }

    private void loadPage(int currPage, Response.Listener<JSONObject> listener) {
        // Overwrites the currPage entry in the shared params map on each request.
        params.put("currPage", "" + currPage);
        RetryJsonRequest request = new RetryJsonRequest(DataHandler.postForm(params), null, listener, errorListener);
        requestQueue.add(request);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Reset before the request is sent, so the count returns to 1 even if this request then
        // fails.
        pageBean.currPage = 1;
        loadPage(pageBean.currPage, firstPageListener);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // currPage is not advanced here. NextPageListener increments it only after a successful
        // reply with totalNum above 0.
        loadPage(pageBean.currPage + 1, nextPageListener);
    }
    
    void handleResponse(JSONObject response) {
        // An error code of -1 means success. Any other code shows the server message and leaves
        // the list unchanged.
        if (JsonUtil.getErrorCode(response) != -1) {
            Toast.makeText(context, JsonUtil.getMsg(response), 1).show();
        } else {
            // The subclass sees the raw reply before pageBean is updated from its list field.
            onDataLoaded(response);
            pageBean.setPageAndList(response, beanClass, "list");
            // The adapter is built lazily on the first successful page through the subclass hook.
            if (adapter == null) {
                initAdapter();
                refreshableListView.setAdapter(adapter);
            }
            
            // Pull-up loading stays enabled only while pageBean reports a further page.
            listView.setPullLoadEnabled(pageBean.hasNext());
            listView.setHasMoreData(pageBean.hasNext());
            // Later pages only notify the adapter. Page 1 sets the adapter again, which returns
            // the list to its top.
            if (pageBean.currPage > 1) {
                adapter.notifyDataSetChanged();
            } else {
                refreshableListView.setAdapter(adapter);
            }
        }
    }

    
    // Implementation hook methods for concrete pagelist class.

    public ListView setupListView ( PullToRefreshListView listView) {
        // Default styling: a one-pixel item_yjq divider, a black cache hint and a grey_e6
        // selector. Overrides must return the ListView to use.
        ListView lv = listView.getRefreshableView();
        lv.setDivider(new ColorDrawable(context.getResources()
                .getColor(R.color.item_yjq)));
        lv.setDividerHeight(1);
        lv.setCacheColorHint(Color.rgb(0, 0, 0));
        lv.setSelector(R.color.grey_e6);
        return lv;
    }
    
    /**
     * Called once in initView, and the result is used to parse every item of each page.
     */
    public abstract Class<? extends Object> getBeanClass();

    
    /**
     * Called with each successful reply before it is parsed into pageBean.
     */
    public abstract void onDataLoaded(JSONObject response);

    public abstract int getHeaderLayoutId();

    public abstract int getFooterLayoutId();

    public abstract void initHeader();

    public abstract void initFooter();
    
    public abstract void initViews();
    
    public abstract void initAdapter();

}
