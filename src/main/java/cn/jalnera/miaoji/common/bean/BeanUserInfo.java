/*
 * Response bean that adds a user info payload, Datas, to the fields of BaseBean.
 */
package cn.jalnera.miaoji.common.bean;

public class BeanUserInfo extends BaseBean {
    public UserInfoDatasBean Datas;
}
