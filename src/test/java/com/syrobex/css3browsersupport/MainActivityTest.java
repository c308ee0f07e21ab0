/*
 * Checks MainActivity through the Launcher helpers on a phone and on a "large" screen: the launch
 * list, the details shown after a tap, back navigation, recreation, and the response to null. The
 * expected captions list one cell per supported browser, always in the same browser order. Each
 * caption is a version, optionally followed by a newline and a vendor prefix. Tests that press
 * back install FrameworkBack, so the press goes to the framework's back-stack handling.
 */
package com.syrobex.css3browsersupport;

import static com.syrobex.css3browsersupport.Launcher.captions;
import static com.syrobex.css3browsersupport.Launcher.cells;
import static com.syrobex.css3browsersupport.Launcher.rows;
import static com.syrobex.css3browsersupport.Launcher.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * This is the row order the activity is expected to show. "target-new" is the entry whose
	 * details are empty.
	 */
	private static final List<String> NAMES = Arrays.asList("border-radius", "box-shadow", "transform",
			"text-shadow", "appearance", "target-new");

	/**
	 * JUnit makes a new instance for each test, so every test starts from a newly set-up activity.
	 */
	private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

	private TextView title() {
		return activity.findViewById(R.id.title);
	}

	@Test
	public void launchListsPropertiesInFileOrderWithTitleHidden() {
		assertEquals(NAMES, rows(activity));
		assertEquals(View.GONE, title().getVisibility());
	}

	@Test
	public void phoneTapReplacesListWithDetails() {
		tap(activity, "border-radius");

		assertEquals(View.VISIBLE, title().getVisibility());
		assertEquals("border-radius", title().getText().toString());
		// On a phone the details replace the list, so the list view is gone from the hierarchy.
		assertNull(activity.findViewById(R.id.propertiesListView));
		assertEquals(Arrays.asList("5.0", "4.0", "9.0", "10.5", "5.0", "18.0", "4.0", "10.0", "11.0", "4.0", "2.2"),
				captions(activity));
		List<Integer> icons = new ArrayList<Integer>();
		for (View cell : cells(activity)) {
			ImageView image = cell.findViewById(R.id.imageView);
			// getCreatedFromResId shows which drawable resource each icon was loaded from.
			icons.add(shadowOf(image.getDrawable()).getCreatedFromResId());
		}
		assertEquals(Arrays.asList(R.drawable.chrome, R.drawable.firefox, R.drawable.ie, R.drawable.opera,
				R.drawable.safari, R.drawable.mobilechrome, R.drawable.mobilefirefox, R.drawable.mobileie,
				R.drawable.mobileopera, R.drawable.mobilesafari, R.drawable.android), icons);
	}

	/** Runs the framework's Activity.onBackPressed, which pops the fragment back stack. */
	@Implements(Activity.class)
	public static class FrameworkBack extends ShadowActivity {
		/**
		 * Robolectric injects the Activity instance that this shadow stands behind.
		 */
		@RealObject
		private Activity real;

		@Implementation
		@Override
		protected void onBackPressed() {
			// @Direct calls the real framework method and skips this shadow, which would otherwise
			// call itself again.
			reflector(ActivityReflector.class, real).onBackPressed();
		}

		@ForType(Activity.class)
		interface ActivityReflector {
			@Direct
			void onBackPressed();
		}
	}

	@Test
	@Config(shadows = FrameworkBack.class)
	public void phoneBackRestoresListAndAnotherTapOpensItsDetails() {
		tap(activity, "border-radius");
		activity.onBackPressed();

		assertEquals(NAMES, rows(activity));
		assertEquals(View.GONE, title().getVisibility());

		tap(activity, "text-shadow");
		assertEquals("text-shadow", title().getText().toString());
		// "true" reads as version 1.0.
		assertEquals(Arrays.asList("1.0", "3.5", "10.0", "9.5", "1.0", "18.0", "4.0", "10.0", "11.0", "1.0", "1.0"),
				captions(activity));
	}

	@Test
	@Config(shadows = FrameworkBack.class)
	public void phoneRecreateKeepsOneWorkingListAndTheShownDetails() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		// After a recreate with no tap, the container must hold exactly one child, meaning the
		// list is not added twice.
		controller.recreate();
		assertEquals(1, ((ViewGroup) controller.get().findViewById(R.id.fragment_container)).getChildCount());
		tap(controller.get(), "border-radius");

		// A second recreate while details are shown must keep the title and all 11 cells.
		controller.recreate();
		TextView title = controller.get().findViewById(R.id.title);
		assertEquals(View.VISIBLE, title.getVisibility());
		assertEquals("border-radius", title.getText().toString());
		assertEquals(11, captions(controller.get()).size());

		controller.get().onBackPressed();
		tap(controller.get(), "text-shadow");
		// The title view taken after the recreate is the one that shows the newly tapped property.
		assertEquals("text-shadow", title.getText().toString());
	}

	@Test
	@Config(qualifiers = "large")
	public void tabletTapsFillDetailsBesideTheList() {
		// The "large" layout has no title view, and its grid is empty until a row is tapped.
		assertNull(title());
		assertEquals(0, captions(activity).size());

		tap(activity, "transform");
		// A cell with no prefix, such as "10.0", shows the version alone.
		assertEquals(Arrays.asList("4.0\n-webkit-", "3.5\n-moz-", "9.0\n-ms-", "10.5\n-o-", "3.1\n-webkit-",
				"18.0\n-webkit-", "4.0\n-moz-", "10.0", "11.0\n-o-", "3.2\n-webkit-", "2.1\n-webkit-"), captions(activity));

		// A bare "pre" is version 1.0 with the prefix; "false" and "na" add no cell.
		tap(activity, "appearance");
		assertEquals(Arrays.asList("1.0\n-webkit-", "1.0\n-moz-", "1.0\n-webkit-", "1.0\n-webkit-", "1.0\n-moz-",
				"1.0\n-webkit-", "1.0\n-webkit-"), captions(activity));

		// No support at all, with empty values too, gives an empty grid.
		tap(activity, "target-new");
		assertEquals(0, captions(activity).size());
		// On "large" screens the list stays in place after every tap.
		assertEquals(NAMES, rows(activity));
	}

	@Test
	public void respondToNullShowsToastAndKeepsTheList() {
		// For a null response, the test expects a toast reading "null", with the list kept and no
		// grid.
		activity.respond(null);

		assertEquals("null", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, title().getVisibility());
		assertEquals(NAMES, rows(activity));
		assertNull(activity.findViewById(R.id.gridView));
	}
}
