/*
 * Stores one clothes-search history entry as a LitePal row whose only column is the search text.
 */
package cn.jalnera.miaoji.clothes.bean;

import org.litepal.crud.DataSupport;

/**
 * 选衣搜索历史 (LitePal 表)
 */
public class SearchBeen extends DataSupport {

    private String record;

    public String getRecord() {
        return record;
    }

    public void setRecord(String record) {
        this.record = record;
    }
}
