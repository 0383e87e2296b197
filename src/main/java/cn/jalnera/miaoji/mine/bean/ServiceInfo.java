/*
 * Read-only contact entry, shown one per row by CallServiceAdapter.
 */
package cn.jalnera.miaoji.mine.bean;

/**
 * 客服联系方式：名称（如 客服电话、客服QQ）和内容
 */
public class ServiceInfo {
    private String Name;
    private String Content;

    public String getName() {
        return Name;
    }

    public String getContent() {
        return Content;
    }
}
