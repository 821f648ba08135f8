/*
 * Models one group of filter options: a list of ScreenChildBase children whose choose flags the
 * user toggles, and a summary string built from the chosen ones. getShowgroup derives the summary
 * on each call; for screen type "3" chosen children are merged into start-end ranges by code,
 * otherwise their show values are joined with commas. The clear, select-all and chosen-list
 * methods all begin at index 1, so the first child is never cleared, checked or returned by them.
 */
package cn.fenritor.b2c.train.entity;

import java.io.Serializable;
import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class SCreenGroupItem implements Serializable{
	private String groupType;
	private String screenType;
	private String showgroup;
	private ArrayList<ScreenChildBase>childata;
	
	public String getGroupType() {
		return groupType;
	}

	public void setGroupType(String groupType) {
		this.groupType = groupType;
	}

	public String getScreenType() {
		return screenType;
	}

	public void setScreenType(String screenType) {
		this.screenType = screenType;
	}

	public String getShowgroup() {
		// Builds the summary and drops its last character, the trailing "-" or ","; when the built
		// text is blank, for example with nothing chosen, it falls back to the stored showgroup.
		// For type "3", chosen children A-B and B-C give "A-C". getShowValue is rebuilt up to
		// three times per call.
		return StringUtils.isNotBlank(getShowValue())?getShowValue().substring(0, getShowValue().length()-1):showgroup;
	}

	public void setShowgroup(String showgroup) {
		this.showgroup = showgroup;
	}

	public ArrayList<ScreenChildBase> getChildata() {
		return childata;
	}

	public void setChildata(ArrayList<ScreenChildBase> childata) {
		this.childata = childata;
	}

	private String getShowValue(){
		StringBuilder sb = new StringBuilder();
		if(childata!=null){
			if("3".equals(screenType)){
				sb.append(fromatShow());
			}else{
				// Each chosen child adds its value plus ",", so chosen values X and Y yield "X,Y,"
				// before getShowgroup trims the comma.
				for (ScreenChildBase item : childata) {
					if(item.isChoose()){
						sb.append(item.getShowValue()+",");
					}
				}
			}
		}
		return sb.toString();
		
	}
	
	private  String fromatShow(){
		StringBuilder sb = new StringBuilder();
		ArrayList<String>format =getChooses();
		int len = format.size();
		// Codes alternate start and end: even indexes get "-" and odd ones ",", so [A,C,D,E]
		// becomes "A-C,D-E,".
		for (int i = 0; i < len ; i++) {
			sb.append(format.get(i));
			if(i%2==0){
				sb.append("-");
			}else{
				sb.append(",");
			}
		}
		return sb.toString();
	}
	/**
	 * 得到时间list
	 * @return
	 */
	private ArrayList<String>getChooses(){
		ArrayList<String>result = new ArrayList<String>();
		if(childata!=null){
			for (ScreenChildBase item : childata) {
				// Children showing "不限" are skipped. If a chosen child's code is already in the
				// list as an earlier end, that entry is removed instead of adding a start, which
				// joins touching ranges: A-B then B-C gives [A,B], then remove B gives [A], then
				// add C gives [A,C].
				if(!"不限".equals(item.getShowValue())&&item.isChoose()){
					if(!result.contains(item.getCode())){
						result.add(item.getCode());
					}else{
						//结尾
						result.remove(item.getCode());
					}
					result.add(item.getEndCode());
				}
			}
		}
		return result;
	}
	/**
	 * 清除选择
	 */
	public  void cleanChoose(){
		if(childata!=null){
			int len = childata.size();
			// Starts at 1, leaving the first child's flag as it is.
			for (int i = 1; i < len; i++) {
			   ScreenChildBase item =	childata.get(i);
			   if(item.isChoose()){
				   item.setChoose(false);
			   }
			}
		}
	}
	/***
	 * 是否全选了
	 * @return
	 */
	public  Boolean isChooseAll(){
		if(childata!=null){
			int len = childata.size();
			// Returns true when childata is null or holds at most one element, since the loop then
			// never runs.
			for (int i = 1; i < len; i++) {
			   ScreenChildBase item =	childata.get(i);
			   if(!item.isChoose()){
				   return false;
			   }
			}
		}
		return true;
	}
	public ArrayList<ScreenChildBase> getChooseData() {
		ArrayList<ScreenChildBase> result = new ArrayList<ScreenChildBase>();
		if (childata != null) {
			int len = childata.size();
			// Returns a new list, empty when childata is null; the child objects in it are the
			// same references, not copies.
			for (int i = 1; i < len; i++) {
				ScreenChildBase item = childata.get(i);
				if (item.isChoose()) {
					result.add(item);
				}
			}
		}
		return result;
	}
}
