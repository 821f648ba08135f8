/*
 * Builds a request description for each operation of the B2C API. Every override passes the
 * caller's string, unchanged, to the inherited httpPostRequestB2C, together with an operation-name
 * literal and one of nine endpoint paths, and returns the RequestParams that helper produces. The
 * class holds no fields or shared state, so the methods can be called in any order and on any
 * instance. Apart from searchFlightTicket, each method sends its own name as the operation name,
 * so calls that share a path differ only in that literal. What the string must contain is left to
 * the caller and to httpPostRequestB2C.
 */
package cn.fenritor.b2c.webservices;

import cn.fenritor.b2c.xutils.http.RequestParams;

public class RequestForJson extends BaseSoapRequest {

	@Override
	public <T> RequestParams getHotCity(String str) {
		// Hot-city and advert lookups share the common path with the city, SMS-code, arrears and
		// web-parameter calls. The second argument alone tells these requests apart.
		return httpPostRequestB2C(str, "getHotCity",
				"/inf/b2c/common.shtml");
	}

	@Override
	public RequestParams getAdvs(String str) {
		return httpPostRequestB2C(str, "getAdvs",
				"/inf/b2c/common.shtml");
	}

	// 火车 开始
	@Override
	public <T> RequestParams trainCancel(String str) {
		// Every method in the train section, and matchTrainBx further down, sends its request to
		// the train path. The operation is selected by the string literal, not by the Java method
		// name.
		return httpPostRequestB2C(str, "trainCancel",
				"/inf/b2c/train.shtml");
	}

	@Override
	public <T> RequestParams trainQuery(String str) {
		return httpPostRequestB2C(str, "trainQuery",
				"/inf/b2c/train.shtml");
	}

	@Override
	public <T> RequestParams trainOrder(String str) {
		// Ordering, order search, detail and ticket-change lookups all reach the same train path,
		// so a mistyped literal still goes to a valid path but names a different or unknown
		// operation.
		return httpPostRequestB2C(str, "trainOrder",
				"/inf/b2c/train.shtml");
	}

	@Override
	public <T> RequestParams searchTrainOrderDetail(String str) {
		return httpPostRequestB2C(str,
				"searchTrainOrderDetail",
				"/inf/b2c/train.shtml");
	}

	@Override
	public <T> RequestParams searchTrainOrder(String str) {
		return httpPostRequestB2C(str, "searchTrainOrder",
				"/inf/b2c/train.shtml");
	}

	@Override
	public <T> RequestParams searchTrainReturnTicket(String str) {
		return httpPostRequestB2C(str,
				"searchTrainReturnTicket",
				"/inf/b2c/train.shtml");
	}

	@Override
	public <T> RequestParams trainRetrunTicket(String str) {
		// The literal repeats the method name letter for letter, spelling included. When renaming
		// the Java method, leave the literal as it is unless the requested operation is meant to
		// change.
		return httpPostRequestB2C(str, "trainRetrunTicket",
				"/inf/b2c/train.shtml");
	}

	@Override
	public <T> RequestParams searchTrainOrderGq(String str) {
		return httpPostRequestB2C(str, "searchTrainOrderGq",
				"/inf/b2c/train.shtml");
	}

	@Override
	public <T> RequestParams getTrainAccount(String str) {
		return httpPostRequestB2C(str, "getTrainAccount",
				"/inf/b2c/train.shtml");
	}

	@Override
	public <T> RequestParams searchTrainGqDetail(String str) {
		return httpPostRequestB2C(str, "searchTrainGqDetail",
				"/inf/b2c/train.shtml");
	}

	@Override
	public <T> RequestParams searchTrainReturnTicketDetail(String str) {
		return httpPostRequestB2C(str,
				"searchTrainReturnTicketDetail",
				"/inf/b2c/train.shtml");
	}

	@Override
	public <T> RequestParams getPassStation(String str) {
		// Station lookup closes the train section but uses the same train path as the calls above
		// it.
		return httpPostRequestB2C(str, "getPassStation",
				"/inf/b2c/train.shtml");
	}

	// 火车 结束

