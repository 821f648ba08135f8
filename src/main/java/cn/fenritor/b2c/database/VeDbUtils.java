/*
 * Static data-access helpers over the shared SQLite database. Each call takes a fresh handle from
 * DBManager.connDatabase, builds a Selector with WhereBuilder conditions and maps the rows to
 * entity lists. The saveOrUpdate methods first look a row up, then either update it in place or
 * insert it. History tables are trimmed by deleteCityHisory after each write, so the write must
 * come before the trim. DbException is always caught and printed, never rethrown, so callers see
 * null, an empty list or a silent no-op instead.
 */
package cn.fenritor.b2c.database;

import cn.fenritor.b2c.entity.AddressInfo;
import cn.fenritor.b2c.entity.AirComp;
import cn.fenritor.b2c.entity.BankHistory;
import cn.fenritor.b2c.entity.CityContent;
import cn.fenritor.b2c.entity.FlightCity;
import cn.fenritor.b2c.entity.FlightCityHisory;
import cn.fenritor.b2c.entity.HotelCity;
import cn.fenritor.b2c.entity.HotelCityHistory;
import cn.fenritor.b2c.entity.TrainCity;
import cn.fenritor.b2c.entity.TrainCityHistory;
import cn.fenritor.b2c.hotel.entity.POI;
import cn.fenritor.b2c.util.common.VeDate;
import cn.fenritor.b2c.xutils.DbUtils;
import cn.fenritor.b2c.xutils.db.sqlite.Selector;
import cn.fenritor.b2c.xutils.db.sqlite.WhereBuilder;
import cn.fenritor.b2c.xutils.exception.DbException;
import cn.fenritor.b2c.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class VeDbUtils {

    @SuppressWarnings("unchecked")
    public static <T> List<T> findAll(Class<T> cla) {
        // Returns the whole table with no filter and no ordering.
        return (List<T>) findAll(cla, null);
    }

    @SuppressWarnings("unchecked")
    public static <T> List<T> findAll(Class<T> cla, WhereBuilder wb) {
        // A null column name leaves the result unordered; see the four-argument form for how each
        // argument is applied.
        return (List<T>) findAll(cla, wb, null, false);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T> List<T> findAll(Class<T> cla, WhereBuilder wb, String orderByColumnName, boolean desc) {
        // Returns null, not an empty list, when the query fails. A null wb means no WHERE clause
        // and a blank column name means no ORDER BY, so findAll(cla, null, "createDate", true)
        // lists every row sorted by createDate descending.
        DbUtils db = DBManager.getInstence().connDatabase();
        List<T> searchfligthcities = null;
        try {
            Selector select = Selector.from(cla);
            if (wb != null) {
                select.where(wb);
            }
            if (StringUtils.isNotBlank(orderByColumnName)) {
                select.orderBy(orderByColumnName, desc);
            }
            searchfligthcities = (List) db.findAll(select);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return searchfligthcities;
    }

    public static <T> T searchCityHistoryBycode(Class<T> cla, String colum, String code) {
        // Gives the first matching row, or null when none matches or the query fails. A blank
        // colum drops the filter, so the first row of the whole table comes back.
        DbUtils db = DBManager.getInstence().connDatabase();
        T cityHistory = null;
        try {
            Selector select = Selector.from(cla);
            WhereBuilder builder = null;
            if (StringUtils.isNotBlank(colum)) {
                builder = WhereBuilder.b().and(colum, "=", code);
                select.where(builder);
            }

            List<T> cities = db.findAll(select);
            if (cities != null && !cities.isEmpty()) {
                // Only the first match is kept; callers here just test the result for null to
                // choose between update and insert.
                cityHistory = cities.get(0);
            }

        } catch (DbException e) {
            e.printStackTrace();
        }
        return cityHistory;
    }

    /**
     * Deletes the oldest record (by createDate) when the table holds more than maxlen rows.
     */
    private static <T> void deleteCityHisory(Class<T> cla, int maxlen) {
        DbUtils db = DBManager.getInstence().connDatabase();
        Selector select = Selector.from(cla);
        // Descending by createDate puts the oldest row at the end of the list, so index size() - 1
        // picks it.
        select.orderBy("createDate", true);
        try {
            List<T> historyData = db.findAll(select);
            // Only one row is removed per call, so the cap holds only if every insert is followed
            // by a trim. With maxlen 6, a seventh row makes 7 and one delete brings it back to 6,
            // but a table already at 9 would only drop to 8.
            if (historyData.size() > maxlen) {
                db.delete(historyData.get(historyData.size() - 1));
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Matches the text anywhere in CITYNAME, CITYENAME, CITYCODE or jianPin, limited to rows whose
     * type is common, and converts each FlightCity to a CityContent. A null value becomes the
     * pattern %null%, and an empty value gives %%, which matches every common row.
     */
    public static ArrayList<CityContent> searchFlightCityBylike(String value) {
        DbUtils db = DBManager.getInstence().connDatabase();
        WhereBuilder builder = null;
        ArrayList<CityContent> flight_Cities = new ArrayList<CityContent>();
        try {
            Selector select = Selector.from(FlightCity.class);
            builder = WhereBuilder.b().or(
                    "CITYNAME",
                    "LIKE",
                    "%" + value + "%").or("CITYENAME", "LIKE", "%" + value + "%").or("CITYCODE", "LIKE", "%" + value + "%").or("jianPin", "LIKE", "%" + value + "%");
            select.where(WhereBuilder.b().and("type", "=", "common")).and(builder);

            List<FlightCity> cities = db.findAll(select);
            if (cities != null && !cities.isEmpty()) {
                for (int i = 0; i < cities.size(); i++) {
                    flight_Cities.add(cities.get(i).changeTo());
                }
            }

        } catch (DbException e) {
            e.printStackTrace();
        }
        return flight_Cities;
    }

    /**
     * Looks for addresses equal to the given one on all six fields at once, which lets a caller
     * detect an identical entry. The list is empty, never null, on no match or on failure.
     */
    public static ArrayList<AddressInfo> searchFlightAddressInfo(AddressInfo flight_city) {
        DbUtils db = DBManager.getInstence().connDatabase();
        WhereBuilder builder = null;
        ArrayList<AddressInfo> addressInfos = new ArrayList<AddressInfo>();
        try {
            Selector select = Selector.from(AddressInfo.class);
            builder = WhereBuilder.b().and("name", "=", flight_city.getName()).and("phone", "=", flight_city.getPhone()).and("address", "=", flight_city.getAddress()).and("province", "=", flight_city.getProvince()).and("city", "=", flight_city.getCity()).and("area", "=", flight_city.getArea());
            select.where(builder);
            List<AddressInfo> cities = db.findAll(select);
            if (cities != null && !cities.isEmpty()) {
                for (int i = 0; i < cities.size(); i++) {
                    addressInfos.add(cities.get(i));
                }
            }

        } catch (DbException e) {
            e.printStackTrace();
        }
        return addressInfos;
    }

    /**
     * Keeps flight history keyed by cityCode. An existing code is overwritten in place rather than
     * duplicated, a new one is inserted, and the table is then cut back to six rows.
     */
    public static void saveOrUpdateHistoryCity(FlightCityHisory save) {
        DbUtils db = DBManager.getInstence().connDatabase();
        db.configAllowTransaction(true);
        db.configDebug(true);
        try {
            FlightCityHisory cityHisory = searchCityHistoryBycode(FlightCityHisory.class, "cityCode", save.getCityCode());
            if (cityHisory != null) {
                db.update(save, WhereBuilder.b().and("cityCode", "=", save.getCityCode()));
            } else {
                db.save(save);
            }
            // The trim runs after the write, so the entry just saved counts toward the limit of
            // six.
            deleteCityHisory(FlightCityHisory.class, 6);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Inserts unconditionally with no duplicate check; searchFlightAddressInfo can test for an
     * identical row first.
     */
    public static void saveAddressInfo(AddressInfo item) {
        DbUtils db = DBManager.getInstence().connDatabase();
        try {
            db.save(item);

        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Merges an incoming city list into FlightCity. Each item is looked up by cityCode and gngj. A
     * hit updates the stored row, and a miss is queued. All misses are inserted together by one
     * saveAll at the end. A null or empty list does nothing.
     */
    public static void saveOrUpdateCity(ArrayList<FlightCity> save) {
        DbUtils db = DBManager.getInstence().connDatabase();
        db.configAllowTransaction(true);
        db.configDebug(true);
        if (save != null && !save.isEmpty()) {
            try {
                ArrayList<FlightCity> saves = new ArrayList<FlightCity>();
                int len = save.size();
                for (int i = 0; i < len; i++) {
                    FlightCity item = save.get(i);
                    ArrayList<FlightCity> list = searchFlightCityByCode(item.getCityCode(), item.getGngj());
                    if (list != null && !list.isEmpty()) {
                        // Copying _id and csbh from the stored row keeps those local values
                        // instead of whatever the incoming item holds.
                        item.set_id(list.get(0).get_id());
                        item.setCsbh(list.get(0).getCsbh());
                        // A hot city (group "01") stays in its group: the server's rows give initials only.
                        if ("01".equals(list.get(0).getFirstLetter())) {
                            item.setFirstLetter("01");
                        }
                        db.update(item, WhereBuilder.b().and("cityCode", "=", item.getCityCode()));
                    } else {
                        saves.add(item);
                    }
                }
                // Inserts happen only after the loop, so rows queued here were not visible to
                // lookups in the same batch. Two items with one code in a single list are
                // therefore both inserted.
                db.saveAll(saves);

            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns common rows with the given gngj and CITYCODE, or null when the query fails.
     * saveOrUpdateCity treats null and empty alike as a miss. The cast relies on findAll returning
     * an ArrayList.
     */
    public static ArrayList<FlightCity> searchFlightCityByCode(String code, String gjgn) {
        DbUtils db = DBManager.getInstence().connDatabase();
        List<FlightCity> flight_Cities = null;
        try {
            Selector select = Selector.from(FlightCity.class);
            select.where(WhereBuilder.b().and("gngj", "=", gjgn).and("type", "=", "common")).and("CITYCODE", "=", code);

            flight_Cities = db.findAll(select);

        } catch (DbException e) {
            e.printStackTrace();
        }
        return (ArrayList<FlightCity>) flight_Cities;
    }

    /**
     * Same lookup, update and batch-insert merge as saveOrUpdateCity, but for HotelCity. Only the
     * id is carried over, and the 01 group is kept the same way.
     */
    public static void saveOrUpdateHotelCity(ArrayList<HotelCity> save) {
        DbUtils db = DBManager.getInstence().connDatabase();
        db.configAllowTransaction(true);
        db.configDebug(true);
        if (save != null && !save.isEmpty()) {
            try {
                ArrayList<HotelCity> saves = new ArrayList<HotelCity>();
                int len = save.size();
                for (int i = 0; i < len; i++) {
                    HotelCity item = save.get(i);
                    ArrayList<HotelCity> list = searchHotelCityByCode(item.getCityCode(), item.getGngj());
                    if (list != null && !list.isEmpty()) {
                        item.setId(list.get(0).getId());
                        if ("01".equals(list.get(0).getFirstLetter())) {
                            item.setFirstLetter("01");
                        }
                        db.update(item, WhereBuilder.b().and("cityCode", "=", item.getCityCode()));
                    } else {
                        saves.add(item);
                    }
                }
                db.saveAll(saves);

            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Train stations are matched by zddm alone, with no gngj or type filter. A hit keeps the
     * stored id and csbh, and there is no 01 group handling.
     */
    public static void saveOrUpdateTrainCity(ArrayList<TrainCity> save) {
        DbUtils db = DBManager.getInstence().connDatabase();
        db.configAllowTransaction(true);
        db.configDebug(true);
        if (save != null && !save.isEmpty()) {
            try {
                int len = save.size();
                ArrayList<TrainCity> saves = new ArrayList<>();
                for (int i = 0; i < len; i++) {
                    TrainCity item = save.get(i);
                    ArrayList<TrainCity> list = searchTrainCityByCode(item.getZddm());
                    if (list != null && !list.isEmpty()) {
                        item.setId(list.get(0).getId());
                        item.setCsbh(list.get(0).getCsbh());
                        db.update(item, WhereBuilder.b().and("zddm", "=", item.getZddm()));
                    } else {
                        saves.add(item);
                    }
                }
                db.saveAll(saves);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Matches the text against the AirComp column named column and converts each hit with
     * changeTo(). The list is empty rather than null on failure.
     */
    public static ArrayList<CityContent> searchAirportBylike(String value) {
        DbUtils db = DBManager.getInstence().connDatabase();
        WhereBuilder builder = null;
        ArrayList<CityContent> flight_Cities = new ArrayList<CityContent>();
        try {
            Selector select = Selector.from(AirComp.class);
            builder = WhereBuilder.b().or(
                    "column",
                    "LIKE",
                    "%" + value + "%");

            select.where(builder);
            List<AirComp> cities = db.findAll(select);
            if (cities != null && !cities.isEmpty()) {
                for (int i = 0; i < cities.size(); i++) {
                    flight_Cities.add(cities.get(i).changeTo());
                }
            }

        } catch (DbException e) {
            e.printStackTrace();
        }
        return flight_Cities;
    }

    /**
     * Hotel search over Name, NameEn and EnSimple has no type or gngj filter, unlike the flight
     * search, so every HotelCity row is a candidate.
     */
    public static ArrayList<CityContent> searchHotelCityBylike(String value) {
        DbUtils db = DBManager.getInstence().connDatabase();
        WhereBuilder builder = null;
        ArrayList<CityContent> cities = new ArrayList<CityContent>();
        try {
            Selector select = Selector.from(HotelCity.class);
            builder = WhereBuilder.b().or(
                    "Name",
                    "LIKE",
                    "%" + value + "%").or("NameEn", "LIKE", "%" + value + "%").or("EnSimple", "LIKE", "%" + value + "%");

            select.where(builder);
            List<HotelCity> searchcities = db.findAll(select);
            if (searchcities != null && !searchcities.isEmpty()) {
                for (int i = 0; i < searchcities.size(); i++) {
                    cities.add(searchcities.get(i).changeTo());
                }
            }

        } catch (DbException e) {
            e.printStackTrace();
        }
        return cities;
    }

    /**
     * Returns common rows with the given gngj and CityCode, or null if the query fails.
     * saveOrUpdateHotelCity then treats the item as a miss and queues it for insert.
     */
    private static ArrayList<HotelCity> searchHotelCityByCode(String code, String gngj) {
        DbUtils db = DBManager.getInstence().connDatabase();

        List<HotelCity> searchcities = null;
        try {
            Selector select = Selector.from(HotelCity.class);
            select.where(WhereBuilder.b().and("gngj", "=", gngj).and("type", "=", "common")).and("CityCode", "=", code);
            searchcities = db.findAll(select);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return (ArrayList<HotelCity>) searchcities;
    }

    /**
     * Hotel counterpart of the flight history write: the row is matched by cityCode, then capped
     * at six rows.
     */
    public static void saveOrUpdateHistoryCity(HotelCityHistory save) {
        DbUtils db = DBManager.getInstence().connDatabase();
        try {
            HotelCityHistory cityHisory = searchCityHistoryBycode(HotelCityHistory.class, "cityCode", save.getCityCode());
            if (cityHisory != null) {
                db.update(save, WhereBuilder.b().and("cityCode", "=", save.getCityCode()));
            } else {
                db.save(save);
            }
            deleteCityHisory(HotelCityHistory.class, 6);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Train station search uses a substring LIKE on zddm, zdmc, pyjsm and zdqp, with every row a
     * candidate.
     */
    public static ArrayList<CityContent> searchTrainCityBylike(String value) {
        DbUtils db = DBManager.getInstence().connDatabase();
        WhereBuilder builder = null;
        ArrayList<CityContent> cities = new ArrayList<CityContent>();
        try {
            Selector select = Selector.from(TrainCity.class);
            builder = WhereBuilder.b().or(
                    "zddm",
                    "LIKE",
                    "%" + value + "%").or("zdmc", "LIKE", "%" + value + "%").or("pyjsm", "LIKE", "%" + value + "%").or("zdqp", "LIKE", "%" + value + "%");
            select.where(builder);
            List<TrainCity> searchcities = db.findAll(select);
            if (searchcities != null && !searchcities.isEmpty()) {
                for (int i = 0; i < searchcities.size(); i++) {
                    cities.add(searchcities.get(i).changeTo());
                }
            }

        } catch (DbException e) {
            e.printStackTrace();
        }
        return cities;
    }

    /**
     * Exact match on zddm with no other filter. Returns null on failure, and the ArrayList cast
     * relies on findAll's list type.
     */
    public static ArrayList<TrainCity> searchTrainCityByCode(String code) {
        DbUtils db = DBManager.getInstence().connDatabase();
        List<TrainCity> cities = null;
        try {
            Selector select = Selector.from(TrainCity.class);
            select.where(WhereBuilder.b().and("zddm", "=", code));

            cities = db.findAll(select);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return (ArrayList<TrainCity>) cities;
    }

    /**
     * Train counterpart of the flight history write, with the same cityCode matching and six-row
     * cap.
     */
    public static void saveOrUpdateHistoryCity(TrainCityHistory save) {
        DbUtils db = DBManager.getInstence().connDatabase();
        try {
            TrainCityHistory cityHisory = searchCityHistoryBycode(TrainCityHistory.class, "cityCode", save.getCityCode());
            if (cityHisory != null) {
                db.update(save, WhereBuilder.b().and("cityCode", "=", save.getCityCode()));
            } else {
                db.save(save);
            }
            deleteCityHisory(TrainCityHistory.class, 6);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Updates by the entity's own key, so address must already carry the key of a stored row for
     * the update to reach it.
     */
    public static void UpdateFlightAddressInfo(AddressInfo address) {
        DbUtils db = DBManager.getInstence().connDatabase();
        try {
            db.update(address);
            searchFlightAddressInfo(address);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * With a POI given, rows must have address equal to its pnm and the same longitude and
     * latitude. With null, every POI is returned. Either way rows are sorted by createDate
     * descending, and the list is empty rather than null on failure.
     */
    public static ArrayList<POI> searchPOIBy(POI save) {
        DbUtils db = DBManager.getInstence().connDatabase();
        WhereBuilder builder = null;
        ArrayList<POI> cities = new ArrayList<POI>();
        try {
            Selector select = Selector.from(POI.class);

            if (save != null) {
                builder = WhereBuilder.b().or("address", "=", save.getPnm()).and("longitude", "=", save.getLon()).and("latitude", "=", save.getLat());
                select.where(builder);

            }
            select.orderBy("createDate", true);
            List<POI> searchcities = db.findAll(select);
            if (searchcities != null && !searchcities.isEmpty()) {
                cities.addAll(searchcities);
            }

        } catch (DbException e) {
            e.printStackTrace();
        }
        return cities;
    }

    /**
     * A POI that is already stored gets a fresh createDate, so it sorts first and survives the
     * trim. A new one is inserted. The table is then capped at eight rows. A null argument does
     * nothing.
     */
    public static void saveOrUpdatePOI(POI save) {
        DbUtils db = DBManager.getInstence().connDatabase();
        try {
            if (save != null) {
                ArrayList<POI> list = searchPOIBy(save);
                if (list != null && !list.isEmpty()) {
                    // Only the update path stamps the date; a newly inserted POI keeps whatever
                    // createDate the caller set.
                    save.setCreateDate(VeDate.getStringDate());
                    db.update(save);
                } else {
                    db.save(save);
                }
                deleteCityHisory(POI.class, 8);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes every row of the table mapped by cla, whatever that table is.
     */
    public static <T> void cleanHistory(Class<T> cla) {
        DbUtils db = DBManager.getInstence().connDatabase();
        try {
            db.deleteAll(cla);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Bank history is unique per bankType plus bankNumber. A match copies the stored _id and
     * updates that row, and a miss inserts and then logs every saved entry of the same type.
     * Unlike the city histories, nothing caps this table.
     */
    public static void saveOrUpdateBank(BankHistory save) {
        DbUtils db = DBManager.getInstence().connDatabase();
        try {
            if (save != null) {
                List<BankHistory> list = searchBankByLike(save);
                if (list != null && !list.isEmpty()) {
                    save.set_id(list.get(0).get_id());
                    db.update(save);
                } else {
                    db.save(save);
                    List<BankHistory> data = searchBankByType(save.getBankType());
                    if (data != null) {
                        for (BankHistory item : data) {
                            LogUtils.e(item.toString());
                        }
                    }
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null, not an empty list, on failure, so callers must check it as saveOrUpdateBank
     * does.
     */
    public static List<BankHistory> searchBankByType(String bankType) {
        DbUtils db = DBManager.getInstence().connDatabase();
        WhereBuilder builder = null;
        List<BankHistory> cities = null;
        try {
            Selector select = Selector.from(BankHistory.class);
            builder = WhereBuilder.b().and("bankType", "=", bankType);
            select.where(builder);
            cities = db.findAll(select);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return cities;
    }

    /**
     * Uses exact equality on bankType and bankNumber, not LIKE. A null argument drops the filter
     * and returns all rows, and a failed query returns null.
     */
    public static List<BankHistory> searchBankByLike(BankHistory save) {
        DbUtils db = DBManager.getInstence().connDatabase();
        WhereBuilder builder = null;
        List<BankHistory> cities = null;
        try {
            Selector select = Selector.from(BankHistory.class);
            if (save != null) {
                builder = WhereBuilder.b().and("bankType", "=", save.getBankType()).and("bankNumber", "=", save.getBankNumber());
                select.where(builder);

            }
            cities = db.findAll(select);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return cities;
    }

}
