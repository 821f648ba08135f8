/*
 * Declares the backend operations as abstract methods, each taking one request string and
 * returning the RequestParams to send. It extends BaseSoapFactory, so subclasses inherit
 * httpPostRequestB2C, which builds such parameters from the data, service name and path and adds a
 * signature. The declarations span member accounts, hotels, train tickets, flights with booking,
 * refund, change and check-in, news and promotions, and flight schedules.
 */
package cn.fenritor.b2c.webservices;

import cn.fenritor.b2c.xutils.http.RequestParams;

/*接口请求 */
public abstract class  BaseSoapRequest extends BaseSoapFactory {

	// -------------------------------B2C接口
	// 机票---------------------------------

    public abstract  RequestParams memberLogin(String data);
    /**
     * Member, city, district and POI requests, like all the others, take the whole request body as
     * one string named data. The declaration leaves its format open.
     */
    public abstract  RequestParams memberModify(String data);
    public abstract  RequestParams getLocateCity(String data);
    public abstract  RequestParams orderCancel(String data);
    public abstract  RequestParams	modifyPassword(String data);
    public abstract  RequestParams deleteFrequentPassenger(String data);
    public abstract  RequestParams frequentPassengerAddOrModify(String data);
    public abstract  RequestParams	frequentPassengerSearch(String data);
    public abstract  RequestParams getDistrict(String data);
    public abstract  RequestParams poiList(String data);
    public abstract  RequestParams getAllCity(String data);
    public abstract  RequestParams verifyCode(String data);
    public abstract  RequestParams orderCreate(String data);
    public abstract  RequestParams registration(String data);
    /**
     * The hotel group follows: order list and detail, arrival time, base data, hotel, room and
     * usual-hotel queries.
     */
    public abstract  RequestParams	getHoteOrderList(String data);
    public abstract  RequestParams	getHoteOrderInfo(String data);
    public abstract  RequestParams getArriveTime(String data);
    public abstract  RequestParams getHotelBaseDataList(String data);
    public abstract  RequestParams getHotelInfo(String data);
    public abstract  RequestParams getHotelList(String data);
    public abstract  RequestParams getRoomInfo(String data);
    public abstract  RequestParams getRoomList(String data);
    public abstract  RequestParams getUsualhotel(String data);
    
	/**
	 * Many methods from here on declare a type parameter T that appears in neither the argument
	 * nor the return type, so a caller never supplies or infers it. Because an override only has
	 * to match the erased signature, an implementation may declare the method without T.
	 */
	public abstract <T> RequestParams searchTrainOrderGq(String data);

	public abstract <T> RequestParams getHotCity(String data);

	public abstract RequestParams getAdvs(String data);

	public abstract <T> RequestParams cabinValidWhiteList(String data);

	public abstract RequestParams pay(String data);

	/**
	 * The check-in operations (toCheckIn, validateCancelCheckIn, quickCheckIn and cancelCheckIn)
	 * are spread through the class, not grouped together.
	 */
	public abstract <T> RequestParams toCheckIn(String input1);

	public abstract <T> RequestParams validateCancelCheckIn(String input1);

	/**
	 * The cancel-endorse and cancel-return declarations wrap onto a second line, but each still
	 * takes a single string.
	 */
	public abstract <T> RequestParams cancelEndorseTicketOrder(
			String webServiceData);

	public abstract <T> RequestParams cancelReturnTicketOrder(
			String webServiceData);

	public abstract <T> RequestParams searchPromotionsContent(String data);

	public abstract <T> RequestParams searchPromotionProducts(String data);

	public abstract <T> RequestParams searchTrainReturnTicketDetail(String data);

	public abstract <T> RequestParams searchTrainReturnTicket(String data);

	public abstract <T> RequestParams trainRetrunTicket(String input1);

	public abstract <T> RequestParams getTrainAccount(String input1);

	public abstract <T> RequestParams getchangeOrderByNo(String webServiceData);

	/**
	 * 查询机票进展情况
	 */
	public abstract <T> RequestParams ticketPAT(String input1);

	/**
	 * 预订机票
	 */
	public abstract <T> RequestParams bookTicket(String input1);

	/**
	 * 获取验证码
	 */
	public abstract RequestParams mobileValideCodeSend(String webServiceData);

	/**
	 * 预约登机
	 */
	public abstract <T> RequestParams quickCheckIn(String input1);

	/**
	 * 搜索舱位价格
	 */
	public abstract <T> RequestParams searchFlightTicket(String input1);

