package cn.fenritor.b2c.view.wheel;

/**
 * Called when a wheel item is tapped, with that item's index.
 */
public interface OnWheelClickedListener {
    /**
     * 项目点击回调
     * @param wheel 滚轮
     * @param itemIndex 项目索引
     */
    public void onItemClicked(WheelView wheel, int itemIndex);
}
