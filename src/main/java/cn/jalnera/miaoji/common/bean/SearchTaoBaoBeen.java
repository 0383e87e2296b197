/*
 * Stores one Taobao search history entry as a LitePal row whose only column is the search text.
 */
package cn.jalnera.miaoji.common.bean;

import org.litepal.crud.DataSupport;

/**
 * 淘宝商品搜索历史的一条记录（LitePal 表）
 */
public class SearchTaoBaoBeen extends DataSupport {
    private String record;

    public String getRecord() {
        return record;
    }

    public void setRecord(String record) {
        this.record = record;
    }
}
