/*
 * A greenDAO PropertyConverter that writes a property to a String column with Gson and reads it
 * back using the Type given to the constructor. Each subclass fixes that Type in a no-argument
 * constructor, which greenDAO uses to create converters.
 */
package com.evratix.thinksnsplus.data.source.local.data_convert;

import com.google.gson.Gson;

import org.greenrobot.greendao.converter.PropertyConverter;

import java.lang.reflect.Type;

/**
 * Keeps an object column as its JSON text.
 */
public class BaseConvert<T> implements PropertyConverter<T, String> {
    private static final Gson GSON = new Gson();
    /**
     * A Type, not just a Class, so a generic type such as a list can also be decoded.
     */
    private final Type mType;

    public BaseConvert(Type type) {
        mType = type;
    }

    @Override
    public T convertToEntityProperty(String databaseValue) {
        // A null column gives null, since Gson.fromJson returns null for null input.
        return GSON.fromJson(databaseValue, mType);
    }

    @Override
    public String convertToDatabaseValue(T entityProperty) {
        return GSON.toJson(entityProperty);
    }
}
