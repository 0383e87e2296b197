/*
 * Plain holder for an activity entry's title and numeric id; the one-argument constructor sets
 * only the title, leaving the id at 0 until setId is called.
 */
package cn.jalnera.miaoji.picture.bean;

/**
 * 类描述：活动 的 标题bean
 */

public class ActivityBeen {

    private int Id;
    private String Title;

    public ActivityBeen(String title) {
        Title = title;
    }

    public ActivityBeen() {
    }


    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }
}
