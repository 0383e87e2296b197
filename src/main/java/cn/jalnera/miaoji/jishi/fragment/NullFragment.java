/*
 * A fragment that only shows the fragment_null layout and sets up no views or data of its own.
 */
package cn.jalnera.miaoji.jishi.fragment;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.base.BaseFragmentNew;

public class NullFragment extends BaseFragmentNew {

    @Override
    public int setLayoutResourceID() {
        return R.layout.fragment_null;
    }

    @Override
    public void setUpView() {

    }

    @Override
    public void setUpData() {

    }
}
