/*
 * Models a search filter. A Filter carries ids, label, slug, unit and an optional parent name,
 * plus an input Field and an optional search Field. Each Field pairs a FieldType with a list of
 * SelectionOption entries, and an option may point to a child filter by slug and id. The @Parcel
 * annotations mark these types for the Parceler helpers, which set the private fields by name and
 * use the public no-argument constructors.
 */
package com.evrovex.api.model;

import java.util.ArrayList;
import java.util.List;

import org.jivesoftware.smack.util.StringUtils;
import org.parceler.Parcel;

@Parcel
public class Filter {
    @Parcel
    public enum FieldType {
        SELECTION("select"),
        NUMBER("number"),
        TEXT("text");

        private String name;

        private FieldType() {
        }

        private FieldType(String name) {
            this.name = name;
        }

        public final String getName() {
            return name;
        }
    }

    @Parcel
    public static class Field {
        private FieldType type;
        private List<SelectionOption> selectionOptions;

        public void setType(FieldType type) {
            this.type = type;
        }

        public void setSelectionOptions(List<SelectionOption> selectionOptions) {
            this.selectionOptions = selectionOptions;
        }

        public FieldType getType() {
            return type;
        }

        public List<SelectionOption> getSelectionOptions() {
            return selectionOptions;
        }

        /**
         * Builds titles from the list passed in, not from this Field's own selectionOptions, and
         * keeps list order. A null argument throws NullPointerException in the loop, and null
         * titles are added as null.
         */
        public List<String> getOptions(final List<SelectionOption> selectionOptions) {
            final List<String> options = new ArrayList<>();
            for (final SelectionOption selectionOption : selectionOptions) {
                options.add(selectionOption.getTitle());
            }
            return options;
        }
    }

    @Parcel
    public static class SelectionOption {
        private String title;
        private int id;
        private int min;
        private int max;
        private String childFilterSlug;
        private int childFilterId;
        private boolean isChecked;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMin(int min) {
            this.min = min;
        }

        public void setMax(int max) {
            this.max = max;
        }

        public String getTitle() {
            return title;
        }

        public int getId() {
            return id;
        }

        public int getMin() {
            return min;
        }

        public int getMax() {
            return max;
        }

        /**
         * -1 marks id, min, max and childFilterId as not set, distinct from the 0 an int field
         * would otherwise hold. title and childFilterSlug stay null, and isChecked stays false.
         */
        public SelectionOption() {
            id = -1;
            min = -1;
            max = -1;
            childFilterId = -1;
        }

        public String getChildFilterSlug() {
            return childFilterSlug;
        }

        public void setChildFilterSlug(String childFilterSlug) {
            this.childFilterSlug = childFilterSlug;
        }

        public void setChildFilterId(int childFilterId) {
            this.childFilterId = childFilterId;
        }

        public int getChildFilterId() {
            return childFilterId;
        }

        /**
         * A child filter exists when childFilterSlug is neither null nor empty; childFilterId is
         * not consulted.
         */
        public boolean hasChildFilter() {
            return StringUtils.isNotEmpty(childFilterSlug);
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        public boolean isChecked() {
            return isChecked;
        }
    }

    private int rootCategoryId;
    private String label;
    private String slug;
    private Field inputField;
    private Field searchField;
    private String parentFilterName;
    private int filterId;
    private String unit;

    public Filter() {

    }

    public void setRootCategoryId(int rootCategoryId) {
        this.rootCategoryId = rootCategoryId;
    }

    public int getRootCategoryId() {
        return rootCategoryId;
    }

    public void setFilterId(int filterId) {
        this.filterId = filterId;
    }

    public int getFilterId() {
        return filterId;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    /**
     * A filter counts as a child when parentFilterName is non-null and non-empty.
     */
    public boolean isChildFilter() {
        return StringUtils.isNotEmpty(parentFilterName);
    }

    public Field getInputField() {
        return inputField;
    }

    public void setInputField(Field inputField) {
        this.inputField = inputField;
    }

    public Field getSearchField() {
        return searchField;
    }

    public void setSearchField(Field searchField) {
        this.searchField = searchField;
    }

    public void setParentFilterName(String parentFilterName) {
        this.parentFilterName = parentFilterName;
    }

    public String getParentFilterName() {
        return parentFilterName;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getUnit() {
        return unit;
    }

    /**
     * True whenever searchField is set, whatever its type or options.
     */
    public boolean hasSearchField() {
        return searchField != null;
    }

    @Override
    public String toString() {
        // searchField may be null and then prints as null, but inputField and its type are
        // dereferenced directly, so both must be set before calling this.
        return "Filter{" +
                "rootCategoryId = " + rootCategoryId +
                ", label = " + label +
                ", slug = " + slug +
                ", parentFilterName = " + parentFilterName +
                ", filterId = " + filterId +
                ", unit = " + unit +
                ", inputField = " + inputField.getType().getName() +
                ", searchField = " + (searchField == null ? null : searchField.getType().getName()) +
                '}';
    }
}