	// 会员开始
	@Override
	public RequestParams frequentPassengerSearch(String str) {
		// Passenger-list, login, registration, profile and password calls use the member path. The
		// SMS code send and the code check in this same section use the common path instead.
		return httpPostRequestB2C(str,
				"frequentPassengerSearch",
				"/inf/b2c/member.shtml");
	}

	@Override
	public RequestParams deleteFrequentPassenger(String str) {
		return httpPostRequestB2C(str,
				"deleteFrequentPassenger",
				"/inf/b2c/member.shtml");
	}

	@Override
	public RequestParams frequentPassengerAddOrModify(String str) {
		// One operation name covers both adding and modifying a frequent passenger. Whether the
		// call adds or modifies depends only on the content of str.
		return httpPostRequestB2C(str,
				"frequentPassengerAddOrModify",
				"/inf/b2c/member.shtml");
	}

	@Override
	public RequestParams memberLogin(String str) {
		return httpPostRequestB2C(str, "memberLogin",
				"/inf/b2c/member.shtml");
	}

	@Override
	public RequestParams registration(String str) {
		return httpPostRequestB2C(str, "registration",	"/inf/b2c/member.shtml");
	}

	@Override
	public RequestParams mobileValideCodeSend(String str) {
		// Although it sits in the member section, this request is sent to the common path, as is
		// checkValidateCode below.
		return httpPostRequestB2C(str,
				"mobileValideCodeSend","/inf/b2c/common.shtml");
	}

	@Override
	public RequestParams memberModify(String str) {
		return httpPostRequestB2C(str, "memberModify",
				"/inf/b2c/member.shtml"); 
	}

	@Override
	public RequestParams checkValidateCode(String str) {
		return httpPostRequestB2C(str, "checkValidateCode",
				"/inf/b2c/common.shtml");
	}

	@Override
	public RequestParams modifyPassword(String str) {
		return httpPostRequestB2C(str, "modifyPassword",
				"/inf/b2c/member.shtml");
	}

	// 会员结束

	// 公共接口

	@Override
	public RequestParams getLocateCity(String str) {
		// From here to the end, the methods move from the common path to the pay, train, ticket,
		// check-in, news, hotel and flight-schedule paths. The section heading does not fix the
		// path, so check the third argument of each call.
		return httpPostRequestB2C(str, "getLocateCity",
				"/inf/b2c/common.shtml");
	}

	@Override
	public RequestParams getAllCity(String str) {
		return httpPostRequestB2C(str, "getAllCity",
				"/inf/b2c/common.shtml");
	}
	
	@Override
	public RequestParams queryPaySubject(String str) {
		// Payment-subject lookup and payment share the pay path with verifyCodeReceive and
		// verifyCode at the end of the class.
		return httpPostRequestB2C(str, "queryPaySubject",
				"/inf/b2c/pay.shtml");
	}

	@Override
	public RequestParams pay(String str) {
		return httpPostRequestB2C(str, "pay", "/inf/b2c/pay.shtml");
	}

	@Override
	public RequestParams arrearsSearch(String str) {
		// The arrears search uses the common path, not the pay or member path.
		return httpPostRequestB2C(str, "arrearsSearch",
				"/inf/b2c/common.shtml");
	}
	
	@Override
	public RequestParams matchTrainBx(String str) {
		// Although it sits away from the train section, this method also sends its request to the
		// train path.
		return httpPostRequestB2C(str, "matchTrainBx",
				"/inf/b2c/train.shtml");
	}

	@Override
	public <T> RequestParams searchFlightTicket(String str) {
		// This is the only method whose operation literal differs from its own name. A call to
		// searchFlightTicket requests searchTicket, so a text search for one name will not find
		// the other.
		return httpPostRequestB2C(str, "searchTicket",
				"/inf/b2c/ticket.shtml");
	}

	@Override
	public <T> RequestParams queryMoreCabin(String str) {
		return httpPostRequestB2C(str, "queryMoreCabin",
				"/inf/b2c/ticket.shtml");
	}

	@Override
	public <T> RequestParams ticketPAT(String str) {
		// Pricing, insurance, stopover and standard-price queries go to the ticket path, the same
		// as booking and order handling below.
		return httpPostRequestB2C(str, "ticketPAT",
				"/inf/b2c/ticket.shtml");
	}

	@Override
	public <T> RequestParams queryInsurance(String str) {
		return httpPostRequestB2C(str, "queryInsurance",
				"/inf/b2c/ticket.shtml");
	}

