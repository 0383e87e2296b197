/*
 * Stand-in for MagicIndicator's IPagerIndicator (com.github.hackware1993:MagicIndicator, not
 * served): the indicator (a View over the title row) is given the titles' bounds in that row and
 * the pager's position.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPositionDataProvide(List<Rect> dataList);
}
