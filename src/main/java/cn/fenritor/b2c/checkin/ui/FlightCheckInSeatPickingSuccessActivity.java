/*
 * Confirms a completed seat check-in and leads the user out of the check-in flow. Every exit,
 * whether the top bar's back view, its right-hand button or the hardware back key, goes through
 * goBack, which passes this activity to VeApplication.clean_FlightCheckinacitivitys and then
 * finishes it. When the launching Intent's flag is "0" a continue button is also shown.
 */
package cn.fenritor.b2c.checkin.ui;

import android.view.KeyEvent;
import android.view.View;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.index.BaseActivity;
import cn.fenritor.b2c.index.VeApplication;
import cn.fenritor.b2c.view.button.SubmitButton;
import cn.fenritor.b2c.view.topview.TopView;
import cn.fenritor.b2c.xutils.view.annotation.ContentView;
import cn.fenritor.b2c.xutils.view.annotation.ViewInject;

@ContentView(R.layout.flightcheckinseatpickingsuccessactivity_layout)
public class FlightCheckInSeatPickingSuccessActivity extends BaseActivity
{
    // flag为0时显示继续值机按钮
    private String flag;
    @ViewInject(R.id.flightcheckinseatpickingsuccessactivity_topview)
    TopView topview;
    @ViewInject(R.id.flight_checkinpicksuccess_continuecheckin)
    SubmitButton continuecheckin;

    @Override
    public void initWidget()
    {
        initView();
    }

    private void initView()
    {
        topview.setTitle("值机成功");
        flag = getIntent().getStringExtra("flag");
        topview.setRighttext("完成");
        topview.getBackView().setOnClickListener(new View.OnClickListener()
        {
            
            @Override
            public void onClick(View v)
            {
                goBack();
            }
        });
        
        topview.setDobutton(new TopView.Dobutton()
        {
            
            @Override
            public void execute()
            {
                goBack();
            }
        });
        if ("0".equals(flag))
        {
            continuecheckin.setVisibility(View.VISIBLE);
            continuecheckin.setOnClickListener(new View.OnClickListener()
            {
                
                @Override
                public void onClick(View v)
                {
                    // Closes only this screen; the seat-picking screen finished itself before
                    // starting this one, so the user lands on the activity beneath it.
                    FlightCheckInSeatPickingSuccessActivity.this.finish();
                }
            });
        }
        
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        
        // Returning true consumes the back key, so the default handling does not run and goBack is
        // the only way out.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    
    protected void goBack()
    {
        VeApplication.clean_FlightCheckinacitivitys(this);
        finish();
    }
}
