/*
 * Stand-in for SmartRefreshLayout 1.x's SpinnerStyle (com.scwang.smartrefresh, not served).
 */
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Scale
}
