package com.evrovex.ui.common.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evrovex.R;
import com.evrovex.api.model.Filter;
import com.evrovex.api.model.Filter.FieldType;
import com.evrovex.api.model.Filter.SelectionOption;
import com.evrovex.util.KeyboardUtil;
import com.google.gson.JsonObject;

import java.util.List;

import org.jivesoftware.smack.util.StringUtils;

/**
 * A view to render a filter specified by a Filter object. Supports various input fields.
 * This class can handle field types TEXT, NUMBER and SELECTION. The filter data can be retrieved
 * using {@link FilterView#getResultBody()} method.
 *
 */

public class FilterView extends LinearLayout implements View.OnFocusChangeListener, AdapterView.OnItemSelectedListener {
    private Filter filter;
    Context context;
    @Nullable @BindView(R.id.filter_spinner_edit_text) TextInputEditText filterSpinnerEditText;
    @Nullable @BindView(R.id.filter_spinner) Spinner filterSpinner;
    @Nullable @BindView(R.id.filter_spinner_hint) TextInputLayout filterSpinnerHint;
    @Nullable @BindView(R.id.filter_edit_text) public TextInputEditText filterInputEditText;
    @Nullable public TextInputLayout textInputLayout;
    @Nullable FrameLayout selectionLayout;
    public JsonObject resultBody;

    private LayoutInflater inflater;

    private FilterSelectedListener selectedListener;

    /**
     * This is the only constructor and it inflates nothing; bindFilter must be called to add the
     * input view. With no (Context, AttributeSet) constructor, this view cannot be inflated from
     * XML.
     */
    public FilterView(Context context, FilterSelectedListener selectedListener) {
        super(context, null);

        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.selectedListener = selectedListener;
    }

    /**
     * Adds one child per call, chosen by field type; types other than SELECTION, TEXT and NUMBER
     * add nothing. setFilter must run first because getHint and the tags read this.filter.
     */
    public final void bindFilter(Filter filter) {
        setFilter(filter);


        if (filter.getInputField().getType() == FieldType.SELECTION) {
            // Inflated with a null root, so the layout's own params are dropped and set explicitly
            // below.
            selectionLayout = (FrameLayout) inflater.inflate(R.layout.view_filter_spinner, null);
            selectionLayout.setLayoutParams(new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            ));

            // The spinner fields used below are dereferenced without null checks, so this layout
            // must contain all three.
            ButterKnife.bind(this, selectionLayout);

            // Must match getSelectionOptions() in size and order, because onItemSelected indexes
            // that list by adapter position.
            List options = filter.getSearchField().getOptions(filter.getSearchField().getSelectionOptions());
            ArrayAdapter spinnerAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, options);
            spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            filterSpinner.setAdapter(spinnerAdapter);

            // A Spinner reports its initial selection once laid out, so the listener and
            // resultBody receive position 0 without any user choice.
            filterSpinner.setOnItemSelectedListener(this);

            // Tag format is "<type name>_<label>". Any lookup by tag must build the same string.
            filterSpinner.setTag(FieldType.SELECTION.getName() + "_" + this.filter.getLabel());

