/*
 * Shows one chat conversation and sends text messages into it. onCreate reads the peer identify
 * and conversation type passed by navToChat, loads the recent history into messageList, then
 * registers for incoming messages. Sent and received messages both go through showMessage, which
 * appends, refreshes the list and scrolls to the bottom. The listener is removed in onDestroy.
 * getText and getTime are shared with ConversationFragment for its last-message preview.
 */
package cn.jalnera.miaoji.chat.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.base.BaseActivity;
import cn.jalnera.miaoji.common.base.MyBaseAdapter;
import cn.jalnera.miaoji.common.util.CommonHeadUtils;
import cn.jalnera.miaoji.common.util.CommonUtils;
import cn.jalnera.miaoji.common.util.L;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 聊天界面：一个会话（identify 为对方账号）的消息列表，底部输入框发送文字消息
 */
public class ChatActivity extends BaseActivity implements View.OnClickListener, TIMMessageListener {

    private String identify;
    private TIMConversation conversation;
    private List<TIMMessage> messageList = new ArrayList<>();
    private MessageAdapter adapter;
    private ListView mLvMessage;
    private EditText mEtInput;

    /**
     * 打开和 identify 的聊天
     */
    public static void navToChat(Context context, String identify, TIMConversationType type) {
        Intent intent = new Intent(context, ChatActivity.class);
        // These extra keys must match the ones read in onCreate.
        intent.putExtra("identify", identify);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_activity);
        identify = getIntent().getStringExtra("identify");
        // The type was put as a Serializable extra, so it is read back and cast.
        TIMConversationType type = (TIMConversationType) getIntent().getSerializableExtra("type");
        conversation = TIMManager.getInstance().getConversation(type, identify);

        CommonHeadUtils.allDone(this, (RelativeLayout) findViewById(R.id.common_toolbar), R.color.colorPrimary,
                (ImageView) findViewById(R.id.common_toolbar_left_img), R.mipmap.back_white,
                (TextView) findViewById(R.id.common_toolbar_center_title), identify);
        findViewById(R.id.common_toolbar_left_img).setOnClickListener(this);
        mLvMessage = (ListView) findViewById(R.id.chat_lv_message);
        mEtInput = (EditText) findViewById(R.id.chat_et_input);
        findViewById(R.id.chat_tv_send).setOnClickListener(this);
        adapter = new MessageAdapter(this, messageList);
        mLvMessage.setAdapter(adapter);

        // History is requested before the listener is registered; the contains check in
        // showMessage skips a message that is already in the list.
        getMessage();
        TIMManager.getInstance().addMessageListener(this);
    }

    /**
     * 取最近的消息（接口给的是新的在前，倒过来显示）
     */
    private void getMessage() {
        // Asks for up to 20 messages; the result arrives in the callback and replaces the whole
        // list.
        conversation.getMessage(20, null, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
                L.e(TAG, "get message failed. code: " + code + " errmsg: " + desc);
            }

            @Override
            public void onSuccess(List<TIMMessage> timMessages) {
                messageList.clear();
                messageList.addAll(timMessages);
                // Reversed so the oldest message is at the top and the newest at the bottom.
                Collections.reverse(messageList);
                adapter.notifyDataSetChanged();
                // Scrolls to the newest message.
                mLvMessage.setSelection(messageList.size() - 1);
            }
        });
    }

    private void sendText() {
        String text = mEtInput.getText().toString().trim();
        // The text is trimmed first, so input made only of spaces also gets the prompt.
        if ("".equals(text)) {
            CommonUtils.showToast("请输入内容", this);
            return;
        }
        TIMMessage msg = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        msg.addElement(elem);
        conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                L.e(TAG, "send message failed. code: " + code + " errmsg: " + desc);
                CommonUtils.showToast("发送失败", ChatActivity.this);
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                // The input is cleared only on success, so failed text stays for another try.
                mEtInput.setText("");
                // Appends the sent message; showMessage skips it if it is already listed.
                showMessage(timMessage);
            }
        });
    }

    /**
     * 新消息：只显示本会话的，已显示的不再加
     */
    @Override
    public boolean onNewMessages(List<TIMMessage> list) {
        for (TIMMessage msg : list) {
            // Messages with no conversation, or from any other peer, are ignored.
            if (msg.getConversation() != null && identify.equals(msg.getConversation().getPeer())) {
                showMessage(msg);
            }
        }
        return false;
    }

    private void showMessage(TIMMessage msg) {
        // Duplicate check by TIMMessage equality, done before adding.
        if (messageList.contains(msg)) {
            return;
        }
        messageList.add(msg);
        adapter.notifyDataSetChanged();
        mLvMessage.setSelection(messageList.size() - 1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_toolbar_left_img:
                finish();
                break;
            case R.id.chat_tv_send:
                sendText();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Removed before the activity goes away, so the manager no longer calls into a finished
        // screen.
        TIMManager.getInstance().removeMessageListener(this);
        super.onDestroy();
    }

    /**
     * 消息的文字内容
     */
    static String getText(TIMMessage msg) {
        StringBuilder sb = new StringBuilder();
        // Only text elements are joined, in order; a message with no text element gives an empty
        // string.
        for (int i = 0; i < msg.getElementCount(); i++) {
            TIMElem elem = msg.getElement(i);
            if (elem.getType() == TIMElemType.Text) {
                sb.append(((TIMTextElem) elem).getText());
            }
        }
        return sb.toString();
    }

    /**
     * 消息的时间，如 05-01 12:30
     */
    static String getTime(TIMMessage msg) {
        // timestamp() is in seconds, so it is multiplied by 1000 for Date.
        return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(msg.timestamp() * 1000));
    }

    class MessageAdapter extends MyBaseAdapter<TIMMessage> {

        MessageAdapter(Context context, List<TIMMessage> list) {
            super(context, list);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are inflated once and then reused through the ViewHolder tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.chat_item_message, parent, false);
                holder.mLlMain = (LinearLayout) convertView.findViewById(R.id.chat_item_ll_main);
                holder.mTvTime = (TextView) convertView.findViewById(R.id.chat_item_tv_time);
                holder.mTvContent = (TextView) convertView.findViewById(R.id.chat_item_tv_content);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            TIMMessage msg = data.get(position);
            // 自己发的靠右，对方发的靠左
            holder.mLlMain.setGravity(msg.isSelf() ? Gravity.RIGHT : Gravity.LEFT);
            // The bubble background follows the same sender test as the alignment.
            holder.mTvContent.setBackgroundResource(msg.isSelf() ? R.drawable.chat_bubble_self : R.drawable.chat_bubble_other);
            holder.mTvTime.setText(getTime(msg));
            holder.mTvContent.setText(getText(msg));
            return convertView;
        }

        class ViewHolder {
            LinearLayout mLlMain;
            TextView mTvTime;
            TextView mTvContent;
        }
    }
}
