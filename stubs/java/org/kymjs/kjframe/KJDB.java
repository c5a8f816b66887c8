// Stands in for KJFrame's KJDB (org.kymjs.kjframe): a small ORM on SQLite, one table per bean class.
package org.kymjs.kjframe;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A bean class gets the table "its_full_name" with one column per String, number or boolean field
 * (its own and inherited; static and transient ones left out), named as the field. There is no
 * primary key: rows are found by the where clauses callers give (SQL fragments, used as given).
 * Bean values always go in as parameters.
 */
public class KJDB {
    private static final Map<String, KJDB> instances = new HashMap<>();
    private final Map<Class<?>, List<Field>> tables = new HashMap<>();
    private final SQLiteDatabase db;
    private final boolean debug;

    public interface DbUpdateListener {
        void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
    }

    private KJDB(Context context, String dbName, boolean debug, int version, final DbUpdateListener listener) {
        this.debug = debug;
        db = new SQLiteOpenHelper(context.getApplicationContext(), dbName, null, version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                if (listener != null) {
                    listener.onUpgrade(db, oldVersion, newVersion);
                } else {
                    dropTables(db);
                }
            }
        }.getWritableDatabase();
    }

    /** One KJDB per database name; later calls with the same name get the first one. */
    public static synchronized KJDB create(Context context, String dbName, boolean debug, int version,
                                           DbUpdateListener listener) {
        KJDB kjdb = instances.get(dbName);
        if (kjdb == null) {
            kjdb = new KJDB(context, dbName, debug, version, listener);
            instances.put(dbName, kjdb);
        }
        return kjdb;
    }

    /** Without a listener an upgrade drops every table; they come back empty from the beans. */
    private static void dropTables(SQLiteDatabase db) {
        Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table'"
                + " AND name NOT LIKE 'sqlite_%' AND name != 'android_metadata'", null);
        try {
            while (cursor.moveToNext()) {
                db.execSQL("DROP TABLE IF EXISTS " + cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
    }

    public void save(Object bean) {
        List<Field> fields = table(bean.getClass());
        StringBuilder columns = new StringBuilder();
        StringBuilder marks = new StringBuilder();
        Object[] args = new Object[fields.size()];
        for (int i = 0; i < args.length; i++) {
            columns.append(i == 0 ? "" : ",").append(fields.get(i).getName());
            marks.append(i == 0 ? "?" : ",?");
            args[i] = value(fields.get(i), bean);
        }
        exec("INSERT INTO " + tableName(bean.getClass()) + " (" + columns + ") VALUES (" + marks + ")", args);
    }

    public void save(List<?> beans) {
        db.beginTransaction();
        try {
            for (Object bean : beans) {
                save(bean);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** Sets every column whose field is not null on the rows matching where. */
    public void update(Object bean, String where) {
        StringBuilder set = new StringBuilder();
        List<Object> args = new ArrayList<>();
        for (Field field : table(bean.getClass())) {
            Object value = value(field, bean);
            if (value != null) {
                set.append(args.isEmpty() ? "" : ",").append(field.getName()).append("=?");
                args.add(value);
            }
        }
        exec("UPDATE " + tableName(bean.getClass()) + " SET " + set + where(where), args.toArray());
    }

    public void deleteByWhere(Class<?> clazz, String where) {
        table(clazz);
        exec("DELETE FROM " + tableName(clazz) + where(where), new Object[0]);
    }

    public <T> List<T> findAll(Class<?> clazz) {
        return findAllByWhere(clazz, null, null);
    }

    public <T> List<T> findAll(Class<?> clazz, String orderBy) {
        return findAllByWhere(clazz, null, orderBy);
    }

    public <T> List<T> findAllByWhere(Class<?> clazz, String where) {
        return findAllByWhere(clazz, where, null);
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> findAllByWhere(Class<?> clazz, String where, String orderBy) {
        List<Field> fields = table(clazz);
        String sql = "SELECT * FROM " + tableName(clazz) + where(where)
                + (TextUtils.isEmpty(orderBy) ? "" : " ORDER BY " + orderBy);
        log(sql);
        List<T> list = new ArrayList<>();
        Cursor cursor = db.rawQuery(sql, null);
        try {
            Constructor<?> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            while (cursor.moveToNext()) {
                Object bean = constructor.newInstance();
                for (Field field : fields) {
                    int i = cursor.getColumnIndex(field.getName());
                    if (i >= 0 && !cursor.isNull(i)) {
                        field.set(bean, read(cursor, i, field.getType()));
                    }
                }
                list.add((T) bean);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            cursor.close();
        }
        return list;
    }

    private static String where(String where) {
        return TextUtils.isEmpty(where) ? "" : " WHERE " + where;
    }

    private void exec(String sql, Object[] args) {
        log(sql);
        db.execSQL(sql, args);
    }

    private void log(String sql) {
        if (debug) {
            Log.d("KJDB", sql);
        }
    }

    private static String tableName(Class<?> clazz) {
        return clazz.getName().replace('.', '_').replace('$', '_');
    }

    /** The stored fields of the class; its table is made on first use. */
    private synchronized List<Field> table(Class<?> clazz) {
        List<Field> fields = tables.get(clazz);
        if (fields == null) {
            Map<String, Field> byName = new LinkedHashMap<>();
            for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !field.isSynthetic()
                            && columnType(field.getType()) != null && !byName.containsKey(field.getName())) {
                        field.setAccessible(true);
                        byName.put(field.getName(), field);
                    }
                }
            }
            fields = new ArrayList<>(byName.values());
            StringBuilder columns = new StringBuilder();
            for (Field field : fields) {
                columns.append(columns.length() == 0 ? "" : ",").append(field.getName()).append(' ')
                        .append(columnType(field.getType()));
            }
            // Tables made here have no id column, so a bean class needs no id field; KJFrame's
            // KJDB requires an id field (named id or _id, or annotated) and makes it an
            // autoincrement primary key.
            exec("CREATE TABLE IF NOT EXISTS " + tableName(clazz) + " (" + columns + ")", new Object[0]);
            tables.put(clazz, fields);
        }
        return fields;
    }

    private static String columnType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        }
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == boolean.class || type == Boolean.class) {
            return "INTEGER";
        }
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        }
        return null;
    }

    private static Object value(Field field, Object bean) {
        try {
            return field.get(bean);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private static Object read(Cursor cursor, int i, Class<?> type) {
        if (type == String.class) {
            return cursor.getString(i);
        }
        if (type == int.class || type == Integer.class) {
            return cursor.getInt(i);
        }
        if (type == long.class || type == Long.class) {
            return cursor.getLong(i);
        }
        if (type == short.class || type == Short.class) {
            return cursor.getShort(i);
        }
        if (type == boolean.class || type == Boolean.class) {
            return cursor.getInt(i) != 0;
        }
        if (type == float.class || type == Float.class) {
            return cursor.getFloat(i);
        }
        return cursor.getDouble(i);
    }
}
