/*
 * Lists IM conversations and opens ChatActivity for the one that is tapped. conversationList is
 * rebuilt from the manager by refresh on every onResume and on any incoming message, and the
 * empty-text view is shown when the list has no entries. The message listener is added in
 * onCreateView and removed in onDestroyView, so the two stay paired with the view's life.
 */
package cn.jalnera.miaoji.chat.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.base.BaseFragment;
import cn.jalnera.miaoji.common.base.MyBaseAdapter;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 会话列表：每个会话显示对方账号、最后一条消息和时间，点击进入聊天
 */
public class ConversationFragment extends BaseFragment implements TIMMessageListener {

    private List<TIMConversation> conversationList = new ArrayList<>();
    private ConversationAdapter adapter;
    private TextView mTvEmpty;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.chat_fragment_conversation, container, false);
        ListView listView = (ListView) view.findViewById(R.id.chat_lv_conversation);
        mTvEmpty = (TextView) view.findViewById(R.id.chat_tv_empty);
        adapter = new ConversationAdapter(getActivity(), conversationList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter shows conversationList directly, so the row position indexes the
                // same list.
                TIMConversation conversation = conversationList.get(position);
                ChatActivity.navToChat(getActivity(), conversation.getPeer(), conversation.getType());
            }
        });
        // Paired with removeMessageListener in onDestroyView.
        TIMManager.getInstance().addMessageListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 从聊天界面回来时刷新
        refresh();
    }

    private void refresh() {
        // The list is rebuilt in full each time, not patched.
        conversationList.clear();
        conversationList.addAll(TIMManager.getInstance().getConversationList());
        adapter.notifyDataSetChanged();
        // The empty-text view shows only when there are no conversations.
        mTvEmpty.setVisibility(conversationList.size() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> list) {
        // Any new message, from any conversation, rebuilds the whole list so the last-message
        // previews stay current.
        refresh();
        return false;
    }

    @Override
    public void onDestroyView() {
        TIMManager.getInstance().removeMessageListener(this);
        super.onDestroyView();
    }

    class ConversationAdapter extends MyBaseAdapter<TIMConversation> {

        ConversationAdapter(Context context, List<TIMConversation> list) {
            super(context, list);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.chat_item_conversation, parent, false);
                holder.mTvName = (TextView) convertView.findViewById(R.id.chat_item_tv_name);
                holder.mTvLast = (TextView) convertView.findViewById(R.id.chat_item_tv_last);
                holder.mTvTime = (TextView) convertView.findViewById(R.id.chat_item_tv_time);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            TIMConversation conversation = data.get(position);
            // A conversation with no last message shows blank text and time.
            TIMMessage last = conversation.getLastMsg();
            holder.mTvName.setText(conversation.getPeer());
            holder.mTvLast.setText(last == null ? "" : ChatActivity.getText(last));
            holder.mTvTime.setText(last == null ? "" : ChatActivity.getTime(last));
            return convertView;
        }

        class ViewHolder {
            TextView mTvName;
            TextView mTvLast;
            TextView mTvTime;
        }
    }
}
