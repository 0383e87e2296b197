/*
 * Stores one photo-search history entry as a LitePal row whose only column is the search text.
 */
package cn.jalnera.miaoji.common.bean;

import org.litepal.crud.DataSupport;

/**
 * 晒图搜索历史的一条记录（LitePal 表）
 */
public class SearchShowPicBeen extends DataSupport {
    private String record;

    public String getRecord() {
        return record;
    }

    public void setRecord(String record) {
        this.record = record;
    }
}
