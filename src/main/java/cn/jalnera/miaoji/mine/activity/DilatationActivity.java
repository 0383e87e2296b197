/*
 * Shows a screen where the user buys extra cells for their clothes bag. On create it reads the
 * stored user id and requests the list of cells that can still be added. The parsed list is kept
 * in gridsDatas, and a GETGRIDSNUMSUCCESSFUL message routes it to callBack, which sets the count label and fills the
 * RecyclerView. Tapping a row's button opens a confirmation popup, and confirming builds a payment
 * map and opens the pay screen. When that screen returns the expected result, a success popup
 * closes this screen and MyClothesBagActivity. getPermission separately refreshes the stored user
 * info from a permissions request.
 */
package cn.jalnera.miaoji.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.base.BaseActivity;
import cn.jalnera.miaoji.common.bean.UserInfoDatasBean;
import cn.jalnera.miaoji.common.constant.InterSuccessfulConstant;
import cn.jalnera.miaoji.common.intef.ResultListener;
import cn.jalnera.miaoji.common.util.AppManager;
import cn.jalnera.miaoji.common.util.BaseOkGoUtils;
import cn.jalnera.miaoji.common.util.CommonHeadUtils;
import cn.jalnera.miaoji.common.util.CommonUtils;
import cn.jalnera.miaoji.common.util.FileIOUtils;
import cn.jalnera.miaoji.common.util.JsonUtils;
import cn.jalnera.miaoji.common.util.L;
import cn.jalnera.miaoji.common.util.ViewUtils;
import cn.jalnera.miaoji.mine.adapter.DilatationGridsRecAdapter;
import cn.jalnera.miaoji.mine.bean.DilatationGridsNumBean;
import cn.jalnera.miaoji.mine.bean.UserPermissionBean;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DilatationActivity extends BaseActivity {
    private Context mContext;
    private String TAG = "DilatationActivity";
    /**
     * Request parameters for the cell list request; the map is reused across calls, so a repeated
     * call overwrites the same userId key.
     */
    private Map<String,Object> map = new HashMap<>();
    /**
     * Payment parameters, rebuilt on every goPay so values from an earlier purchase never carry
     * over.
     */
    private HashMap<String,Object> mapPay;

    @BindView(R.id.common_toolbar) RelativeLayout common_head;
    @BindView(R.id.common_toolbar_left_img) ImageView head_left_img;
    @BindView(R.id.common_toolbar_center_title) TextView head_center_title;
    @BindView(R.id.a_dilatation_current_grids_num) TextView current_grids_num;
    @BindView(R.id.a_dilatation_rec) RecyclerView rec;


    /**
     * Cells that can still be added, as returned by the server; null until the request succeeds,
     * and read by callBack, showPop and goPay, which all assume it is filled.
     */
    private List<DilatationGridsNumBean> gridsDatas ;
    /**
     * Label texts indexed by 3 minus the number of addable cells, so index i says the bag already
     * has i+1 cells.
     */
    private String[] gridsNumText = new String[]{"您当前衣袋已有1个衣格",
            "您当前衣袋已有2个衣格",
            "您当前衣袋已有3个衣格",
            "您当前衣袋已有4个衣格"};
    private int userId;


    @Override
    public void callBack(Message msg) {
        super.callBack(msg);
        // GETGRIDSNUMSUCCESSFUL is the code sent after gridsDatas is parsed; with 1 addable cell the index is 3 - 1
        // = 2, giving the text for 3 cells, and with none it is 3, the text for 4 cells.
        if (msg.what == InterSuccessfulConstant.GETGRIDSNUMSUCCESSFUL){
            current_grids_num.setText(gridsNumText[3 - gridsDatas.size()]);
            setRecDatas(gridsDatas);
        }

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        CommonHeadUtils.fullScreen(this);
        setContentView(R.layout.activity_dialatation);
        ButterKnife.bind(this);
        mContext = this;
        CommonHeadUtils.allDone(this,common_head,R.color.white,head_left_img,R.mipmap.back_white,
                head_center_title,"衣袋扩容");
        ViewUtils.setMargins(head_left_img,8,0,0,0);
        common_head.setBackgroundResource(R.mipmap.title_bg);

        head_left_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The id is read once here and reused by goPay when it builds the payment map.
        userId = FileIOUtils.getInstance().getUserId();
        getDilatatedGridNum(userId);
    }


    /**
     * Creates a new layout manager and adapter on every call, so each result replaces the previous
     * list rather than merging with it.
     */
    public void setRecDatas(List<DilatationGridsNumBean> datas) {
        rec.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL,false));
        DilatationGridsRecAdapter adapter = new DilatationGridsRecAdapter(mContext, datas);
        rec.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setOnDilatationBtClickListener(new DilatationGridsRecAdapter.onDilatationBtClickListener() {

            @Override
            public void onDilatationBtClick(View v, final int position) {

                // The clicked position is forwarded; both the popup text and the payment use
                // that entry of gridsDatas.
                showPop(position);
            }
        });
    }

    /**
     * 获取衣格页面 的衣格数量 接口
     */
    public void getDilatatedGridNum(int userId) {
        map.put("userId", userId);
        // Only the success path updates the screen; a failure is only logged, and a connection
        // error also shows a toast, leaving the list empty.
        BaseOkGoUtils.getOkGo(map, "https://app.example/api/Clothes/GetCanExpandCell", this, new ResultListener() {
            @Override
            public void onSucceeded(Object data) {
                L.e(TAG, "扩容界面 获取可扩展的衣格数量 接口成功=" + data);

                gridsDatas = JsonUtils.objBeanToList(data, DilatationGridsNumBean.class);
                // Parsing happens inside the request callback, but the views are touched only once
                // the GETGRIDSNUMSUCCESSFUL message reaches callBack.
                handler.sendEmptyMessage(InterSuccessfulConstant.GETGRIDSNUMSUCCESSFUL);
            }

            @Override
            public void onFailed(String data) {
                L.e(TAG, "扩容界面 获取可扩展的衣格数量 接口失败=" + data);
            }

            @Override
            public void onErr(String data) {
                L.e(TAG, "扩容界面 获取可扩展的衣格数量 接口错误=" + data);
                CommonUtils.showToast(R.string.failure_link,DilatationActivity.this);
            }
        });
    }
    /**
     * Kept as a field so the click listeners below can dismiss the popup that showPop last
     * created.
     */
    private PopupWindow cancelOrderPop;
    public void showPop(final int position) {
        View parent = common_head;
        // Index 0 of the returned list is the inflated content view and index 1 is the
        // PopupWindow, as the casts below rely on.
        List<Object> list = ViewUtils.showPop(this, R.layout.pop_dilatation, parent, 250, 0, Gravity.CENTER, 0, 0, 0.5f);
        View popView = (View) list.get(0);
        cancelOrderPop = (PopupWindow) list.get(1);
        TextView cancel_order_content = (TextView) popView.findViewById(R.id.cancel_order_content);
        // Reads the entry at position, which is a listed row because the popup is only reached by
        // tapping one.
        cancel_order_content.setText("您确定" + gridsDatas.get(position).getDescription() + "吗?");
        final View cancel = popView.findViewById(R.id.tv_cancel);
        View confirm = popView.findViewById(R.id.tv_confirm);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelOrderPop.dismiss();
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Dismissed before goPay so the popup is not left showing over this screen when
                // the pay screen opens.
                cancelOrderPop.dismiss();
                /**
                 * 跳转到支付页面
                 */
                goPay(position);

            }
        });
    }

    /**
     * 跳转支付页面
     */
    private void goPay(int position) {
        // UserId, Amount and CellNo take the stored user id, then the price and cell number of the
        // entry at position.
        mapPay = new HashMap<>();
        mapPay.put("UserId",userId);
        mapPay.put("Amount",gridsDatas.get(position).getPrice());
        mapPay.put("CellNo",gridsDatas.get(position).getCellNo());

        // The 4 and the map are handed to jumpPayActivity unchanged.
        CommonUtils.jumpPayActivity(this, 4, mapPay);

    }

    /**
     * 页面回调
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        L.e(TAG,"requestCode="+requestCode+"---resultCode="+resultCode);
        // Only this exact request and result pair shows the success popup; any other pair is just
        // logged.
        if (requestCode == 102
                && resultCode == 200000) {
            /**
             * 显示衣格购买成功的 弹窗
             */
            showBuySuccessfulPop();
        }
    }


    private PopupWindow buySuccessfulPop;
    private void showBuySuccessfulPop() {
        List<Object> list = ViewUtils.showPop(this, R.layout.pay_result_successful_pop, common_head, 250, 0,
                Gravity.CENTER, 0, 0, 0.5f);
        View popView = (View) list.get(0);
        TextView pay_successful_title = (TextView) popView.findViewById(R.id.pay_successful_title);
        TextView pay_successful_content = (TextView) popView.findViewById(R.id.pay_successful_content);
        pay_successful_title.setText("衣格扩容成功");
        pay_successful_content.setText(R.string.successful_cell_buy_text);
        buySuccessfulPop = (PopupWindow) list.get(1);
        LinearLayout confirm_ll = (LinearLayout) popView.findViewById(R.id.confirm_ll);
        confirm_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buySuccessfulPop.dismiss();
                // Closes the bag screen as well as this one, so neither remains on the back stack
                // after a purchase.
                AppManager.getAppManager().finishActivity(MyClothesBagActivity.class);
                finish();
            }
        });
    }


    /**
     * Separate from map so the two requests keep their own parameters.
     */
    private Map<String,Object> perMap = new HashMap<>();
    /**
     * 获取用户权限 接口
     * @param userId
     */
    public void getPermission(int userId) {
        perMap.put("userId", userId);
        BaseOkGoUtils.getOkGo(perMap, "https://app.example/api/User/GetUserPermission", new ResultListener() {
            @Override
            public void onSucceeded(Object data) {
                L.e(TAG, "登录界面 获取用户权限 接口成功 = " + data);
                /**
                 * 获取用户权限 的 bean 实体类
                 */
                UserPermissionBean perBean = JsonUtils.parseJsonWithGson(data, UserPermissionBean.class);
                // Sent before the stored info below is updated, so a handler for GETUSERPERMISSIONSUCCESSFUL cannot count
                // on seeing the new values.
                handler.sendEmptyMessage(InterSuccessfulConstant.GETUSERPERMISSIONSUCCESSFUL);
                /**
                 * 将 权限数据 写入到本地
                 */
                UserInfoDatasBean infoBean = FileIOUtils.getInstance().getUserInfoBean();
                // Numeric fields go through CommonUtils.string2Int; NoDeposit and FreeExpress are
                // turned back into strings, MaxCellNo and MemberGrade stay ints, and MemberEndTime
                // is copied as is.
                infoBean.setMaxCellNo(CommonUtils.string2Int(perBean.getCell().getMaxCellNo()));
                infoBean.setNoDeposit(CommonUtils.string2Int(perBean.getUser().getNoDeposit())+"");
                infoBean.setFreeExpress(CommonUtils.string2Int(perBean.getUser().getFreeExpress())+"");
                infoBean.setMemberGrade(CommonUtils.string2Int(perBean.getUser().getMemberGrade()));
                infoBean.setMemberEndTime(perBean.getUser().getMemberEndTime());

                String json = new Gson().toJson(infoBean);
                L.e(TAG,"登录成功后写入的用户信息  = "+json);
                // Writes the JSON to local storage first and then sets the in-memory bean, so both
                // hold the same merged info.
                FileIOUtils.getInstance().write(json);

                FileIOUtils.getInstance().setUserInfoBean(infoBean);

            }

            // Failures and errors are only logged; the stored user info is left unchanged.
            @Override
            public void onFailed(String data) {
                L.e(TAG, "登录界面 获取用户权限 接口失败 = " + data);

            }

            @Override
            public void onErr(String data) {
                L.e(TAG, "登录界面 获取用户权限 接口错误 = " + data);

            }
        });
    }
}