	@Override
	public <T> RequestParams getStopover(String str) {
		return httpPostRequestB2C(str, "getStopover",
				"/inf/b2c/ticket.shtml");
	}

	@Override
	public <T> RequestParams queryStandarPrice(String str) {
		return httpPostRequestB2C(str, "queryStandarPrice",
				"/inf/b2c/ticket.shtml");
	}

	@Override
	public <T> RequestParams validWhitelist(String str) {
		return httpPostRequestB2C(str, "validWhitelist",
				"/inf/b2c/ticket.shtml");
	}

	@Override
	public <T> RequestParams bookTicket(String str) {
		// Booking, order lookup, change (endorse) and refund operations for flight tickets all
		// share the ticket path and differ only by literal.
		return httpPostRequestB2C(str, "bookTicket",
				"/inf/b2c/ticket.shtml");
	}

	@Override
	public <T> RequestParams getOrderInfoByNo(String str) {
		return httpPostRequestB2C(str, "getOrderInfoByNo",
				"/inf/b2c/ticket.shtml");
	}

	@Override
	public <T> RequestParams queryTicketOrder(String str) {
		return httpPostRequestB2C(str, "queryTicketOrder",
				"/inf/b2c/ticket.shtml");
	}

	@Override
	public <T> RequestParams queryTicketReturnOrder(String str) {
		return httpPostRequestB2C(str,
				"queryTicketReturnOrder",
				"/inf/b2c/ticket.shtml");
	}

	@Override
	public <T> RequestParams querychangeOrder(String str) {
		return httpPostRequestB2C(str, "querychangeOrder",
				"/inf/b2c/ticket.shtml");
	}

	@Override
	public <T> RequestParams getRemark(String str) {
		return httpPostRequestB2C(str, "getRemark", "/inf/b2c/ticket.shtml");
	}

	@Override
	public <T> RequestParams endorseleg(String str) {
		// endorseleg, applyChangeTicket and cancelEndorseTicketOrder form the change side of the
		// ticket path. refundleg, applyTicketRefund and cancelReturnTicketOrder form the refund
		// side.
		return httpPostRequestB2C(str, "endorseleg",
				"/inf/b2c/ticket.shtml");
	}

	@Override
	public <T> RequestParams applyChangeTicket(String str) {
		return httpPostRequestB2C(str, "applyChangeTicket",
				"/inf/b2c/ticket.shtml");
	}

	@Override
	public <T> RequestParams getchangeOrderByNo(String str) {
		return httpPostRequestB2C(str, "getchangeOrderByNo",
				"/inf/b2c/ticket.shtml");
	}

	@Override
	public <T> RequestParams cancelEndorseTicketOrder(String str) {
		return httpPostRequestB2C(str,
				"cancelEndorseTicketOrder",
				"/inf/b2c/ticket.shtml");
	}

	@Override
	public <T> RequestParams getRefundInfoByNo(String str) {
		return httpPostRequestB2C(str, "getRefundInfoByNo",
				"/inf/b2c/ticket.shtml");
	}

	@Override
	public <T> RequestParams cancelReturnTicketOrder(String str) {
		return httpPostRequestB2C(str,
				"cancelReturnTicketOrder",
				"/inf/b2c/ticket.shtml");
	}

	@Override
	public <T> RequestParams refundleg(String str) {
		return httpPostRequestB2C(str, "refundleg", "/inf/b2c/ticket.shtml");
	}

	@Override
	public <T> RequestParams applyTicketRefund(String str) {
		return httpPostRequestB2C(str, "applyTicketRefund",
				"/inf/b2c/ticket.shtml");
	}

	@Override
	public <T> RequestParams cancelTicketOrder(String str) {
		// This literal is separate from the hotel path's orderCancel and the train path's
		// trainCancel. Each name is passed only with its own path.
		return httpPostRequestB2C(str, "cancelTicketOrder",
				"/inf/b2c/ticket.shtml");
	}

	@Override
	public <T> RequestParams cabinValidWhiteList(String str) {
		// This literal and validWhitelist above are separate operation names on the ticket path,
		// and each method sends only its own one.
		return httpPostRequestB2C(str, "cabinValidWhiteList",
				"/inf/b2c/ticket.shtml");
	}

