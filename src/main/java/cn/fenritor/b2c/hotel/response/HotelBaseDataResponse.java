/*
 * Holds the hotel search filter options (das, bds with its simbds and highbds subsets, str and
 * fas), each item carrying a checked flag. In das, str, simbds, highbds and fas, entry 0 is the
 * "all" choice: the reset methods check only it, isCancelAll re-checks it when nothing is checked,
 * and the search-code and display methods skip it and treat it being checked as no filter. clone
 * swaps each list for a new ArrayList of item.clone() results.
 */
package cn.fenritor.b2c.hotel.response;

import cn.fenritor.b2c.entity.BaseResponse;
import cn.fenritor.b2c.hotel.entity.Brand;
import cn.fenritor.b2c.hotel.entity.Data;
import cn.fenritor.b2c.hotel.entity.Facilitie;
import cn.fenritor.b2c.hotel.entity.Star;
import cn.fenritor.b2c.xutils.util.LogUtils;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**
 * 
 * 酒店搜索基础数据实学类
 */
public class HotelBaseDataResponse extends BaseResponse implements
		Cloneable {
	private static final long serialVersionUID = 1L;
	private ArrayList<Data> das;
	private ArrayList<Brand> bds;
	private ArrayList<Brand> simbds;
	private ArrayList<Brand> highbds;
	private ArrayList<Star> str;
	private ArrayList<Facilitie> fas;

	public ArrayList<Data> getDas() {
		return das;
	}

	public void setDas(ArrayList<Data> das) {
		this.das = das;
	}

	public ArrayList<Brand> getBds() {
		return bds;
	}

	public void setBds(ArrayList<Brand> bds) {
		this.bds = bds;
	}

	public ArrayList<Star> getStr() {
		return str;
	}

	public void setStr(ArrayList<Star> str) {
		this.str = str;
	}

	public ArrayList<Facilitie> getFas() {
		return fas;
	}

	public void setFas(ArrayList<Facilitie> fas) {
		this.fas = fas;
	}

	public ArrayList<Brand> getHighbds() {
		return highbds;
	}

	public void setHighbds(ArrayList<Brand> highbds) {
		this.highbds = highbds;
	}

	public ArrayList<Brand> getSimbds() {
		return simbds;
	}

	public void setSimbds(ArrayList<Brand> simbds) {
		this.simbds = simbds;
	}

	
	/**
	 * 重置价格选择
	 */
	public void cleanPriceChecked(){
		if (das!=null&&!das.isEmpty()) {
			for (Data item : das) {
				item.setChecked(false);
			}
			// Every item is unchecked and then entry 0 alone is checked; a null or empty list is
			// left alone. The star and facility resets work the same way.
			das.get(0).setChecked(true);
		}
	}
	
	/**
	 * 
	 * 重置品牌选择
	 */
	public void cleanBrindChecked(int type){
		// Type 2 resets simbds and type 3 resets highbds; any other type does nothing, and bds is
		// never reset here.
		if (2==type) {
			if (simbds!=null&&!simbds.isEmpty()) {
				for (Brand item : simbds) {
					item.setChecked(false);
				}
				simbds.get(0).setChecked(true);
			}
		}else if (3==type) {
			if (highbds!=null&&!highbds.isEmpty()) {
				for (Brand item : highbds) {
					item.setChecked(false);
				}
				highbds.get(0).setChecked(true);
			}
			
		}
		
	}
	/**
	 * 重置星级
	 */
	public void cleanStarChecked() {
		if (str!=null&&!str.isEmpty()) {
			for (Star item : str) {
				item.setChecked(false);
			}
			str.get(0).setChecked(true);
		}
	}
	
	/**
	 * 重置设施
	 */
	public void cleanFasChecked() {
		if (fas!=null&&!fas.isEmpty()) {
			for (Facilitie item : fas) {
				item.setChecked(false);
			}
			fas.get(0).setChecked(true);
		}
	}
	
	/**
	 * Returns a new list of the bds entries whose typ equals code, in bds order. A blank code only
	 * logs and returns an empty list, so the result is never null.
	 */
	public ArrayList<Brand> getBdsByType(String code) {
    	ArrayList<Brand> result=new  ArrayList<Brand>();
    	if (StringUtils.isNotBlank(code)) {
    		if (bds!=null&&!bds.isEmpty()) {
    			for (Brand item : bds) {
    				if (code.equals(item.getTyp())) {
    					result.add(item);
    				}
    			}
    		}
		}else {
			LogUtils.e("code 输入为空");
		}
		return result;
	}
	
	/**
	 * 
	 * 全部重置选择
	 */
	public void cacelAllChoose(){
		// Resets the five selection lists; bds itself is left as it is.
		cleanPriceChecked();
		cleanBrindChecked(2);
		cleanBrindChecked(3);
		cleanStarChecked();
		cleanFasChecked();
	}
	/**
	 *  对选择为全部的样式进行同步处理：如果没有任何选中项，则选中“全部”位置
	 * @param type 0价格，2、3品牌，4设施
	 */
	public void isCancelAll(int type){
		// Entry 0 is re-checked only when no entry at all is checked, and existing selections are
		// kept. Types 2 and 3 expect simbds and highbds to be non-null and non-empty, and any type
		// other than 0, 2, 3 or 4 does nothing.
		if (type==0) {
			if (das!=null&&!das.isEmpty()) {
				boolean isCancelAll=true;
				for (Data item : das) {
					if (item.isChecked()) {
						isCancelAll=false;
						break;
					}
				}
				if (isCancelAll) {
					das.get(0).setChecked(true);
				}
			}
		}else {
			if (2==type) {
				boolean isCancelAll=true;
				for (Brand item : simbds) {
					if (item.isChecked()) {
						isCancelAll=false;
						break;
					}
				}
				if (isCancelAll) {
					simbds.get(0).setChecked(true);
				}

			}else if (3==type) {
				boolean isCancelAll=true;
				for (Brand item : highbds) {
					if (item.isChecked()) {
						isCancelAll=false;
						break;
					}
				}
				if (isCancelAll) {
					highbds.get(0).setChecked(true);
				}

			}else if (4==type) {
				if (fas!=null&&!fas.isEmpty()) {
					boolean isCancelAll=true;
					for (Facilitie item : fas) {
						if (item.isChecked()) {
							isCancelAll=false;
							break;
						}
					}
					if (isCancelAll) {
						fas.get(0).setChecked(true);
					}
				}
			}
		}
	}
	/**
	 * 
	 * 获取到显示在完全选择框中内的显示值
	 * @return
	 */
	public String getShowValue(){
		StringBuilder values=new StringBuilder();
		if (das!=null&&!das.isEmpty()) {
			// Each loop starts at index 1, so the "all" entry never appears. Checked names are
			// joined with "|" in the order das, str, simbds, highbds, fas; a checked star "三星" and
			// facility "wifi" give "三星|wifi". The leading "|" is dropped, and a result of length 1
			// or less becomes "不限".
			for (int i = 1,len=das.size(); i <len; i++) {
				Data  data=das.get(i);
				if (data.isChecked()) {
					values.append("|"+data.getFun());
				}
			}
		}
		if (str!=null&&!str.isEmpty()) {
			for (int i = 1,len=str.size(); i <len; i++) {
				Star  data=str.get(i);
				if (data.isChecked()) {
					values.append("|"+data.getSna());
				}
			}
		}
		
		if (simbds!=null&&!simbds.isEmpty()) {
			for (int i = 1,len=simbds.size(); i <len; i++) {
				Brand  data=simbds.get(i);
				if (data.isChecked()) {
					values.append("|"+data.getFun());
				}
			}
		}
		if (highbds!=null&&!highbds.isEmpty()) {
			for (int i = 1,len=highbds.size(); i <len; i++) {
				Brand  data=highbds.get(i);
				if (data.isChecked()) {
					values.append("|"+data.getFun());
				}
			}
		}
		if (fas!=null&&!fas.isEmpty()) {
			for (int i = 1,len=fas.size(); i <len; i++) {
				Facilitie  data=fas.get(i);
				if (data.isChecked()) {
					values.append("|"+data.getNam());
				}
			}
		}
		return	values.length()>1?values.substring(1):"不限";
	}
	
	/**
	 * 
	 * 获取设施
	 * @return
	 */
	public String getFacilShow(){
		// Joins only the checked facility names, with the same rules as getShowValue.
		StringBuilder values=new StringBuilder();
		if (fas!=null&&!fas.isEmpty()) {
			for (int i = 1,len=fas.size(); i <len; i++) {
				Facilitie  data=fas.get(i);
				if (data.isChecked()) {
					values.append("|"+data.getNam());
				}
			}
		}
		return	values.length()>1?values.substring(1):"不限";
	}
	public String getStartSearchCode() {
		StringBuilder code=new StringBuilder();
		// A checked entry 0 returns "" at once. Otherwise the sn values of the checked entries are
		// comma-joined, so sn 3 and 5 give "3,5"; a null or empty str also gives "".
		if (str!=null&&!str.isEmpty()) {
			int len=str.size();
			if (str.get(0).isChecked()) {
				return "";
			}else {
				for (int i = 1; i < len; i++) {
					Star  data=str.get(i);
					if (data.isChecked()) {
						code.append(","+data.getSn());
					}
				}
			}
		}
		return code.length()>0?code.substring(1):"";
	}
	
	public String getBrandSearchCode(){
		StringBuilder code=new StringBuilder();
		// Ids from simbds and highbds go into one comma-joined string, and a list whose entry 0 is
		// checked adds nothing. Both lists must be non-null and non-empty, since size and get(0)
		// are called on them directly.
		int	len=simbds.size();
		if (simbds.get(0).isChecked()) {
			
		}else {
			for (int i = 1; i < len; i++) {
				Brand  data=simbds.get(i);
				if (data.isChecked()) {
					code.append(","+data.getId());
				}
			}
		}
		
			int	lenh=highbds.size();
			if (highbds.get(0).isChecked()) {
				
			}else {
				for (int i = 1; i < lenh; i++) {
					Brand  data=highbds.get(i);
					if (data.isChecked()) {
						code.append(","+data.getId());
					}
				}
			}
		return	code.length()>0?code.substring(1):"";
		}
	/**
	 * 获取价格的选择范围值
	 * @return
	 */
	public Data getPriceSearchBround(){
		// Returns the first checked range after entry 0, so only one range counts even when
		// several are checked. It returns null when entry 0 is checked or nothing else is; das
		// must be non-null and non-empty.
		int len=das.size();
		if (!das.get(0).isChecked()) {
			for (int i = 1; i <len; i++) {
				Data  data=das.get(i);
				if (data.isChecked()) {
					return data;
				}
			}
		}
		return null;
	}
	
	/**
	 * 
	 * 获取设施编码
	 * @return
	 */
	public String getFacitSearchCoder(){
		StringBuilder code=new StringBuilder();
		// Works like getStartSearchCode but joins facility ids.
		if (fas!=null&&!fas.isEmpty()) {
			int	len=fas.size();
			if (fas.get(0).isChecked()) {
				return "";
			}else {
				for (int i = 1; i < len; i++) {
					Facilitie  data=fas.get(i);
					if (data.isChecked()) {
						code.append(","+data.getId());
					}
				}
			}
		}
		return	code.length()>0?code.substring(1):"";
	}
	
	// 实现自己的clone方法
	public ArrayList<Brand> bdsClone() {
		ArrayList<Brand> listData = new ArrayList<Brand>();
		// An item whose clone throws is printed and left out, so the copy can be shorter than the
		// source; the source list must not be null. datClone, strClone and fasClone follow the
		// same pattern.
		for (Brand item : bds) {
			try {
				listData.add(item.clone());
			} catch (CloneNotSupportedException e) {
				e.printStackTrace();
			}
		}
		return listData;
	}

	public ArrayList<Data> datClone() {
		ArrayList<Data> listData = new ArrayList<Data>();
		for (Data item : das) {
			try {
				listData.add(item.clone());
			} catch (CloneNotSupportedException e) {
				e.printStackTrace();
			}
		}
		return listData;
	}

	public ArrayList<Star> strClone() {
		ArrayList<Star> listData = new ArrayList<Star>();
		for (Star item : str) {
			try {
				listData.add(item.clone());
			} catch (CloneNotSupportedException e) {
				e.printStackTrace();
			}
		}
		return listData;
	}
	public ArrayList<Facilitie> fasClone() {
		ArrayList<Facilitie> listData = new ArrayList<Facilitie>();
		for (Facilitie item : fas) {
			try {
				listData.add(item.clone());
			} catch (CloneNotSupportedException e) {
				e.printStackTrace();
			}
		}
		return listData;
	}

	private ArrayList<Brand> brandListClone(ArrayList<Brand> src) {
		// Unlike the other copy helpers, this one returns null for a null list instead of
		// iterating it.
		if (src == null) {
			return null;
		}
		ArrayList<Brand> listData = new ArrayList<Brand>();
		for (Brand item : src) {
			try {
				listData.add(item.clone());
			} catch (CloneNotSupportedException e) {
				e.printStackTrace();
			}
		}
		return listData;
	}

	@Override
	public HotelBaseDataResponse clone()
			throws CloneNotSupportedException {
		// super.clone copies references only, so the lists are replaced with item copies.
		HotelBaseDataResponse hot = (HotelBaseDataResponse) super
				.clone();
		// bds, das, str and fas go through helpers that iterate them directly, so they must be
		// non-null here, while simbds and highbds may be null.
		hot.setBds(bdsClone());
		hot.setSimbds(brandListClone(simbds));
		hot.setHighbds(brandListClone(highbds));
		hot.setDas(datClone());
		hot.setStr(strClone());
		hot.setFas(fasClone());
		return hot;
	}
}
