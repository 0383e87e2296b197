/*
 * Pairs a UUID with message content. Extending LitePal's DataSupport lets instances be saved and
 * queried through LitePal.
 */
package cn.jalnera.miaoji.jishi.been;

import org.litepal.crud.DataSupport;

public class IMMessageBeen extends DataSupport {
    private String UUID;
    private String content;

    public IMMessageBeen(String UUID, String content) {
        this.UUID = UUID;
        this.content = content;
    }

    /**
     * Sets only the UUID and leaves content null until setContent is called.
     */
    public IMMessageBeen(String uuid){
        UUID = uuid;
    }

    public String getUUID() {
        return UUID;
    }

    public void setUUID(String UUID) {
        this.UUID = UUID;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
