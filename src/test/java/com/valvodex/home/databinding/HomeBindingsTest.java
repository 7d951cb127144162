/*
 * Inflates and binds the home module's generated view bindings under Robolectric, then checks the
 * view trees they expose. One test inflates the security tab and checks which views are nested in
 * which. The other binds a bare layout to the station row binding and checks that the
 * NullPointerException it throws names iv_help by its resource name.
 */
package com.valvodex.home.databinding;

import com.valvodex.home.R;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeBindingsTest {

    @Test
    public void securityTabInflatesWithItsListAndTheNoDevicesButtons() {
        Context context = RuntimeEnvironment.getApplication();
        FragmentSubSecurityBinding binding = FragmentSubSecurityBinding.inflate(LayoutInflater.from(context));

        assertSame(binding.rootView, binding.getRoot());
        assertSame(binding.rootView, binding.rvDevices.getParent());
        // the empty state is the included no-devices layout, with the buttons its fragment wires
        assertSame(binding.llEmpty.rootView, binding.llEmpty.addButton.getParent());
        assertSame(binding.llEmpty.rootView, binding.llEmpty.refreshButton.getParent());
        // The included layout's root hangs straight off the tab's root, beside the device list.
        assertSame(binding.rootView, binding.llEmpty.rootView.getParent());
    }

    @Test
    public void aStationRowWithoutItsViewsNamesTheFirstMissingOne() {
        Context context = RuntimeEnvironment.getApplication();
        try {
            // An empty ConstraintLayout has no children, so each view lookup the binding runs
            // finds nothing.
            ItemDevicesStationListBinding.bind(new ConstraintLayout(context));
            fail("bound a row that has none of its views");
        } catch (NullPointerException e) {
            // the id that the binding writes as a number has a name in the resource table
            assertEquals("Missing required view with ID: " + context.getResources().getResourceName(R.id.iv_help),
                    e.getMessage());
            // This check pins the entry name apart from the package prefix.
            assertTrue(e.getMessage().endsWith(":id/iv_help"));
        }
    }
}
