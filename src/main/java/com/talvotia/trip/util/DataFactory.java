/*
 * Deserializes JSON with Gson into one object, a fixed-size array-backed list, or a growable
 * ArrayList built item by item.
 */
package com.talvotia.trip.util;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * <p>描述：工厂模式  拼接list</p>
 */
public class DataFactory {

	public static Object getInstanceByJson(Class<?> cls, String json) {

		Gson gson = new Gson();
		Object obj = gson.fromJson(json, cls);

		return obj;
	}

	public static <T> List<T> jsonToList(String json, Class<T[]> cls) {

		Gson gson = new Gson();
		T[] array = gson.fromJson(json, cls);
		// Arrays.asList gives a list that cannot grow or shrink. Use jsonToArrayList when callers
		// must add or remove items.
		List<T> list = Arrays.asList(array);

		return list;
	}

	public static <T> ArrayList<T> jsonToArrayList(String json, Class<T> cls) {

		// A generic ArrayList<T> loses T at runtime, so the array is read as raw JsonObject items
		// and each one is then converted to cls separately.
		Type type = new TypeToken<ArrayList<JsonObject>>() {
		}.getType();
		ArrayList<JsonObject> jsonObjs = new Gson().fromJson(json, type);

		ArrayList<T> listOfT = new ArrayList<T>();
		for (JsonObject jsonObj : jsonObjs) {
			listOfT.add(new Gson().fromJson(jsonObj, cls));
		}

		return listOfT;
	}
}
