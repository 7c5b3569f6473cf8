/*
 * Wraps one shared lenient Gson instance to turn objects into JSON text and to parse JSON into
 * objects, lists and string-to-string maps. The parse methods call toString() on their input, so
 * they take a String or any object whose toString() yields JSON, such as a Gson JsonElement; a
 * null input throws NullPointerException.
 */
package com.dalverio.avicer.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;

public class JsonUtil {

    /**
     * Media type for OkHttp request bodies that carry UTF-8 JSON.
     */
    public static MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");

    private JsonUtil() {
        // Throwing here also blocks creation through reflection.
        throw new RuntimeException("this class not be instantiated");
    }


    /**
     * Lenient mode lets Gson accept loosely formed JSON, such as unquoted names or single-quoted
     * strings.
     */
    private static final Gson GSON = new GsonBuilder().setLenient().create();

    public static Gson getGson() {
        return GSON;
    }

    public static String toString(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(Object object, Class<T> clazz) {
        return GSON.fromJson(object.toString(), clazz);
    }


    public static <T> List<T> toList(Object object, Class<T> clazz) {
        // Builds ArrayList<clazz> at runtime because a generic type argument is erased; for
        // example, toList(text, Item.class) asks Gson for ArrayList<Item>.
        ListParameterizedType type = new ListParameterizedType(clazz);
        return GSON.fromJson(object.toString(), type);
    }

    /**
     * 推荐使用 {@link #toList(Object, Class)} 方法
     */
    @Deprecated
    public static <T> List<T> fromJsonList(String json, Class<T> clazz) {
        List<T> mList = new ArrayList<>();
        // Throws if the top-level JSON value is not an array.
        JsonArray array = new JsonParser().parse(json).getAsJsonArray();
        for (final JsonElement elem : array) {
            mList.add(GSON.fromJson(elem, clazz));
        }
        return mList;
    }

    private static class ListParameterizedType implements ParameterizedType {
        private Type type;

        private ListParameterizedType(Type type) {
            this.type = type;
        }

        @Override
        public Type[] getActualTypeArguments() {
            return new Type[]{type};
        }

        @Override
        public Type getOwnerType() {
            return null;
        }

        @Override
        public Type getRawType() {
            return ArrayList.class;
        }
    }

    /**
     * @param josnstr 要转换的string对象
     * @return 返回转换后的map
     */
    public static Map<String, String> stringToMap(String josnstr) {
        Type type2 = new TypeToken<Map<String, String>>() {
        }.getType();
        Map<String, String> aMap = getGson().fromJson(josnstr, type2);
        return aMap;
    }


}
