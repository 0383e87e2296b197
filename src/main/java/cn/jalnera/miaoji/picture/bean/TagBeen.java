package cn.jalnera.miaoji.picture.bean;

/**
 * A tag of the dictionary (Dictionary/GetTags).
 */
public class TagBeen {
    private int Id;
    private String Name;

    public int getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }
}
