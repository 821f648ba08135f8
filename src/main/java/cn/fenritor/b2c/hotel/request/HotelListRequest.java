/*
 * Carries the criteria of a hotel list query: place, filters, sort order and a page window given
 * by start and count. clean_screening wipes the filter fields and isNoConditions tests them, and
 * both look at the same six fields, so isNoConditions is true right after clean_screening.
 * Everything but start and count is a String, so prices and coordinates are kept as text.
 */
package cn.fenritor.b2c.hotel.request;

import cn.fenritor.b2c.entity.BaseRequest;


public class HotelListRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;

	private String hotelName;
	private String type;
	private String longitude;
	private String latitude;
	private String brand;
	private String minPrice;
	private String maxPrice;
	private String star;
	private String facility;
	private String range;
	private String orderBy;
	private String cityId;
	/**
	 * start and count are ints and default to 0, unlike the String fields, which default to null.
	 */
	private int start;
	private int count;

	public String getHotelName() {
		return hotelName;
	}

	public void setHotelName(String hotelName) {
		this.hotelName = hotelName;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public String getMinPrice() {
		return minPrice;
	}

	public void setMinPrice(String minPrice) {
		this.minPrice = minPrice;
	}

	public String getMaxPrice() {
		return maxPrice;
	}

	public void setMaxPrice(String maxPrice) {
		this.maxPrice = maxPrice;
	}

	public String getStar() {
		return star;
	}

	public void setStar(String star) {
		this.star = star;
	}

	public String getFacility() {
		return facility;
	}

	public void setFacility(String facility) {
		this.facility = facility;
	}

	public String getRange() {
		return range;
	}

	public void setRange(String range) {
		this.range = range;
	}

	public String getOrderBy() {
		return orderBy;
	}

	public void setOrderBy(String orderBy) {
		this.orderBy = orderBy;
	}

	public String getCityId() {
		return cityId;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public int getStart() {
		return start;
	}

	public void setStart(int start) {
		this.start = start;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	/** Clears the filters: brand, price, star, facility and hotel name. */
	public void clean_screening() {
		hotelName = null;
		brand = null;
		minPrice = null;
		maxPrice = null;
		star = null;
		facility = null;
	}

	/** True when no filter is set. */
	public boolean isNoConditions() {
		return isBlank(hotelName) && isBlank(brand) && isBlank(minPrice) && isBlank(maxPrice) && isBlank(star)
				&& isBlank(facility);
	}

	/**
	 * Null, empty and whitespace-only all count as blank: "  " trims to length 0, so a field
	 * holding only spaces does not count as a filter.
	 */
	private static boolean isBlank(String value) {
		return value == null || value.trim().length() == 0;
	}
}
