-- The seed database (R.raw.fenritor_160607), built by sqlite3 at build time: the city, airline and
-- address-region tables the app reads before its first city sync. The cities are those the B2C server
-- stand-in knows; the hot cities (热门城市) stand in the group "01" instead of their initial.
CREATE TABLE flight_city (_id INTEGER PRIMARY KEY AUTOINCREMENT, cityCode TEXT, cityName TEXT, cityEName TEXT, firstLetter TEXT, jianPin TEXT, airport TEXT, type TEXT, gngj TEXT, csbh TEXT);
INSERT INTO flight_city (cityCode, cityName, cityEName, firstLetter, jianPin, airport, type, gngj, csbh) VALUES
 ('SHA', '上海', 'SHANGHAI', '01', 'SH', '虹桥国际机场', 'common', '1', '0101'),
 ('PEK', '北京', 'BEIJING', '01', 'BJ', '首都国际机场', 'common', '1', '0201'),
 ('CAN', '广州', 'GUANGZHOU', '01', 'GZ', '白云国际机场', 'common', '1', '0301'),
 ('SZX', '深圳', 'SHENZHEN', 'S', 'SZ', '宝安国际机场', 'common', '1', '0302'),
 ('CTU', '成都', 'CHENGDU', 'C', 'CD', '双流国际机场', 'common', '1', '0401'),
 ('KHN', '南昌', 'NANCHANG', 'N', 'NC', '昌北国际机场', 'common', '1', '0501'),
 ('TNA', '济南', 'JINAN', 'J', 'JN', '遥墙国际机场', 'common', '1', '0701');
CREATE TABLE air_comp (_id INTEGER PRIMARY KEY AUTOINCREMENT, code TEXT, name TEXT);
INSERT INTO air_comp (code, name) VALUES ('CA', '中国国际航空'), ('MU', '东方航空'), ('CZ', '南方航空');
CREATE TABLE hotel_city (Id INTEGER PRIMARY KEY AUTOINCREMENT, Name TEXT, NameEn TEXT, EnSimple TEXT, CityCode TEXT, IntrodName TEXT, FirstLetter TEXT, type TEXT, gngj TEXT);
INSERT INTO hotel_city (Name, NameEn, EnSimple, CityCode, IntrodName, FirstLetter, type, gngj) VALUES
 ('上海', 'SHANGHAI', 'SH', '0101', '上海', '01', 'common', '1'),
 ('北京', 'BEIJING', 'BJ', '0201', '北京', '01', 'common', '1'),
 ('广州', 'GUANGZHOU', 'GZ', '0301', '广东', 'G', 'common', '1'),
 ('成都', 'CHENGDU', 'CD', '0401', '四川', 'C', 'common', '1');
CREATE TABLE train_zd (id INTEGER PRIMARY KEY AUTOINCREMENT, zddm TEXT, zdmc TEXT, firstLetter TEXT, introdname TEXT, szcs TEXT, szsf TEXT, zdqp TEXT, pyjsm TEXT, csbh TEXT);
INSERT INTO train_zd (zddm, zdmc, firstLetter, introdname, szcs, szsf, zdqp, pyjsm, csbh) VALUES
 ('SHH', '上海', 's', '上海', '上海', '上海', 'SHANGHAI', 'SH', '0101'),
 ('BJP', '北京', 'b', '北京', '北京', '北京', 'BEIJING', 'BJ', '0201'),
 ('GZQ', '广州', 'g', '广州', '广州', '广东', 'GUANGZHOU', 'GZ', '0301'),
 ('HZH', '杭州', 'h', '杭州', '杭州', '浙江', 'HANGZHOU', 'HZ', '0601'),
 ('NCG', '南昌', 'n', '南昌', '南昌', '江西', 'NANCHANG', 'NC', '0501');
-- Region names are read as blobs; the itinerary screen drops the terminating NUL the cursor adds.
CREATE TABLE hat_province (id INTEGER PRIMARY KEY AUTOINCREMENT, provinceID TEXT, province TEXT);
INSERT INTO hat_province (provinceID, province) VALUES ('110000', '北京市'), ('310000', '上海市');
CREATE TABLE hat_city (id INTEGER PRIMARY KEY AUTOINCREMENT, cityID TEXT, city TEXT, father TEXT);
INSERT INTO hat_city (cityID, city, father) VALUES ('110100', '北京市', '110000'), ('310100', '上海市', '310000');
CREATE TABLE hat_area (id INTEGER PRIMARY KEY AUTOINCREMENT, areaID TEXT, area TEXT, father TEXT);
INSERT INTO hat_area (areaID, area, father) VALUES
 ('110101', '东城区', '110100'), ('110105', '朝阳区', '110100'),
 ('310101', '黄浦区', '310100'), ('310115', '浦东新区', '310100');
