/*
 * Shows the insurance options carried in the launching intent, lets the user pick one from a
 * spinner, and hands the chosen index back to the caller. initWidget first wires the top bar's
 * confirm button, then reads the serialized response and the starting index. It fills the spinner
 * with each option's getInn value and shows the chosen option's getIsn text below it. The spinner
 * listener and the confirm button share insuranceSelectedIndex, so the result intent carries
 * whatever the user last picked.
 */
package cn.fenritor.b2c.flight.logic;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.flight.response.FlightQueryInsuranceInfo;
import cn.fenritor.b2c.flight.response.FlightQueryInsuranceResponse;
import cn.fenritor.b2c.index.BaseActivity;
import cn.fenritor.b2c.view.topview.TopView;
import cn.fenritor.b2c.xutils.view.annotation.ContentView;
import cn.fenritor.b2c.xutils.view.annotation.ViewInject;

import java.util.List;

////航空保险详情页面
@ContentView(R.layout.flight_ticket_insurance_layout)
public class FlightTicketInsuranceDetail extends BaseActivity {

	@ViewInject(R.id.flight_itinerary_topview)
	TopView flight_itinerary_topview;
	
	@ViewInject(R.id.flight_itinerary_name)
	Spinner flight_itinerary_name;
	@ViewInject(R.id.flight_itinerary_introduce)
	TextView flight_itinerary_introduce;

	private FlightQueryInsuranceResponse insuranceresponse;
	/**
	 * Display labels for the spinner, one per entry of ines and in the same order, so a spinner
	 * position doubles as an index into ines.
	 */
	private String[] spinnerItems;
	private List<FlightQueryInsuranceInfo> ines;
	private FlightQueryInsuranceInfo insuranceSelected;
	private int insuranceSelectedIndex;
	
	
	@Override
	public void initWidget() {
		innitView();
		innitData();
	}

	private void innitData() {
	  insuranceresponse =	(FlightQueryInsuranceResponse) getIntent().getSerializableExtra("insuranceresponse");
	  
	  // Defaults to the first option when the caller sends no index; a value outside 0 to size-1
	  // makes the later ines.get call throw.
	  insuranceSelectedIndex = getIntent().getIntExtra("insuranceSelectedindex", 0);
	  // With no response the spinner stays empty and the confirm button returns the incoming index
	  // unchanged.
	  if (insuranceresponse != null) {
		ines = insuranceresponse.getInes();
		  spinnerItems=new String[ines.size()];
		for (int i = 0; i < ines.size(); i++) {
			String inn = ines.get(i).getInn();
          spinnerItems[i] = inn;
		}
		
		insuranceSelected = ines.get(insuranceSelectedIndex);
		initSpinner();
		flight_itinerary_introduce.setText(insuranceSelected.getIsn());
	}
		  
		  
	}

	private void initSpinner() {
        ArrayAdapter<String> myAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, spinnerItems);
        myAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);   
        flight_itinerary_name.setAdapter(myAdapter);
        // Preselects the caller's option so the spinner row matches the description text set in
        // innitData.
        flight_itinerary_name.setSelection(insuranceSelectedIndex,true);
        insuranceSelected = ines.get(insuranceSelectedIndex);
        //添加事件Spinner事件监听    
        flight_itinerary_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
        public void onItemSelected(AdapterView<?> arg0, View arg1, int position,long arg3) { 
            // Keeps the selected object, its index and the description text in step; the index is
            // what the confirm button reports.
            insuranceSelected = ines.get(position);
            insuranceSelectedIndex = position;
            flight_itinerary_introduce.setText(insuranceSelected.getIsn());
        } 
        public void onNothingSelected(AdapterView<?> arg0) 
        { 
        } });
		
	}

	private void innitView() {
		flight_itinerary_topview.setTitle("保险说明");
		flight_itinerary_topview.setRighttext("确定");
		flight_itinerary_topview.setDobutton(new TopView.Dobutton() {
			@Override
			public void execute() {
				Intent intent = new Intent();
				intent.putExtra("insuranceSelectedindex",insuranceSelectedIndex);
				// Result code 300 with the extra insuranceSelectedindex is what the launching
				// screen reads back; the key matches the one read in innitData.
				setResult(300,intent);
		        finish();
			}
		});
		
	}

}
