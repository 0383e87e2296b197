/*
 * Seeds user 104's bag with two cells and opens it from the Me screen. It checks nested lists: an
 * outer RecyclerView of cells, each holding an inner RecyclerView of clothes. RecyclerView
 * children exist only after a layout pass, so layOut runs before each getChildAt.
 */
package cn.jalnera.miaoji.mine;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.mine.activity.MyClothesBagActivity;

import com.google.gson.JsonObject;

import org.junit.Test;

/** The clothes bag shows its cells and their clothes; removing a cell empties it on the server. */
public class BagTest extends MineTestBase {

    @Test
    public void showsCellsAndRemovesOne() throws Exception {
        // Each array is one cell, so the first cell holds two clothes and the second holds one.
        bag(104, new JsonObject[]{item("DC-A", "K-DIAOCHAN", "M", "貂蝉 仲夏夜之梦", 25, 0, 200), item("DC-W", "K-DIAOCHAN", "均码", "假发", 0, 10, 0)},
                new JsonObject[]{item("LL-A", "K-LOLI", "S", "洛丽塔 小裙子", 20, 0, 150)});
        openMe();
        MyClothesBagActivity bag = openFromMe(R.id.ll_my_bag, MyClothesBagActivity.class);
        RecyclerView cells = bag.findViewById(R.id.f_clothes_grids_rec);
        waitFor(() -> cells.getAdapter() != null && cells.getAdapter().getItemCount() == 2);
        layOut(cells);
        assertEquals("衣格一", text(cells, 0, R.id.f_my_bag_item_grid_num));
        RecyclerView firstCell = cells.getChildAt(0).findViewById(R.id.f_my_bag_item_rec);
        layOut(firstCell);
        assertEquals(2, firstCell.getChildCount());
        assertEquals("貂蝉 仲夏夜之梦", text(firstCell, 0, R.id.item_cloth_title));

        cells.getChildAt(0).findViewById(R.id.f_my_bag_item_delete_img).performClick();
        // Removing the first cell drops the server's cell count for 104 from 2 to 1.
        waitFor(() -> server.store.cells.get(104).size() == 1);
        // Both lists are laid out again on every check, because the remaining cell moves into
        // position 0 and only a new layout pass shows it.
        waitFor(() -> {
            layOut(cells);
            RecyclerView cell = cells.getChildAt(0).findViewById(R.id.f_my_bag_item_rec);
            layOut(cell);
            return cell.getChildCount() == 1 && "洛丽塔 小裙子".equals(text(cell, 0, R.id.item_cloth_title));
        });
    }

    /**
     * Reads a text view from the laid-out row at the given position.
     */
    private static String text(RecyclerView list, int row, int id) {
        return text(list.getChildAt(row), id);
    }
}
