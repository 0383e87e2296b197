/*
 * A date-picking dialog that sits at the bottom of the screen and shows a calendar the user can
 * swipe by month. The builder makes three CalendarView pages, the ViewPager shows them through the
 * adapter, and the last and next month buttons ask the builder to move from the current page. The
 * CalendarView callbacks come back to this dialog: clickDate stores the chosen range, changeDate
 * updates the year-month label and onMesureViewHeight resizes the pager. The OK button passes that
 * range to the OnCloseListener. Views exist only after onCreate, which runs findViewbyId and then
 * setViewPager.
 */
package cn.jalnera.miaoji.common.custom_view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.calendar.doim.CalendarViewBuilder;
import cn.jalnera.miaoji.calendar.doim.CustomDate;
import cn.jalnera.miaoji.calendar.widget.CalendarView;
import cn.jalnera.miaoji.calendar.widget.CalendarViewPagerLisenter;
import cn.jalnera.miaoji.calendar.widget.CustomViewPagerAdapter;
import cn.jalnera.miaoji.common.util.L;

import java.util.Calendar;
import java.util.Date;

public class DeleteDialog extends Dialog implements View.OnClickListener, CalendarView.CallBack {

    private TextView titleTxt;

    private TextView contentTxt;

    private TextView submitTxt;

    private TextView cancelTxt;

    private String title;

    private String positiveName;

    private String negativeName;
    private Context mContext;
    private CustomDate mClickDate;
    private Calendar calendar;
    private View mContentPager;
    private TextView showYearMView;
    private ViewPager viewPager;
    private View nextMonth;
    private View lastMonth;
    private CalendarViewBuilder builder = new CalendarViewBuilder();
    /**
     * These are the pages the adapter shows, and the builder also steps through them.
     * createMassCalendarViews fills the array in findViewbyId.
     */
    private CalendarView views[];   //月份数组
    private boolean isDrawMore = false;
    /**
     * start and end are in seconds, and only clickDate writes them.
     */
    private long start;
    private long end;
    /**
     * This value is passed to createMassCalendarViews. Only the four-argument constructor sets it,
     * so the other constructors leave it at 0.
     */
    private int rentDay;//可选择日期
    private TextView activity_mains_tv_ok;

    public DeleteDialog(Context context) {
        super(context);
        mContext = context;
    }

    public DeleteDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }


    private OnCloseListener listener;

    /**
     * This is the only constructor that sets the listener. With any other constructor the OK
     * button does nothing, because listener stays null.
     */
    public DeleteDialog(Context context, int rentDay, int themeResId, OnCloseListener listener) {
        super(context, themeResId);
        mContext = context;
        this.listener = listener;
        this.rentDay = rentDay;
    }

    protected DeleteDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    public DeleteDialog setTitle(String title) {
        this.title = title;
        return this;
    }


    public DeleteDialog setPositiveButton(String name) {
        this.positiveName = name;
        return this;
    }

    public DeleteDialog setNegativeButton(String name) {
        this.negativeName = name;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before findViewbyId runs, because each findViewById call
        // searches this content.
        setContentView(R.layout.activity_mains);
        //设置对话框显示方式
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Removing the decor padding lets the MATCH_PARENT width set below reach both screen
        // edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;  //填充满屏
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; //自适应高度
        getWindow().setAttributes(lp);
        this.setCanceledOnTouchOutside(true);



        calendar = Calendar.getInstance();

        // This must run after calendar is created, because the calendar callbacks that fire later
        // write into it.
        findViewbyId();
    }


    //初始化控件
    private void findViewbyId() {
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        showYearMView = (TextView) findViewById(R.id.show_yearmonth);
        activity_mains_tv_ok = (TextView) findViewById(R.id.activity_mains_tv_ok);
        lastMonth = findViewById(R.id.lastmonth);
        nextMonth = findViewById(R.id.nextmonth);
        // The builder makes 3 calendar views and passes this dialog as their CallBack, so date
        // clicks, month changes and measurements come back here.
        views = builder.createMassCalendarViews(isDrawMore, rentDay, mContext, 3, DeleteDialog.this);

        mContentPager = findViewById(R.id.contentPager);


        lastMonth.setOnClickListener(this);
        nextMonth.setOnClickListener(this);
        activity_mains_tv_ok.setOnClickListener(this);
        setViewPager();
    }


    private void setViewPager() {
        CustomViewPagerAdapter adapter = new CustomViewPagerAdapter(views);

        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(498);
        // The page-change listener gets the same adapter, so swiping and the buttons act on one
        // set of views.
        viewPager.setOnPageChangeListener(new CalendarViewPagerLisenter(adapter));
        builder.backTodayCalendarViews();
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.lastmonth) {
            // The builder gets the pager's current index so it can move one month from the page
            // now showing; the next-month branch works the same way.
            builder.LastCalendarViews(viewPager.getCurrentItem());
        } else if (id == R.id.nextmonth) {
            builder.NextCalendarViews(viewPager.getCurrentItem());
        } else if (id == R.id.activity_mains_tv_ok) {
            if (listener != null) {
                // start and end are held in seconds, so they are scaled back to milliseconds here;
                // until a day is clicked they hold today, which the calendar chooses at first.
                listener.onClick(this,start*1000, end*1000);
            }

        }

    }

    @Override
    public void onMesureCellHeight(int cellSpace) {
        Log.e("test", "onMesureCellHeight: " + cellSpace);
    }

    @Override
    public void onMesureViewHeight(int viewHeight) {
        ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
        // The dialog height is WRAP_CONTENT, so the pager takes the height the calendar measures
        // for itself.
        layoutParams.height = viewHeight;
        viewPager.setLayoutParams(layoutParams);
    }

    @Override
    public void clickDate(CustomDate date) {
        mClickDate = date;
        Date transDate = new Date(mClickDate.getTime());
        calendar.setTime(transDate);
        // Integer division drops the milliseconds. For example, 1,700,000,000,500 ms becomes
        // 1,700,000,000 s.
        start = mClickDate.getTime() / 1000;
        // end is start plus 259,200 seconds, which is 3 days. For example, a start of
        // 1,700,000,000 gives an end of 1,700,259,200.
        end = (mClickDate.getTime() / 1000) + (3 * 24 * 60 * 60);
        L.e("qpf", "选择时间  -- " + start);
    }


    public void setShowDateViewText(int year, int month) {
        // The month is shown as it is given, without zero padding, so month 5 is shown as "5月".
        showYearMView.setText(year + "年" + month + "月");
    }

    @Override
    public void changeDate(CustomDate date) {
        setShowDateViewText(date.year, date.month);
        Log.e("test", "changeDate: " + date.toString());
    }

    public interface OnCloseListener {
        /**
         * start and end arrive in milliseconds, which is the stored seconds multiplied by 1000.
         */
        void onClick(Dialog dialog, long start, long end);
    }
}
