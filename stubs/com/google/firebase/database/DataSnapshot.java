/* Stand-in for Firebase Realtime Database's DataSnapshot: a copy of one location's value (String, Long, Double, Boolean or HashMap). */
package com.google.firebase.database;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Maps values to model classes through public fields only, not through getters and setters, which
 * Firebase also uses. A value that is not a map is returned by unchecked cast, and a failed
 * mapping throws RuntimeException rather than DatabaseException.
 */
public class DataSnapshot {
    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }

    /** Fills the class's public fields from the stored children, as Firebase maps its model classes. */
    public <T> T getValue(Class<T> valueType) {
        if (value == null || !(value instanceof Map)) {
            return (T) value;
        }
        try {
            T object = valueType.newInstance();
            for (Field field : valueType.getFields()) {
                Object v = ((Map) value).get(field.getName());
                if (v == null || Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                Class<?> t = field.getType();
                if (t == long.class || t == Long.class) {
                    field.set(object, ((Number) v).longValue());
                } else if (t == int.class || t == Integer.class) {
                    field.set(object, ((Number) v).intValue());
                } else if (t == double.class || t == Double.class) {
                    field.set(object, ((Number) v).doubleValue());
                } else if (v instanceof Map && t != Map.class && t != HashMap.class) {
                    field.set(object, new DataSnapshot(field.getName(), v).getValue(t));
                } else {
                    field.set(object, v);
                }
            }
            return object;
        } catch (Exception e) {
            throw new RuntimeException("Can't convert to " + valueType.getName(), e);
        }
    }

    /**
     * Children come in plain string order of their keys, whereas Firebase puts integer-like keys
     * first in numeric order.
     */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<String, Object> e : new TreeMap<String, Object>((Map) value).entrySet()) {
                children.add(new DataSnapshot(e.getKey(), e.getValue()));
            }
        }
        return children;
    }

    /** The stored form of a value: numbers as Long or Double, model objects as maps of their public fields. */
    static Object toTree(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Double || value instanceof Float) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        HashMap<String, Object> map = new HashMap<>();
        try {
            if (value instanceof Map) {
                for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                    putTree(map, String.valueOf(e.getKey()), e.getValue());
                }
            } else {
                for (Field field : value.getClass().getFields()) {
                    if (!Modifier.isStatic(field.getModifiers())) {
                        putTree(map, field.getName(), field.get(value));
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        return map;
    }

    private static void putTree(HashMap<String, Object> map, String key, Object value) {
        Object v = toTree(value);
        if (v != null && !(v instanceof Map && ((Map) v).isEmpty())) {
            map.put(key, v);
        }
    }

    static Object copy(Object node) {
        if (!(node instanceof Map)) {
            return node;
        }
        HashMap<String, Object> map = new HashMap<>();
        for (Map.Entry<String, Object> e : ((Map<String, Object>) node).entrySet()) {
            map.put(e.getKey(), copy(e.getValue()));
        }
        return map;
    }
}
