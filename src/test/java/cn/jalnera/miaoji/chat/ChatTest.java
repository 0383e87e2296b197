/*
 * Drives the chat screens end to end against the local server and the IM SDK. Before each test the
 * IM session is logged out, so a session left by an earlier test can't leak in. The app's own
 * login also logs into IM, and the tests wait for that before chatting. One test sends to customer
 * service, then reaches the same conversation through the main screen's chat button, the splash
 * screen and the conversation list. Another shows that a send fails while IM is logged out, and
 * the third sends a guest to login.
 */
package cn.jalnera.miaoji.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import cn.jalnera.miaoji.AppTest;
import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.chat.ui.ChatActivity;
import cn.jalnera.miaoji.chat.ui.SplashActivity;
import cn.jalnera.miaoji.common.activity.LoginActivity;
import cn.jalnera.miaoji.common.activity.MainNewActivity;
import cn.jalnera.miaoji.jishi.activity.MessageListActivity;
import cn.jalnera.miaoji.mine.activity.CallServiceActivity;
import cn.jalnera.miaoji.picture.activity.PictureMessageActivity;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Chat with customer service, then find the conversation in the list. */
public class ChatTest extends AppTest {

    @Before
    public void logOutOfIm() {
        // The logout result is ignored, so the test goes on whether or not an IM session existed.
        TIMManager.getInstance().logout(new TIMCallBack() {
            public void onError(int code, String desc) {
            }

            public void onSuccess() {
            }
        });
    }

    @Test
    public void sendToServiceThenOpenItFromTheConversationList() throws Exception {
        logIn();
        // Waits until the app's login has also reached IM as this user; the second test shows that
        // a send fails without an IM login.
        waitFor(() -> "miaoji_104".equals(TIMManager.getInstance().getLoginUser()));
        CallServiceActivity service = start(CallServiceActivity.class);
        service.findViewById(R.id.tv_call_service).performClick();
        // The chat is started from the intent the service button fired, so it gets exactly the
        // extras that click put in, the title among them.
        ChatActivity chat = start(ChatActivity.class, shadowOf(service).getNextStartedActivity());
        assertEquals("service_001", text(chat, R.id.common_toolbar_center_title));

        EditText input = chat.findViewById(R.id.chat_et_input);
        // Sending with an empty input only shows a toast and adds nothing.
        chat.findViewById(R.id.chat_tv_send).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        input.setText("请问旗袍什么时候能发货？");
        chat.findViewById(R.id.chat_tv_send).performClick();
        // A send that succeeds clears the input and appends the message as the last row.
        assertEquals("", input.getText().toString());
        ListView messages = chat.findViewById(R.id.chat_lv_message);
        assertEquals("请问旗袍什么时候能发货？", lastMessage(messages));

        // the chat button of the main screen: IM login with the server's signature, then the list
        MainNewActivity main = start(MainNewActivity.class);
        main.findViewById(R.id.btn_chat).performClick();
        SplashActivity splash = start(SplashActivity.class, shadowOf(main).getNextStartedActivity());
        // The splash finishes once its IM login is done, and the intent it started next opens the
        // conversation list.
        waitFor(splash::isFinishing);
        MessageListActivity list = start(MessageListActivity.class, shadowOf(splash).getNextStartedActivity());
        ListView conversations = list.findViewById(R.id.chat_lv_conversation);
        // the newest conversation comes first
        View row = conversations.getAdapter().getView(0, null, conversations);
        assertEquals("service_001", text(row, R.id.chat_item_tv_name));
        assertEquals("请问旗袍什么时候能发货？", text(row, R.id.chat_item_tv_last));

        // Tapping row 0 opens that conversation, and the reopened chat loads its history, so the
        // sent text is again its last row.
        conversations.performItemClick(row, 0, 0);
        ChatActivity again = start(ChatActivity.class, shadowOf(list).getNextStartedActivity());
        assertEquals("请问旗袍什么时候能发货？", lastMessage(again.findViewById(R.id.chat_lv_message)));
    }

    @Test
    public void withoutImLoginTheTextToAShowsAuthorIsNotSent() throws Exception {
        logIn();
        // Waits until the app's IM login has completed before logging out, so that login can't
        // finish afterwards and undo the logout.
        waitFor(() -> TIMManager.getInstance().getLoginUser() != null);
        logOutOfIm();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PictureMessageActivity.class);
        // The test expects the author of show post 402 to chat as miaoji_103.
        intent.putExtra("showPicId", "402");
        PictureMessageActivity show = start(PictureMessageActivity.class, intent);
        // The title appears once the post's details are handled, and only then does the chat
        // button know whose chat to open.
        waitFor(() -> text(show, R.id.tv_title).length() > 0);
        show.findViewById(R.id.mrb_go_chat).performClick();
        ChatActivity chat = start(ChatActivity.class, shadowOf(show).getNextStartedActivity());
        assertEquals("miaoji_103", text(chat, R.id.common_toolbar_center_title));
        EditText input = chat.findViewById(R.id.chat_et_input);
        input.setText("这套能借我吗");
        chat.findViewById(R.id.chat_tv_send).performClick();
        assertEquals("发送失败", ShadowToast.getTextOfLatestToast());
        // A failed send keeps the typed text in the input and adds no row to the message list.
        assertEquals("这套能借我吗", input.getText().toString());
        assertEquals(0, ((ListView) chat.findViewById(R.id.chat_lv_message)).getAdapter().getCount());
    }

    @Test
    public void guestIsSentToLoginFromTheChatButton() throws Exception {
        // This test never logs in, so the splash sends the user straight to the login screen.
        SplashActivity splash = start(SplashActivity.class);
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Asks the adapter for a fresh row view, so this works even though the list has never been
     * laid out.
     */
    private static String lastMessage(ListView messages) {
        int last = messages.getAdapter().getCount() - 1;
        View row = messages.getAdapter().getView(last, null, messages);
        return text(row, R.id.chat_item_tv_content);
    }
}
