/*
 * Plain data holder for a count, a cover, a name and a key, each reached through its getter and
 * setter, with no logic and no checks on the stored values.
 */
package cn.jalnera.miaoji.jishi.been;

public class ClassifyBeen {

    private int Count;
    private String Cover;
    private String Name;
    private String Key;

    public int getCount() {
        return Count;
    }

    public void setCount(int Count) {
        this.Count = Count;
    }

    public String getCover() {
        return Cover;
    }

    public void setCover(String Cover) {
        this.Cover = Cover;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getKey() {
        return Key;
    }

    public void setKey(String Key) {
        this.Key = Key;
    }
}
