/*
 * Shows the user's system notices as cards in a FancyCoverFlow. bindListeners sends the notice
 * request, and the response is turned into SystemNotice objects wrapped in a new
 * NoticeCoverFlowAdapter. Each card is filled through NoticeViewHolder, whose detail link opens
 * the full text in a dialog. onClick steps the selection one card back or forward for the previous
 * and next button ids, and shows a toast at either end.
 */
package com.privorix.app.ui.assets;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import at.technikum.mti.fancycoverflow.FancyCoverFlow;
import at.technikum.mti.fancycoverflow.FancyCoverFlowAdapter;

import com.privorix.app.BaseActivity;
import com.privorix.app.bean.SystemNotice;
import com.privorix.app.common.UserSession;
import com.privorix.app.dialog.DialogFactory;
import com.privorix.app.net.ApiCallback;
import com.privorix.app.net.ApiClient;
import com.quanotix.util.ToastUtil;
import com.privorix.wyxt.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;

/***
 * 用户中心-系统公告详情
 */
public class SystemNoticeActivity extends BaseActivity {

    FancyCoverFlow coverFlow;
    NoticeCoverFlowAdapter adapter;
    ImageButton previousButton;
    ImageButton nextButton;

    /**
     * Each successful response builds a new adapter and replaces the old one on the cover flow.
     */
    private ApiCallback responseListener = new ApiCallback() {

        @Override
        public void onSuccess(JSONObject jsonObject) {
            JSONArray array = jsonObject.optJSONArray("messages");
            List<SystemNotice> notices = SystemNotice.buildList(array);
            adapter = new NoticeCoverFlowAdapter(notices);
            coverFlow.setAdapter(adapter);
        }
    };

    public static Intent newIntent(Context context) {
        return new Intent(context, SystemNoticeActivity.class);
    }

    @Override
    protected void findViews() {
        coverFlow = (FancyCoverFlow) findView(R.id.system_notice_fancyCoverFlow);
        previousButton = (ImageButton) findView(R.id.system_notice_imgbtn_previous);
        nextButton = (ImageButton) findView(R.id.system_notice_imgbtn_next);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_system_notice;
    }

    @Override
    protected void bindListeners() {
        Map<String, String> paramsMap = ApiClient.createParams("406");
        paramsMap.put("userId", UserSession.getInstance().getUserId());
        // The request is sent from bindListeners, so coverFlow must already be found for the
        // response to have a view to fill.
        ApiClient.sendRequest(paramsMap, responseListener);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.system_notice_imgbtn_previous:
            // Before the response arrives adapter is null, and the click is ignored.
            if (coverFlow == null || adapter == null)
                return;

            // At position 0 the user is told this is the first card, e.g. position 2 moves to 1
            // with animation.
            int p = coverFlow.getSelectedItemPosition();
            if (p > 0) {
                coverFlow.setSelection(p - 1, true);
            } else {
                ToastUtil.show("已经是第一张");
            }
            break;
        case R.id.system_notice_imgbtn_next:
            if (coverFlow == null || adapter == null)
                return;

            p = coverFlow.getSelectedItemPosition();
            // The last index is count minus one, e.g. with 5 notices a click at position 4 only
            // shows the last-card toast.
            if (p < (adapter.getCount() - 1)) {
                coverFlow.setSelection(p + 1, true);
            } else {
                ToastUtil.show("已经是最后一张");
            }
            break;
        }
    }

    /**
     * Caches one card's child views. It is kept in the card view's tag so recycled cards skip the
     * lookups.
     */
    class NoticeViewHolder extends RecyclerView.ViewHolder {

        private ImageView coverView;
        private TextView contentView;
        private TextView timeView;
        private TextView titleView;
        private TextView detailView;

        public NoticeViewHolder(View view) {
            super(view);

            coverView = findChildView(view, R.id.item_system_notice_img);
            contentView = findChildView(view, R.id.item_system_notice_tv_content);
            timeView = findChildView(view, R.id.item_system_notice_tv_time);
            titleView = findChildView(view, R.id.item_system_notice_tv_title);
            detailView = findChildView(view, R.id.item_system_notice_tv_detail);
        }

        public void bind(final SystemNotice notice) {
            // The relative image path is resolved by ApiClient.resolveUrl, and the image is loaded
            // into coverView by Universal Image Loader.
            ImageLoader.getInstance().displayImage(ApiClient.resolveUrl(notice.getImg()), coverView);
            contentView.setText(notice.getContent());
            titleView.setText(notice.getTitle());
            timeView.setText(notice.getFormatTime());
            detailView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog shows the notice's title and full content, and its button only
                    // dismisses it.
                    DialogFactory.createCommon(SystemNoticeActivity.this, notice.getTitle(), notice.getContent(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
                }
            });
        }
    }

    class NoticeCoverFlowAdapter extends FancyCoverFlowAdapter {

        private List<SystemNotice> notices;

        public NoticeCoverFlowAdapter(List<SystemNotice> notices) {
            this.notices = notices;
        }

        @Override
        public int getCount() {
            return notices.size();
        }

        @Override
        public Object getItem(int position) {
            return notices.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position is used as the id, so ids change whenever a new list replaces the
            // adapter.
            return position;
        }

        @Override
        public View getCoverFlowItem(int position, View convertView, ViewGroup parent) {
            NoticeViewHolder holder;
            if (convertView == null) {
                // Inflating against the parent without attaching lets the card's layout parameters
                // apply while the cover flow adds the view itself.
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_system_notice, parent, false);
                holder = new NoticeViewHolder(convertView);
                convertView.setTag(holder);
            }
            else {
                holder = (NoticeViewHolder) convertView.getTag();
            }

            holder.bind(notices.get(position));

            return convertView;
        }

    }
}
