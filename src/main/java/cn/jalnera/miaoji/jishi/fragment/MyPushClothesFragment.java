/*
 * Reuses the parent's list in its "my_push" mode and replaces only the row click, which opens the
 * rent detail screen with the tapped item's code. setUpView is overridden without calling super,
 * so whatever the parent sets up in that method does not run here.
 */
package cn.jalnera.miaoji.jishi.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.view.NoScrollListView;
import cn.jalnera.miaoji.jishi.activity.RentDetailActivity;
import cn.jalnera.miaoji.mine.bean.MyJishiBeen;
import cn.jalnera.miaoji.mine.fragment.MyJiShiFragment;

/**
 * 我发布的衣服: MyJiShiFragment in its "my_push" mode; an opened costume passes "from", so that
 * RentDetailActivity offers editing it.
 */
public class MyPushClothesFragment extends MyJiShiFragment {

    public MyPushClothesFragment() {
        super("my_push");
    }

    @Override
    public void setUpView() {
        ((NoScrollListView) getContentView().findViewById(R.id.listview)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(getActivity(), RentDetailActivity.class);
                // The item is read from the adapter and cast, so the parent's adapter must hold
                // MyJishiBeen rows or the click throws ClassCastException.
                intent.putExtra("code", ((MyJishiBeen) adapterView.getAdapter().getItem(i)).getCode());
                intent.putExtra("from", "MyPushClothesFragment");
                startActivity(intent);
            }
        });
    }
}
