/*
 * Checks the search screen opened with "from" set to CosListActivity. Input that is only spaces is
 * rejected with a toast. A real query finishes the screen with result code 2 and the key in
 * "searchKey", and every search lands in a history list. Each call to open() starts a fresh
 * activity, so what a later screen shows comes only from stored history. Clearing is checked on
 * yet another screen.
 */
package cn.jalnera.miaoji.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import cn.jalnera.miaoji.AppTest;
import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.activity.CommSearchActivity;
import cn.jalnera.miaoji.common.custom_view.FlowLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Search with history kept by LitePal, newest first; clearing it. */
public class SearchTest extends AppTest {

    @Test
    public void searchesAreKeptNewestFirstUntilCleared() throws Exception {
        CommSearchActivity first = open();
        // With no stored searches yet, the whole history block starts hidden.
        assertEquals(View.GONE, first.findViewById(R.id.ll_search_record).getVisibility());
        // Spaces alone count as empty input, so the only outcome is the toast and no result is
        // set.
        search(first, "   ");
        assertEquals("请输入搜索内容！", ShadowToast.getTextOfLatestToast());
        search(first, "洛天依");
        assertEquals(2, shadowOf(first).getResultCode());
        assertEquals("洛天依", shadowOf(first).getResultIntent().getStringExtra("searchKey"));
        // The second search runs on a new screen so that history now holds two distinct keys.
        search(open(), "初音未来");

        CommSearchActivity third = open();
        FlowLayout history = third.findViewById(R.id.issue_his_flowLayout_history);
        // Two keys give two chips, and index 0 is the later one, "初音未来", which shows the list is
        // newest first.
        assertEquals(2, history.getChildCount());
        assertEquals("初音未来", ((TextView) history.getChildAt(0)).getText().toString());
        // Tapping the older chip returns its key as the result, and the next screen shows it at
        // index 0, so reusing a key moves it to the front.
        history.getChildAt(1).performClick();
        assertEquals("洛天依", shadowOf(third).getResultIntent().getStringExtra("searchKey"));
        assertEquals("洛天依", ((TextView) ((FlowLayout) open().findViewById(R.id.issue_his_flowLayout_history))
                .getChildAt(0)).getText().toString());

        // The clear button is tapped on one screen and checked on a new one, so it is the stored
        // history that must be empty.
        open().findViewById(R.id.tv_clear).performClick();
        CommSearchActivity after = open();
        assertEquals(View.GONE, after.findViewById(R.id.ll_search_record).getVisibility());
        assertEquals(0, ((FlowLayout) after.findViewById(R.id.issue_his_flowLayout_history)).getChildCount());
    }

    private CommSearchActivity open() {
        return start(CommSearchActivity.class, new Intent(RuntimeEnvironment.getApplication(), CommSearchActivity.class)
                .putExtra("from", "CosListActivity"));
    }

    /**
     * Types the key and fires IME_ACTION_SEARCH on the box, the same path the keyboard's search
     * key takes; no button is involved.
     */
    private static void search(CommSearchActivity screen, String key) {
        EditText box = screen.findViewById(R.id.edt_text);
        box.setText(key);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }
}
