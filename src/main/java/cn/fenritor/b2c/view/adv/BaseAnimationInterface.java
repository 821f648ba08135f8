/*
 * Declares four callbacks, each given a View, for an item preparing to leave or show and then
 * disappearing or appearing.
 */
package cn.fenritor.b2c.view.adv;

import android.view.View;

public interface BaseAnimationInterface {

    public abstract void onPrepareCurrentItemLeaveScreen(View paramView);

    public abstract void onPrepareNextItemShowInScreen(View paramView);

    public abstract void onCurrentItemDisappear(View paramView);

    public abstract void onNextItemAppear(View paramView);
}
