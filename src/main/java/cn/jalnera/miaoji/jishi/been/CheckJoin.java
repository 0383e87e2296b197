/*
 * Holds a single integer IsJoin value with a getter and setter.
 */
package cn.jalnera.miaoji.jishi.been;

public class CheckJoin {

    private int IsJoin;

    public int getIsJoin() {
        return IsJoin;
    }

    public void setIsJoin(int IsJoin) {
        this.IsJoin = IsJoin;
    }
}
