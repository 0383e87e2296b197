/*
 * Shows the signed-in user's daily sign-in calendar for the current month, the reward total and
 * today's reward, and sends a sign-in request when the sign button is tapped. onResume and a
 * successful sign-in both call initData and getSignMoney, which fetch the month's records and the
 * account balance independently. initData's callback hands the parsed records to setDate, which
 * lays out a six-week grid with the inner DateUtils helper and fills each day's amount from the
 * records. getSignMoney stores the balance string in totalAmount, which goSign later adds to
 * locally before the refresh returns.
 */
package cn.jalnera.miaoji.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.base.BaseFragmentNew;
import cn.jalnera.miaoji.common.intef.ResultListener;
import cn.jalnera.miaoji.common.util.BaseOkGoUtils;
import cn.jalnera.miaoji.common.util.CommonUtils;
import cn.jalnera.miaoji.common.util.FileIOUtils;
import cn.jalnera.miaoji.common.util.JsonUtils;
import cn.jalnera.miaoji.common.util.L;
import cn.jalnera.miaoji.common.view.NoScrollGridView;
import cn.jalnera.miaoji.home.adapter.SignDateAdapter;
import cn.jalnera.miaoji.home.bean.DateBeen;
import cn.jalnera.miaoji.home.bean.SignAmount;
import cn.jalnera.miaoji.home.bean.SignForMonthBeen;
import cn.jalnera.miaoji.home.bean.UserSignAmountBeen;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SignFragment extends BaseFragmentNew {
    private DateUtils dateUtils;
    /**
     * Day cells for the grid; reused and cleared on each setDate call, then handed to a new
     * SignDateAdapter.
     */
    private List<DateBeen> data = new ArrayList<>();

    @BindView(R.id.gv_date)
    NoScrollGridView mGvDate;
    @BindView(R.id.ll_rule)
    LinearLayout mLlRule;
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.rl_rule_content)
    RelativeLayout mRlRuleContent;
    @BindView(R.id.tv_sign)
    TextView mTvSign;
    @BindView(R.id.tv_total_money)
    TextView mTvTotalMoney;
    @BindView(R.id.tv_today_date)
    TextView mTvTodayDate;
    @BindView(R.id.tv_today_money)
    TextView mTvTodayMoney;
    @BindView(R.id.tv_bfb)
    TextView mTvBFB;
    @BindView(R.id.tv_pm)
    TextView mTvPM;

    /**
     * Balance string from getSignMoney, "0" when the server value fails the check; stays null
     * until the first response, so goSign skips its local sum before then.
     */
    private String totalAmount;
    /**
     * Set only in initData's callback, immediately before setDate reads it.
     */
    private SignForMonthBeen signForMonthBeen;
    private List<SignForMonthBeen.RecordBean> signForMonthList;

    @Override
    public int setLayoutResourceID() {
        return R.layout.fragment_sign;
    }

    @Override
    public void setUpData() {

    }

    @Override
    public void setUpView() {
        //当前日期
        mTvTodayDate.setText(cn.jalnera.miaoji.common.util.DateUtils.formatTimes(System.currentTimeMillis()));

        // setDate uses this helper from the initData callback, so it must exist before onResume
        // triggers a fetch.
        dateUtils = new DateUtils();
        mLlRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRlRuleContent.setVisibility(View.VISIBLE);
            }
        });

        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRlRuleContent.setVisibility(View.GONE);
            }
        });

        mTvSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goSign();
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();

        // Nothing is fetched without a positive user id, so the calendar and totals keep their
        // layout defaults.
        if (FileIOUtils.getInstance().getUserId() > 0) {
            initData();//签到信息
            getSignMoney();
        }

    }

    private void goSign() {
        int userId = FileIOUtils.getInstance().getUserId();
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("UserId", userId);
        BaseOkGoUtils.upJsonOkGo(paramsMap, "https://www.app.example/api/User/Sign", getActivity(), new ResultListener() {
            @Override
            public void onSucceeded(Object o) {
                L.e("qpf", "签到界面 -- 签到成功 " + o);

                SignAmount amount = JsonUtils.parseJsonWithGson(o, SignAmount.class);
                CommonUtils.showToast("签到成功  +" + amount.getAmount() + "元", getMContext());
                // Shows the old balance plus this reward straight away, for example "1.50" plus
                // "0.20" gives 1.7 before rounding; getSignMoney below then overwrites the text
                // with the server balance.
                if (CommonUtils.strNNCheck(totalAmount)) {
                    double total = Double.parseDouble(totalAmount) + Double.parseDouble(amount.getAmount());
                    mTvTotalMoney.setText( "¥" + CommonUtils.roundByScale(total));
                }

                // Refetches both the calendar, so today's cell gets its amount, and the balance.
                initData();//签到信息
                getSignMoney();
            }

            @Override
            public void onFailed(String failed) {
                L.e("qpf", "签到界面 -- 签到失败 " + failed);
                CommonUtils.showToast(failed, getMContext());
            }

            @Override
            public void onErr(String errMsg) {
                L.e("qpf", "签到界面 -- 签到成功 " + errMsg);
            }
        });
    }

    /**
     * 获取本月签到情况
     */
    private void initData() {
        int userId = FileIOUtils.getInstance().getUserId();
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("userId", userId);
        BaseOkGoUtils.getOkGo(paramsMap, "https://www.app.example/api/User/GetSignByUser", new ResultListener() {
            @Override
            public void onSucceeded(Object o) {
                L.e("qpf", "本月签到数据 --- " + o);
                // A null response is treated as a month with no records: an empty bean and list
                // still let setDate draw the bare grid.
                if (o != null) {
                    signForMonthBeen = JsonUtils.parseJsonWithGson(o, SignForMonthBeen.class);
                    signForMonthList = signForMonthBeen.getRecord();
                } else {
                    signForMonthBeen = new SignForMonthBeen();
                    signForMonthList = new ArrayList<>();
                }
                setDate();
            }

            @Override
            public void onFailed(String failed) {
                CommonUtils.showToast(failed, getMContext());
            }

            @Override
            public void onErr(String errMsg) {

            }
        });
    }

    /**
     * Builds a fixed 42-cell grid (six weeks, Sunday first). weekDay is DAY_OF_WEEK of the 1st
     * (Sunday = 1), so cells 1..weekDay-1 stay blank. Example: the 1st falls on a Wednesday (4) in
     * a 31-day month, giving three blank cells, days 1 to 31 in cells 4 to 34, and trailing
     * blanks. A 31-day month starting on Saturday (7) needs 37 cells, which six weeks hold.
     */
    private void setDate() {
        mTvBFB.setText(signForMonthBeen.getPer());
        mTvPM.setText(signForMonthBeen.getRK() + "");

        // Cleared so a refresh replaces, rather than appends to, the previous 42 cells.
        data.clear();

        int weekDay = dateUtils.getFristForMonth();
        int lastDay = dateUtils.getCurrentMonthLastDay();
        int currentDay = dateUtils.getCurrentDay();

        // j is the next day of the month to place; it only advances on filled cells, so once it
        // passes lastDay every later cell is blank.
        int j = 1;
        for (int i = 1; i <= 42; i++) {
            if (weekDay > i || j > lastDay) {
                data.add(new DateBeen());
            } else {
                int state = 0;
                if (j < currentDay) {//before today
                    state = 0;
                } else if (j == currentDay) {//today
                    state = 1;
                } else if (j > currentDay) {//after today
                    state = 2;
                }

                // Reset to the not-signed text on each refresh; the record loop below replaces it
                // when a record falls on today.
                mTvTodayMoney.setText("今日未签到");
                data.add(new DateBeen(j, state));
                j++;
            }
        }

        // Matches records to cells by day of month only: a record whose date parses to day 7 puts
        // its amount on the cell holding 7. The today check sits in the same loop, so it reruns
        // for every cell but yields the same text.
        for (int i = 0; i < data.size(); i++) {
            for (SignForMonthBeen.RecordBean bean : signForMonthList) {
                if (data.get(i).getDay() == dateUtils.getAssignDay(dateUtils.getTimeLong(bean.getRecordTime()))) {
                    data.get(i).setMoney(bean.getAmount());
                }

                if (currentDay == dateUtils.getAssignDay(dateUtils.getTimeLong(bean.getRecordTime()))) {
                    mTvTodayMoney.setText("今日已领取" + bean.getAmount() + "元");
                }
            }
        }

        // A new adapter is built on every refresh rather than notifying the old one.
        SignDateAdapter adapter = new SignDateAdapter(getMContext(), data);
        mGvDate.setAdapter(adapter);
    }

    /**
     * 签到总金额数据
     */
    public void getSignMoney() {
        int userId = FileIOUtils.getInstance().getUserId();
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("userId", userId);
        BaseOkGoUtils.getOkGo(paramsMap, "https://www.app.example/api/User/GetAccountInfoByUser", new ResultListener() {
            @Override
            public void onSucceeded(Object o) {
                //获取签到信息
                UserSignAmountBeen bean = JsonUtils.parseJsonWithGson(o, UserSignAmountBeen.class);
                // This string is what goSign adds to, so it must stay parseable as a double; the
                // fallback "0" keeps it so.
                totalAmount = bean.getCanUseAmount();
                if (CommonUtils.strNNCheck(totalAmount)) {
                    mTvTotalMoney.setText(CommonUtils.roundByScale(Double.parseDouble(totalAmount)));//总金额
                } else {
                    mTvTotalMoney.setText("0.00");
                    totalAmount = "0";
                }
                L.e("qpf", "签到红包 --- " + totalAmount);
            }

            @Override
            public void onFailed(String failed) {
                CommonUtils.showToast(failed, getMContext());
            }

            @Override
            public void onErr(String errMsg) {

            }
        });
    }

    /**
     * get current day and month date
     *
     */
    class DateUtils {

        /**
         * 获取本月第一天是星期几
         */
        private int getFristForMonth() {
            Calendar cal_1 = Calendar.getInstance();//获取当前日期
            cal_1.set(Calendar.DAY_OF_MONTH, 1);
            SimpleDateFormat dateFm = new SimpleDateFormat("E");
            System.out.println("本月第一天是：" + dateFm.format(cal_1.getTime()));
            L.e("qpf", "本月第一天是：" + dateFm.format(cal_1.getTime()));

            int day = cal_1.get(Calendar.DAY_OF_WEEK);//获取本月第一天星期几
            L.e("qpf", "本月第一天星期几 --- " + day);
            return day;//星期日为 1 ，星期一为 2 ，星期二为3……
        }

        /**
         * 本月最后一天是几号
         */
        private int getCurrentMonthLastDay() {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.roll(Calendar.DAY_OF_MONTH, -1);
            return calendar.get(Calendar.DATE);
        }

        /**
         * 获取当前天数
         */
        private int getCurrentDay() {
            Calendar calendar = Calendar.getInstance();
            return calendar.get(Calendar.DATE);
        }

        /**
         * 获取指定时间的天数
         */
        private int getAssignDay(long assignTime) {
            Calendar ca = Calendar.getInstance();//得到一个Calendar的实例
            ca.setTimeInMillis(assignTime); //设置时间为指定时间
            return ca.get(Calendar.DAY_OF_MONTH);//日期
        }

        /**
         * 通过字符串得到毫秒值
         *
         */
        public long getTimeLong(String reportDate) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

            Date date = null;
            try {
                date = sdf.parse(reportDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            return date.getTime();
        }
    }


}
