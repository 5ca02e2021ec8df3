package com.evrovex.util;

import java.lang.reflect.Field;

/**
 * Looks resources up by name.
 */
public class Resources {

    private Resources() {
    }

    /**
     * Returns the id of the resource named name in the given R class, e.g.
     * getDrawableId("category_12", R.drawable.class).
     *
     * @throws RuntimeException when the class has no such resource
     */
    public static int getDrawableId(String name, Class<?> resourceClass) {
        try {
            Field field = resourceClass.getField(name);
            return field.getInt(null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException("No resource " + name + " in " + resourceClass.getName(), e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException("No resource " + name + " in " + resourceClass.getName(), e);
        }
    }
}
