/*
 * Lets the user submit a text problem report together with their stored user id, phone and
 * nickname. onCreate binds the toolbar and reads the user data once. The post button stores the
 * trimmed text in content and, if it is non-empty, calls postFeedback. That method posts a JSON
 * map to the feedback endpoint. On success a popup appears whose confirm button closes the
 * activity. A failure shows the server message in a toast, while an error is only logged.
 */
package cn.jalnera.miaoji.mine.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.base.BaseActivity;
import cn.jalnera.miaoji.common.intef.ResultListener;
import cn.jalnera.miaoji.common.util.BaseOkGoUtils;
import cn.jalnera.miaoji.common.util.CommonHeadUtils;
import cn.jalnera.miaoji.common.util.CommonUtils;
import cn.jalnera.miaoji.common.util.FileIOUtils;
import cn.jalnera.miaoji.common.util.L;
import cn.jalnera.miaoji.common.util.ViewUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedbackActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.common_toolbar)
    RelativeLayout common_head;
    @BindView(R.id.common_toolbar_left_img)
    ImageView mIvBack;
    @BindView(R.id.common_toolbar_center_title)
    TextView mTvTitle;
    private EditText edttext;
    private PopupWindow cancelOrderPop;
    /**
     * The same map is reused on each post, so every call overwrites the same five keys.
     */
    private Map<String, Object> mapFeedack = new HashMap<>();
    private int userId;
    private String phone;
    private String nickName;
    /**
     * Written by the post button just before postFeedback, which reads it.
     */
    public String content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        CommonHeadUtils.fullScreen(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // Binding runs after setContentView, so the annotated fields resolve against the inflated
        // layout.
        ButterKnife.bind(this);
        edttext = (EditText) findViewById(R.id.edt_content);
        // The user data is read once at creation, so a later change to the stored user is not seen
        // by this screen.
        userId = FileIOUtils.getInstance().getUserId();
        phone = FileIOUtils.getInstance().getUserInfoBean().getPhone();
        nickName = FileIOUtils.getInstance().getUserInfoBean().getNickName();

        mTvTitle.setText("问题反馈");
        mIvBack.setOnClickListener(this);
        findViewById(R.id.tv_post).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only input such as "   " trims to "", so no request is sent.
                content = edttext.getText().toString().trim();
                if (!edttext.getText().toString().trim().equals("")){
                    postFeedback();
                }
            }
        });

    }

    public void postFeedback() {
        mapFeedack.put("UserId", userId);
        mapFeedack.put("Phone", phone);
        mapFeedack.put("NickName", nickName);
        // Type is always sent as an empty string.
        mapFeedack.put("Type", "");
        mapFeedack.put("Content", content);
        // The map is sent as a JSON body, and the outcome arrives through one of the three
        // callbacks.
        BaseOkGoUtils.upJsonOkGo(mapFeedack, "https://api.app.example/api/Common/Feedback", this, new ResultListener() {
            @Override
            public void onSucceeded(Object result) {
                showPop();
                L.e("提交反馈 -- 成功" + result);
            }

            @Override
            public void onFailed(String msg) {
                CommonUtils.showToast(msg, FeedbackActivity.this);
                L.e("提交反馈 -- 失败" + msg);
            }

            @Override
            public void onErr(String msg) {
                L.e("提交反馈 -- 错误" + msg);
            }
        });
    }

    public void showPop() {
        // Element 0 of the returned list is used as the popup's content view and element 1 as the
        // PopupWindow itself.
        List<Object> objects = ViewUtils.showPop(this, R.layout.rent_order_cancel_warn_pop, common_head, 250, 0, Gravity.CENTER, 0, 0, 0.5f);
        View contentView = (View) objects.get(0);
        //对话框
        cancelOrderPop = (PopupWindow) objects.get(1);
        ((TextView) contentView.findViewById(R.id.cancel_order_title)).setText("提交成功");
        ((TextView) contentView.findViewById(R.id.cancel_order_content)).setText(R.string.mine_feedback_hint_1);
        ((TextView) contentView.findViewById(R.id.tv_cancel)).setTextColor(getResources().getColor(R.color.date_1));
        // Confirming dismisses the popup and finishes the activity, returning the user to the
        // previous screen after a successful submit.
        contentView.findViewById(R.id.confirm_cancel_order_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelOrderPop.dismiss();
                finish();
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Only the back icon is registered with this listener, so this is the only id it handles.
        if (v.getId() == R.id.common_toolbar_left_img) {
            finish();
        }
    }
}
