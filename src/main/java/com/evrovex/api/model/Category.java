/*
 * Parcelable category with an id, name, sort order, business flag and optional list of Filters;
 * the fields are package-visible so Category$$Parcelable in the same package can read and set them
 * directly.
 */
package com.evrovex.api.model;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class Category {

    int id;
    String name;
    int order;
    boolean business;
    List<Filter> filters;

    public Category() {
    }

    /**
     * Leaves business false and filters null.
     */
    public Category(int id, String name, int order) {
        this.id = id;
        this.name = name;
        this.order = order;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setBusiness(boolean business) {
        this.business = business;
    }

    public List<Filter> getFilters() {
        return filters;
    }

    public void setFilters(List<Filter> filters) {
        this.filters = filters;
    }

    /**
     * False for both a null and an empty list.
     */
    public boolean hasFilter() {
        return filters != null && !filters.isEmpty();
    }

    /**
     * True as soon as one filter has a non-null input field; a null or empty list gives false.
     */
    public boolean hasInputFilter() {
        if (filters != null) {
            for (Filter filter : filters) {
                if (filter.getInputField() != null) {
                    return true;
                }
            }
        }
        return false;
    }
}
