/*
 * Builds one Category from a response whose "data" member is a single object rather than an array.
 * It applies the same mapping as the category list parser: id from the resource; name, order and
 * business from "attributes"; and optional filters. Each filter carries the category id and its
 * scalar properties, plus an input field from "type" and a search field from "filter_type". Only a
 * selection search field gets selection options. Unlike the list form, it returns a Category on
 * every successful parse and throws on malformed input instead of returning null.
 */
package com.evrovex.api.deserializer;

import com.evrovex.api.model.Category;
import com.evrovex.api.model.Filter;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CategoryDeserializer implements JsonDeserializer<Category> {

    /**
     * Requires "data" to be an object; a missing or non-object "data" makes the parse fail before
     * any field is read.
     */
    @Override
    public final Category deserialize(JsonElement root, Type type, JsonDeserializationContext context) throws JsonParseException {
        JsonObject jo = root.getAsJsonObject();
        JsonObject data = jo.getAsJsonObject("data");
        // id comes from the data object, while name, order and business come from "attributes".
        // All four are required, and a missing one makes get return null so the getAs call throws.
        JsonObject attrs = data.get("attributes").getAsJsonObject();
        Category category = new Category();
        category.setId(data.get("id").getAsInt());
        category.setName(attrs.get("name").getAsString());
        category.setOrder(attrs.get("order").getAsInt());
        category.setBusiness(attrs.get("business").getAsBoolean());
        // Filters are optional. Without the key, setFilters is never called; an empty array sets
        // an empty list.
        if (attrs.has("filters")) {
            JsonArray filtersArray = attrs.get("filters").getAsJsonArray();
            List<Filter> filterList = new ArrayList<>();
            for (JsonElement filterElement : filtersArray) {
                JsonObject filter = filterElement.getAsJsonObject();
                Filter filterObj = new Filter();
                // The filter takes its root category id from the category, so setId above must run
                // before this loop.
                filterObj.setRootCategoryId(category.getId());
                if (filter.has("label")) {
                    filterObj.setLabel(filter.get("label").getAsString());
                }

                if (filter.has("unit")) {
                    filterObj.setUnit(filter.get("unit").getAsString());
                }

                if (filter.has("slug")) {
                    filterObj.setSlug(filter.get("slug").getAsString());
                }

                if (filter.has("filter_id")) {
                    filterObj.setFilterId(filter.get("filter_id").getAsInt());
                }

                if (filter.has("parent")) {
                    filterObj.setParentFilterName(filter.get("parent").getAsString());
                }

                // Exact, case-sensitive match against the FieldType names. An unrecognised "type"
                // leaves the input field unset, and input fields never get selection options.
                if(filter.has("type")) {
                    String fieldType = filter.get("type").getAsString();
                    if (fieldType.contentEquals(Filter.FieldType.SELECTION.getName())){
                        Filter.Field field = new Filter.Field();
                        field.setType(Filter.FieldType.SELECTION);
                        filterObj.setInputField(field);
                    } else if (fieldType.contentEquals(Filter.FieldType.NUMBER.getName())){
                        Filter.Field field = new Filter.Field();
                        field.setType(Filter.FieldType.NUMBER);
                        filterObj.setInputField(field);
                    } else if (fieldType.contentEquals(Filter.FieldType.TEXT.getName())){
                        Filter.Field field = new Filter.Field();
                        field.setType(Filter.FieldType.TEXT);
                        filterObj.setInputField(field);
                    }
                }

                // An unrecognised "filter_type" leaves field null, and that null is still passed
                // to setSearchField below. A present but unknown value therefore clears the search
                // field, while an absent key leaves it untouched.
                if (filter.has("filter_type")) {
                    String searchType = filter.get("filter_type").getAsString();
                    Filter.Field field = null;

                    if (searchType.contentEquals(Filter.FieldType.SELECTION.getName())){
                        field = new Filter.Field();
                        field.setType(Filter.FieldType.SELECTION);
                    } else if (searchType.contentEquals(Filter.FieldType.NUMBER.getName())){
                        field = new Filter.Field();
                        field.setType(Filter.FieldType.NUMBER);
                    } else if (searchType.contentEquals(Filter.FieldType.TEXT.getName())){
                        field = new Filter.Field();
                        field.setType(Filter.FieldType.TEXT);
                    }

                    // Options are collected only when the search field is SELECTION and
                    // "filter_options" exists. For example, a NUMBER filter that carries options
                    // ignores them.
                    if (field != null && field.getType() == Filter.FieldType.SELECTION && filter.has("filter_options")) {
                        JsonArray optionsArray = filter.get("filter_options").getAsJsonArray();
                        List<Filter.SelectionOption> selectionOptions = new ArrayList<>();
                        for (JsonElement optionElement : optionsArray) {
                            JsonObject selOptionObj = optionElement.getAsJsonObject();
                            Filter.SelectionOption option = new Filter.SelectionOption();
                            if (selOptionObj.has("title")) {
                                option.setTitle(selOptionObj.get("title").getAsString());
                            }

                            if (selOptionObj.has("id")) {
                                option.setId(selOptionObj.get("id").getAsInt());
                            }

                            if (selOptionObj.has("min")) {
                                option.setMin(selOptionObj.get("min").getAsInt());
                            }

                            if (selOptionObj.has("max")) {
                                option.setMax(selOptionObj.get("max").getAsInt());
                            }

                            // "child_filter_id" is read without a has check, so every option with
                            // a "child_slug" must also carry it, otherwise getAsInt is called on
                            // null and throws.
                            if (selOptionObj.has("child_slug")) {
                                option.setChildFilterSlug(selOptionObj.get("child_slug").getAsString());
                                option.setChildFilterId(selOptionObj.get("child_filter_id").getAsInt());
                            }

                            selectionOptions.add(option);
                        }

                        field.setSelectionOptions(selectionOptions);
                    }

                    filterObj.setSearchField(field);
                }

                filterList.add(filterObj);
            }

            category.setFilters(filterList);
        }

        // The category is returned even when it has no filters.
        return category;
    }
}
