package com.ixvoza.coala.util;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class GenericUtils {

    /**
     * The first type argument of the generic superclass, e.g. Hospital for a class extending
     * BaseService&lt;Hospital&gt;; Object.class when there is none.
     */
    public static Class getSuperClassGenericType(Class clazz) {
        Type type = clazz.getGenericSuperclass();
        if (!(type instanceof ParameterizedType)) {
            return Object.class;
        }
        Type[] arguments = ((ParameterizedType) type).getActualTypeArguments();
        if (arguments.length == 0 || !(arguments[0] instanceof Class)) {
            return Object.class;
        }
        return (Class) arguments[0];
    }
}
