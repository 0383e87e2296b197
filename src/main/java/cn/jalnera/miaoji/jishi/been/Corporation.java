package cn.jalnera.miaoji.jishi.been;

/**
 * 公司类
 */
public class Corporation {
}
