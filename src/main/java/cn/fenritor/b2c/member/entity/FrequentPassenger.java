/*
 * Holds one traveller's details as strings and converts them for other kinds of booking. compacot
 * decides whether two travellers count as the same person. nationSaveOrUpdate relies on it to
 * replace a matching entry in the list stored under NO_LOGIN_PASSENGER, then puts this one at the
 * front. changeTo and changeToHotel each copy a subset of the fields into the train or hotel
 * passenger type.
 */
package cn.fenritor.b2c.member.entity;

import cn.fenritor.b2c.hotel.entity.PsgInfo;
import cn.fenritor.b2c.train.entity.Passengers;
import cn.fenritor.b2c.train.entity.TrainTransformationTool;
import cn.fenritor.b2c.util.common.SharedPreferencesUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @Title: FrequentPassenger.java
 * @Package cn.fenritor.b2c.member.entity
 * @Description: 常用乘机人实体类
 */

public class FrequentPassenger implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 乘机人名
     */
    private String cnm;

    /**
     * 英文姓全拼
     */
    private String cen;

    /**
     * 证件类型
     */
    private String itp;

    /**
     * 身份证号码
     */
    private String ino;

    /**
     * 手机
     */
    private String phe;
    /**
     * 性别
     */
    private String sex;
    /**
     * 国籍
     */
    private String nat;
    /**
     * 乘客出生日期
     */
    private String dob;
    /**
     * 乘客护照号码
     */
    private String pno;
    /**
     * 护照有效期
     */
    private String ppv;
    /**
     * 乘机人类型
     */
    private String pty = "1";
    /**
     * 乘客ID
     */
    private String pid;


    /**
     * TicketType, SeatCode and SortPrice are read here only by changeTo. identificationType and
     * passengerId are kept apart from itp and pid, and changeTo takes its id from pid, not from
     * passengerId.
     */
    private String TicketType;

    private String SeatCode;
    private String SortPrice;
    private String identificationType;
    private String passengerId;

    public String getPassengerId() {
        return passengerId;
    }

    public void setPassengerId(String passengerId) {
        this.passengerId = passengerId;
    }

    public String getIdentificationType() {
        return identificationType;
    }

    public void setIdentificationType(String identificationType) {
        this.identificationType = identificationType;
    }

    public String getSeatCode() {

        return SeatCode;
    }

    public void setSeatCode(String seatCode) {
        SeatCode = seatCode;
    }

    public String getTicketType() {

        return TicketType;
    }

    public void setTicketType(String ticketType) {
        TicketType = ticketType;
    }

    public String getSortPrice() {
        return SortPrice;
    }

    public void setSortPrice(String sortPrice) {
        SortPrice = sortPrice;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public FrequentPassenger() {

    }


    public String getCnm() {
        return cnm;
    }

    public void setCnm(String cnm) {
        this.cnm = cnm;
    }

    public String getCen() {
        return cen;
    }

    public void setCen(String cen) {
        this.cen = cen;
    }

    public String getItp() {
        return itp;
    }

    public void setItp(String itp) {
        this.itp = itp;
    }

    public String getIno() {
        return ino;
    }

    public void setIno(String ino) {
        this.ino = ino;
    }

    public String getPhe() {
        return phe;
    }

    public void setPhe(String phe) {
        this.phe = phe;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getNat() {
        return nat;
    }

    public void setNat(String nat) {
        this.nat = nat;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getPno() {
        return pno;
    }

    public void setPno(String pno) {
        this.pno = pno;
    }

    public String getPpv() {
        return ppv;
    }

    public void setPpv(String ppv) {
        this.ppv = ppv;
    }

    public String getPty() {
        return pty;
    }

    public void setPty(String pty) {
        this.pty = pty;
    }

    /**
     * Two travellers match when cnm is non-null and equal, itp is equal and pty is equal; for itp
     * and pty, two nulls count as equal. The document number is compared only when itp is "NI"
     * (ino) or when itp is null (pno). For any other itp, such as "P", entries with the same name
     * and type match whatever their numbers are. A null cnm never matches, and a null pass throws
     * NullPointerException once cnm is non-null.
     */
    public boolean compacot(FrequentPassenger pass) {
        if (cnm == null || !cnm.equals(pass.getCnm())) {
            return false;
        }
        if (!(itp == null ? pass.getItp() == null : itp.equals(pass.getItp()))) {
            return false;
        }
        if (itp != null) {
            if ("NI".equals(itp)
                    && !(ino == null ? pass.getIno() == null : ino
                    .equals(pass.getIno()))) {
                return false;
            }
        } else {
            if (!(pno == null ? pass.getPno() == null : pno
                    .equals(pass.getPno()))) {
                return false;
            }
        }


        if (!(pty == null ? pass.getPty() == null : pty.equals(pass.getPty()))) {
            return false;
        }
        return true;
    }

    /**
     * Builds the train passenger; only "p" or "P" maps to "B", and every other itp,
     * including "NI", maps to "1".
     */
    public Passengers changeTo() {
        Passengers item = new Passengers();
        item.setPassengerId(pid);
        item.setIdentificationNum(ino);
        if ("p".equalsIgnoreCase(itp)) {
            item.setIdentificationType("B");
        } else {
            item.setIdentificationType("1");
        }
        item.setPassengerName(cnm);
        item.setSeatCode(SeatCode);
        // The ticket code is derived from pty through TrainTransformationTool, so the default pty
        // "1" also decides the train ticket type when pty was never set.
        item.setTicketType(TrainTransformationTool.ticketcode(pty));
        item.setSortPrice(SortPrice);
        return item;
    }

    /**
     * Reads the stored list, drops the first entry that old matches under compacot, inserts this
     * at index 0 and writes the list back. Example: a stored [A, B, C] with old matching B gives
     * [this, A, C]. With no match the result is [this, A, B, C], and an absent or empty list
     * becomes [this].
     */
    public void nationSaveOrUpdate(FrequentPassenger old) {
        ArrayList<FrequentPassenger> saves = SharedPreferencesUtils.getObject("NO_LOGIN_PASSENGER", ArrayList.class);
        if (saves == null) {
            saves = new ArrayList<>();
        }
        if (!saves.isEmpty()) {
            for (FrequentPassenger item : saves) {
                if (old.compacot(item)) {
                    // The break straight after remove stops the for-each loop from stepping on
                    // over a list it has just changed, which would throw
                    // ConcurrentModificationException.
                    saves.remove(item);
                    break;
                }
            }
        }
        saves.add(0, this);
        SharedPreferencesUtils.put("NO_LOGIN_PASSENGER", saves);
    }

    /**
     * Only the name and mobile number reach the hotel guest; every other field is left behind.
     */
    public PsgInfo changeToHotel() {
        PsgInfo psgInfo = new PsgInfo();
        psgInfo.setName(cnm);
        psgInfo.setMobile(phe);
        return psgInfo;
    }
}
