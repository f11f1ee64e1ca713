// Stand-in for MagicIndicator's IPagerTitleView, written from the app's callers: a tab title following the pager.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** The pager moves away from this title; fraction goes 0..1. */
    void onLeave(int index, int totalCount, float leavePercent);

    /** The pager moves towards this title; fraction goes 0..1. */
    void onEnter(int index, int totalCount, float enterPercent);
}
