/*
 * Shows product search results for a key passed in under "searchKey". It adds a
 * ProductListFragment built with that key into fl_content and shows the key in the search field.
 * Tapping the search bar opens CommSearchActivity for a result. A reply with result code 2 passes
 * the new key to the same fragment and text view. Cancel hands the fragment a fixed key and closes
 * the screen.
 */
package cn.jalnera.miaoji.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.activity.CommSearchActivity;
import cn.jalnera.miaoji.common.base.BaseActivity;
import cn.jalnera.miaoji.common.util.CommonHeadUtils;
import cn.jalnera.miaoji.home.fragment.ProductListFragment;

public class ZCSearchActivity extends BaseActivity {
    /**
     * Matched in onActivityResult so only the reply to this search request updates the key.
     */
    private static final int REQUESTCODE = 1;
    private FragmentTransaction transaction;
    private ProductListFragment fragment;
    private TextView tv_search_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        /**
         * 设置沉浸式状态栏，全屏显示
         */
        CommonHeadUtils.fullScreen(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zcsearch);
        // If the extra is absent, searchKey is null and goes unchanged to the fragment and the
        // text view, which then shows empty text.
        String searchKey = getIntent().getStringExtra("searchKey");
        if (savedInstanceState != null) {
            fragment = (ProductListFragment) getSupportFragmentManager().findFragmentById(R.id.fl_content);
        }
        // Kept as a field because both the cancel button and onActivityResult call setSearch on
        // this same instance.
        if (fragment == null) {
            transaction = getSupportFragmentManager().beginTransaction();
            fragment = new ProductListFragment(searchKey);
            transaction.add(R.id.fl_content, fragment);
            transaction.commit();
        }
        tv_search_content = (TextView) findViewById(R.id.tv_search_content);
        tv_search_content.setText(searchKey);
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fixed key is passed before finish() so the fragment receives it while the
                // activity is still running.
                fragment.setSearch("keyguard");
                finish();
            }
        });
        findViewById(R.id.f_clothes_search_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ZCSearchActivity.this, CommSearchActivity.class);
                intent.putExtra("from", "ZCSearchActivity");
                startActivityForResult(intent, REQUESTCODE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 for REQUESTCODE updates anything; any other result, such as a back
        // press, leaves the current key and list as they are. With code 2, data is expected to be
        // non-null.
        if (resultCode == 2 && requestCode == REQUESTCODE) {
            String searchKey = data.getStringExtra("searchKey");
            fragment.setSearch(searchKey);
            tv_search_content.setText(searchKey);
        }
    }
}
