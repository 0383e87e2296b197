/*
 * Search screen shared by several callers, with a stored search history. The "from" intent extra
 * picks the LitePal history table: SearchTaoBaoBeen for ZCFragment or ZCSearchActivity,
 * SearchShowPicBeen for CosListActivity. onCreate loads that table and shows the records
 * newest-first as tappable tags in a FlowLayout. The search icon, the keyboard search action and a
 * tag tap all lead into startSearch. startSearch rejects blank input, moves the keyword to the
 * newest history slot, and then either opens ZCSearchActivity or returns the keyword to the caller
 * with result code 2.
 */
package cn.jalnera.miaoji.common.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.base.BaseActivity;
import cn.jalnera.miaoji.common.bean.SearchShowPicBeen;
import cn.jalnera.miaoji.common.bean.SearchTaoBaoBeen;
import cn.jalnera.miaoji.common.custom_view.FlowLayout;
import cn.jalnera.miaoji.common.util.CommonUtils;
import cn.jalnera.miaoji.common.util.KeyBoardUtils;
import cn.jalnera.miaoji.home.activity.ZCSearchActivity;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class CommSearchActivity extends BaseActivity implements View.OnClickListener, TextView.OnEditorActionListener {

    private LayoutInflater mInflater;
    private TextView mTvCancel;
    private EditText editText;
    private ImageView mIvSearch;
    private LinearLayout mllSearchRecord;
    private FlowLayout issue_his_flowLayout;
    // 存储某次从哪个界面跳转到搜索界面 结果返回时候防止Tag搜索调用不同的搜索数据返回
    private String from = "";
    // 要显示所有历史标签集合
    private List<String> is_add_list = new ArrayList<>();
    /**
     * Loaded once in onCreate; startSearch deletes duplicate records through these in-memory
     * lists.
     */
    private List<SearchShowPicBeen> searchShowPicBeens;
    private List<SearchTaoBaoBeen> searchTaoBaoBeens;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comm_search);
        from = getIntent().getStringExtra("from");
        initView();
        // Each branch walks findAll's result from last to first, so records saved later appear
        // first: records [a, b, c] become tags c, b, a.
        if ("ZCFragment".equals(from) || "ZCSearchActivity".equals(from)) {
            searchTaoBaoBeens = DataSupport.findAll(SearchTaoBaoBeen.class);
            // With no stored records, the whole history panel is hidden.
            if (searchTaoBaoBeens.size() == 0) mllSearchRecord.setVisibility(View.GONE);
            for (int i = searchTaoBaoBeens.size() - 1; i >= 0; i--) {
                is_add_list.add(searchTaoBaoBeens.get(i).getRecord());
            }
            addTag(is_add_list, issue_his_flowLayout);
        } else if("CosListActivity".equals(from)){
            searchShowPicBeens = DataSupport.findAll(SearchShowPicBeen.class);
            if (searchShowPicBeens.size() == 0) mllSearchRecord.setVisibility(View.GONE);
            for (int i = searchShowPicBeens.size() - 1; i >= 0; i--) {
                is_add_list.add(searchShowPicBeens.get(i).getRecord());
            }
            addTag(is_add_list, issue_his_flowLayout);
        }
    }

    private void initView() {
        mInflater = LayoutInflater.from(this);
        editText = (EditText) findViewById(R.id.edt_text);
        mTvCancel = (TextView) findViewById(R.id.tv_cancel);
        mIvSearch = (ImageView) findViewById(R.id.iv_search);
        mllSearchRecord = (LinearLayout) findViewById(R.id.ll_search_record);
        issue_his_flowLayout = (FlowLayout) findViewById(R.id.issue_his_flowLayout_history);
        findViewById(R.id.tv_clear).setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
        mIvSearch.setOnClickListener(this);
        editText.setOnEditorActionListener(this);
        KeyBoardUtils.showKeyboard(editText, this);
    }

    /**
     * Stores the keyword in the history table chosen by "from", then sends it on.
     */
    public void startSearch(String key) {
        // Blank input is caught after trimming, so "   " shows the toast and returns without
        // saving or finishing.
        if (key.toString().trim().equals("")) {
            CommonUtils.showToast("请输入搜索内容！", CommSearchActivity.this);
            return;
        }
        if (!key.equals("")) {
            if ("ZCFragment".equals(from) || "ZCSearchActivity".equals(from)) {
                //搜索之前先删除已存在的相同关键词，再重新存储
                for (int i = 0; i < searchTaoBaoBeens.size(); i++) {
                    if (key.equals(searchTaoBaoBeens.get(i).getRecord())) {
                        searchTaoBaoBeens.get(i).delete();
                    }
                }
                SearchTaoBaoBeen searchBeen = new SearchTaoBaoBeen();
                searchBeen.setRecord(key);
                searchBeen.save();

            }else  if("CosListActivity".equals(from)){
                for (int i = 0; i < searchShowPicBeens.size(); i++) {
                    if (key.equals(searchShowPicBeens.get(i).getRecord())) {
                        searchShowPicBeens.get(i).delete();
                    }
                }
                SearchShowPicBeen searchBeen = new SearchShowPicBeen();
                searchBeen.setRecord(key);
                searchBeen.save();
            }
        }
        // Only ZCFragment opens ZCSearchActivity; every other caller gets the keyword back under
        // "searchKey" with result code 2, so the tag search on the calling screen gets its own
        // data.
        if ("ZCFragment".equals(from)) {
            Intent  intent = new Intent(this, ZCSearchActivity.class);
            intent.putExtra("searchKey", key);
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent();
            intent.putExtra("searchKey", key);
            setResult(2, intent);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search:
                InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is hidden before searching because startSearch may finish this
                // screen.
                imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                String editString = editText.getText().toString().trim();
                startSearch(editString);
                break;
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_clear:
                // Clears the history table this screen shows, then hides the history panel.
                DataSupport.deleteAll("CosListActivity".equals(from) ? SearchShowPicBeen.class : SearchTaoBaoBeen.class);
                mllSearchRecord.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search action is handled and consumed; returning false for other
        // actions leaves them to the default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // The keyboard is hidden here only when "from" is the empty string; in every case
            // onPause hides it when the screen leaves the foreground.
            if ("".equals(from)) {
                InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
            String editString = editText.getText().toString().trim();
            startSearch(editString);
            return true;
        }
        return false;
    }

    /**
     * 向流式布局中添加TextView
     */
    public void addTag(List<String> mHotLabelList, FlowLayout flowLayout) {
        for (int i = 0; i < mHotLabelList.size(); i++) {
            // Inflated with attachToRoot false so the view takes the FlowLayout's layout params
            // and is added only once, by the addView call below.
            final TextView tv = (TextView) mInflater.inflate(R.layout.show_pic_tag, flowLayout, false);
            tv.setText(mHotLabelList.get(i));
            flowLayout.addView(tv);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag text is used as the keyword, so a tapped tag goes through the same
                    // history update and routing as a typed search.
                    String lable = tv.getText().toString();
                    startSearch(lable);
                    finish();
                }
            });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hiding the keyboard on pause keeps it from staying open over the next screen.
        KeyBoardUtils.hideKeyboard(editText, this);
    }
}
