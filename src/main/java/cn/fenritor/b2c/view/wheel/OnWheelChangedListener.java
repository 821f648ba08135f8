package cn.fenritor.b2c.view.wheel;

/**
 * Called when the wheel's current item changes, with both the previous and the new value.
 */
public interface OnWheelChangedListener {
    /**
     * 滚轮当前项改变时回调
     * @param wheel 滚轮
     * @param oldValue 旧的值
     * @param newValue 新的值
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
