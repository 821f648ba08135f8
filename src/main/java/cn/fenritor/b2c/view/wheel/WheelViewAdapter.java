package cn.fenritor.b2c.view.wheel;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Supplies the item views and the item count for a WheelView. convertView lets an existing view be
 * reused. Registered observers are told when the data changes.
 */
public interface WheelViewAdapter {
    /**
     * 获取数据
     *
     * @param index 项的索引
     * @param convertView 可重复使用的视图
     * @param parent 这个项目的视图所在的父ViewGroup
     * @return 项目视图
     */
    View getItem(int index, View convertView, ViewGroup parent);

    /**
     * 获取项目总数
     *
     * @return 项目的数量
     */
    int getItemsCount();

    /**
     * 获取空项目视图
     *
     * @param convertView 可重复使用的视图
     * @param parent 视图所在的父ViewGroup
     * @return 空项目视图
     */
    View getEmptyItem(View convertView, ViewGroup parent);

    /**
     * 注册一个观察者
     *
     * @param observer 要注册的观察者
     * @see #unregisterDataSetObserver
     */
    void registerDataSetObserver(DataSetObserver observer);

    /**
     * 注销一个观察者
     *
     * @param observer 要注销的观察者
     * @see #registerDataSetObserver
     */
    void unregisterDataSetObserver(DataSetObserver observer);
}
