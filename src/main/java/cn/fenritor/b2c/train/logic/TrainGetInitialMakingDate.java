/*
 * Supplies default departure and arrival station codes for a train search from values saved
 * through SharedPreferencesUtils, and opens PayActivity with a list of train orders.
 */
package cn.fenritor.b2c.train.logic;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import cn.fenritor.b2c.pay.entity.OrderInfo;
import cn.fenritor.b2c.pay.ui.PayActivity;
import cn.fenritor.b2c.util.common.SharedPreferencesUtils;

import java.util.ArrayList;

public class TrainGetInitialMakingDate {
 public static final String TRAIN_SAVE_USER_INPUT_FO_CITYCODE="TRAIN_SAVE_USER_INPUT_FO_CITYCODE";
 public static final String TRAIN_SAVE_USER_INPUT_FO_CITYVALUE="TRAIN_SAVE_USER_INPUT_FO_CITYVALUE";
 public static final String TRAIN_SAVE_USER_INPUT_TO_CITYCODE="TRAIN_SAVE_USER_INPUT_TO_CITYCODE";             
 public static final String TRAIN_SAVE_USER_INPUT_TO_CITYVALUE="TRAIN_SAVE_USER_INPUT_TO_CITYVALUE";
	/**
	  * 获取出发城市
	  */
	public static String getDepartFoTrainCity() {
		// Falls back from the user's saved code to the configured TRAIN_DEPAIT_CITYCODE, then to
		// "NNZ".
		String departfocity=SharedPreferencesUtils.get(TrainGetInitialMakingDate.TRAIN_SAVE_USER_INPUT_FO_CITYCODE);
		if (TextUtils.isEmpty(departfocity)) {
			 String peizhidepartcity=SharedPreferencesUtils.get("TRAIN_DEPAIT_CITYCODE");
				if (!TextUtils.isEmpty(peizhidepartcity)) {
					departfocity=peizhidepartcity;	
				}else {
					departfocity="NNZ";
				}
		}
		return departfocity;
	}
	
	/**
	  * 获取到达城市
	  */
	 public static String getDepartToTrainCity() {
		 String departtocity=SharedPreferencesUtils.get(TrainGetInitialMakingDate.TRAIN_SAVE_USER_INPUT_TO_CITYCODE);
		 if (TextUtils.isEmpty(departtocity)) {
			 // The default arrival is chosen to differ from the departure: a departure of "BJP"
			 // gives "SHH", and any other gives "BJP", so with nothing saved the search runs from
			 // "NNZ" to "BJP". A saved arrival is returned as it is.
			 if (TrainGetInitialMakingDate.getDepartFoTrainCity().equals("BJP")) {
				 departtocity="SHH";
			 }else {
				 departtocity="BJP";
			 }
		 }
		 return departtocity;
	}
	 
	 /**
	  * 火车票跳转支付
	  * @param act
	  * @param sceneType
	  * @param array
	  */
	 public static void trainPayJump(Activity act, String sceneType, ArrayList<OrderInfo> array) {
			Intent intent = new Intent(act, PayActivity.class);
			intent.putExtra("sceneType", sceneType);
			// The ArrayList goes through the Serializable overload of putExtra, so each OrderInfo
			// must be serializable.
			intent.putExtra("OrderInfos", array);
			intent.putExtra("Introduce","火车票支付");
			// FLAG_ACTIVITY_CLEAR_TOP means that if a PayActivity is already in the task, the
			// activities above it are finished rather than left under a new pay screen.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			act.startActivity(intent);
			
		}
	
}
