-- The seed database (R.raw.fenritor_160607), built by sqlite3 at build time: the tables the app reads
-- before its first city sync.
CREATE TABLE hotel_city (Id INTEGER PRIMARY KEY AUTOINCREMENT, Name TEXT, NameEn TEXT, EnSimple TEXT, CityCode TEXT, IntrodName TEXT, FirstLetter TEXT, type TEXT, gngj TEXT);
