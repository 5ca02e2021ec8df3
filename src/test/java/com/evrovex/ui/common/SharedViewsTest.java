package com.evrovex.ui.common;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrovex.R;
import com.evrovex.api.model.Filter;
import com.evrovex.ui.common.spotlight.SpotlightConfig;
import com.evrovex.ui.common.spotlight.SpotlightView;
import com.evrovex.ui.common.spotlight.prefs.PreferencesManager;
import com.evrovex.ui.common.view.FilterOptionChooserView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SharedViewsTest {

    public static class PlainActivity extends Activity {
        @Override
        protected void onCreate(android.os.Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_fragment);
        }
    }

    private static class StringAdapter extends BaseRecyclerViewAdapter<String, RecyclerView.ViewHolder> {
        StringAdapter(List<String> items) {
            super(items);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        }
    }

    @Test
    public void adapterChangesTheCallersListInPlace() {
        List<String> list = new ArrayList<>(Arrays.asList("a", "b"));
        StringAdapter adapter = new StringAdapter(list);
        adapter.addItem("c");
        adapter.addItemAt("z", 0);
        adapter.removeItem("b");
        adapter.addAll(null);
        adapter.addAll(Arrays.asList("d"));
        assertEquals(Arrays.asList("z", "a", "c", "d"), list);
        assertEquals(4, adapter.getItemCount());
        adapter.clear();
        assertTrue(list.isEmpty());
    }

    @Test
    public void spotlightIsShownOncePerUsageId() {
        Activity activity = Robolectric.buildActivity(PlainActivity.class).setup().get();
        View target = activity.findViewById(R.id.container);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        int children = decor.getChildCount();
        SpotlightConfig config = new SpotlightConfig();
        config.setHeadingTvText("Search here");

        new SpotlightView.Builder(activity).setConfiguration(config).target(target).usageId("searchBarShowcase").show();
        assertEquals(children + 1, decor.getChildCount());
        assertTrue(new PreferencesManager(activity).isDisplayed("searchBarShowcase"));

        new SpotlightView.Builder(activity).setConfiguration(config).target(target).usageId("searchBarShowcase").show();
        assertEquals(children + 1, decor.getChildCount());
        assertFalse(new PreferencesManager(activity).isDisplayed("categoryShowcase"));
    }

    @Test
    public void chooserKeepsOneCheckWhenSingleAndPublishesIt() {
        Activity activity = Robolectric.buildActivity(PlainActivity.class).setup().get();
        FilterOptionChooserView chooser = new FilterOptionChooserView(activity);
        ((ViewGroup) activity.findViewById(R.id.container)).addView(chooser);
        final List<String> changed = new ArrayList<>();
        chooser.setFilterOptionChooserListener(new FilterOptionChooserView.FilterOptionChooserListener() {
            @Override
            public void onChooserChanged(String slug) {
                changed.add(slug);
            }
        });
        chooser.setSlug("cc");
        chooser.setChooserBehaviorMultiple(false);
        chooser.setResultPublisher(new FilterOptionChooserView.FilterOptionChooserResultPublisher() {
            @Override
            protected String buildResult(String slug, List<Filter.SelectionOption> options) {
                StringBuilder builder = new StringBuilder(slug);
                for (Filter.SelectionOption option : options) {
                    builder.append(option.isChecked() ? '1' : '0');
                }
                return builder.toString();
            }
        });
        List<Filter.SelectionOption> options = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            Filter.SelectionOption option = new Filter.SelectionOption();
            option.setTitle("option " + i);
            options.add(option);
        }
        chooser.setSelectionOptions(options);

        chooser.findViewById(R.id.filter_option_title).performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView list = (RecyclerView) chooser.findViewById(R.id.filter_option_recycler_view);
        assertEquals(View.VISIBLE, list.getVisibility());
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 480, list.getMeasuredHeight());
        assertEquals(3, list.getChildCount());

        list.getChildAt(0).performClick();
        list.getChildAt(2).performClick();
        assertEquals("cc001", chooser.getResult());
        assertEquals(Arrays.asList("cc", "cc"), changed);
    }
}
