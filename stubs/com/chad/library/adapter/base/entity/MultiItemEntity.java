// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), written from the app's callers.
package com.chad.library.adapter.base.entity;

/** A row of a BaseMultiItemQuickAdapter; its type picks the layout given to addItemType. */
public interface MultiItemEntity {
    int getItemType();
}