	/**
	 * 验证码验证
	 */
	public abstract RequestParams checkValidateCode(String webServiceData);

	/**
	 * Refund info, change application and refund application sit apart from endorseleg and
	 * refundleg further down, even though all of them deal with ticket changes and refunds.
	 */
	public abstract <T> RequestParams getRefundInfoByNo(String input1);

	public abstract <T> RequestParams applyChangeTicket(String input1);

	public abstract <T> RequestParams applyTicketRefund(String input1);

	/**
	 * 改签SOP
	 */
	public abstract <T> RequestParams endorseleg(String input1);

	/**
	 * 改签查询
	 */
	public abstract <T> RequestParams querychangeOrder(String input1);

	/**
	 * 获取退改签的规则及条例
	 */
	public abstract <T> RequestParams getRemark(String input1);

	/**
	 * 搜索标准舱位价格
	 */
	public abstract <T> RequestParams queryStandarPrice(String input1);

	/**
	 * 认证用户可用白名单
	 */
	public abstract <T> RequestParams validWhitelist(String input1);

	/**
	 * 查询多舱位
	 */
	public abstract <T> RequestParams queryMoreCabin(String input1);

	/**
	 * 查询pay subject
	 */
	public abstract RequestParams queryPaySubject(String input1);

	/**
	 * 搜索B2C机票信息
	 */
	public abstract <T> RequestParams getFlightFromAirways(String webServiceData);

	public abstract <T> RequestParams queryInsurance(String webServiceData);

	public abstract <T> RequestParams refundleg(String webServiceData);

	public abstract <T> RequestParams searchOrder(String webServiceData);

	public abstract <T> RequestParams getAirwaysData(String webServiceData);

	public abstract <T> RequestParams searchTrainOrder(String webServiceData);

	public abstract <T> RequestParams getSeatList(String webServiceData);

	/**
	 * matchTrainBx declares no type parameter, unlike the train declarations around it.
	 */
	public abstract RequestParams matchTrainBx(String webServiceData);

	public abstract <T> RequestParams searchTrainGqDetail(String webServiceData);

	public abstract <T> RequestParams trainCancel(String webServiceData);

	/**
	 * 查询订单详情
	 */
	public  abstract <T> RequestParams searchTrainOrderDetail(String webServiceData);

	/**
	 * The train search, stopover, ordering and passing-station operations share the same
	 * single-string signature.
	 */
	public  abstract <T> RequestParams trainQuery(String webServiceData);

	public  abstract <T> RequestParams getStopover(String webServiceData);

	public  abstract <T> RequestParams trainOrder(String webServiceData);

	public  abstract <T> RequestParams getPassStation(String webServiceData);


	public  abstract <T> RequestParams queryTicketReturnOrder(String webServiceData);

	public  abstract <T> RequestParams queryTicketOrder(String webServiceData);

	public  abstract <T> RequestParams cancelTicketOrder(String webServiceData);

	public  abstract <T> RequestParams cancelCheckIn(String webServiceData);

	public  abstract <T> RequestParams getOrderInfoByNo(String webServiceData);

	public  abstract <T> RequestParams searchFlight(String webServiceData);

	public  abstract <T> RequestParams getCheckinCitys(String webServiceData);

	public abstract <T> RequestParams searchNews(String webServiceData);

	public abstract <T> RequestParams searchOneNews(String webServiceData);

	/**
	 * 搜索机票活动产品信息
	 */
	public abstract <T> RequestParams searchFlightPromotions(String webServiceData);

	/**
	 * From getMobileCaptcha on, only getMobileCaptcha declares a type parameter; the schedule,
	 * vouch, location, web-parameter and arrears operations do not.
	 */
	public abstract <T> RequestParams getMobileCaptcha(String webServiceData);

	public abstract RequestParams getB2CFlightSchedule(String webServiceData);

	public abstract RequestParams attentionB2CFlightSchedule(
			String webServiceData);

	public abstract RequestParams cancelB2CFlightSchedule(String webServiceData);

	public abstract RequestParams customB2CFlightSchedule(String webServiceData);

	public abstract RequestParams verifyCodeReceive(String webServiceData);

	public abstract RequestParams valideVouch(String webServiceData);

	public abstract RequestParams getNearLocation(String webServiceData);

	/**
	 * Here the single string is named account. The declaration still fixes only that one string
	 * goes in and a RequestParams comes out.
	 */
	public abstract  RequestParams getWebParams(String account);

	public abstract  RequestParams arrearsSearch(String account);
}
