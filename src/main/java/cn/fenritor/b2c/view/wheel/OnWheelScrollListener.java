package cn.fenritor.b2c.view.wheel;

/**
 * Paired callbacks that mark the start and the end of one wheel scroll.
 */
public interface OnWheelScrollListener {
    /**
     * 滚动开始
     * @param wheel 滚轮
     */
    void onScrollingStarted(WheelView wheel);

    /**
     * 滚动结束
     * @param wheel 滚轮
     */
    void onScrollingFinished(WheelView wheel);
}
