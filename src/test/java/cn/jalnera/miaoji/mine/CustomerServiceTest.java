/*
 * Opens the customer-service page and checks its four contact rows, with the QQ number in the
 * second row. It then checks that the call-service button opens a chat whose identify extra names
 * the service account.
 */
package cn.jalnera.miaoji.mine;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.chat.ui.ChatActivity;
import cn.jalnera.miaoji.mine.activity.CallServiceActivity;

import org.junit.Test;

/** Customer service — its contacts, and a chat with the service account. */
public class CustomerServiceTest extends MineTestBase {

    @Test
    public void listsContactsAndOpensServiceChat() throws Exception {
        openMe();
        CallServiceActivity service = openFromMe(R.id.ll_lxkf, CallServiceActivity.class);
        ListView contacts = service.findViewById(R.id.listview);
        waitFor(() -> contacts.getAdapter() != null);
        assertEquals(4, contacts.getAdapter().getCount());
        layOut(contacts);
        assertEquals("客服QQ", text(contacts.getChildAt(1), R.id.tv_name));
        assertEquals("800012345", text(contacts.getChildAt(1), R.id.tv_content));

        service.findViewById(R.id.tv_call_service).performClick();
        ChatActivity chat = await(service, ChatActivity.class);
        // Which account the chat talks to is read from the identify extra of the started chat's
        // intent.
        assertEquals("service_001", chat.getIntent().getStringExtra("identify"));
    }
}
