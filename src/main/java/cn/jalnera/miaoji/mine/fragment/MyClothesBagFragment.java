/*
 * Shows the user's clothes cells in a vertical RecyclerView and lets the user empty a cell,
 * confirm an order or open expansion. Each onResume requests the highest cell number, and the grid
 * is drawn from that count plus the detail list cached in FileIOUtils. The three grid requests
 * post codes to the handler instead of redrawing the grid themselves. The handler then reads the
 * shared fields myClothesBagDetailsList and clothesBagNum, so each field must be set before its
 * code is sent. The cell list reaches MyOrderMsgActivity only after a CheckRent request succeeds.
 */
package cn.jalnera.miaoji.mine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.clothes.activity.ParticularsActivity;
import cn.jalnera.miaoji.common.MyApplication;
import cn.jalnera.miaoji.common.constant.InterSuccessfulConstant;
import cn.jalnera.miaoji.common.intef.ResultListener;
import cn.jalnera.miaoji.common.util.AppManager;
import cn.jalnera.miaoji.common.util.BaseOkGoUtils;
import cn.jalnera.miaoji.common.util.CommonUtils;
import cn.jalnera.miaoji.common.util.FileIOUtils;
import cn.jalnera.miaoji.common.util.JsonUtils;
import cn.jalnera.miaoji.common.util.L;
import cn.jalnera.miaoji.common.util.SerializableMap;
import cn.jalnera.miaoji.mine.activity.DilatationActivity;
import cn.jalnera.miaoji.mine.activity.MyOrderMsgActivity;
import cn.jalnera.miaoji.mine.adapter.MyClothesBagRecAdapter;
import cn.jalnera.miaoji.mine.bean.MyClothesBagDetailsBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

//我的衣袋
public class MyClothesBagFragment extends Fragment implements View.OnClickListener {

