/*
 * Shows the flight record of one item as a single group of labelled parameter rows. initParam
 * reads the int id passed to newInstance. initView binds an AirParaAdapter and calls getIntro,
 * which fetches the archive list and turns its first record into eight name/value pairs under a
 * group titled 基本参数. A null or empty response leaves the list unchanged.
 */
package com.dalverio.avicer.ui.air.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpFragment;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.ui.air.adapter1.AirParaAdapter;
import com.dalverio.avicer.ui.air.bean.AirDetailParaInfo;
import com.dalverio.avicer.ui.air.bean.AirRecordInfo;

import java.util.ArrayList;
import java.util.List;

public class AirDetail6Fragment extends BaseNoMvpFragment {

    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    /**
     * The id sent with the archive request; it defaults to 0 when the argument is absent.
     */
    private int goodsId;

    public static AirDetail6Fragment newInstance(int goodsId) {
        AirDetail6Fragment fragment = new AirDetail6Fragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", goodsId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initParam() {
        goodsId = getArguments().getInt("id",0);
    }

    @Override
    protected void initView() {
        mRvList.setLayoutManager(new LinearLayoutManager(mActivity));
        // getIntro must run after this assignment, because its callback writes straight into
        // mParaAdapter.
        mParaAdapter = new AirParaAdapter();
        mParaAdapter.bindToRecyclerView(mRvList);
        getIntro();
    }
    private AirParaAdapter mParaAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_air_detail2;
    }

    private void getIntro() {

        // The response is a list, but only its first record is displayed and any later records are
        // ignored.
        execute(getApi().getFlightArchive(goodsId), new Callback<List<AirRecordInfo>>(this) {
            @Override
            protected void onSuccess(List<AirRecordInfo> recordInfos) {
                if (recordInfos != null && recordInfos.size() > 0) {
                    AirRecordInfo airRecordInfo = recordInfos.get(0);
                    AirDetailParaInfo airDetailParaInfo = new AirDetailParaInfo();
                    airDetailParaInfo.setName("基本参数");
                    List<AirDetailParaInfo.PlaneParameterVosBean> parameterVosBeans=new ArrayList<>();

                    // Rows are built in a fixed order: purchase date, flight time, landing count,
                    // airworthiness, location, price, options and remarks.
                    AirDetailParaInfo.PlaneParameterVosBean parameterVosBean=new AirDetailParaInfo.PlaneParameterVosBean();
                    parameterVosBean.setParameterName("购买时间");
                    // Appending an empty string turns the sale date into text whatever its type;
                    // if it is a null object, the row shows the text "null".
                    parameterVosBean.setParameterValue(airRecordInfo.getSaleDate()+"");
                    parameterVosBeans.add(parameterVosBean);

                    AirDetailParaInfo.PlaneParameterVosBean parameterVosBean1=new AirDetailParaInfo.PlaneParameterVosBean();
                    parameterVosBean1.setParameterName("飞行时间");
                    parameterVosBean1.setParameterValue(airRecordInfo.getDuration()+"");
                    parameterVosBeans.add(parameterVosBean1);

                    AirDetailParaInfo.PlaneParameterVosBean parameterVosBean2=new AirDetailParaInfo.PlaneParameterVosBean();
                    parameterVosBean2.setParameterName("起落次数");
                    // The landing count gets the unit 次 appended, so 15 becomes "15次".
                    parameterVosBean2.setParameterValue(airRecordInfo.getLandingCount()+"次");
                    parameterVosBeans.add(parameterVosBean2);

                    AirDetailParaInfo.PlaneParameterVosBean parameterVosBean3=new AirDetailParaInfo.PlaneParameterVosBean();
                    parameterVosBean3.setParameterName("适航状态");
                    // The remaining values are passed through as returned, without any conversion.
                    parameterVosBean3.setParameterValue(airRecordInfo.getAirWorthy());
                    parameterVosBeans.add(parameterVosBean3);

                    AirDetailParaInfo.PlaneParameterVosBean parameterVosBean4=new AirDetailParaInfo.PlaneParameterVosBean();
                    parameterVosBean4.setParameterName("所在地");
                    parameterVosBean4.setParameterValue(airRecordInfo.getLocation());
                    parameterVosBeans.add(parameterVosBean4);

                    AirDetailParaInfo.PlaneParameterVosBean parameterVosBean5=new AirDetailParaInfo.PlaneParameterVosBean();
                    parameterVosBean5.setParameterName("售价");
                    parameterVosBean5.setParameterValue(airRecordInfo.getPrice());
                    parameterVosBeans.add(parameterVosBean5);

                    AirDetailParaInfo.PlaneParameterVosBean parameterVosBean6=new AirDetailParaInfo.PlaneParameterVosBean();
                    parameterVosBean6.setParameterName("选配装置");
                    parameterVosBean6.setParameterValue(airRecordInfo.getOptional());
                    parameterVosBeans.add(parameterVosBean6);

                    AirDetailParaInfo.PlaneParameterVosBean parameterVosBean7=new AirDetailParaInfo.PlaneParameterVosBean();
                    parameterVosBean7.setParameterName("备注");
                    parameterVosBean7.setParameterValue(airRecordInfo.getRemarks());
                    parameterVosBeans.add(parameterVosBean7);

                    // The adapter takes a list of groups, so the single group is wrapped in a
                    // one-element list that replaces any previous data.
                    airDetailParaInfo.setPlaneParameterVos(parameterVosBeans);
                    List<AirDetailParaInfo> airDetailParaInfos=new ArrayList<>();
                    airDetailParaInfos.add(airDetailParaInfo);
                    mParaAdapter.setNewData(airDetailParaInfos);
                }
            }
        });
    }
}
