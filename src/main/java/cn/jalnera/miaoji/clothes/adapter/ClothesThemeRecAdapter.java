/*
 * Shows a fixed four-row recommendation list in a RecyclerView. The row at position 2 shows an
 * hours/minutes/seconds countdown in place of its description. onCreateViewHolder inflates each
 * row and stores its views in the holder. onBindViewHolder sets which block is visible and, for
 * the timer row, writes the starting time and posts a Runnable through a Handler. That Runnable
 * lowers a counter once per second and redraws the digits until it reaches zero.
 */
package cn.jalnera.miaoji.clothes.adapter;

import android.app.Activity;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jalnera.miaoji.R;

/**
 * 描述:  衣服推荐 --adapter
 */

public class ClothesThemeRecAdapter extends RecyclerView.Adapter<ClothesThemeRecAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    /**
     * Kept as an Activity rather than a plain Context because the timer tick calls runOnUiThread
     * on it.
     */
    private Activity mContext;

    public ClothesThemeRecAdapter(Activity context) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed so its layout params apply, with attachToRoot false because
        // RecyclerView adds the view itself.
        View view = mInflater.inflate(R.layout.item_fragment_clothes_recommend, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.ll_time = (LinearLayout) view.findViewById(R.id.f_clothes_recommend_item_ll_time);
        viewHolder.tv_describe = (TextView) view.findViewById(R.id.f_clothes_recommend_item_tv_describe);
        viewHolder.tv_title = (TextView) view.findViewById(R.id.f_clothes_recommend_item_tv_title);
        viewHolder.tv_click = (TextView) view.findViewById(R.id.f_clothes_recommend_item_tv_click);
        viewHolder.tv_time_h = (TextView) view.findViewById(R.id.f_clothes_recommend_item_time_h);
        viewHolder.tv_time_m = (TextView) view.findViewById(R.id.f_clothes_recommend_item_time_m);
        viewHolder.tv_time_s = (TextView) view.findViewById(R.id.f_clothes_recommend_item_time_s);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // A one-element array lets the anonymous Runnables change the count, since they can only
        // capture final locals. Each bind of row 2 starts a new counter at 5 seconds with its own
        // Handler.
        final int[] count = {5};
        // Created on the binding (main) thread, so its posts run on the main looper.
        final Handler handler = new Handler();
        final Runnable timerRunnable = new Runnable() {
            @Override
            public void run() {
                // The counter drops before it is shown. Trace: bind shows 00:00:05, then the
                // immediate post shows 00:00:04, then 3, 2 and 1 follow at 1000 ms steps, and at 0
                // the else branch shows 00:00:00.
                count[0]--;
                if (count[0] > 0) {
                    // The Handler already runs on the main thread, so runOnUiThread runs this
                    // block at once.
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Each part under 10 gets a leading "0". Example 125: hours "00",
                            // minutes 125/60=2 gives "02", seconds 125%60=5 gives "05".
                            if (count[0] < 3600) {// 小于 1 小时
                                viewHolder.tv_time_h.setText("00");
                                if (count[0] < 60) {// 小于 1 分钟
                                    viewHolder.tv_time_m.setText("00");
                                    viewHolder.tv_time_s.setText(count[0] % 60 < 10 ? "0" + count[0] % 60 : count[0] % 60 + "");
                                } else {
                                    viewHolder.tv_time_m.setText(count[0] / 60 < 10 ? "0" + count[0] / 60 : count[0] / 60 + "");
                                    viewHolder.tv_time_s.setText(count[0] % 60 < 10 ? "0" + count[0] % 60 : count[0] % 60 + "");
                                }
                            } else {
                                // Example 3725: hours 1 gives "01", remainder 125 is at least 60
                                // so minutes 2 gives "02", seconds 5 gives "05". Hours of 100 or
                                // more print every digit.
                                viewHolder.tv_time_h.setText(count[0] / 3600 < 10 ? "0" + count[0] / 3600 : count[0] / 3600 + "");
                                if (count[0] % 3600 < 60) {// 小于 1 分钟
                                    viewHolder.tv_time_m.setText("00");
                                    viewHolder.tv_time_s.setText(count[0] % 3600 < 10 ? "0" + count[0] % 3600 : count[0] % 3600 + "");
                                } else {
                                    viewHolder.tv_time_m.setText(count[0] % 3600 / 60 < 10 ? "0" + count[0] % 3600 / 60 : count[0] % 3600 / 60 + "");
                                    viewHolder.tv_time_s.setText(count[0] % 3600 % 60 < 10 ? "0" + count[0] % 3600 % 60 : count[0] % 3600 % 60 + "");
                                }
                            }
                        }
                    });
                    // The tick reschedules itself only while time remains.
                    handler.postDelayed(this, 1000);
                } else {
                    viewHolder.tv_time_h.setText("00");
                    viewHolder.tv_time_m.setText("00");
                    viewHolder.tv_time_s.setText("00");
                    // Drops any pending post of this Runnable, so the countdown ends here.
                    handler.removeCallbacks(this);
                }
            }
        };
        // Only position 2 shows the timer and hides the description. Other rows hide the time
        // block instead. Both blocks get their visibility on every bind, so a recycled view shows
        // the right ones for the row that reuses it.
        switch (position) {
            case 2:
                viewHolder.ll_time.setVisibility(View.VISIBLE);
                viewHolder.tv_describe.setVisibility(View.GONE);
                // Same formatting as the tick, so the row shows its value before the first tick.
                // With a start of 5 it shows 00:00:05.
                if (count[0] < 3600) {// 小于 1 小时
                    viewHolder.tv_time_h.setText("00");
                    if (count[0] < 60) {// 小于 1 分钟
                        viewHolder.tv_time_m.setText("00");
                        viewHolder.tv_time_s.setText(count[0] % 60 < 10 ? "0" + count[0] % 60 : count[0] % 60 + "");
                    } else {
                        viewHolder.tv_time_m.setText(count[0] / 60 < 10 ? "0" + count[0] / 60 : count[0] / 60 + "");
                        viewHolder.tv_time_s.setText(count[0] % 60 < 10 ? "0" + count[0] % 60 : count[0] % 60 + "");
                    }
                } else {
                    viewHolder.tv_time_h.setText(count[0] / 3600 < 10 ? "0" + count[0] / 3600 : count[0] / 3600 + "");
                    if (count[0] % 3600 < 60) {// 小于 1 分钟
                        viewHolder.tv_time_m.setText("00");
                        viewHolder.tv_time_s.setText(count[0] % 3600 < 10 ? "0" + count[0] % 3600 : count[0] % 3600 + "");
                    } else {
                        viewHolder.tv_time_m.setText(count[0] % 3600 / 60 < 10 ? "0" + count[0] % 3600 / 60 : count[0] % 3600 / 60 + "");
                        viewHolder.tv_time_s.setText(count[0] % 3600 % 60 < 10 ? "0" + count[0] % 3600 % 60 : count[0] % 3600 % 60 + "");
                    }
                }
                // post rather than postDelayed, so the first decrement runs on the next main-loop
                // pass.
                handler.post(timerRunnable);
                break;
            default:
                viewHolder.ll_time.setVisibility(View.GONE);
                viewHolder.tv_describe.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // The row count is fixed at 4 (positions 0 to 3), with no backing data list.
        return 4;
    }

    /**
     * Its fields are filled in onCreateViewHolder, not in the constructor.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_time;
        TextView tv_describe;
        TextView tv_title;
        TextView tv_click;
        TextView tv_time_h;
        TextView tv_time_m;
        TextView tv_time_s;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