            filterSpinner.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View arg0, MotionEvent arg1) {

                    KeyboardUtil.hideKeyboard(context, filterSpinnerEditText);

                    filterSpinnerEditText.requestFocus();

                    // Returning false lets the spinner still handle the touch and open its list.
                    return false;
                }
            });

           filterSpinnerEditText.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View arg0, MotionEvent arg1) {

                    // Open the spinner list instead of letting the text field take the touch
                    filterSpinner.post(new Runnable() {
                        @Override
                        public void run() {
                            filterSpinner.performClick();
                        }
                    });

                    // Consuming the touch keeps the text field from taking focus or showing the
                    // keyboard. The post runs performClick after this dispatch ends.
                    return true;
                }
            });


            filterSpinnerHint.setHint(this.filter.getLabel());

            addView(selectionLayout);
        }

        // For text fields, render an EditText element
        else if (filter.getInputField().getType() == FieldType.TEXT) {
            // Same null-root inflation as above, so params are set here.
            textInputLayout = (TextInputLayout) inflater.inflate(R.layout.view_filter_text, null);
            textInputLayout.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            ));
            textInputLayout.setHint(getHint());
            textInputLayout.setTag(FieldType.TEXT.getName() + "_" + filter.getLabel());

            ButterKnife.bind(this, textInputLayout);

            attachFocusListener();

            addView(textInputLayout);
        }

        // For number fields, render an EditText element with number input type
        else if (filter.getInputField().getType() == FieldType.NUMBER) {
            textInputLayout = (TextInputLayout) inflater.inflate(R.layout.view_filter_text, null);
            textInputLayout.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            ));
            textInputLayout.setHint(getHint());
            textInputLayout.setTag(FieldType.NUMBER.getName() + "_" + filter.getLabel());

            ButterKnife.bind(this, textInputLayout);
            // Digits only. This is set after bind because it targets the freshly bound edit text.
            filterInputEditText.setInputType(InputType.TYPE_CLASS_NUMBER);

            attachFocusListener();
            addView(textInputLayout);
        }
    }

    private void attachFocusListener() {
        filterInputEditText.setOnFocusChangeListener(this);
    }

    private void setFilter(Filter filter) {
        this.filter = filter;
    }

    public Filter getFilter() {
        return filter;
    }

    public FieldType getFieldType() {
        return filter.getInputField().getType();
    }

    /**
     * This event is triggered when an item is selected from a SELECTION type filter. Calls
     * {@link FilterSelectedListener#onFilterSelected} method with the new selection.
     *
     * @param adapterView The AdapterView where the selection happened
     * @param view        The view within the AdapterView that was clicked
     * @param position    The position of the view in the adapter
     * @param l           The row id of the item that is selected
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
        // The listener runs before resultBody is replaced, so getResultBody() inside the callback
        // still returns the previous selection, or null the first time.
        selectedListener.onFilterSelected(filter, position);
        JsonObject body = new JsonObject();
        // The cast assumes every element of the raw list is a SelectionOption.
        SelectionOption selectedOption = (SelectionOption) getFilter().getSearchField().getSelectionOptions().get(position);
        body.addProperty("id", selectedOption.getId());
        body.addProperty("title", selectedOption.getTitle());

        if (selectedOption.hasChildFilter()) {
            body.addProperty("child_filter_id", selectedOption.getChildFilterId());
        }

        JsonObject filterBody = new JsonObject();
        // Result shape: {"<slug>": {"id": .., "title": .., "child_filter_id": ..}}.
        // child_filter_id is present only when the option has a child filter.
        filterBody.add(getFilter().getSlug(), body);
        this.resultBody = filterBody;
    }

    /**
     * Returns JsonObject that contains data for this particular filter
     *
     * @return JsonObject keyed by the filter slug, or null if nothing was selected
     */
    public JsonObject getResultBody() {
        // Within this class only onItemSelected assigns this, so TEXT and NUMBER filters return
        // null unless the public field is set.
        return resultBody;
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * This event occurs when the EditText filter gains or loses focus. When focus is lost
     * and the field is not empty, its text is read.
     *
     * @param view     The EditText view for which the focus change has occurred.
     * @param hasFocus Whether the view now has focus
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus && StringUtils.isNotEmpty(filterInputEditText.getText())) {
            filterInputEditText.getText().toString();
        }
    }

    /**
     * Utility method to check if a value is an integer
     *
     * @param input The input string
     *
     * @return Whether the input is an integer
     */
    public static boolean isInteger(String input) {
        try {
            // A null input also throws NumberFormatException, giving false. "12" gives true,
            // "12.5" gives false, and "3000000000" gives false because it is outside the int
            // range.
            Integer.parseInt(input);
            return true;
        } catch (NumberFormatException nfe) {
            return false;
        }
    }

    public void setEditFieldError(String msg) {
        // Only valid for TEXT or NUMBER filters; textInputLayout stays null for SELECTION.
        textInputLayout.setError(msg);
    }

    public CharSequence getHint() {
        // Label "Weight" with unit "kg" gives "Weight (kg)". If the unit equals the label ignoring
        // case, or is null or empty, the label alone is returned.
        return !TextUtils.isEmpty(getFilter().getUnit()) ?
                getFilter().getLabel().equalsIgnoreCase(getFilter().getUnit()) ?
                        getFilter().getLabel() :
                        getFilter().getLabel() + " (" + getFilter().getUnit() + ")"
                : getFilter().getLabel();
    }

    /**
     * An interface for listening to filter selection events
     */
    public interface FilterSelectedListener {
        public void onFilterSelected(Filter filter, int index);
    }
}
