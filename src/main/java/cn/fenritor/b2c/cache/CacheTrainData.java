/*
 * Holds one lazily created, shared list of filter groups, reached through getInstance, with
 * helpers to empty it or to clear every child's chosen flag.
 */
package cn.fenritor.b2c.cache;

import cn.fenritor.b2c.train.entity.SCreenGroupItem;
import cn.fenritor.b2c.train.entity.ScreenChildBase;

import java.util.ArrayList;

public class CacheTrainData {
    public static CacheTrainData cacheData;

    private CacheTrainData() {
        creenData = new ArrayList<SCreenGroupItem>();
    }

    /**
     * Synchronized so two first calls cannot each build an instance.
     */
    public static synchronized CacheTrainData getInstance() {
        if (cacheData == null) {
            cacheData = new CacheTrainData();
        }
        return cacheData;
    }

    private ArrayList<SCreenGroupItem> creenData;

    public ArrayList<SCreenGroupItem> getCreenData() {
        return creenData;
    }

    public void setCreenData(ArrayList<SCreenGroupItem> creenData) {
        this.creenData = creenData;
    }

    public void cleanData() {
        creenData.clear();
    }

    public void cleanSelectData() {
        for (int i = 0; i < creenData.size(); i++) {
            for (int j = 0; j < creenData.get(i).getChildata().size(); j++) {
                // Each child is cast to ScreenChildBase, so every child list must hold only that
                // type or its subclasses.
                if (((ScreenChildBase) creenData.get(i).getChildata().get(j)).isChoose()) {
                    ((ScreenChildBase) creenData.get(i).getChildata().get(j)).setChoose(false);
                }
            }
        }
    }
}
