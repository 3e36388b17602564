/*
 * Builds the home-page title row: an icon, a title and a countdown text, all filled from the first
 * data element. One row view is inflated on first use and reused, and each getItemView call
 * refills it, or hides it when the list is empty. When the element's content parses to arguments
 * with a start time, the first pass fetches the server's current time through a Volley request and
 * starts a SpikeCountdownHandler on the time text. Later passes reset that handler's times and
 * post it again, and mGetSpikeDetailing keeps at most one time request in flight.
 */
package com.lordera.qichechaoren.home.impl;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.google.gson.reflect.TypeToken;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.bean.HomeDataElementBean;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.handler.SpikeCountdownHandler;
import com.lordera.qichechaoren.home.generator.ViewCreator;
import com.lordera.qichechaoren.home.moduleargs.MiaoShaArgs;
import com.lordera.qichechaoren.request.GsonRequest;
import com.lordera.qichechaoren.response.SpikeServerTimeResponse;
import com.lordera.qichechaoren.util.JsonUtil;
import com.lordera.qichechaoren.framework.util.LogUtils;
import com.lordera.qichechaoren.util.UserCarUtil;

import butterknife.Bind;
import butterknife.ButterKnife;

public class ChildTitleViewCreator extends ViewCreator {
    private static final String TAG = "ChildTitleViewCreator";
    private Activity mActivity;
    ViewHolder mViewHolder;
    /**
     * Created on the first successful server-time response and reused afterwards; while it is
     * null, fillData requests the time instead of posting to it.
     */
    SpikeCountdownHandler mHomeSpikeTimeHandler;
    /**
     * Current time handed to the countdown; it starts as the constructor value and is replaced by
     * the server's time once the request succeeds.
     */
    long mNowTime;
    /**
     * True while a server-time request is pending, so repeated refills do not queue duplicates; it
     * is cleared on success and on error.
     */
    boolean mGetSpikeDetailing = false;

    public ChildTitleViewCreator(long nowTime) {
        mNowTime = nowTime;
    }

    @Override
    public int getSpace() {
        return 0;
    }

    @Override
    public void initView(Activity activity) {
        mActivity = activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.frg_home_flag, null);
        view.setTag(getSpace());
        mViewHolder = new ViewHolder(view);
        mViewHolder.rootView = view;

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                UserCarUtil.getScreenWidth(mActivity),
                UserCarUtil.dip2px(mActivity, 35.0F));
        mViewHolder.rootView.setLayoutParams(params);
    }

    @Override
    public View getItemView(Activity activity, int position, View convertView, Object object) {
        if (activity == null) {
            return null;
        }
        if (mViewHolder == null) {
            initView(activity);
        }
        // The row is shown only when the cast list has an element; otherwise it stays in place but
        // is set to GONE.
        elementList = UserCarUtil.cast(object);
        if (elementList != null && !elementList.isEmpty()) {
            fillData();
            mViewHolder.rootView.setVisibility(View.VISIBLE);
            return mViewHolder.rootView;
        } else {
            LogUtils.debug("xc", "ChildTitleViewCreator data is null");
            mViewHolder.rootView.setVisibility(View.GONE);
            return mViewHolder.rootView;
        }
    }

    private void fillData() {
        // Only the first element is used; any further elements in the list are ignored.
        HomeDataElementBean dataElementBean = elementList.get(0);
        mViewHolder.tvTitle.setText(dataElementBean.getEname());
        String imgUrl = dataElementBean.getImgUrl();
        // An empty URL is passed as null, which Picasso treats as no image, rather than as an
        // empty path.
        Picasso.get().load(TextUtils.isEmpty(imgUrl) ? null : imgUrl).into(mViewHolder.ivTitle);
        if (TextUtils.isEmpty(dataElementBean.getContent())) {
            return;
        }
        //秒杀时间
        MiaoShaArgs args = JsonUtil.fromJson(dataElementBean.getContent(),
                MiaoShaArgs.class);
        // Content is parsed as JSON arguments; a failed parse or a zero start time starts no
        // countdown and leaves the time text as it was.
        if (args == null || args.getStartTime() == 0) {
            return;
        }
        // Without a handler yet, the server time is fetched first; otherwise the existing handler
        // gets the new start and end times together with the last known mNowTime, which is not
        // refreshed on this path.
        if (mHomeSpikeTimeHandler == null) {
            HttpGetSpikeDetail(args);
        } else {
            mHomeSpikeTimeHandler.setTime(args.getStartTime(), mNowTime, args.getEndTime());
            // An uptime of 0 is already in the past, so the message is handled as soon as the
            // queue reaches it.
            mHomeSpikeTimeHandler.sendEmptyMessageAtTime(0, 0);
        }
    }

    // Fetches the server time once, then starts the countdown handler with it
    private void HttpGetSpikeDetail(final MiaoShaArgs args) {
        // A call while a request is pending does nothing, so the pending response starts the
        // countdown with the args captured by that earlier call.
        if (!mGetSpikeDetailing) {
            mGetSpikeDetailing = true;
            GsonRequest<SpikeServerTimeResponse> request = new GsonRequest<SpikeServerTimeResponse>(
                    ApiUrls.SPIKE_SERVER_TIME,
                    new TypeToken<SpikeServerTimeResponse>() {
                    }.getType(),
                    new Response.Listener<SpikeServerTimeResponse>() {
                        @Override
                        public void onResponse(
                                SpikeServerTimeResponse response) {
                            // A null response starts no countdown, but the flag is still cleared
                            // below so the next fillData tries again.
                            if (response != null) {
                                mNowTime = response.getNow();
                                // The handler drives the countdown shown in tvTime from the start
                                // time, the server's now and the end time.
                                mHomeSpikeTimeHandler = new SpikeCountdownHandler(mViewHolder.tvTime,
                                        args.getStartTime(), mNowTime, args.getEndTime());
                                mHomeSpikeTimeHandler.sendEmptyMessageAtTime(0, 0);
                            }
                            mGetSpikeDetailing = false;
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    LogUtils.errorMessage(TAG, "HttpGetSpikeDetail failed:" + error);
                    mGetSpikeDetailing = false;
                }
            });
            // The tag lets Volley find and cancel requests from this creator as a group.
            request.setTag(TAG);
            QicheChaorenApplication.appService.add(request);
        }
    }

    /**
     * Holds the row's root view plus the three views ButterKnife binds by id in the constructor;
     * rootView is set separately by initView.
     */
    static class ViewHolder {
        View rootView;
        @Bind(R.id.iv_title)
        ImageView ivTitle;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_time)
        TextView tvTime;

        ViewHolder(View rootView) {
            ButterKnife.bind(this, rootView);
        }
    }
}
