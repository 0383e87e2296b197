/*
 * Runs a search screen: it shows a fixed row of suggestion tags and a row of earlier searches
 * loaded from the SearchBeen table. Every way of choosing a term (tapping a tag, the search icon,
 * or the keyboard's search key) goes through search(). search() posts the text to
 * MyApplication.handler as message MSG_SEARCH, stores non-empty text as the newest history row, and
 * closes the screen. onCreate must call initView before initData, because initData uses the flow
 * layouts and the history container that initView looks up.
 */
package cn.jalnera.miaoji.clothes.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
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
import cn.jalnera.miaoji.clothes.bean.SearchBeen;
import cn.jalnera.miaoji.common.MyApplication;
import cn.jalnera.miaoji.common.base.BaseActivity;
import cn.jalnera.miaoji.common.constant.InterSuccessfulConstant;
import cn.jalnera.miaoji.common.custom_view.FlowLayout;
import cn.jalnera.miaoji.common.util.KeyBoardUtils;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class SearchActivity extends BaseActivity implements View.OnClickListener, TextView.OnEditorActionListener {

    private LayoutInflater mInflater;
    private ImageView mIvSearch;
    private TextView mTvCancel;
    private TextView mTvClear;
    private EditText editText;
    private List<SearchBeen> searchBeens;
    /**
     * History strings in the reverse of the order findAll returned the rows; this list fills the
     * history row of tags.
     */
    private List<String> is_add_list = new ArrayList<>();
    private LinearLayout mllSearchRecord;
    private FlowLayout issue_flowLayout;
    private FlowLayout issue_his_flowLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        initView();
        initData();
    }

    private void initData() {
        List<String> list = new ArrayList<>();
        list.add("王者荣耀");
        list.add("洛天依");
        list.add("宝石之国 ");
        list.add("大乔");
        list.add("露露");
        list.add("磷叶石");
        list.add("桃花妖");
        list.add("汉元素");
        searchBeens = DataSupport.findAll(SearchBeen.class);
        // Walks from the last row back to the first, so rows a, b, c become tags c, b, a.
        for (int i = searchBeens.size()-1; i >=0; i--) {
            is_add_list.add(searchBeens.get(i).getRecord());
        }
        // With no stored rows the whole history section is hidden; the history flow layout then
        // gets no tags anyway.
        if(searchBeens.size()==0){
            mllSearchRecord.setVisibility(View.GONE);
        }
        addTag(list, issue_flowLayout);
        addTag(is_add_list, issue_his_flowLayout);

    }

    private void initView() {
        mInflater = LayoutInflater.from(this);
        // Despite its id, this layout receives the fixed suggestion list in initData, and the next
        // one receives the history.
        issue_flowLayout = findViewById(R.id.issue_his_flowLayout);
        issue_his_flowLayout = findViewById(R.id.issue_his_flowLayout_history);
        editText = (EditText) findViewById(R.id.edt_text);
        mTvCancel = (TextView) findViewById(R.id.tv_cancel);
        mTvClear = findViewById(R.id.tv_clear);
        mllSearchRecord = findViewById(R.id.ll_search_record);
        mIvSearch = (ImageView) findViewById(R.id.iv_search);
        mTvCancel.setOnClickListener(this);
        mTvClear.setOnClickListener(this);
        mIvSearch.setOnClickListener(this);
        editText.setOnEditorActionListener(this);
        KeyBoardUtils.showKeyboard(editText, this);
    }

    /**
     * Inflates one tag TextView per string without attaching it, adds it to the given layout, and
     * makes a tap search that tag's exact text.
     */
    public void addTag(List<String> list, FlowLayout issue_flowLayout) {
        for (int i = 0; i < list.size(); i++) {
            final TextView tv = (TextView) mInflater.inflate(R.layout.show_pic_tag, issue_flowLayout, false);
            tv.setText(list.get(i));
            issue_flowLayout.addView(tv);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The text is not trimmed here, so the suggestion "宝石之国 " is posted and saved
                    // with its trailing space.
                    search(tv.getText().toString());
                    finish();
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                // Trimmed input is searched even when empty; the message is still posted and the
                // screen closes, but nothing is saved.
                search(editText.getText().toString().trim());
                break;
            case R.id.tv_clear:
                // Removes every stored row and hides the section; the in-memory searchBeens list
                // is not changed.
                DataSupport.deleteAll(SearchBeen.class);
                mllSearchRecord.setVisibility(View.GONE);
                break;
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    private void search(String record) {
        // Message.obtain takes a message from the shared pool; what MSG_SEARCH and the text in obj are
        // what the application handler receives.
        Message message = Message.obtain();
        message.what = InterSuccessfulConstant.MSG_SEARCH;
        message.obj = record;
        MyApplication.handler.sendMessage(message);
        // Only non-empty text is written to history.
        if (!record.equals("")) {
            // Deletes stored rows with the same text before saving, so the term is kept once, as a
            // newly saved row.
            for (int i = 0; i < searchBeens.size(); i++) {
                if (record.equals(searchBeens.get(i).getRecord())) {
                    searchBeens.get(i).delete();
                }
            }
            SearchBeen searchBeen = new SearchBeen();
            searchBeen.setRecord(record);
            searchBeen.save();
        }
        finish();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            //隐藏软键盘
            InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            search(editText.getText().toString().trim());
            return true;
        }
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        KeyBoardUtils.hideKeyboard(editText, this);
    }
}
