/*
 * Wraps a single int Count that reads 0 until set.
 */
package cn.jalnera.miaoji.mine.bean;

public class ShareNum {
    private int Count;

    public int getCount() {
        return Count;
    }

    public void setCount(int count) {
        Count = count;
    }
}
