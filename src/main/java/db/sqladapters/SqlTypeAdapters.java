/*
 * Exposes the adapter factories for java.sql Date, Time and Timestamp, probing once at class load
 * whether java.sql.Date can be loaded. When it cannot, all three factories are null, so callers
 * must check SQL_AVAILABLE or test for null before use.
 */
package db.sqladapters;

import common.AdapterFactory;

/**
 * provide adapters for java.sql date, time, and timestamp types when java.sql is available
 */
public abstract class SqlTypeAdapters {

    public static final boolean SQL_AVAILABLE;

    static {
        boolean sqlAvailable;
        try {
            /* 尝试初始化 */
            Class.forName("java.sql.Date");
            sqlAvailable = true;
        } catch (ClassNotFoundException e) {
            sqlAvailable = false;
        }
        SQL_AVAILABLE = sqlAvailable;
    }

    public static AdapterFactory DATE_FACTORY;
    public static AdapterFactory TIME_FACTORY;
    public static AdapterFactory TIMESTAMP_FACTORY;

    static {
        // Static blocks run in text order, so SQL_AVAILABLE is already set here.
        if (SQL_AVAILABLE) {
            DATE_FACTORY = SqlDateAdapter.FACTORY;
            TIME_FACTORY = SqlTimeAdapter.FACTORY;
            TIMESTAMP_FACTORY = SqlTimestampAdapter.FACTORY;
        } else {
            DATE_FACTORY = null;
            TIME_FACTORY = null;
            TIMESTAMP_FACTORY = null;
        }
    }
}
