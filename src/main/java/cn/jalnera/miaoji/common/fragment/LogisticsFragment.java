/*
 * A fragment that asks the server for a shipment trace by name and code, then lists the steps
 * newest first. init reads name and code back from the arguments, setUpView sends the request, and
 * the success callback reverses the parsed list and gives it to the list view. Failures and errors
 * are only logged.
 */
package cn.jalnera.miaoji.common.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;

import butterknife.BindView;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.adapter.LogisticsAdapter;
import cn.jalnera.miaoji.common.base.BaseFragmentNew;
import cn.jalnera.miaoji.common.bean.LogisticsBeen;
import cn.jalnera.miaoji.common.intef.ResultListener;
import cn.jalnera.miaoji.common.util.BaseOkGoUtils;
import cn.jalnera.miaoji.common.util.JsonUtils;
import cn.jalnera.miaoji.common.util.L;
import cn.jalnera.miaoji.common.view.NoScrollListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lint's check is suppressed because the fragment needs a constructor with arguments; name and
 * code are also saved in arguments, so a fragment the system recreates gets them back in init.
 */
@SuppressLint("ValidFragment")
public class LogisticsFragment extends BaseFragmentNew {

    @BindView(R.id.listview)
    NoScrollListView listview;

    String name;
    String code;
    private List<LogisticsBeen> logisticsList;
    /**
     * This holds the reversed copy of the trace that the adapter displays.
     */
    private List<LogisticsBeen> logisticsDaoList = new ArrayList<>();

    public LogisticsFragment(String name, String code) {
        this.name = name;
        this.code = code;
        setArguments(new Bundle());
        getArguments().putString("name", name);
        getArguments().putString("code", code);
    }

    public LogisticsFragment() {
    }

    @Override
    public void init() {
        // A fragment made with the no-argument constructor has no arguments, so name and code stay
        // null and are sent to the server as null.
        if (getArguments() != null) {
            name = getArguments().getString("name");
            code = getArguments().getString("code");
        }
    }

    @Override
    public int setLayoutResourceID() {
        return R.layout.fragment_logistics;
    }

    @Override
    public void setUpView() {
        initData();
    }

    private void initData() {
        Map<String, Object> params = new HashMap<>();
        params.put("name", name);
        params.put("code", code);
        // The ResultListener callbacks receive the response: one success path and two logged
        // failure paths.
        BaseOkGoUtils.getOkGo(params, "https://shop.example/api/Common/GetLogisticTrace", new ResultListener() {
            @Override
            public void onSucceeded(Object object) {

                try {
                    logisticsList = JsonUtils.objBeanToList(object, LogisticsBeen.class);
                } catch (Exception e) {
                    // A parse failure leaves the list without an adapter and is logged.
                    L.e("qpf", "快递信息 parse error -- " + e.toString());
                    return;
                }

                // 倒序显示物流轨迹
                for (int i = logisticsList.size() - 1; i >= 0; i--) {
                    logisticsDaoList.add(logisticsList.get(i));
                }
                // The adapter is set only after a successful parse, so the list stays empty on
                // failure or error.
                listview.setAdapter(new LogisticsAdapter(getMContext(), logisticsDaoList));
                L.e("qpf", "快递信息 -- " + object.toString());
            }

            @Override
            public void onFailed(String msg) {
                L.e("qpf", "快递信息 onFailed -- " + msg.toString());
            }

            @Override
            public void onErr(String msg) {
                L.e("qpf", "快递信息 onErr -- " + msg.toString());
            }
        });
    }


    @Override
    public void setUpData() {

    }
}
