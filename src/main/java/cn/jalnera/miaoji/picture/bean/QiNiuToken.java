package cn.jalnera.miaoji.picture.bean;

/**
 * The upload token that QiNiu/GetTokenFor* answers with.
 */
public class QiNiuToken {
    private String Token;

    public String getToken() {
        return Token;
    }
}