    private String TAG = "MyClothesBagFragment";
    /**
     * ButterKnife fills these view fields during bind in onCreateView, and they are null before
     * that.
     */
    @BindView(R.id.f_clothes_grids_rec)
    RecyclerView clothes_grids_rec;
    @BindView(R.id.f_my_clothes_bag_dilatation_ll)
    LinearLayout bag_dilatation_ll;
    @BindView(R.id.f_my_clothes_bag_dilatation_tv)
    TextView dilatation_tv;
    @BindView(R.id.f_my_clothes_bag_confirm_orders_ll)
    LinearLayout confirm_order_ll;
    private Unbinder bind;
    /**
     * Read once in initView. A value of zero or below makes onResume skip the count request, so
     * the grid is never drawn.
     */
    private int userId;
    /**
     * The cell count as text, with any decimal part cut off by getClothesBagNum. It is handed to
     * the adapter on each redraw.
     */
    private String clothesBagNum;
    /**
     * Stays null until the handler or the details callback sets it. While it is null, the
     * confirm-order click does nothing, not even a toast.
     */
    private List<MyClothesBagDetailsBean> myClothesBagDetailsList;
    /**
     * These request maps are reused fields, so each call just overwrites the same userId key.
     * gridMap carries the list to the order screen under "gridList".
     */
    private Map<String, Object> gridMap = new HashMap<>();
    private Map<String, Object> clothesBagDetailsMap = new HashMap<>();
    private Map<String, Object> gridsNumMap = new HashMap<>();
    private Map<String, Object> checkSubmitMap = new HashMap<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_clothes_bag, container, false);
        // Binding must come before initView, which sets listeners on the bound layouts.
        bind = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        // Fetched only at view creation, so a later change in FileIOUtils is seen only when the
        // view is created again.
        userId = FileIOUtils.getInstance().getUserId();
        L.e(TAG, "userId=" + userId);
        confirm_order_ll.setOnClickListener(this);
        bag_dilatation_ll.setOnClickListener(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        if (userId > 0) {
            //通过userId获取衣服格子个数
            getClothesBagNum(userId);
        }
    }

    /**
     * Rebuilds the grid on every call: a new layout manager and a new adapter replace the old
     * ones, and both click listeners are attached to that new adapter.
     */
    public void setClothesGridsDetails(List<MyClothesBagDetailsBean> list, String num) {
        clothes_grids_rec.setNestedScrollingEnabled(false);
        clothes_grids_rec.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        MyClothesBagRecAdapter adapter = new MyClothesBagRecAdapter(getActivity(), list, num);
        clothes_grids_rec.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setOnDeleteClickListener(new MyClothesBagRecAdapter.onDeleteClickListener() {
            @Override
            public void onDeleteClick(View view, int position) {
                // 格子编号从1开始
                deleteClothesGridContent(userId, position + 1);
            }
        });

        adapter.setOnTextClickListener(new MyClothesBagRecAdapter.onTextClickListener() {
            @Override
            public void onTextClick(View view, int position) {
                // The clicked position is ignored. Any text click closes ParticularsActivity,
                // sends what=1 to MyApplication.mainHandler and finishes the host activity.
                AppManager.getAppManager().finishActivity(ParticularsActivity.class);
                MyApplication.mainHandler.sendEmptyMessage(1);
                getActivity().finish();
            }
        });

    }


    /**
     * Asks the server to empty cell posId for userId, sending both values as strings. Failure and
     * error are ignored, so the grid keeps showing the cell. Example: deleting row position 2
     * sends cellNo "3".
     */
    public void deleteClothesGridContent(int userId, int posId) {
        L.e(TAG, "userId=" + userId + "---cellNo=" + posId + "---地址=https://www.shop.example/api/Clothes/RemoveCell");
        Map hashMap = new HashMap<>();
        hashMap.put("userId", userId + "");
        hashMap.put("cellNo", posId + "");
        BaseOkGoUtils.deleteOkGo(hashMap, "https://www.shop.example/api/Clothes/RemoveCell",
                new ResultListener() {
                    @Override
                    public void onSucceeded(Object exto) {
                        // After a delete the detail list is fetched again (DELETECLOTHESGRIDSCONTENTSUCCESSFUL leads to
                        // getClothesBagDetails), which then redraws the grid via GETCLOTHESGRIDSDETAILSSUCCESSFUL.
                        handler.sendEmptyMessage(InterSuccessfulConstant.DELETECLOTHESGRIDSCONTENTSUCCESSFUL);
                        L.e(TAG, "我的衣袋(fragment) 删除内容 接口返回字段=" + exto);
                    }

                    @Override
                    public void onFailed(String msg) {

                    }

                    @Override
                    public void onErr(String msg) {

                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.f_my_clothes_bag_confirm_orders_ll://确认下单

                // A null list means details were never loaded, and the click is dropped. An empty
                // list gets a toast instead of the rent check.
                if (myClothesBagDetailsList != null) {
                    if (myClothesBagDetailsList.size() > 0) {
                        checkSubmitMap.put("userId", userId);
                        BaseOkGoUtils.getOkGo(checkSubmitMap, "https://www.shop.example/api/Order/CheckRent", new ResultListener() {
                            @Override
                            public void onSucceeded(Object extData) {
                                // The answer may come after this fragment has left its activity.
                                if (getActivity() == null) return;
                                // Once the rent check passes, the current list is wrapped in a
                                // SerializableMap under the "gridDatas" extra. Request code 301 is
                                // sent from the fragment itself.
                                gridMap.put("gridList", myClothesBagDetailsList);
                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                SerializableMap myMap = new SerializableMap();
                                myMap.setMap(gridMap);
                                bundle.putSerializable("gridDatas", myMap);
                                intent.putExtras(bundle);
                                intent.setClass(getActivity(), MyOrderMsgActivity.class);
                                startActivityForResult(intent, 301);
                            }

                            @Override
                            public void onFailed(String msg) {
                                if (getActivity() == null) return;
                                CommonUtils.showToast(msg, getActivity());
                            }

                            @Override
                            public void onErr(String msg) {

                            }
                        });


                    } else {
                        CommonUtils.showToast("请先添加衣服哦!", getActivity());
                    }
                }
                break;
            case R.id.f_my_clothes_bag_dilatation_ll://扩容衣袋
                // This screen is started from the activity with request code 30, so its result
                // goes to the activity's onActivityResult, not the fragment's.
                Intent intent = new Intent(getActivity(), DilatationActivity.class);
                getActivity().startActivityForResult(intent, 30);
                break;
        }
    }

    /**
     * Stores the highest cell number as text without its decimal part, then posts
     * GETCLOTHESGRIDSNUMSUCCESSFUL. Example: a reply printing "12.0" contains a dot and becomes
     * "12", while "8" stays "8". Failure and error are only logged.
     */
    public void getClothesBagNum(int userId) {
        gridsNumMap.put("userId", userId);
        BaseOkGoUtils.getOkGo(gridsNumMap, "https://www.shop.example/api/Clothes/GetMaxCellNo", new ResultListener() {
            @Override
            public void onSucceeded(Object extData) {
                String clothesBagNumStr = extData.toString();
                if (clothesBagNumStr.contains(".")) {
                    clothesBagNum = clothesBagNumStr.substring(0, clothesBagNumStr.indexOf("."));
                } else {
                    clothesBagNum = clothesBagNumStr;
                }
                L.e(TAG, "我的衣袋(fragment) 获取衣格数量 接口成功 衣格数量 = " + clothesBagNum);
                // GETCLOTHESGRIDSNUMSUCCESSFUL draws the grid from the list cached in FileIOUtils, not from a fresh detail
                // request, so the grid only reflects the server after a delete triggers DELETECLOTHESGRIDSCONTENTSUCCESSFUL.
                handler.sendEmptyMessage(InterSuccessfulConstant.GETCLOTHESGRIDSNUMSUCCESSFUL);
            }

            @Override
            public void onFailed(String msg) {
                L.e(TAG, "我的衣袋(fragment) 获取衣格数量 接口失败 = " + msg);
            }

            @Override
            public void onErr(String msg) {
                L.e(TAG, "我的衣袋(fragment) 获取衣格数量 接口错误 = " + msg);
            }
        });
    }

    /**
     * Loads each cell's contents and parses them into MyClothesBagDetailsBean items, passing the
     * activity to this getOkGo overload. The field is set before the message is posted, so the
     * redraw sees the new list. Failure and error are only logged.
     */
    public void getClothesBagDetails(int userId) {
        clothesBagDetailsMap.put("userId", userId);
        BaseOkGoUtils.getOkGo(clothesBagDetailsMap, "https://www.shop.example/api/Clothes/GetCellCombination", getActivity(), new ResultListener() {
            @Override
            public void onSucceeded(Object extData) {
                L.e(TAG, "我的衣袋(fragment) 获取衣格里面的详情 接口成功 = " + extData);
                myClothesBagDetailsList = JsonUtils.objBeanToList(extData, MyClothesBagDetailsBean.class);
                // The fetched list is also stored in FileIOUtils, so the next count refresh (GETCLOTHESGRIDSNUMSUCCESSFUL)
                // draws from it.
                FileIOUtils.getInstance().list = myClothesBagDetailsList;

                handler.sendEmptyMessage(InterSuccessfulConstant.GETCLOTHESGRIDSDETAILSSUCCESSFUL);
            }

            @Override
            public void onFailed(String msg) {
                L.e(TAG, "我的衣袋(fragment) 获取衣格里面的详情 接口失败 = " + msg);
            }

            @Override
            public void onErr(String msg) {
                L.e(TAG, "我的衣袋(fragment) 获取衣格里面的详情 接口错误 = " + msg);
            }
        });
    }

    /**
     * Callbacks post a message code here so grid updates run on the main thread: GETCLOTHESGRIDSNUMSUCCESSFUL count loaded,
     * GETCLOTHESGRIDSDETAILSSUCCESSFUL details loaded, DELETECLOTHESGRIDSCONTENTSUCCESSFUL cell deleted.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The count case replaces the field with the cached list before drawing. The details
            // case draws the field exactly as its callback left it.
            switch (msg.what) {
                case InterSuccessfulConstant.GETCLOTHESGRIDSNUMSUCCESSFUL:
                    myClothesBagDetailsList = FileIOUtils.getInstance().getList();
                    setClothesGridsDetails(myClothesBagDetailsList, clothesBagNum);
                    break;
                case InterSuccessfulConstant.GETCLOTHESGRIDSDETAILSSUCCESSFUL:
                    setClothesGridsDetails(myClothesBagDetailsList, clothesBagNum);
                    break;
                case InterSuccessfulConstant.DELETECLOTHESGRIDSCONTENTSUCCESSFUL:
                    getClothesBagDetails(userId);
                    break;
            }
        }
    };
}
