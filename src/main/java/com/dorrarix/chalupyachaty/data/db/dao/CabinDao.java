/*
 * Maps Cabin objects to rows of the SQLite table CABIN for greenDAO's AbstractDao. createTable and
 * dropTable manage the table, bindValues writes an entity's 44 values into a prepared statement by
 * 1-based position, and readEntity reads them back from a cursor by offset from the entity's first
 * column. The Properties ordinals, the CREATE TABLE column order, the bind positions and the
 * cursor offsets must stay in lockstep: property n is column n, bind index n + 1 and cursor index
 * offset + n. A null field is kept as SQL NULL both ways, and the rowid an insert returns becomes
 * the entity's id.
 */
package com.dorrarix.chalupyachaty.data.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.dorrarix.chalupyachaty.data.db.Cabin;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table CABIN: one column for every Cabin field, in declaration order, with _id as the
 * primary key.
*/
public class CabinDao extends AbstractDao<Cabin, Long> {

    /**
     * createTable and dropTable repeat this name as a quoted literal, so renaming the table means
     * changing all three.
     */
    public static final String TABLENAME = "CABIN";

    /**
     * Properties of entity Cabin.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 and the only property flagged as primary key; being a Long, a new Cabin can
         * carry a null id, which binds as NULL and lets SQLite choose the rowid, since an INTEGER
         * PRIMARY KEY column is the rowid.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ServerCabinId = new Property(1, String.class, "serverCabinId", false, "SERVER_CABIN_ID");
        public final static Property RegionId = new Property(2, Long.class, "regionId", false, "REGION_ID");
        public final static Property ServerRegionId = new Property(3, String.class, "serverRegionId", false, "SERVER_REGION_ID");
        public final static Property CountryId = new Property(4, Long.class, "countryId", false, "COUNTRY_ID");
        public final static Property ServerCountyId = new Property(5, String.class, "serverCountyId", false, "SERVER_COUNTY_ID");
        public final static Property ImageUrl = new Property(6, String.class, "imageUrl", false, "IMAGE_URL");
        public final static Property ImageMd5 = new Property(7, String.class, "imageMd5", false, "IMAGE_MD5");
        public final static Property Image = new Property(8, byte[].class, "image", false, "IMAGE");
        public final static Property Type = new Property(9, Integer.class, "type", false, "TYPE");
        public final static Property Name = new Property(10, String.class, "name", false, "NAME");
        public final static Property Phone = new Property(11, String.class, "phone", false, "PHONE");
        public final static Property Email = new Property(12, String.class, "email", false, "EMAIL");
        public final static Property WebDetail = new Property(13, String.class, "webDetail", false, "WEB_DETAIL");
        public final static Property WebDetailExt = new Property(14, String.class, "webDetailExt", false, "WEB_DETAIL_EXT");
        public final static Property WebGallery = new Property(15, String.class, "webGallery", false, "WEB_GALLERY");
        /**
         * Latitude and Longitude are the only REAL columns; both map to Double so a missing
         * coordinate can stay null.
         */
        public final static Property Latitude = new Property(16, Double.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(17, Double.class, "longitude", false, "LONGITUDE");
        public final static Property Address = new Property(18, String.class, "address", false, "ADDRESS");
        public final static Property ShortDesc = new Property(19, String.class, "shortDesc", false, "SHORT_DESC");
        public final static Property LongDesc = new Property(20, String.class, "longDesc", false, "LONG_DESC");
        public final static Property PeopleCapacity = new Property(21, Integer.class, "peopleCapacity", false, "PEOPLE_CAPACITY");
        public final static Property Smoking = new Property(22, Integer.class, "smoking", false, "SMOKING");
        public final static Property Animals = new Property(23, Integer.class, "animals", false, "ANIMALS");
        public final static Property Internet = new Property(24, Integer.class, "internet", false, "INTERNET");
        public final static Property PriceCategory = new Property(25, Integer.class, "priceCategory", false, "PRICE_CATEGORY");
        public final static Property Kichen = new Property(26, Integer.class, "kichen", false, "KICHEN");
        public final static Property LivingRoom = new Property(27, Integer.class, "livingRoom", false, "LIVING_ROOM");
        public final static Property Bedroom = new Property(28, Integer.class, "bedroom", false, "BEDROOM");
        public final static Property Toilet = new Property(29, Integer.class, "toilet", false, "TOILET");
        public final static Property Shower = new Property(30, Integer.class, "shower", false, "SHOWER");
        public final static Property Bath = new Property(31, Integer.class, "bath", false, "BATH");
        public final static Property ChildrenBed = new Property(32, Integer.class, "childrenBed", false, "CHILDREN_BED");
        public final static Property Television = new Property(33, Integer.class, "television", false, "TELEVISION");
        public final static Property InnerFireplace = new Property(34, Integer.class, "innerFireplace", false, "INNER_FIREPLACE");
        public final static Property OuterFireplace = new Property(35, Integer.class, "outerFireplace", false, "OUTER_FIREPLACE");
        public final static Property Bonfire = new Property(36, Integer.class, "bonfire", false, "BONFIRE");
        public final static Property Grill = new Property(37, Integer.class, "grill", false, "GRILL");
        public final static Property SwimmingPool = new Property(38, Integer.class, "swimmingPool", false, "SWIMMING_POOL");
        public final static Property Sauna = new Property(39, Integer.class, "sauna", false, "SAUNA");
        public final static Property GardenSmall = new Property(40, Integer.class, "gardenSmall", false, "GARDEN_SMALL");
        public final static Property GardenBig = new Property(41, Integer.class, "gardenBig", false, "GARDEN_BIG");
        public final static Property ParkingSlots = new Property(42, Integer.class, "parkingSlots", false, "PARKING_SLOTS");
        /**
         * The one Boolean property: bind stores it as INTEGER 1 or 0 and getBoolean turns it back.
         */
        public final static Property IsFavorite = new Property(43, Boolean.class, "isFavorite", false, "IS_FAVORITE");
    };


