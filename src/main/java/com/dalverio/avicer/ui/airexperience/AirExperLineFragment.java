/*
 * Shows a paged list of air-experience routes filtered by departure day and search text. A
 * horizontal day strip, a date picker, pull-to-refresh, load-more and search events each update
 * the filter and paging state, then call getList. getList fetches 20 rows and either replaces or
 * appends them. page, key, curTime and the day strip's pos are shared between those triggers and
 * getList, so each trigger must update them before it calls getList. A generation counter lets
 * getList ignore responses from a query that a newer page-1 request has replaced.
 */
package com.dalverio.avicer.ui.airexperience;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.widget.ImageView;

import butterknife.BindView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.AppConfig;
import com.dalverio.avicer.base.BaseNoMvpFragment;
import com.dalverio.avicer.http.OkUtil;
import com.dalverio.avicer.model.BaseInfo;
import com.dalverio.avicer.ui.airexperience.adapter.AirExperLineAdapter;
import com.dalverio.avicer.ui.airexperience.adapter.AirExperTimeAdapter;
import com.dalverio.avicer.ui.airexperience.bean.AirExperAllLineInfo;
import com.dalverio.avicer.ui.airexperience.bean.AirLineSearchBus;
import com.dalverio.avicer.ui.view.EmptyView;
import com.dalverio.avicer.utils.DataUtils;
import com.dalverio.avicer.utils.JsonUtil;
import com.dalverio.avicer.utils.TimeUtilss;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AirExperLineFragment extends BaseNoMvpFragment {


    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.rv_time)
    RecyclerView mRvTime;
    @BindView(R.id.iv_select_time)
    ImageView iv_select_time;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    /**
     * Day strip adapter; its public pos field is the selected day index, and -1 means the day was
     * chosen in the picker and is held in curTime.
     */
    private AirExperTimeAdapter mAirExperTimeAdapter;
    private AirExperLineAdapter mAirExperLineAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_air_exper_line;
    }

    public static AirExperLineFragment newInstance() {
        AirExperLineFragment fragment = new AirExperLineFragment();
        return fragment;
    }


    @Override
    protected void initParam() {

    }

    /**
     * Next page to request, 1-based; it is reset to 1 whenever the filter changes and rolled back
     * when a later page fails to load.
     */
    private int page = 1;
    /**
     * Route text filter sent as routePlaceInfo; it stays empty until a search event arrives.
     */
    private String key = "";
    /**
     * Bumped whenever a page-1 request starts, so responses belonging to an earlier query are
     * dropped.
     */
    private int listGeneration;

    @Override
    protected void initView() {

        mAirExperTimeAdapter = new AirExperTimeAdapter();
        mRvTime.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        mAirExperTimeAdapter.bindToRecyclerView(mRvTime);
        // The strip is filled with the days from DataUtils.getSevendate; selectTimes matches each
        // item's yearday against the picked date.
        mAirExperTimeAdapter.setNewData(DataUtils.getSevendate());
        // Picking a day restarts the list from page 1, so the old day's rows are replaced rather
        // than appended.
        mAirExperTimeAdapter.setOnItemClickListener((adapter, view, position) -> {
            mAirExperTimeAdapter.pos = position;
            mAirExperTimeAdapter.notifyDataSetChanged();
            page = 1;
            getList();

        });


        mAirExperLineAdapter = new AirExperLineAdapter();
        mRvList.setLayoutManager(new LinearLayoutManager(mActivity));
        mAirExperLineAdapter.bindToRecyclerView(mRvList);
        mAirExperLineAdapter.setEmptyView(new EmptyView(mActivity, "暂无信息", R.mipmap.ic_empty_news));

        // Load-more is driven by the adapter's listener below, so the refresh layout only handles
        // pull-to-refresh.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getList();
        });
        mAirExperLineAdapter.setOnLoadMoreListener(() -> {
            page++;
            getList();
        }, mRvList);

        iv_select_time.setOnClickListener(v -> {
            selectTimes();

        });
        // The first load uses page 1 and whatever pos the day strip starts with.
        getList();

    }


    /**
     * Search text arrives on the main thread, so the adapters can be touched directly; a new key
     * restarts paging.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearch(AirLineSearchBus bus) {
        key = bus.key;
        page = 1;
        getList();
    }


    /**
     * Date picked in selectTimes as yyyy-MM-dd; getList reads it only while the strip's pos is -1.
     */
    private String curTime;

    private void selectTimes() {
        Date date = new Date(System.currentTimeMillis());
        Calendar startDate = Calendar.getInstance();
        startDate.setTime(date );
        // selectable range: today up to 90 days ahead
        Calendar endDate = Calendar.getInstance();
        // The long suffix on the last factor makes the final multiplication long: 90*24*3600 =
        // 7,776,000 as an int, and times 1000L gives 7,776,000,000 ms, which does not fit in an
        // int.
        endDate.setTime(new Date(System.currentTimeMillis() +  90 * 24 * 3600 * 1000l));
        TimePickerBuilder timePickerView = new TimePickerBuilder(getActivity(), (date1, v) -> {

            curTime = TimeUtilss.getFotmatTime(date1.getTime(), "yyyy-MM-dd");
            // The strip selection is cleared first; if the chosen date matches no strip day, for
            // example a date 30 days out, pos stays -1 and getList falls back to curTime.
            mAirExperTimeAdapter.pos = -1;
            for (int i = 0; i < mAirExperTimeAdapter.getData().size(); i++) {
                if (curTime.equals(mAirExperTimeAdapter.getData().get(i).yearday)) {
                    mAirExperTimeAdapter.pos = i;
                    mRvTime.scrollToPosition(mAirExperTimeAdapter.pos);
                    LinearLayoutManager mLayoutManager = (LinearLayoutManager) mRvTime.getLayoutManager();
                    // Puts the matched day at the left edge of the strip, not just somewhere in
                    // view.
                    mLayoutManager.scrollToPositionWithOffset(mAirExperTimeAdapter.pos, 0);
                }
            }


            mAirExperTimeAdapter.notifyDataSetChanged();

            page = 1;
            getList();


        }).setCancelText("取消")
                .setSubmitText("确定")
                .setContentTextSize(18)
                .setTitleSize(15)
                .setTitleText("选择时间")
                .setType(new boolean[]{true, true, true, false, false, false})
                .setOutSideCancelable(true)
                .isCyclic(false)
                .setLineSpacingMultiplier(2)
                .setGravity(Gravity.CENTER)
                .setTitleColor(ContextCompat.getColor(getActivity(), R.color.c_333))
                .setSubmitColor(ContextCompat.getColor(getActivity(), R.color.c_1e81d2))
                .setCancelColor(ContextCompat.getColor(getActivity(), R.color.c_666))
                .setDividerColor(ContextCompat.getColor(getActivity(), R.color.c_333))
                .setDate(startDate)
                .setRangDate(startDate, endDate)
                .setTitleBgColor(Color.WHITE)
                .setBgColor(Color.WHITE)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false);


        TimePickerView pvTime = timePickerView.build();
        pvTime.show();


    }

    private void getList() {
        Map<String, String> map = new HashMap<>();
        map.put("limit", "20");
        map.put("page", page + "");
        map.put("routePlaceInfo", key);
        // The departure day comes from the strip when a day is selected, otherwise from the
        // picker's curTime.
        long startTime = mAirExperTimeAdapter.pos >= 0 ?    TimeUtilss.getLongTime2(mAirExperTimeAdapter.getData().get(mAirExperTimeAdapter.pos).yearday):TimeUtilss.getLongTime2(curTime);
        map.put("departureTime", startTime + "");
        // Only page-1 requests start a new generation; load-more requests keep the current one, so
        // their pages still count for the same query.
        if (page == 1) {
            listGeneration++;
        }
        // Captured so the callbacks use the page and generation from request time, not fields
        // changed by later triggers.
        final int reqPage = page;
        final int gen = listGeneration;
        OkUtil.get(AppConfig.URL_TRIP_ROUT_LINE, map, new OkUtil.OnDataListener() {
            @Override
            public void onSuccess(BaseInfo info) {
                // Views may already be unbound, or a newer query may have replaced this one.
                if (refreshLayout == null || gen != listGeneration) {
                    return;
                }
                if (info.code == 0) {
                    AirExperAllLineInfo mAirExperAllLineInfo = JsonUtil.fromJson(info.data, AirExperAllLineInfo.class);
                    // Page 1 replaces the rows and ends the pull-to-refresh spinner; later pages
                    // append.
                    if (reqPage == 1) {
                        refreshLayout.finishRefresh();
                        mAirExperLineAdapter.setNewData(mAirExperAllLineInfo.getList());
                    } else {
                        mAirExperLineAdapter.addData(mAirExperAllLineInfo.getList());
                    }
                    // Fewer rows than the limit of 20 means this is the last page: 13 rows ends
                    // load-more, while exactly 20 allows another load.
                    if (mAirExperAllLineInfo.getList().size() < 20) {
                        mAirExperLineAdapter.loadMoreEnd(true);
                    } else {
                        mAirExperLineAdapter.loadMoreComplete();
                    }
                } else {
                    refreshLayout.finishRefresh();
                    // A failed later page rolls page back, so if page 3 fails, page is reset to 2
                    // and the next load-more asks for 3 again.
                    if (reqPage > 1) {
                        page = reqPage - 1;
                        mAirExperLineAdapter.loadMoreFail();
                    }
                }


            }

            @Override
            public void onFail(String msg) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                // The rollback applies only if no newer page-1 query has started; otherwise page
                // already belongs to the new query.
                if (reqPage > 1 && gen == listGeneration) {
                    page = reqPage - 1;
                    mAirExperLineAdapter.loadMoreFail();
                }
            }
        });


    }


}
