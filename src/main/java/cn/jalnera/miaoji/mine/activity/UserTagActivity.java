/*
 * Lets the user pick personal tags from three fixed groups (skill, hobby and persona) and returns
 * the choice to the caller. onCreate reads a request code and a semicolon-separated tag string
 * from the intent. initView splits that string into selectedTags, builds one clickable label for
 * each fixed tag inside its group's FlowLayout, and draws the current selection. Tapping a group
 * label appends it unless three tags are already chosen or it is a duplicate, and tapping a
 * selected chip removes it; every change redraws the row through setSelectedTags. The confirm
 * button joins the selection with spaces and returns it in the "content" extra.
 */
package cn.jalnera.miaoji.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.base.BaseActivity;
import cn.jalnera.miaoji.common.custom_view.FlowLayout;
import cn.jalnera.miaoji.common.util.CommonHeadUtils;
import cn.jalnera.miaoji.common.util.CommonUtils;
import cn.jalnera.miaoji.common.util.L;
import cn.jalnera.miaoji.common.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 编辑用户标签
 */

public class UserTagActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.common_toolbar)
    RelativeLayout common_head;
    @BindView(R.id.common_toolbar_left_img)
    ImageView head_left_img;
    @BindView(R.id.common_toolbar_center_title)
    TextView head_center_title;
    @BindView(R.id.common_toolbar_right_text)
    TextView head_right_title;

    @BindView(R.id.fl_selected_tag)
    FlowLayout mFlSelectedTag;
    /**
     * Set when the object is constructed, before onCreate runs; it serves only as the inflater
     * context for the labels.
     */
    Context     mContext = this;
    @BindView(R.id.fl_skill_tag)
    FlowLayout  mFlSkillTag;
    @BindView(R.id.fl_like_tag)
    FlowLayout  mFlLikeTag;
    @BindView(R.id.fl_myself_tag)
    FlowLayout  mFlMyselfTag;

    /**
     * Request code from the intent, or -1 if the extra is absent; it is later passed to setResult
     * as the result code.
     */
    private int code;
    private String tags;
    /**
     * Clicks on group labels add a tag only while the list holds fewer than three entries. Tags
     * taken from the intent are added without that limit.
     */
    private List<String> selectedTags = new ArrayList<>(); //选中的标签
    private List<String> skillTags = new ArrayList<>();//技能标签
    private List<String> likeTags = new ArrayList<>();//喜好标签
    private List<String> MyselfTags = new ArrayList<>();//化身标签

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonHeadUtils.fullScreen(this);
        setContentView(R.layout.activity_user_tag);
        ButterKnife.bind(this);
        code = getIntent().getIntExtra("code", -1);
        // May be null; in that case nothing is preselected.
        tags = getIntent().getStringExtra("tagStr");
        initView();
    }

    private void initView() {
        CommonHeadUtils.allDone(this, common_head, R.color.white, head_left_img, R.mipmap.back_white, head_center_title, "编辑标签");
        ViewUtils.setMargins(head_left_img, 5, 0, 0, 0);
        common_head.setBackgroundResource(R.mipmap.title_bg);
        head_right_title.setVisibility(View.VISIBLE);
        head_right_title.setText("确定");
        ViewUtils.setMargins(head_right_title, 0, 0, 10, 0);
        head_right_title.setOnClickListener(this);
        head_left_img.setOnClickListener(this);
// Splits on ';' and drops pieces that are blank after trimming, but adds the kept pieces
// untrimmed. For example, "Coser; CV;;" gives "Coser" and " CV", because split also drops the
// trailing empty pieces.
if(tags !=null && !"".equals(tags)) {
    for (int i = 0; i < tags.split(";").length; i++) {
        if (!tags.split(";")[i].toString().trim().equals("")) {
            selectedTags.add(tags.split(";")[i]);
        }

    }
}

        L.e("qpf", "tags --> " + tags);
        skillTags.add("Coser");
        skillTags.add("绘师");
        skillTags.add("写手");
        skillTags.add("道具师");
        skillTags.add("妆娘");
        skillTags.add("搬运工");
        skillTags.add("考据党");
        skillTags.add("CV");
        skillTags.add("P主");
        skillTags.add("剪刀手");
        skillTags.add("摄影君");
        skillTags.add("后期君");

        likeTags.add("LO娘");
        likeTags.add("橡皮章宅");
        likeTags.add("制服少女");
        likeTags.add("娃妈");
        likeTags.add("模玩宅");
        likeTags.add("游戏宅");
        likeTags.add("番剧宅");
        likeTags.add("偶像宅");
        likeTags.add("颜控");
        likeTags.add("声控");
        likeTags.add("手控");
        likeTags.add("腿控");
        likeTags.add("猫控");
        
        MyselfTags.add("腐女");
        MyselfTags.add("萝莉");
        MyselfTags.add("御姐");
        MyselfTags.add("正太");
        MyselfTags.add("大叔");
        MyselfTags.add("老司机");
        MyselfTags.add("萌新");
        MyselfTags.add("大龄宅");
        MyselfTags.add("学生党");
        MyselfTags.add("社");

        //添加技能标签
        for (int i = 0; i < skillTags.size(); i++) {
            // Inflated with the FlowLayout as parent but not attached, so it gets that group's
            // layout params; addView attaches it below.
            final TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.search_label_tv, mFlSkillTag, false);
            tv.setText(skillTags.get(i));
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The limit is checked before duplicates, so once three tags are chosen even
                    // an already selected label shows the limit message.
                    if (selectedTags.size() >= 3) {
                        CommonUtils.showToast("最多添加三个个人标签", UserTagActivity.this);
                    } else {
                        for (int i = 0; i < selectedTags.size(); i++) {
                            String tag = selectedTags.get(i);
                            // The match is exact against the label text, so a preselected " CV"
                            // carrying a space from the intent does not block adding "CV".
                            if (selectedTags.get(i).equals(tv.getText().toString())) {
                                CommonUtils.showToast("不能添加重复标签", UserTagActivity.this);
                                return;
                            }
                        }
                        selectedTags.add((String) tv.getText());
                        setSelectedTags(selectedTags);
                    }
                }
            });
            mFlSkillTag.addView(tv);
        }

        //添加喜好标签
        for (int i = 0; i < likeTags.size(); i++) {
            // Hobby labels follow the same limit and duplicate rules as the skill labels.
            final TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.search_label_tv, mFlLikeTag, false);
            tv.setText(likeTags.get(i));
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectedTags.size() >= 3) {
                        CommonUtils.showToast("最多添加三个个人标签", UserTagActivity.this);
                    } else {
                        for (int i = 0; i < selectedTags.size(); i++) {
                            String tag = selectedTags.get(i);
                            if (selectedTags.get(i).equals(tv.getText().toString())) {
                                CommonUtils.showToast("不能添加重复标签", UserTagActivity.this);
                                return;
                            }
                        }
                        selectedTags.add((String) tv.getText());
                        setSelectedTags(selectedTags);
                    }
                }
            });
            mFlLikeTag.addView(tv);
        }

        //添加化身标签
        for (int i = 0; i < MyselfTags.size(); i++) {
            // Persona labels follow the same rules and add to the same shared selectedTags list.
            final TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.search_label_tv, mFlMyselfTag, false);
            tv.setText(MyselfTags.get(i));
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectedTags.size() >= 3) {
                        CommonUtils.showToast("最多添加三个个人标签", UserTagActivity.this);
                    } else {
                        for (int i = 0; i < selectedTags.size(); i++) {
                            String tag = selectedTags.get(i);
                            if (selectedTags.get(i).equals(tv.getText().toString())) {
                                CommonUtils.showToast("不能添加重复标签", UserTagActivity.this);
                                return;
                            }
                        }
                        selectedTags.add((String) tv.getText());
                        setSelectedTags(selectedTags);
                    }
                }
            });
            mFlMyselfTag.addView(tv);
        }
        // Draws the tags taken from the intent once all three groups are built.
        setSelectedTags(selectedTags);
    }

    /**
     * Every caller passes selectedTags itself, so s and the field are the same list. The row is
     * rebuilt from scratch on each call, which keeps each chip's index equal to its current
     * position in the list.
     */
    public void setSelectedTags(final List<String> s) {
        mFlSelectedTag.removeAllViews();
        for (int i = 0; i < s.size(); i++) {
            final TextView view = (TextView) LayoutInflater.from(mContext).inflate(R.layout.show_pic_tag, mFlSelectedTag, false);
            // The spaces and × mark are for display only; the list keeps the bare tag.
            view.setText( s.get(i) + "   ×");
            final int finalI = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Because the row is rebuilt after every removal, finalI still points at the
                    // right entry. For example, with [CV, 绘师], tapping the second chip removes 绘师
                    // and redraws [CV].
                    selectedTags.remove(s.get(finalI));
                    setSelectedTags(s);
                }
            });
            mFlSelectedTag.addView(view);
        }
    }

    /**
     * Holds the joined result. It is a field, so whatever it contains when confirm is pressed is
     * kept and the selection is appended to it.
     */
    private String context ="";
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_toolbar_left_img:
                finish();
                break;
            case R.id.common_toolbar_right_text:

                // Each tag is prefixed with a space, so [Coser, CV] appended to an empty value
                // gives " Coser CV", with a leading space.
                for (int i = 0; i < selectedTags.size(); i++) {
                    context = context + " " + selectedTags.get(i);
                }
                L.e("qpf", "最终选择的标签 -- " + context);
                Intent dataIntent = new Intent();
                dataIntent.putExtra("content", context);
                // The caller receives the intent's request code as the resultCode, or -1 if none
                // was given, rather than a standard result constant.
                setResult(code, dataIntent);
                finish();
                break;
        }
    }
   }
