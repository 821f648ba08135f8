/*
 * A Serializable price breakdown. Adults, children and Bady each get a ticket price, a Bulider
 * amount, a Fuel amount and a count, and journey, service and insurance amounts sit beside them.
 * The class holds no total and does no arithmetic; every field is a plain value with a getter and
 * setter.
 */
package cn.fenritor.b2c.flight.entity;

import java.io.Serializable;


public class FlightTicketDetailPrice implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Amounts default to 0.0 and counts to 0, so a part never set adds nothing when a caller sums
	 * them.
	 */
	private double journeyPrice;
	private double servicePrice;
	/**
	 * Counts are ints and prices doubles. The class holds no rule tying one to the other, so
	 * nothing stops a price being set with a count of 0.
	 */
	private int adultCount;
	/**
	 * The insurance amount has its own count, insuranceCount, separate from the passenger counts.
	 */
	private double insurancePrice;
	private int insuranceCount;
	/**
	 * Each passenger type has its three amounts in the same order: ticket price, Bulider, Fuel.
	 * The children and Bady groups below follow that pattern.
	 */
	private double ticketPriceAdult;
	private double flightAdultBulider;
	private double flightAdultFuel;
	private double ticketPriceChildren;
	private double flightChildrenBulider;
	private double flightChildrenFuel;
	/**
	 * Amounts are binary doubles. Adding 0.1 and 0.2 gives 0.30000000000000004, not 0.3, so sums
	 * should be rounded before they are shown.
	 */
	private double ticketPriceBady;
	private double flightBadyBulider;
	private double flightBadyFuel;
	/**
	 * childrenCount and badyCount are declared after all the amounts, apart from their groups,
	 * while adultCount sits near the top.
	 */
	private int childrenCount;
	private int badyCount;

	public double getJourneyPrice() {
		return journeyPrice;
	}

	public void setJourneyPrice(double journeyPrice) {
		this.journeyPrice = journeyPrice;
	}

	public double getServicePrice() {
		return servicePrice;
	}

	public void setServicePrice(double servicePrice) {
		this.servicePrice = servicePrice;
	}

	public int getAdultCount() {
		return adultCount;
	}

	public void setAdultCount(int adultCount) {
		this.adultCount = adultCount;
	}

	public double getInsurancePrice() {
		return insurancePrice;
	}

	public void setInsurancePrice(double insurancePrice) {
		this.insurancePrice = insurancePrice;
	}

	public int getInsuranceCount() {
		return insuranceCount;
	}

	public void setInsuranceCount(int insuranceCount) {
		this.insuranceCount = insuranceCount;
	}

	public double getTicketPriceAdult() {
		return ticketPriceAdult;
	}

	public void setTicketPriceAdult(double ticketPriceAdult) {
		this.ticketPriceAdult = ticketPriceAdult;
	}

	public double getFlightAdultBulider() {
		return flightAdultBulider;
	}

	public void setFlightAdultBulider(double flightAdultBulider) {
		this.flightAdultBulider = flightAdultBulider;
	}

	public double getFlightAdultFuel() {
		return flightAdultFuel;
	}

	public void setFlightAdultFuel(double flightAdultFuel) {
		this.flightAdultFuel = flightAdultFuel;
	}

	public double getTicketPriceChildren() {
		return ticketPriceChildren;
	}

	public void setTicketPriceChildren(double ticketPriceChildren) {
		this.ticketPriceChildren = ticketPriceChildren;
	}

	public double getFlightChildrenBulider() {
		return flightChildrenBulider;
	}

	public void setFlightChildrenBulider(double flightChildrenBulider) {
		this.flightChildrenBulider = flightChildrenBulider;
	}

	public double getFlightChildrenFuel() {
		return flightChildrenFuel;
	}

	public void setFlightChildrenFuel(double flightChildrenFuel) {
		this.flightChildrenFuel = flightChildrenFuel;
	}

	public double getTicketPriceBady() {
		return ticketPriceBady;
	}

	public void setTicketPriceBady(double ticketPriceBady) {
		this.ticketPriceBady = ticketPriceBady;
	}

	public double getFlightBadyBulider() {
		return flightBadyBulider;
	}

	public void setFlightBadyBulider(double flightBadyBulider) {
		this.flightBadyBulider = flightBadyBulider;
	}

	public double getFlightBadyFuel() {
		return flightBadyFuel;
	}

	public void setFlightBadyFuel(double flightBadyFuel) {
		this.flightBadyFuel = flightBadyFuel;
	}

	public int getChildrenCount() {
		return childrenCount;
	}

	public void setChildrenCount(int childrenCount) {
		this.childrenCount = childrenCount;
	}

	public int getBadyCount() {
		return badyCount;
	}

	public void setBadyCount(int badyCount) {
		this.badyCount = badyCount;
	}
}
