package cn.fenritor.b2c.voice.response;

import cn.fenritor.b2c.database.VeDbUtils;
import cn.fenritor.b2c.entity.CityContent;
import cn.fenritor.b2c.util.common.VeDate;
import cn.fenritor.b2c.voice.entity.VoiceData;
import cn.fenritor.b2c.voice.entity.VoiceDate;
import cn.fenritor.b2c.voice.entity.VoiceLoc;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class TrainVoiceResponse extends VoiceResponse {

	@Override
	public VoiceData formatToVoiceData(){
		VoiceData result = new VoiceData();
		TrainSemantic.TrainSlots slots;
		if(semantic!=null&&semantic.getSlots()!=null){
			// slots is null-checked here, as in the flight parser, so a semantic without
			// slots returns the default VoiceData.
			slots = semantic.getSlots();
//			搜索日期
			if(slots.getStartDate()!=null&&StringUtils.isNotBlank(slots.getStartDate().getDate())){
				result.setDate(slots.getStartDate().getDate());
			}else{
				result.setDate(VeDate.getNextDay(VeDate.getStringDateShort(), "1"));//默认时间为第二天
			}
			
			// A place the utterance does not name stays blank, for the dialog's hint. The city name
			// is preferred, with a fallback to the area name when the city is blank.
			VoiceLoc dep = slots.getStartLoc();
			if (dep != null) {
				String depNmae = StringUtils.isNotBlank(dep.getCityAddr())?dep.getCityAddr():dep.getAreaAddr();
				result.setDepName(depNmae);
				// Uses the train city table rather than the flight one. The first match becomes
				// depCode, and an empty result leaves it unset.
				ArrayList<CityContent> depcityList = VeDbUtils.searchTrainCityBylike(depNmae);
				if(!depcityList.isEmpty()){
					result.setDepCode(depcityList.get(0).getCityCode());
				}
			}
			
			// The lookup follows the same rules as the departure side.
			VoiceLoc arr = slots.getEndLoc();
			if (arr != null) {
				String cityAddr = StringUtils.isNotBlank(arr.getCityAddr())?arr.getCityAddr():arr.getAreaAddr();
				result.setArrName(cityAddr);
				ArrayList<CityContent> arrcityList = VeDbUtils.searchTrainCityBylike(cityAddr);
				if(!arrcityList.isEmpty()){
					result.setArrCode(arrcityList.get(0).getCityCode());
				}
			}
		}
		return result;
	}
	
	//火车票信息返回结果
	private TrainSemantic semantic;
	
	public TrainSemantic getSemantic() {
		return semantic;
	}

	public void setSemantic(TrainSemantic semantic) {
		this.semantic = semantic;
	}

	public class TrainSemantic{
		/**
		 * 提取语音属性
		 */
		private TrainSlots slots;

		public TrainSlots getSlots() {
			return slots;
		}

		public void setSlots(TrainSlots slots) {
			this.slots = slots;
		}
		
		/**
		 * type, seat and category are parsed from the voice result but are never copied into
		 * VoiceData.
		 */
		public class TrainSlots{
			
			/**
			 * 类型
			 */
			private String type;
			/**
			 * 席别
			 */
			private String seat;
			/**
			 * 车次类别
			 */
			private String category;
			
			/**
			 * 出发日期
			 */
			private VoiceDate startDate;
			
			/**
			 * 出发地点
			 */
			private VoiceLoc startLoc;
			
			/**
			 * 目的地
			 */
			private VoiceLoc endLoc;
			
			
			
			public String getType() {
				return type;
			}

			public void setType(String type) {
				this.type = type;
			}

			public String getSeat() {
				return seat;
			}

			public void setSeat(String seat) {
				this.seat = seat;
			}

			public String getCategory() {
				return category;
			}

			public void setCategory(String category) {
				this.category = category;
			}

			public VoiceDate getStartDate() {
				return startDate;
			}

			public void setStartDate(VoiceDate startDate) {
				this.startDate = startDate;
			}

			public VoiceLoc getStartLoc() {
				return startLoc;
			}

			public void setStartLoc(VoiceLoc startLoc) {
				this.startLoc = startLoc;
			}

			public VoiceLoc getEndLoc() {
				return endLoc;
			}

			public void setEndLoc(VoiceLoc endLoc) {
				this.endLoc = endLoc;
			}
		}
	}

}
