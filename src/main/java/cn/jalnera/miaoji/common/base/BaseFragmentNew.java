/*
 * Base fragment that builds its view from a layout id given by the subclass and binds annotated
 * views with ButterKnife. It then calls the subclass hooks in a fixed order: init, setUpView,
 * setUpData. Because the hooks run inside onCreateView after binding, they can use bound fields,
 * getContentView and getMContext.
 */
package cn.jalnera.miaoji.common.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * 封装的基类
 * 1、继承实现OnClickListener监听方法，重写setLayoutResourceID、setUpView（加点击事件）、setUpData（写网络请求）:共有方法
 * 2、定义全局context
 */
public abstract class BaseFragmentNew extends Fragment implements View.OnClickListener {

    private View mContentView;
    private Context mContext;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without a parent, so the root's layout_ attributes have no
        // container to apply to.
        mContentView = LayoutInflater.from(getActivity()).inflate(setLayoutResourceID(), null);
        // Binding must come before the hooks so the fields they use are already set.
        ButterKnife.bind(this, mContentView);
        // Set before the hooks run so they can call getMContext.
        mContext = getContext();

        init();
        setUpView();
        setUpData();
        return mContentView;
    }

    /**
     * 设置视图资源文件
     * @return
     */
    public abstract int setLayoutResourceID();

    public View getContentView(){
        return mContentView;
    }

    public Context getMContext(){
        return mContext;
    }

    /**
     * 设置点击事件
     */
    public abstract void setUpView();

    /**
     * 网络访问etc
     */
    public abstract void setUpData();

    /**子类不需要实现
     * 数据初始化，获得上一个页面传递过来的数据
     */
    public void init(){

    }

    /**子类不需要实现
     * 快捷点击时间
     * @param v
     */
    @Override
    public void onClick(View v) {

    }
}
