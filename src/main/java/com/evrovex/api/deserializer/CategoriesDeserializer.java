/*
 * Turns a response whose "data" array holds category resources into a list of Category objects,
 * each with its id, name, order, business flag and, when present, its filters. Each filter carries
 * the owning category's id, optional label, unit, slug, filter id and parent name, an input field
 * chosen from "type" and a search field chosen from "filter_type". Only a selection search field
 * gets selection options. The whole tree is built in one pass of deserialize, with no state kept
 * between calls.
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

public class CategoriesDeserializer implements JsonDeserializer<List<Category>> {

    /**
     * Expects root to be an object with a "data" array. If "data" is absent, getAsJsonArray
     * returns null and the size check throws; a non-object root makes getAsJsonObject throw.
     */
    @Override
    public final List<Category> deserialize(JsonElement root, Type type, JsonDeserializationContext context) throws JsonParseException {
        JsonObject jo = root.getAsJsonObject();
        JsonArray dataArray = jo.getAsJsonArray("data");
        // Stays null when the array is empty, so zero categories give null rather than an empty
        // list; e.g. {"data":[]} yields null.
        List<Category> categoryList = null;

        if (dataArray.size() > 0) {
            categoryList = new ArrayList<>();

            for (JsonElement data : dataArray) {
                JsonObject obj = data.getAsJsonObject();
                // The id sits on the resource object, while name, order and business sit under
                // "attributes". All four are required, and a missing one makes get return null so
                // the getAs call throws.
                JsonObject attrs = obj.get("attributes").getAsJsonObject();
                Category category = new Category();
                category.setId(obj.get("id").getAsInt());
                category.setName(attrs.get("name").getAsString());
                category.setOrder(attrs.get("order").getAsInt());
                category.setBusiness(attrs.get("business").getAsBoolean());
                // Filters are optional. Without the key, setFilters is never called, whereas an
                // empty array sets an empty list.
                if (attrs.has("filters")) {
                    JsonArray filtersArray = attrs.get("filters").getAsJsonArray();
                    List<Filter> filterList = new ArrayList<>();
                    for (JsonElement filterElement : filtersArray) {
                        JsonObject filter = filterElement.getAsJsonObject();
                        Filter filterObj = new Filter();
                        // Each filter is tagged with the category id read back from the category,
                        // so setId above must run before this loop.
                        filterObj.setRootCategoryId(category.getId());
                        // Each of the five scalar keys is optional. An absent key leaves its
                        // setter uncalled, so the Filter keeps whatever its constructor set.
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

                        // "type" picks the input field by an exact, case-sensitive match against
                        // the names of FieldType SELECTION, NUMBER and TEXT. Any other value
                        // leaves the input field unset, and an input field never receives
                        // selection options.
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

                        // The search field is matched the same way, but an unmatched value still
                        // reaches setSearchField with null. A present but unknown "filter_type"
                        // therefore sets the search field to null explicitly, while an absent key
                        // leaves it untouched.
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

                            // Options are read only for a SELECTION search field that has a
                            // "filter_options" array; a NUMBER or TEXT filter with options ignores
                            // them. The field != null test also covers an unknown filter_type.
                            if (field != null && field.getType() == Filter.FieldType.SELECTION && filter.has("filter_options")) {
                                JsonArray optionsArray = filter.get("filter_options").getAsJsonArray();
                                List<Filter.SelectionOption> selectionOptions = new ArrayList<>();

                                for (JsonElement optionElement : optionsArray) {
                                    JsonObject selOptionObj = optionElement.getAsJsonObject();
                                    Filter.SelectionOption option = new Filter.SelectionOption();
                                    // Every option key is optional. For example,
                                    // {"title":"A","min":0,"max":10} gives an option with a title,
                                    // min and max but no id and no child link.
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

                                    // A "child_slug" needs a "child_filter_id" next to it. The id
                                    // is read without a has check, so if it is absent, getAsInt is
                                    // called on null and throws.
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

                        // Filters, and the options within each filter, keep the order of their
                        // JSON arrays.
                        filterList.add(filterObj);
                    }

                    category.setFilters(filterList);
                }

                categoryList.add(category);
            }
        }

        return categoryList;
    }
}
