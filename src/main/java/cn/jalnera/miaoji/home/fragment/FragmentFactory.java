/*
 * Declares an empty class with no fields or methods.
 */
package cn.jalnera.miaoji.home.fragment;

public class FragmentFactory {
}
