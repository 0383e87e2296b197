/*
 * Stand-in for the Tencent IM SDK's TIMTextElem (com.tencent.imsdk, v2/v3 API; the IM service can't
 * be had here): the text part of a message.
 */
package com.tencent.imsdk;

public class TIMTextElem extends TIMElem {
    private String text;

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.Text;
    }
}