	@Override
	public <T> RequestParams getAirwaysData(String str) {
		// The check-in operations, from airline and city lookups through seat lists, check-in and
		// its cancellation, use the check-in path.
		return httpPostRequestB2C(str, "getAirwaysData",
				"/inf/b2c/checkin.shtml");
	}

	@Override
	public <T> RequestParams getCheckinCitys(String str) {
		return httpPostRequestB2C(str, "getCheckinCitys",
				"/inf/b2c/checkin.shtml");
	}

	@Override
	public <T> RequestParams getFlightFromAirways(String str) {
		return httpPostRequestB2C(str, "getFlightFromAirways",
				"/inf/b2c/checkin.shtml");
	}

	@Override
	public <T> RequestParams searchFlight(String str) {
		return httpPostRequestB2C(str, "searchFlight",
				"/inf/b2c/checkin.shtml");
	}

	@Override
	public <T> RequestParams getSeatList(String str) {
		return httpPostRequestB2C(str, "getSeatList",
				"/inf/b2c/checkin.shtml");
	}

	@Override
	public <T> RequestParams toCheckIn(String str) {
		return httpPostRequestB2C(str, "toCheckIn",
				"/inf/b2c/checkin.shtml");
	}

	@Override
	public <T> RequestParams quickCheckIn(String str) {
		return httpPostRequestB2C(str, "quickCheckIn",
				"/inf/b2c/checkin.shtml");
	}

	@Override
	public <T> RequestParams searchOrder(String str) {
		return httpPostRequestB2C(str, "searchOrder",
				"/inf/b2c/checkin.shtml");
	}

	@Override
	public <T> RequestParams validateCancelCheckIn(String str) {
		return httpPostRequestB2C(str, "validateCancelCheckIn",
				"/inf/b2c/checkin.shtml");
	}

	@Override
	public <T> RequestParams getMobileCaptcha(String str) {
		// This captcha request goes to the check-in path, apart from mobileValideCodeSend on the
		// common path.
		return httpPostRequestB2C(str, "getMobileCaptcha",
				"/inf/b2c/checkin.shtml");
	}

	@Override
	public <T> RequestParams cancelCheckIn(String str) {
		// validateCancelCheckIn and cancelCheckIn are separate operations on the same path, and
		// nothing here links the two calls.
		return httpPostRequestB2C(str, "cancelCheckIn",
				"/inf/b2c/checkin.shtml");
	}

	@Override
	public <T> RequestParams searchNews(String str) {
		// The news and promotion lookups, from here to searchPromotionsContent, all use the news
		// path.
		return httpPostRequestB2C(str, "searchNews",
				"/inf/b2c/news.shtml");
	}

	@Override
	public <T> RequestParams searchOneNews(String str) {
		return httpPostRequestB2C(str, "searchOneNews",
				"/inf/b2c/news.shtml");
	}

	@Override
	public <T> RequestParams searchPromotionProducts(String str) {
		return httpPostRequestB2C(str,
				"searchPromotionProducts",
				"/inf/b2c/news.shtml");
	}

	@Override
	public <T> RequestParams searchFlightPromotions(String str) {
		return httpPostRequestB2C(str,
				"searchFlightPromotions",
				"/inf/b2c/news.shtml");
	}

	@Override
	public <T> RequestParams searchPromotionsContent(String str) {
		return httpPostRequestB2C(str,
				"searchPromotionsContent",
				"/inf/b2c/news.shtml");
	}

	@Override
	public RequestParams getDistrict(String str) {
		// The district, base-data, hotel-list, room, order and arrival-time calls share the hotel
		// path. They are spread over the rest of the class, mixed in with other paths.
		return httpPostRequestB2C(str, "getDistrict", "/inf/b2c/hotel.shtml");
	}
	
	@Override
	public RequestParams getHotelBaseDataList(String str) {
		return httpPostRequestB2C(str, "getHotelBaseDataList", "/inf/b2c/hotel.shtml");
	}

	@Override
	public RequestParams getUsualhotel(String str) {
		return httpPostRequestB2C(str, "getUsualhotel", "/inf/b2c/hotel.shtml");
	}
	
