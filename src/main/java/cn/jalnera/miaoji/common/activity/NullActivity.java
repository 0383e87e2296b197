/*
 * Shows a placeholder screen whose toolbar title comes from the launching intent's "title" extra,
 * with a white back arrow that closes the screen.
 */
package cn.jalnera.miaoji.common.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.base.BaseActivity;
import cn.jalnera.miaoji.common.util.CommonHeadUtils;
import cn.jalnera.miaoji.common.util.ViewUtils;

public class NullActivity extends BaseActivity {

	@BindView(R.id.common_toolbar)
	RelativeLayout common_head;
	@BindView(R.id.common_toolbar_left_img)
	ImageView head_left_img;
	@BindView(R.id.common_toolbar_center_title)
	TextView head_center_title;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Full-screen setup runs before setContentView, and binding runs after it, since the bound
		// views exist only once the layout is inflated.
		CommonHeadUtils.fullScreen(this);
		setContentView(R.layout.activity_null);
		ButterKnife.bind(this);
		// This is null when the intent carries no such extra, and it is passed on to the header
		// unchanged.
		String title = getIntent().getStringExtra("title");
		 //添加抬头
		CommonHeadUtils.allDone(this, common_head, R.color.white, head_left_img, R.mipmap.back_white, head_center_title, title);
		ViewUtils.setMargins(head_left_img, 8, 0, 0, 0);
		common_head.setBackgroundResource(R.mipmap.title_bg);
		head_left_img.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NullActivity.this.finish();
			}
		});
	}
	
}
