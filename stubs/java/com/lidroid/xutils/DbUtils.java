// Stand-in for xUtils 2 (com.lidroid.xutils): stores plain objects in Android SQLite, one table per class.
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DbUtils {
    private final SQLiteDatabase db;
    private final Set<Class<?>> tables = new HashSet<Class<?>>();

    private DbUtils(SQLiteDatabase db) {
        this.db = db;
    }

    public static DbUtils create(Context context, String dbName) {
        return new DbUtils(context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null));
    }

    @SuppressWarnings("unchecked")
    public <T> T findFirst(Selector selector) throws DbException {
        Class<?> type = selector.getEntityType();
        Object value = selector.getValue();
        if (value instanceof Boolean) {
            value = (Boolean) value ? 1 : 0;
        }
        try {
            table(type);
            Cursor cursor = db.rawQuery("SELECT * FROM " + type.getSimpleName() + " WHERE " + selector.getColumn()
                    + " " + selector.getOp() + " ? LIMIT 1", new String[]{String.valueOf(value)});
            try {
                if (!cursor.moveToFirst()) {
                    return null;
                }
                Object entity = type.getDeclaredConstructor().newInstance();
                for (Field field : columns(type)) {
                    int i = cursor.getColumnIndexOrThrow(field.getName());
                    Class<?> t = field.getType();
                    if (t == String.class) {
                        field.set(entity, cursor.getString(i));
                    } else if (t == int.class) {
                        field.setInt(entity, cursor.getInt(i));
                    } else if (t == long.class) {
                        field.setLong(entity, cursor.getLong(i));
                    } else if (t == boolean.class) {
                        field.setBoolean(entity, cursor.getInt(i) != 0);
                    } else if (t == double.class) {
                        field.setDouble(entity, cursor.getDouble(i));
                    } else {
                        field.setFloat(entity, cursor.getFloat(i));
                    }
                }
                return (T) entity;
            } finally {
                cursor.close();
            }
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    public void save(Object entity) throws DbException {
        try {
            Class<?> type = entity.getClass();
            table(type);
            ContentValues values = new ContentValues();
            Field id = null;
            for (Field field : columns(type)) {
                if (isId(field)) {
                    id = field;
                } else {
                    put(values, field, entity);
                }
            }
            long rowId = db.insertOrThrow(type.getSimpleName(), null, values);
            if (id != null && id.getType() == int.class) {
                id.setInt(entity, (int) rowId);
            } else if (id != null) {
                id.setLong(entity, rowId);
            }
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    public void update(Object entity, String... updateColumnNames) throws DbException {
        try {
            Class<?> type = entity.getClass();
            table(type);
            Field id = null;
            ContentValues values = new ContentValues();
            for (Field field : columns(type)) {
                if (isId(field)) {
                    id = field;
                } else if (updateColumnNames.length == 0 || contains(updateColumnNames, field.getName())) {
                    put(values, field, entity);
                }
            }
            if (id == null) {
                throw new DbException(type.getName() + " has no id");
            }
            db.update(type.getSimpleName(), values, "id=?", new String[]{String.valueOf(id.get(entity))});
        } catch (DbException e) {
            throw e;
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    private void table(Class<?> type) {
        if (tables.contains(type)) {
            return;
        }
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + type.getSimpleName() + " (");
        List<Field> fields = columns(type);
        for (int i = 0; i < fields.size(); i++) {
            Field field = fields.get(i);
            Class<?> t = field.getType();
            sql.append(i > 0 ? ", " : "").append(field.getName());
            if (isId(field)) {
                sql.append(" INTEGER PRIMARY KEY AUTOINCREMENT");
            } else if (t == String.class) {
                sql.append(" TEXT");
            } else if (t == double.class || t == float.class) {
                sql.append(" REAL");
            } else {
                sql.append(" INTEGER");
            }
        }
        db.execSQL(sql.append(")").toString());
        tables.add(type);
    }

    /**
     * Fields of other types are skipped without error here, whereas xUtils also maps types such as
     * Date and boxed numbers through its column converters.
     */
    private static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<Field>();
        for (Field field : type.getDeclaredFields()) {
            int mod = field.getModifiers();
            Class<?> t = field.getType();
            if (Modifier.isStatic(mod) || Modifier.isTransient(mod)) {
                continue;
            }
            if (t == String.class || t == int.class || t == long.class || t == boolean.class
                    || t == double.class || t == float.class) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static boolean isId(Field field) {
        return field.getName().equals("id") && (field.getType() == int.class || field.getType() == long.class);
    }

    private static void put(ContentValues values, Field field, Object entity) throws IllegalAccessException {
        Object value = field.get(entity);
        String name = field.getName();
        if (value instanceof Boolean) {
            values.put(name, (Boolean) value ? 1 : 0);
        } else if (value instanceof Integer) {
            values.put(name, (Integer) value);
        } else if (value instanceof Long) {
            values.put(name, (Long) value);
        } else if (value instanceof Double) {
            values.put(name, (Double) value);
        } else if (value instanceof Float) {
            values.put(name, (Float) value);
        } else {
            values.put(name, (String) value);
        }
    }

    private static boolean contains(String[] names, String name) {
        for (String n : names) {
            if (n.equals(name)) {
                return true;
            }
        }
        return false;
    }
}
