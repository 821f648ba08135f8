/*
 * Turns the flight slots of a parsed voice request into a VoiceData for a flight search.
 * formatToVoiceData walks from semantic to its slots and returns an empty VoiceData when either is
 * null. The date falls back to the day after today when the start date is missing or blank. Each
 * named place is matched with CacheFlightCityCompose, and the first match supplies the city code.
 */
package cn.fenritor.b2c.voice.response;

import cn.fenritor.b2c.cache.CacheFlightCityCompose;
import cn.fenritor.b2c.entity.CityContent;
import cn.fenritor.b2c.util.common.ToastUtils;
import cn.fenritor.b2c.util.common.VeDate;
import cn.fenritor.b2c.voice.entity.VoiceData;
import cn.fenritor.b2c.voice.entity.VoiceDate;
import cn.fenritor.b2c.voice.entity.VoiceLoc;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class FlightVoiceResponse extends VoiceResponse {

	@Override
	public VoiceData formatToVoiceData(){
		VoiceData result = new VoiceData();
		FlightSemantic.FlightSlots slots;
		if(semantic!=null){
			slots = semantic.getSlots();
			if(slots!=null){
				if(slots.getStartDate()!=null&&StringUtils.isNotBlank(slots.getStartDate().getDate())){
					result.setDate(slots.getStartDate().getDate());
				}else{
					result.setDate(VeDate.getNextDay(VeDate.getStringDateShort(), "1"));//默认时间为第二天
				}
				// A place the utterance does not name stays blank, for the dialog's hint. The city
				// name is preferred, and the area name is used when the city is blank.
				CacheFlightCityCompose compose = new CacheFlightCityCompose();
				VoiceLoc dep = slots.getStartLoc();
				if (dep != null) {
					String depName = StringUtils.isNotBlank(dep.getCityAddr())?dep.getCityAddr():dep.getAreaAddr();
					result.setDepName(depName);
					// The "1" argument is passed unchanged to searchCityByLike. Only element 0 of
					// the list is read, so the order of the matches decides which code is used.
					List<CityContent> depcityList = compose.searchCityByLike(depName, "1");
					// An empty list leaves depCode unset while depName keeps the spoken name, so a
					// place with no match keeps its name but gets no code.
					if(!depcityList.isEmpty()){
						result.setDepCode(depcityList.get(0).getCityCode());
						// The matched code is also shown in a toast.
						ToastUtils.Toast_default(depcityList.get(0).getCityCode());
					}
				}
				
				// The same city-then-area fallback and first-match rule apply to the arrival side.
				VoiceLoc arr = slots.getEndLoc();
				if (arr != null) {
					String cityAddr = StringUtils.isNotBlank(arr.getCityAddr())?arr.getCityAddr():arr.getAreaAddr();
					result.setArrName(cityAddr);
					List<CityContent> arrcityList = compose.searchCityByLike(cityAddr, "1");
					if(!arrcityList.isEmpty()){
						result.setArrCode(arrcityList.get(0).getCityCode());
						ToastUtils.Toast_default(arrcityList.get(0).getCityCode());
					}
				}
			}
		}
		return result;
	}
	
	
	
	//机票信息返回结果
	private FlightSemantic semantic;
	
	public FlightSemantic getSemantic() {
		return semantic;
	}

	public void setSemantic(FlightSemantic semantic) {
		this.semantic = semantic;
	}

	/**
	 * FlightSemantic is an inner class, not a static nested one, so every FlightSemantic instance
	 * belongs to an enclosing FlightVoiceResponse. The same holds for FlightSlots inside it.
	 */
	public class FlightSemantic{
		/**
		 * 提取语音属性
		 */
		private FlightSlots slots;

		public FlightSlots getSlots() {
			return slots;
		}

		public void setSlots(FlightSlots slots) {
			this.slots = slots;
		}
		
		public class FlightSlots{
			/**
			 * 起飞日期
			 */
			private VoiceDate startDate;
			
			/**
			 * 起飞地点
			 */
			private VoiceLoc startLoc;
			
			/**
			 * 目的地
			 */
			private VoiceLoc endLoc;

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
