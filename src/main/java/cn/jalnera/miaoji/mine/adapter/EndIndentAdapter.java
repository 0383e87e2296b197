/*
 * Outer adapter for the order screen. Its list always holds exactly one entry, added in the
 * constructor, so one item_end_indent row is created. Binding only gives that row's inner
 * RecyclerView a vertical LinearLayoutManager with vertical scrolling turned off.
 */
package cn.jalnera.miaoji.mine.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.jalnera.miaoji.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单界面->适配器
 */

public class EndIndentAdapter extends RecyclerView.Adapter<EndIndentAdapter.AllViewHolder> implements  View.OnClickListener{
    private Context mContext;
    /**
     * The entry's text is never displayed; only the number of entries matters, through
     * getItemCount.
     */
    private List<String> list=new ArrayList<>();
    public EndIndentAdapter(Context mContext) {
        this.mContext = mContext;
        list.add("新品上架");
    }
    @Override
    public AllViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(mContext).inflate(R.layout.item_end_indent,null);
        AllViewHolder holder=new AllViewHolder(view);
        return holder;
    }
    @Override
    public void onBindViewHolder(AllViewHolder holder, int position) {
        // A new layout manager is created on every bind, since one layout manager can serve only
        // one RecyclerView at a time.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {
            //禁止内层列表垂直滚动
            @Override
            public boolean canScrollVertically() {
                // Returning false leaves vertical drags to the outer list, so only one list
                // scrolls.
                return false;
            }
        };
        holder.rv.setLayoutManager(layoutManager);
    }
    @Override
    public int getItemCount() {
        // The list is created with the field and filled in the constructor, so it is never null
        // here.
        return list.size();
    }
    class AllViewHolder extends RecyclerView.ViewHolder{
        RecyclerView rv;
        public AllViewHolder(View itemView) {
            super(itemView);
            rv=(RecyclerView)itemView.findViewById(R.id.item_aend_indent_rv);
        }
    }

    @Override
    public void onClick(View v) {

    }
}
