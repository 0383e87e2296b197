/*
 * A small screen where the user types one line of text and returns it to the caller. The "code"
 * extra picks the input hint (EDT_USER_SIGN for a signature, EDT_USER_NIKE_NAME for CN) and is reused as the result code. The
 * "title" extra becomes the toolbar title. The right toolbar text submits trimmed, non-empty
 * input; the back icon returns with no data.
 */
package cn.jalnera.miaoji.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.base.BaseActivity;
import cn.jalnera.miaoji.common.constant.InterSuccessfulConstant;
import cn.jalnera.miaoji.common.util.CommonHeadUtils;
import cn.jalnera.miaoji.common.util.CommonUtils;

public class EditActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.common_toolbar)
    RelativeLayout common_head;
    @BindView(R.id.common_toolbar_left_img)
    ImageView head_left_img;
    @BindView(R.id.common_toolbar_center_title)
    TextView head_center_title;
    @BindView(R.id.common_toolbar_right_text)
    TextView head_right_title;
    @BindView(R.id.edt_content)
    EditText mEdtContent;
    /**
     * Defaults to -1 when the caller passes no "code"; with that value no hint is set and it is
     * also the result code on submit.
     */
    private int code;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonHeadUtils.fullScreen(this);
        setContentView(R.layout.activity_edit);
        ButterKnife.bind(this);
        code = getIntent().getIntExtra("code", -1);
        title = getIntent().getStringExtra("title");
        initView();
    }


    private void initView() {
        common_head.setBackgroundResource(R.mipmap.title_bg);
        head_center_title.setText(title);
        head_right_title.setText("修改");
        head_center_title.setTextColor(getResources().getColor(R.color.white));
        head_right_title.setTextColor(getResources().getColor(R.color.white));
        head_left_img.setImageResource(R.mipmap.back_white);
        // Codes other than EDT_USER_SIGN and EDT_USER_NIKE_NAME leave the EditText hint as the layout defines it.
        if (code == InterSuccessfulConstant.EDT_USER_SIGN) {
            mEdtContent.setHint("请输入个性签名");
        } else if (code == InterSuccessfulConstant.EDT_USER_NIKE_NAME) {
            mEdtContent.setHint("请输入CN");
        }
        head_left_img.setOnClickListener(this);
        head_right_title.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_toolbar_left_img:
                // Returns resultCode -1 with a null Intent. -1 equals Activity.RESULT_OK, so
                // callers must tell a back press apart by the missing data.
                setResult(-1, null);
                finish();
                break;
            case R.id.common_toolbar_right_text:
                // Trimming first means input made only of whitespace counts as empty and is
                // rejected.
                String content = mEdtContent.getText().toString().trim();
                if ("".equals(content)) {
                    CommonUtils.showToast("修改内容不能为空", EditActivity.this);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("content", content);
                    // The content goes back under "content", with the request's own code as the
                    // result code.
                    setResult(code, intent);
                    finish();
                }
                break;
        }
    }
}