	@Override
	public RequestParams getHotelList(String str) {
		return httpPostRequestB2C(str, "getHotelList", "/inf/b2c/hotel.shtml");
	}

	@Override
	public RequestParams getWebParams(String str) {
		// The web-parameter request uses the common path even though it sits among the hotel
		// methods.
		return httpPostRequestB2C(str, "getWebParams", "/inf/b2c/common.shtml");
	}

	@Override
	public RequestParams getB2CFlightSchedule(String str) {
		// Schedule lookup and the attention, custom and cancel calls below are the only methods
		// sent to the flightDynamic path.
		return httpPostRequestB2C(str, "getB2CFlightSchedule",
				"/inf/b2c/flightDynamic.shtml");
	}

	@Override 
	public RequestParams poiList(String str) {
		
		// This method sits between the flight-schedule methods but sends its request to the hotel
		// path.
		return httpPostRequestB2C(str, "poiList", "/inf/b2c/hotel.shtml");
	}
	
	@Override
	public RequestParams attentionB2CFlightSchedule(String str) {
		return httpPostRequestB2C(str, "attentionB2CFlightSchedule",
				"/inf/b2c/flightDynamic.shtml");
	}
	
	@Override
	public RequestParams customB2CFlightSchedule(String str) {
		return httpPostRequestB2C(str, "customB2CFlightSchedule",
				"/inf/b2c/flightDynamic.shtml");
	}
	
	@Override
	public RequestParams cancelB2CFlightSchedule(String str) {
		return httpPostRequestB2C(str, "cancelB2CFlightSchedule",
				"/inf/b2c/flightDynamic.shtml");
	}

	@Override
	public RequestParams getNearLocation(String str) {
		
		return httpPostRequestB2C(str, "getNearLocation", "/inf/b2c/hotel.shtml");
	}

	@Override
	public RequestParams getRoomList(String str) {
		
		return httpPostRequestB2C(str, "getRoomList", "/inf/b2c/hotel.shtml");
	}
	
	@Override
	public RequestParams getRoomInfo(String str) {
		
		// Room-list and room-info requests differ only in their literal.
		return httpPostRequestB2C(str, "getRoomInfo", "/inf/b2c/hotel.shtml");
	}
	@Override
	public RequestParams getHotelInfo(String str) {
		
		return httpPostRequestB2C(str, "getHotelInfo", "/inf/b2c/hotel.shtml");
	}

	@Override
	public RequestParams getArriveTime(String str) {
		
		return httpPostRequestB2C(str, "getArriveTime", "/inf/b2c/hotel.shtml");
	}
	
	@Override
	public RequestParams valideVouch(String str) {
		
		// Vouch validation shares the hotel path with order creation.
		return httpPostRequestB2C(str, "valideVouch", "/inf/b2c/hotel.shtml");
	}
	
	@Override
	public RequestParams orderCreate(String str) {
		
		// Hotel order creation, lookup, cancellation and listing stay on the hotel path, apart
		// from the ticket path's order operations such as cancelTicketOrder.
		return httpPostRequestB2C(str, "orderCreate", "/inf/b2c/hotel.shtml");
	}
	@Override
	public RequestParams getHoteOrderInfo(String str) {
		
		return httpPostRequestB2C(str, "getHoteOrderInfo", "/inf/b2c/hotel.shtml");
	}
	
	@Override
	public RequestParams orderCancel(String str) {
		
		return httpPostRequestB2C(str, "orderCancel", "/inf/b2c/hotel.shtml");
	}
	
	@Override
	public RequestParams getHoteOrderList(String str) {
		
		return httpPostRequestB2C(str, "getHoteOrderList", "/inf/b2c/hotel.shtml");
	}
	
	@Override
	public RequestParams verifyCodeReceive(String str) {
		
		// The verification-code receive and check calls at the end of the class go to the pay
		// path, not to the common path used by checkValidateCode.
		return httpPostRequestB2C(str, "verifyCodeReceive", "/inf/b2c/pay.shtml");
	}

	@Override
	public RequestParams verifyCode(String str) {
		
		// The last method follows the same pattern as every other: the caller's string, a literal
		// equal to the method name, and a fixed path.
		return httpPostRequestB2C(str, "verifyCode", "/inf/b2c/pay.shtml");
	}
}
