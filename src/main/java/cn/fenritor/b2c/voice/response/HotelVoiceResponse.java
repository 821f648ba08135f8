/*
 * Turns the hotel slots of a parsed voice request into a VoiceData for a hotel search. The
 * check-in date, maximum price and room count are copied as given, and no default date is set. The
 * location's city address becomes the name. A city code is looked up through VeDbUtils unless the
 * city field equals CURRENT_CITY.
 */
package cn.fenritor.b2c.voice.response;

import cn.fenritor.b2c.database.VeDbUtils;
import cn.fenritor.b2c.entity.CityContent;
import cn.fenritor.b2c.voice.entity.VoiceData;
import cn.fenritor.b2c.voice.entity.VoiceDate;
import cn.fenritor.b2c.voice.entity.VoiceLoc;

import java.util.ArrayList;
import java.util.List;

public class HotelVoiceResponse extends VoiceResponse {

	@Override
	public VoiceData formatToVoiceData(){
		VoiceData result = new VoiceData();
		HotelSemantic.HotelSlots slots;
		// semantic, slots, checkinDate and location are each checked for null; absent parts are
		// left unset.
		if(semantic!=null && semantic.getSlots()!=null){
			slots = semantic.getSlots();
			
			if(slots.getCheckinDate()!=null){
				result.setDate(slots.getCheckinDate().getDate());
			}
			// Price and room count are copied even when they are null.
			result.setPriceMax(slots.getPriceMax());
			result.setRoomCount(slots.getRoomCount());
			
			VoiceLoc dep = slots.getLocation();
			// Without a location, the result keeps the date, price and room count but has no
			// place.
			if(dep==null){
				return result;
			}
			// Unlike the flight parser, this one has no fallback to the area name, so a blank city
			// address is stored as it is.
			result.setDepName(dep.getCityAddr());
			
			// For CURRENT_CITY no lookup runs and depCode stays unset.
			if("CURRENT_CITY".equals(dep.getCity())){
				// 当前城市不查询城市编码
				List<CityContent> depcityList = new ArrayList<CityContent>();
				
			}else{
				// Only the first matching hotel city supplies the code. An empty list leaves
				// depCode unset.
				ArrayList<CityContent> depcityList = VeDbUtils.searchHotelCityBylike(dep.getCityAddr());
				if(!depcityList.isEmpty()){
					result.setDepCode(depcityList.get(0).getCityCode());
				}
			}
			
		}
		return result;
	}
	
	//酒店信息返回结果
	private HotelSemantic semantic;
	
	public HotelSemantic getSemantic() {
		return semantic;
	}

	public void setSemantic(HotelSemantic semantic) {
		this.semantic = semantic;
	}

	public class HotelSemantic{
		/**
		 * 提取语音属性
		 */
		private HotelSlots slots;

		public HotelSlots getSlots() {
			return slots;
		}

		public void setSlots(HotelSlots slots) {
			this.slots = slots;
		}
		
		/**
		 * formatToVoiceData does not copy the name slot into the result.
		 */
		public class HotelSlots{
			/**
			 * 到店日期
			 */
			private VoiceDate checkinDate;
			
			/**
			 * 地点
			 */
			private VoiceLoc location;
			
			
			/**
			 * 酒店名称
			 */
			private String name;
			
			/**
			 * 最大价格
			 */
			private String priceMax;
			
			/**
			 * 房间数
			 */
			private String roomCount;
			
			

			public String getPriceMax() {
				return priceMax;
			}

			public void setPriceMax(String priceMax) {
				this.priceMax = priceMax;
			}

			public String getRoomCount() {
				return roomCount;
			}

			public void setRoomCount(String roomCount) {
				this.roomCount = roomCount;
			}

			public VoiceDate getCheckinDate() {
				return checkinDate;
			}

			public void setCheckinDate(VoiceDate checkinDate) {
				this.checkinDate = checkinDate;
			}

			public VoiceLoc getLocation() {
				return location;
			}

			public void setLocation(VoiceLoc location) {
				this.location = location;
			}

			public String getName() {
				return name;
			}

			public void setName(String name) {
				this.name = name;
			}
		}
	}

}
