/*
 * Runs the app inside Robolectric as a manual command and prints what a user would read. That is
 * the location list, the text of the opened location's screen, and each of two widget kinds set to
 * that location. The tide server is started on the port in the tide_server string so the app's
 * requests reach it.
 */
package com.evlalor.mytidetimes;

import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.evlalor.mytidetimes.widgets.FullWidget;
import com.evlalor.mytidetimes.widgets.MainWidget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import tidestub.TideServer;

/**
 * The start command (see README.md): runs the app in Robolectric against the tide stand-in, which
 * it starts at the address of the tide_server setting. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		// The location property, Dublin by default, is matched case-insensitively as a substring;
		// the first matching list entry wins.
		String wanted = System.getProperty("location", "Dublin").toLowerCase();
		TideServer.start(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.tide_server)).getPort());

		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView list = activity.findViewById(R.id.locationList);
		System.out.println("== " + activity.getTitle() + " ==");
		int picked = -1;
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			String name = String.valueOf(list.getAdapter().getItem(i));
			System.out.println("  " + name);
			if (picked < 0 && name.toLowerCase().contains(wanted))
				picked = i;
		}
		if (picked < 0) {
			System.out.println("No location matches \"" + wanted + "\"");
			return;
		}

		list.performItemClick(null, picked, picked);
		TideTestSupport.waitFor(() -> ((ListView) activity.findViewById(R.id.tideList)).getAdapter().getCount() > 0);
		System.out.println();
		print(activity.getWindow().getDecorView(), "");

		// The location just opened is the first favorite, because the click recorded a visit to
		// it.
		TideLocation location = DatabaseHelper.getInstance(activity).getLocation(
				Integer.parseInt(FavoritesManager.favorites(activity).get(0).getTideID()));
		AppWidgetManager manager = AppWidgetManager.getInstance(activity);
		ShadowAppWidgetManager widgets = shadowOf(manager);
		for (Class<? extends MainWidget> kind : new Class[] { MainWidget.class, FullWidget.class }) {
			int id = widgets.createWidget(kind, R.layout.widget_main_medium);
			// Stores the location under the same widget-id key the configuration flow writes, then
			// calls onUpdate directly so the widget's view is built before it is printed.
			PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt("widget-id-" + id, location.getId()).commit();
			widgets.getAppWidgetProviderFor(id).onUpdate(activity, manager, new int[] { id });
			System.out.println("\n== " + kind.getSimpleName() + " ==");
			print(widgets.getViewFor(id), "");
		}
	}

	private static void print(View view, String indent) {
		// ListView is tested before ViewGroup because it is one; its rows are built from the
		// adapter, so every row prints, not only those laid out.
		if (view instanceof ListView) {
			ListView list = (ListView) view;
			for (int i = 0; i < list.getAdapter().getCount(); i++)
				print(list.getAdapter().getView(i, null, list), indent);
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i), indent);
		} else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			// The indent is repeated after each newline so multi-line text stays aligned.
			System.out.println(indent + ((TextView) view).getText().toString().replace("\n", "\n" + indent));
		}
	}
}
