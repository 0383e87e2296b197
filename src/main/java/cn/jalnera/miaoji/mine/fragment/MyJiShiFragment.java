/*
 * Lists the current user's market clothes, either rented or published depending on the from mode,
 * and opens RentDetailActivity for a tapped row. setUpData picks the endpoint from from and, on
 * success, replaces data and binds a new MyJiShiAdapter to it. The click listener reads data at
 * tap time, so it indexes the latest list.
 */
package cn.jalnera.miaoji.mine.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.base.BaseFragmentNew;
import cn.jalnera.miaoji.common.intef.ResultListener;
import cn.jalnera.miaoji.common.util.BaseOkGoUtils;
import cn.jalnera.miaoji.common.util.FileIOUtils;
import cn.jalnera.miaoji.common.util.JsonUtils;
import cn.jalnera.miaoji.common.view.NoScrollListView;
import cn.jalnera.miaoji.jishi.activity.RentDetailActivity;
import cn.jalnera.miaoji.mine.adapter.MyJiShiAdapter;
import cn.jalnera.miaoji.mine.bean.MyJishiBeen;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Takes its mode through the constructor, which is why the lint check is suppressed; the mode is
 * also kept in the arguments, so a system-recreated instance gets it back.
 */
@SuppressLint("ValidFragment")
public class MyJiShiFragment extends BaseFragmentNew {


    @BindView(R.id.listview)
    NoScrollListView listView;
    /**
     * Replaced on every successful response; row positions index into it.
     */
    private List<MyJishiBeen> data = new ArrayList<>();
    private String from;

    public MyJiShiFragment(String from) {
        this.from = from;
        setArguments(new Bundle());
        getArguments().putString("from", from);
    }

    /**
     * Used when the fragment is recreated; from stays null until init reads it from the arguments.
     */
    public MyJiShiFragment() {
    }

    @Override
    public void init() {
        // With no arguments, from keeps whatever the constructor set.
        if (getArguments() != null) {
            from = getArguments().getString("from");
        }
    }

    private MyJiShiAdapter adapter;

    @Override
    public int setLayoutResourceID() {
        return R.layout.fragment_my_jishi;
    }

    @Override
    public void setUpView() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(getActivity(), RentDetailActivity.class);
                // Position i matches data because the adapter was built from that same list.
                intent.putExtra("code",data.get(i).getCode());
                startActivity(intent);
            }
        });
    }

    @Override
    public void setUpData() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", FileIOUtils.getInstance().getUserId());
        String url = "";
        // Only "my_rent" and "my_push" select an endpoint.
        if ("my_rent".equals(from)) {
            url = "https://www.app-host.example/api/Market/GetMyRentClothes";
        } else if ("my_push".equals(from)) {
            url = "https://www.app-host.example/api/Market/GetMyPublishClothes";
        }
        BaseOkGoUtils.getOkGo(map, url, getActivity(), new ResultListener() {
            @Override
            public void onSucceeded(Object data) {
                // Assigned through MyJiShiFragment.this because the callback's data parameter
                // shadows the field.
                MyJiShiFragment.this.data = JsonUtils.objBeanToList(data, MyJishiBeen.class);
                adapter = new MyJiShiAdapter(getMContext(), MyJiShiFragment.this.data);
                listView.setAdapter(adapter);
            }

            // Errors leave the current list and adapter untouched.
            @Override
            public void onErr(String msg) {

            }

            @Override
            public void onFailed(String msg) {

            }
        });
    }
}
