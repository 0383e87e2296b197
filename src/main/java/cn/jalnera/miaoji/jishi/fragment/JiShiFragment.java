package cn.jalnera.miaoji.jishi.fragment;

/**
 * 集市首页: the market tab of MainNewActivity, which is SkillNew1Fragment.
 */
public class JiShiFragment extends SkillNew1Fragment {
}