    /**
     * Both constructors only hand the configuration to AbstractDao; the second also ties this DAO
     * to a DaoSession.
     */
    public CabinDao(DaoConfig config) {
        super(config);
    }

    public CabinDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The trailing space keeps "IF NOT EXISTS" apart from the quoted table name; with
        // ifNotExists false, execSQL fails if CABIN already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column types follow the Java types: Long, Integer and Boolean become INTEGER, Double
        // REAL, String TEXT and byte[] BLOB; columns are listed in property ordinal order, which
        // is what lets readEntity find them by offset.
        db.execSQL("CREATE TABLE " + constraint + "'CABIN' (" + //
                "'_id' INTEGER PRIMARY KEY," + // 0: id
                "'SERVER_CABIN_ID' TEXT," + // 1: serverCabinId
                "'REGION_ID' INTEGER," + // 2: regionId
                "'SERVER_REGION_ID' TEXT," + // 3: serverRegionId
                "'COUNTRY_ID' INTEGER," + // 4: countryId
                "'SERVER_COUNTY_ID' TEXT," + // 5: serverCountyId
                "'IMAGE_URL' TEXT," + // 6: imageUrl
                "'IMAGE_MD5' TEXT," + // 7: imageMd5
                "'IMAGE' BLOB," + // 8: image
                "'TYPE' INTEGER," + // 9: type
                "'NAME' TEXT," + // 10: name
                "'PHONE' TEXT," + // 11: phone
                "'EMAIL' TEXT," + // 12: email
                "'WEB_DETAIL' TEXT," + // 13: webDetail
                "'WEB_DETAIL_EXT' TEXT," + // 14: webDetailExt
                "'WEB_GALLERY' TEXT," + // 15: webGallery
                "'LATITUDE' REAL," + // 16: latitude
                "'LONGITUDE' REAL," + // 17: longitude
                "'ADDRESS' TEXT," + // 18: address
                "'SHORT_DESC' TEXT," + // 19: shortDesc
                "'LONG_DESC' TEXT," + // 20: longDesc
                "'PEOPLE_CAPACITY' INTEGER," + // 21: peopleCapacity
                "'SMOKING' INTEGER," + // 22: smoking
                "'ANIMALS' INTEGER," + // 23: animals
                "'INTERNET' INTEGER," + // 24: internet
                "'PRICE_CATEGORY' INTEGER," + // 25: priceCategory
                "'KICHEN' INTEGER," + // 26: kichen
                "'LIVING_ROOM' INTEGER," + // 27: livingRoom
                "'BEDROOM' INTEGER," + // 28: bedroom
                "'TOILET' INTEGER," + // 29: toilet
                "'SHOWER' INTEGER," + // 30: shower
                "'BATH' INTEGER," + // 31: bath
                "'CHILDREN_BED' INTEGER," + // 32: childrenBed
                "'TELEVISION' INTEGER," + // 33: television
                "'INNER_FIREPLACE' INTEGER," + // 34: innerFireplace
                "'OUTER_FIREPLACE' INTEGER," + // 35: outerFireplace
                "'BONFIRE' INTEGER," + // 36: bonfire
                "'GRILL' INTEGER," + // 37: grill
                "'SWIMMING_POOL' INTEGER," + // 38: swimmingPool
                "'SAUNA' INTEGER," + // 39: sauna
                "'GARDEN_SMALL' INTEGER," + // 40: gardenSmall
                "'GARDEN_BIG' INTEGER," + // 41: gardenBig
                "'PARKING_SLOTS' INTEGER," + // 42: parkingSlots
                "'IS_FAVORITE' INTEGER);"); // 43: isFavorite
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, execSQL fails when CABIN is missing; DaoMaster's upgrade path
        // passes true so a half-built database can still be rebuilt.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'CABIN'";
        db.execSQL(sql);
    }

    /** Binds the entity's values to the statement; a null value leaves its column NULL. */
    @Override
    protected void bindValues(SQLiteStatement stmt, Cabin entity) {
        // The statement can still hold values from the previous entity, and bind does nothing for
        // a null value, so clearing first is what makes a null field come out as NULL rather than
        // as the earlier entity's value.
        stmt.clearBindings();
        // Bind positions are 1-based, so property n binds at n + 1: Id (ordinal 0) at 1, Image
        // (ordinal 8) at 9, IsFavorite (ordinal 43) at 44.
        bind(stmt, 1, entity.getId());
        bind(stmt, 2, entity.getServerCabinId());
        bind(stmt, 3, entity.getRegionId());
        bind(stmt, 4, entity.getServerRegionId());
        bind(stmt, 5, entity.getCountryId());
        bind(stmt, 6, entity.getServerCountyId());
        bind(stmt, 7, entity.getImageUrl());
        bind(stmt, 8, entity.getImageMd5());
        bind(stmt, 9, entity.getImage());
        bind(stmt, 10, entity.getType());
        bind(stmt, 11, entity.getName());
        bind(stmt, 12, entity.getPhone());
        bind(stmt, 13, entity.getEmail());
        bind(stmt, 14, entity.getWebDetail());
        bind(stmt, 15, entity.getWebDetailExt());
        bind(stmt, 16, entity.getWebGallery());
        // A latitude that parsed as NaN goes through bindDouble, and SQLite stores a NaN as NULL,
        // so it reads back as null; CabinBOTest expects exactly this.
        bind(stmt, 17, entity.getLatitude());
        bind(stmt, 18, entity.getLongitude());
        bind(stmt, 19, entity.getAddress());
        bind(stmt, 20, entity.getShortDesc());
        bind(stmt, 21, entity.getLongDesc());
        bind(stmt, 22, entity.getPeopleCapacity());
        bind(stmt, 23, entity.getSmoking());
        bind(stmt, 24, entity.getAnimals());
        bind(stmt, 25, entity.getInternet());
        bind(stmt, 26, entity.getPriceCategory());
        bind(stmt, 27, entity.getKichen());
        bind(stmt, 28, entity.getLivingRoom());
        bind(stmt, 29, entity.getBedroom());
        bind(stmt, 30, entity.getToilet());
        bind(stmt, 31, entity.getShower());
        bind(stmt, 32, entity.getBath());
        bind(stmt, 33, entity.getChildrenBed());
        bind(stmt, 34, entity.getTelevision());
        bind(stmt, 35, entity.getInnerFireplace());
        bind(stmt, 36, entity.getOuterFireplace());
        bind(stmt, 37, entity.getBonfire());
        bind(stmt, 38, entity.getGrill());
        bind(stmt, 39, entity.getSwimmingPool());
        bind(stmt, 40, entity.getSauna());
        bind(stmt, 41, entity.getGardenSmall());
        bind(stmt, 42, entity.getGardenBig());
        bind(stmt, 43, entity.getParkingSlots());
        bind(stmt, 44, entity.getIsFavorite());
    }

    /**
     * Picks the SQLite binding from the value's runtime type; a null matches no instanceof check,
     * so its position keeps the NULL left by clearBindings.
     */
    private static void bind(SQLiteStatement stmt, int index, Object value) {
        if (value instanceof String) {
            stmt.bindString(index, (String) value);
        } else if (value instanceof Double) {
            // Must come before the Number branch, because Double is a Number: a latitude of 49.5
            // binds as 49.5 here, where longValue would give 49.
            stmt.bindDouble(index, (Double) value);
        } else if (value instanceof Number) {
            // Long and Integer fields land here; both fit in a long, so longValue keeps the exact
            // value.
            stmt.bindLong(index, ((Number) value).longValue());
        } else if (value instanceof Boolean) {
            // true becomes 1 and false 0, the values getBoolean reads back as true and false.
            stmt.bindLong(index, (Boolean) value ? 1L : 0L);
        } else if (value instanceof byte[]) {
            stmt.bindBlob(index, (byte[]) value);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is Cabin's first column, so it sits at offset itself; a NULL _id gives a null
        // key.
        return getLong(cursor, offset + 0);
    }

    @Override
    public Cabin readEntity(Cursor cursor, int offset) {
        Cabin entity = new Cabin();
        // Fills the new Cabin through the three-argument overload, so both readEntity forms share
        // one column mapping.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Cabin entity, int offset) {
        // offset is the cursor index of Cabin's first column, so property n is read at offset + n:
        // with offset 0, index 16 is latitude and 43 is isFavorite. Every setter runs, so reading
        // into an existing Cabin overwrites all its fields, nulls included.
        entity.setId(getLong(cursor, offset + 0));
        entity.setServerCabinId(getString(cursor, offset + 1));
        entity.setRegionId(getLong(cursor, offset + 2));
        entity.setServerRegionId(getString(cursor, offset + 3));
        entity.setCountryId(getLong(cursor, offset + 4));
        entity.setServerCountyId(getString(cursor, offset + 5));
        entity.setImageUrl(getString(cursor, offset + 6));
        entity.setImageMd5(getString(cursor, offset + 7));
        entity.setImage(getBlob(cursor, offset + 8));
        entity.setType(getInt(cursor, offset + 9));
        entity.setName(getString(cursor, offset + 10));
        entity.setPhone(getString(cursor, offset + 11));
        entity.setEmail(getString(cursor, offset + 12));
        entity.setWebDetail(getString(cursor, offset + 13));
        entity.setWebDetailExt(getString(cursor, offset + 14));
        entity.setWebGallery(getString(cursor, offset + 15));
        entity.setLatitude(getDouble(cursor, offset + 16));
        entity.setLongitude(getDouble(cursor, offset + 17));
        entity.setAddress(getString(cursor, offset + 18));
        entity.setShortDesc(getString(cursor, offset + 19));
        entity.setLongDesc(getString(cursor, offset + 20));
        entity.setPeopleCapacity(getInt(cursor, offset + 21));
        entity.setSmoking(getInt(cursor, offset + 22));
        entity.setAnimals(getInt(cursor, offset + 23));
        entity.setInternet(getInt(cursor, offset + 24));
        entity.setPriceCategory(getInt(cursor, offset + 25));
        entity.setKichen(getInt(cursor, offset + 26));
        entity.setLivingRoom(getInt(cursor, offset + 27));
        entity.setBedroom(getInt(cursor, offset + 28));
        entity.setToilet(getInt(cursor, offset + 29));
        entity.setShower(getInt(cursor, offset + 30));
        entity.setBath(getInt(cursor, offset + 31));
        entity.setChildrenBed(getInt(cursor, offset + 32));
        entity.setTelevision(getInt(cursor, offset + 33));
        entity.setInnerFireplace(getInt(cursor, offset + 34));
        entity.setOuterFireplace(getInt(cursor, offset + 35));
        entity.setBonfire(getInt(cursor, offset + 36));
        entity.setGrill(getInt(cursor, offset + 37));
        entity.setSwimmingPool(getInt(cursor, offset + 38));
        entity.setSauna(getInt(cursor, offset + 39));
        entity.setGardenSmall(getInt(cursor, offset + 40));
        entity.setGardenBig(getInt(cursor, offset + 41));
        entity.setParkingSlots(getInt(cursor, offset + 42));
        entity.setIsFavorite(getBoolean(cursor, offset + 43));
    }

    /**
     * Each reader checks isNull first, so an SQL NULL stays a Java null instead of becoming the
     * primitive value the cursor would return for it.
     */
    private static Long getLong(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getLong(index);
    }

    private static Integer getInt(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getInt(index);
    }

    private static Double getDouble(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getDouble(index);
    }

    private static String getString(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    private static byte[] getBlob(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getBlob(index);
    }

    private static Boolean getBoolean(Cursor cursor, int index) {
        // Any nonzero short counts as true, so the 1 and 0 that bind writes come back as true and
        // false, and NULL as null.
        return cursor.isNull(index) ? null : cursor.getShort(index) != 0;
    }

    @Override
    protected Long updateKeyAfterInsert(Cabin entity, long rowId) {
        // Receives the rowid of the insert; since _id is the INTEGER PRIMARY KEY, the rowid is the
        // _id, and storing it on the entity is what lets a later update or delete find this row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Cabin entity) {
        // A null entity has no key, and a Cabin not yet inserted also gives null through getId.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
