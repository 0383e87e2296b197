package cn.jalnera.miaoji.jishi.fragment;

import cn.jalnera.miaoji.mine.fragment.MyJiShiFragment;

/**
 * 我发布的衣服: MyJiShiFragment in its "my_push" mode.
 */
public class MyPushClothesFragment extends MyJiShiFragment {

    public MyPushClothesFragment() {
        super("my_push");
    }
}
