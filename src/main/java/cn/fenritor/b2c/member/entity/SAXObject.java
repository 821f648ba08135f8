/*
 * Represents one element of a parsed XML tree: its name, attribute map, text value and parent's
 * name, plus a list of child elements that can be searched by name.
 */
package cn.fenritor.b2c.member.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class SAXObject {
	private String elementName;
	private Map<String, String> attributes;
	private String elementValue;
	private String parentName;
	/**
	 * The child list starts empty, so lookups work before any child is added. getChildElements and
	 * getObjectlist both return this same list, and setObjectlist replaces it.
	 */
	private List<SAXObject> objectlist = new ArrayList<SAXObject>();
	public String getElementValue() {
		// A null value comes back as "", and surrounding whitespace is trimmed.
		return StringUtils.trimToEmpty(elementValue);
	}
	public void setElementValue(String elementValue) {
		this.elementValue = elementValue;
	}
	public String getAttributeValue(String key){
		// attributes has no default, so this throws NullPointerException until setAttributes
		// supplies a map. A key that is absent returns null.
		return attributes.get(key);
	}
	public List<SAXObject> getChildElements(){
		return objectlist;
	}
	public List<SAXObject> getChildsByName(String name){
		List<SAXObject> list = new ArrayList<SAXObject>();
		for(SAXObject sx : objectlist){
			// The name match is exact and case-sensitive, and a child whose name is null throws
			// NullPointerException here.
			if(sx.getElementName().equals(name)){
				list.add(sx);
			}
		}
		return list;
	}
	public SAXObject getOneChildByName(String name){
		// Returns the first child with the name, or null when none matches. getChildsByName never
		// returns null, so the size test is what decides.
		return getChildsByName(name)!=null&&getChildsByName(name).size()>0?getChildsByName(name).get(0):null;
	}
	public String getParentName() {
		return parentName;
	}
	public void setParentName(String parentName) {
		this.parentName = parentName;
	}
	public String getElementName() {
		return elementName;
	}
	public void setElementName(String elementName) {
		this.elementName = elementName;
	}
	public Map<String, String> getAttributes() {
		return attributes;
	}
	public void setAttributes(Map<String, String> attributes) {
		this.attributes = attributes;
	}
	public List<SAXObject> getObjectlist() {
		return objectlist;
	}
	public void setObjectlist(List<SAXObject> objectlist) {
		this.objectlist = objectlist;
	}
	
	
}
