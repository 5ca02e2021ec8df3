/*
 * Inflates a layout with a titled text field and a dropdown, and wires them so that touching
 * either one hides the soft keyboard and moves focus to the title layout. Touching the text field
 * also opens the dropdown. Styled attributes can supply a title, starting items and an error
 * message. Items come from a resource array, a CharSequence array, a list or a custom adapter. A
 * CategorySpinnerAdapter can get a placeholder category, which is dropped once a real category is
 * picked, and each selection is passed on by position to an optional listener.
 */
package com.evrovex.ui.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.ArrayRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import com.evrovex.R;
import com.evrovex.api.model.Category;
import com.evrovex.ui.home.CategorySpinnerAdapter;

import java.util.List;

/**
 * A reusable component that shows a heading and a clickable spinner i.e. dropdown.
 * Takes an array of strings using {@link #setItemsArray(int)} method.
 *
 *
 */
public class TitledSpinner extends FrameLayout implements AdapterView.OnItemSelectedListener {

    Spinner spinner;
    TextInputLayout titleLayout;
    private TextInputEditText titleEditText;
    /**
     * Read from the styled attributes in init and used only to label the placeholder in
     * setCustomAdapter; setTitle does not change it.
     */
    private String title;

    /**
     * Stays null until set, and onItemSelected checks for null before calling it.
     */
    private OnItemSelectionListener itemSelectionListener;

    /**
     * This constructor runs init() with no attributes, so spinner, titleLayout and titleEditText
     * are set up as in the other constructors.
     */
    public TitledSpinner(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public TitledSpinner(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TitledSpinner(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(@NonNull Context context, AttributeSet attrs) {
        // Attaching to this view makes the layout's children descendants of this FrameLayout, so
        // the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.view_titled_spinner, this, true);

        titleLayout = findViewById(R.id.spinner_title);
        titleEditText = findViewById(R.id.editTextTitleSpinner);

        spinner = findViewById(R.id.spinner_dropdown);
        spinner.setOnItemSelectedListener(this);


        // Returning false lets the spinner still handle the touch and open its list.
        spinner.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(TitledSpinner.this.getWindowToken(), 0);
                titleLayout.requestFocus();
                return false;
            }
        });

        // Returning true consumes the touch, so the text field's own handling does not run and the
        // spinner opens instead.
        titleEditText.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                InputMethodManager imm=(InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(TitledSpinner.this.getWindowToken(), 0);
                titleLayout.requestFocus();
                spinner.performClick();

                return true;
            }
        });

        // Indexes 0, 1 and 2 are read as the title, the item array and the error message, so they
        // depend on the order of entries in the TitledSpinner styleable.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.TitledSpinner, 0, 0);
        try {

            title = attributes.getString(0);

            // If no items are given, the spinner has no adapter until a setItemsArray or
            // setCustomAdapter call.
            CharSequence[] spinnerList = attributes.getTextArray(1);
            if (spinnerList != null) {
                setItemsArray(spinnerList);
                spinner.setOnItemSelectedListener(this);
            }

            String errorMessage = attributes.getString(2);
            if (!TextUtils.isEmpty(errorMessage)) {
                setErrorMessage(errorMessage);
            }

        } catch (Exception e) {
            // Any failure while reading attributes is logged and the remaining attributes are
            // skipped.
            Log.e(TitledSpinner.class.getSimpleName(), e.getMessage());
        } finally {
            // Runs even after a failure, returning the TypedArray so it is not used afterwards.
            attributes.recycle();
        }
    }

    /**
     * Each setItemsArray overload replaces the spinner's current adapter.
     */
    public void setItemsArray(@ArrayRes int itemsArrayId) {
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
                getContext(),
                itemsArrayId,
                android.R.layout.simple_spinner_item
        );

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
    }

    public void setItemsArray(@NonNull CharSequence[] itemsArray) {
        ArrayAdapter<CharSequence> adapter = new ArrayAdapter<>(
                getContext(),
                android.R.layout.simple_spinner_item,
                itemsArray
        );

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
    }

    /**
     * ArrayAdapter shows each element by its toString text.
     */
    public void setItemsArray(@NonNull List<?> itemsArray) {
        ArrayAdapter<?> adapter = new ArrayAdapter<>(
                getContext(),
                android.R.layout.simple_spinner_item,
                itemsArray
        );

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
    }

    /**
     * Inserts the placeholder only for a CategorySpinnerAdapter with a non-empty title and a count
     * other than 1. For example, three categories become four entries, with the title entry at
     * position 0 and id 0. A single category gets no placeholder and is shown directly. The passed
     * adapter itself is modified.
     */
    public void setCustomAdapter(SpinnerAdapter spinnerAdapter) {
        if (spinnerAdapter instanceof CategorySpinnerAdapter) {
            if (!TextUtils.isEmpty(title)) {
                if (spinnerAdapter.getCount() != 1) {
                    CategorySpinnerAdapter categoryAdapter = (CategorySpinnerAdapter) spinnerAdapter;
                    categoryAdapter.insert(new Category(0, title, 0), 0);
                    categoryAdapter.hasPlaceholder = true;
                }
            }
        }

        spinner.setAdapter(spinnerAdapter);
    }

    public SpinnerAdapter getAdapter() {
        return spinner.getAdapter();
    }

    public void setSelection(int position) {
        spinner.setSelection(position);
    }

    /**
     * Returns null when there is no adapter or nothing is selected.
     */
    public @Nullable Object getSelectedItem() {
        return spinner.getSelectedItem();
    }

    public void setOnItemSelectionListener(OnItemSelectionListener itemSelectionListener) {
        this.itemSelectionListener = itemSelectionListener;
    }

    public OnItemSelectionListener getOnItemSelectionListener() {
        return itemSelectionListener;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
        // Any selection clears an error set by setErrorMessage.
        titleLayout.setError(null);

        if (itemSelectionListener != null) {
            itemSelectionListener.onItemSelected(position);
        }

        if (getAdapter() instanceof CategorySpinnerAdapter) {
            // Removing the placeholder shifts every position down by one; picking position 3
            // leaves that category at position 2, where it is selected again. The listener above
            // has already received the old position.
            if (position > 0) {
                CategorySpinnerAdapter categoryAdapter = (CategorySpinnerAdapter) getAdapter();
                if (categoryAdapter.hasPlaceholder) {
                    Category defaultCategory = categoryAdapter.getItem(0);
                    // Id 0 marks the placeholder inserted by setCustomAdapter.
                    if (defaultCategory.getId() == 0) {
                        categoryAdapter.remove(defaultCategory);
                        categoryAdapter.hasPlaceholder = false;
                        // The picked category moved down by one, so it is selected again there.
                        spinner.setSelection(position - 1);
                    }
                }
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * A non-empty text keeps the TextInputLayout hint floated above the field instead of over it.
     */
    public void setTitle(String title) {
        titleLayout.setHint(title);
        titleEditText.setText(" ");
    }

    public void setErrorMessage(String errorMessage) {
        titleLayout.setError(errorMessage);
        // Moves the spinner up by 12dp in pixels, rounded. At density 2.0, -24 + 0.5 = -23.5
        // truncates to -23.
        spinner.setTranslationY((int)(-12 * getResources().getDisplayMetrics().density + 0.5f));
    }

    public interface OnItemSelectionListener {
        void onItemSelected(int position);
    }
}
