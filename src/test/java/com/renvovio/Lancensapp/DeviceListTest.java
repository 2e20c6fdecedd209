package com.renvovio.Lancensapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

public class DeviceListTest extends AppHarness {

	@Test
	public void savedDevicesAppearOnStart() throws Exception {
		saveDevices("Door", UID1, "admin", "888888", "Yard", UID2, "admin", "888888");
		launch();
		XListView list = field("deviceListView");
		assertEquals(2, list.getAdapter().getCount() - list.getHeaderViewsCount());
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("Door", ((TextView) row.findViewById(com.renvovio.iViews2.R.id.list_item_textview)).getText());
		assertEquals(UID1, ((TextView) row.findViewById(com.renvovio.iViews2.R.id.list_item_textview2)).getText());
	}
}
