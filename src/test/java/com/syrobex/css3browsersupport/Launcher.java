/*
 * Boots MainActivity under Robolectric, prints the name in each row of the properties list, and,
 * when the "property" system property is set, taps that row and prints the details title and every
 * grid caption. The static helpers are shared with MainActivityTest. They read the list and grid
 * straight from the activity's current views. captions and cells return whatever the grid's
 * adapter holds at that moment, so they show a tap only after tap has let the main looper run.
 */
package com.syrobex.css3browsersupport;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts MainActivity in Robolectric, the app's host here, and prints what it shows:
 * mvn -q test -Dtest=Launcher [-Dproperty=NAME] [-Dqualifiers=large]
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

	@Test
	public void start() {
		// Qualifiers must be set before the activity is built, so that its resources and layout,
		// such as the "large" variant, are chosen for the new configuration.
		if (System.getProperty("qualifiers") != null) {
			RuntimeEnvironment.setQualifiers(System.getProperty("qualifiers"));
		}
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		System.out.println("Properties:");
		for (String name : rows(activity)) {
			System.out.println("  " + name);
		}
		String property = System.getProperty("property");
		if (property != null) {
			tap(activity, property);
			TextView title = activity.findViewById(R.id.title);
			// With no title view in the layout (as on "large"), the requested name is printed
			// instead.
			System.out.println("Details of " + (title == null ? property : title.getText()) + ":");
			for (String caption : captions(activity)) {
				// A caption may span two lines (version, then prefix), so it is joined into one
				// printed line.
				System.out.println("  " + caption.replace("\n", " "));
			}
		}
	}

	static List<String> rows(Activity activity) {
		ListView list = activity.findViewById(R.id.propertiesListView);
		List<String> rows = new ArrayList<String>();
		// Rows come from the adapter through getItemAtPosition, not from drawn views, and each
		// item is cast to String.
		for (int i = 0; i < list.getCount(); i++) {
			rows.add((String) list.getItemAtPosition(i));
		}
		return rows;
	}

	/** Taps the row that shows the name, as a user does, and lets the main looper run. */
	static void tap(Activity activity, String name) {
		ListView list = activity.findViewById(R.id.propertiesListView);
		int position = rows(activity).indexOf(name);
		if (position < 0) {
			throw new IllegalArgumentException("No property " + name);
		}
		// getChildAt counts only the visible children, so the adapter position is shifted by the
		// first visible position.
		View row = list.getChildAt(position - list.getFirstVisiblePosition());
		list.performItemClick(row, position, list.getItemIdAtPosition(position));
		// Idling runs the main-thread work queued by the click, such as a committed fragment
		// transaction, so later lookups see the new views.
		shadowOf(getMainLooper()).idle();
	}

	/** The caption of each grid cell, as its adapter draws it. */
	static List<String> captions(Activity activity) {
		List<String> captions = new ArrayList<String>();
		for (View cell : cells(activity)) {
			captions.add(((TextView) cell.findViewById(R.id.textView)).getText().toString());
		}
		return captions;
	}

	static List<View> cells(Activity activity) {
		GridView grid = activity.findViewById(R.id.gridView);
		List<View> cells = new ArrayList<View>();
		// The adapter is checked on every pass, so a grid without one gives an empty list. getView
		// with a null convertView builds a fresh cell for each position.
		for (int i = 0; grid.getAdapter() != null && i < grid.getAdapter().getCount(); i++) {
			cells.add(grid.getAdapter().getView(i, null, grid));
		}
		return cells;
	}
}
